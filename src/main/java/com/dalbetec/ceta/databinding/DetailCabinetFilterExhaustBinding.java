/*
 * Holds typed references to the eleven TextViews of the detail_cabinet_filter_exhaust layout,
 * whose root must be a LinearLayout. Both inflate overloads end in bind: the one-argument form
 * passes a null parent and no attachment, and the three-argument form inflates, attaches if asked,
 * then binds. bind looks up every child id in a fixed order and either returns a fully populated
 * instance or throws, so a caller never receives a binding with a null field.
 */
package com.dalbetec.ceta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbetec.ceta.R;

public final class DetailCabinetFilterExhaustBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept so getRoot can hand the whole layout to a caller; every TextView
   * field below sits somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comments;

  @NonNull
  public final TextView exhaustArea;

  @NonNull
  public final TextView exhaustDeep;

  @NonNull
  public final TextView exhaustVelMax;

  @NonNull
  public final TextView exhaustVelMin;

  @NonNull
  public final TextView exhuastWide;

  @NonNull
  public final TextView inflowMax;

  @NonNull
  public final TextView inflowMin;

  @NonNull
  public final TextView waoArea;

  @NonNull
  public final TextView waoHeight;

  @NonNull
  public final TextView waoWidth;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private DetailCabinetFilterExhaustBinding(@NonNull LinearLayout rootView,
      @NonNull TextView comments, @NonNull TextView exhaustArea, @NonNull TextView exhaustDeep,
      @NonNull TextView exhaustVelMax, @NonNull TextView exhaustVelMin,
      @NonNull TextView exhuastWide, @NonNull TextView inflowMax, @NonNull TextView inflowMin,
      @NonNull TextView waoArea, @NonNull TextView waoHeight, @NonNull TextView waoWidth) {
    this.rootView = rootView;
    this.comments = comments;
    this.exhaustArea = exhaustArea;
    this.exhaustDeep = exhaustDeep;
    this.exhaustVelMax = exhaustVelMax;
    this.exhaustVelMin = exhaustVelMin;
    this.exhuastWide = exhuastWide;
    this.inflowMax = inflowMax;
    this.inflowMin = inflowMin;
    this.waoArea = waoArea;
    this.waoHeight = waoHeight;
    this.waoWidth = waoWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCabinetFilterExhaustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCabinetFilterExhaustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachment off lets the parent shape the root's layout
    // parameters, and leaves the attach decision to the next step.
    View root = inflater.inflate(R.layout.detail_cabinet_filter_exhaust, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCabinetFilterExhaustBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a lookup fails and control leaves the block, id
    // still holds the resource id of the missing view.
    int id;
    // Breaking out of this labeled block is the only failure path; it skips the return and falls
    // to the exception below.
    missingId: {
      id = R.id.comments;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // nothing matches.
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.exhaustArea;
      TextView exhaustArea = ViewBindings.findChildViewById(rootView, id);
      if (exhaustArea == null) {
        break missingId;
      }

      id = R.id.exhaustDeep;
      TextView exhaustDeep = ViewBindings.findChildViewById(rootView, id);
      if (exhaustDeep == null) {
        break missingId;
      }

      id = R.id.exhaustVelMax;
      TextView exhaustVelMax = ViewBindings.findChildViewById(rootView, id);
      if (exhaustVelMax == null) {
        break missingId;
      }

      id = R.id.exhaustVelMin;
      TextView exhaustVelMin = ViewBindings.findChildViewById(rootView, id);
      if (exhaustVelMin == null) {
        break missingId;
      }

      id = R.id.exhuastWide;
      TextView exhuastWide = ViewBindings.findChildViewById(rootView, id);
      if (exhuastWide == null) {
        break missingId;
      }

      id = R.id.inflowMax;
      TextView inflowMax = ViewBindings.findChildViewById(rootView, id);
      if (inflowMax == null) {
        break missingId;
      }

      id = R.id.inflowMin;
      TextView inflowMin = ViewBindings.findChildViewById(rootView, id);
      if (inflowMin == null) {
        break missingId;
      }

      id = R.id.waoArea;
      TextView waoArea = ViewBindings.findChildViewById(rootView, id);
      if (waoArea == null) {
        break missingId;
      }

      id = R.id.waoHeight;
      TextView waoHeight = ViewBindings.findChildViewById(rootView, id);
      if (waoHeight == null) {
        break missingId;
      }

      id = R.id.waoWidth;
      TextView waoWidth = ViewBindings.findChildViewById(rootView, id);
      if (waoWidth == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type fails here with
      // ClassCastException even though every child was found.
      return new DetailCabinetFilterExhaustBinding((LinearLayout) rootView, comments, exhaustArea,
          exhaustDeep, exhaustVelMax, exhaustVelMin, exhuastWide, inflowMax, inflowMin, waoArea,
          waoHeight, waoWidth);
    }
    // Lookups stop at the first null, so if both inflowMax and waoArea are absent, id is
    // R.id.inflowMax and only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
