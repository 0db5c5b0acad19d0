/*
 * Holds the seven TextViews of the detail_isolator_passthrough layout as fields of one object
 * rooted at a LinearLayout. A caller either inflates through one of the inflate overloads or calls
 * bind directly on an existing tree. Both paths end in bind, which finds each id in a set order.
 * It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing id. Since creation goes only through bind, every
 * field of any instance refers to a view that was found.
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

public final class DetailIsolatorPassthroughBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isolatorPassthruDnFlowMax;

  @NonNull
  public final TextView isolatorPassthruDnFlowMin;

  @NonNull
  public final TextView isolatorPassthruDnFlowReadsTotal;

  @NonNull
  public final TextView isolatorPassthruDnFlowSpaceX;

  @NonNull
  public final TextView isolatorPassthruDnFlowSpaceY;

  @NonNull
  public final TextView isolatorPassthruDownflowMethod;

  @NonNull
  public final TextView isolatorPassthruVolume;

  /**
   * Stores the root and the seven views exactly as bind resolved them; no lookup happens here.
   */
  private DetailIsolatorPassthroughBinding(@NonNull LinearLayout rootView,
      @NonNull TextView isolatorPassthruDnFlowMax, @NonNull TextView isolatorPassthruDnFlowMin,
      @NonNull TextView isolatorPassthruDnFlowReadsTotal,
      @NonNull TextView isolatorPassthruDnFlowSpaceX,
      @NonNull TextView isolatorPassthruDnFlowSpaceY,
      @NonNull TextView isolatorPassthruDownflowMethod, @NonNull TextView isolatorPassthruVolume) {
    this.rootView = rootView;
    this.isolatorPassthruDnFlowMax = isolatorPassthruDnFlowMax;
    this.isolatorPassthruDnFlowMin = isolatorPassthruDnFlowMin;
    this.isolatorPassthruDnFlowReadsTotal = isolatorPassthruDnFlowReadsTotal;
    this.isolatorPassthruDnFlowSpaceX = isolatorPassthruDnFlowSpaceX;
    this.isolatorPassthruDnFlowSpaceY = isolatorPassthruDnFlowSpaceY;
    this.isolatorPassthruDownflowMethod = isolatorPassthruDownflowMethod;
    this.isolatorPassthruVolume = isolatorPassthruVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same LinearLayout that was passed to bind, so callers can add it to a container
    // or set it as screen content.
    return rootView;
  }

  @NonNull
  public static DetailIsolatorPassthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params; the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailIsolatorPassthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater produce fitting layout params, while attach false keeps the
    // returned view the root. The addView step below throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.detail_isolator_passthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailIsolatorPassthroughBinding bind(@NonNull View rootView) {
    int id;
    // The id is overwritten just before each search, so at a break it identifies the failed
    // lookup. For instance, if isolatorPassthruDnFlowSpaceY is missing after the first four
    // succeed, the message names it, and isolatorPassthruDownflowMethod and isolatorPassthruVolume
    // are never searched for.
    missingId: {
      id = R.id.isolatorPassthruDnFlowMax;
      TextView isolatorPassthruDnFlowMax = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruDnFlowMax == null) {
        break missingId;
      }

      id = R.id.isolatorPassthruDnFlowMin;
      TextView isolatorPassthruDnFlowMin = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruDnFlowMin == null) {
        break missingId;
      }

      id = R.id.isolatorPassthruDnFlowReadsTotal;
      TextView isolatorPassthruDnFlowReadsTotal = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruDnFlowReadsTotal == null) {
        break missingId;
      }

      id = R.id.isolatorPassthruDnFlowSpaceX;
      TextView isolatorPassthruDnFlowSpaceX = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruDnFlowSpaceX == null) {
        break missingId;
      }

      id = R.id.isolatorPassthruDnFlowSpaceY;
      TextView isolatorPassthruDnFlowSpaceY = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruDnFlowSpaceY == null) {
        break missingId;
      }

      id = R.id.isolatorPassthruDownflowMethod;
      TextView isolatorPassthruDownflowMethod = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruDownflowMethod == null) {
        break missingId;
      }

      id = R.id.isolatorPassthruVolume;
      TextView isolatorPassthruVolume = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruVolume == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even though
      // all seven views were found.
      return new DetailIsolatorPassthroughBinding((LinearLayout) rootView,
          isolatorPassthruDnFlowMax, isolatorPassthruDnFlowMin, isolatorPassthruDnFlowReadsTotal,
          isolatorPassthruDnFlowSpaceX, isolatorPassthruDnFlowSpaceY, isolatorPassthruDownflowMethod,
          isolatorPassthruVolume);
    }
    // getResourceName gives the full package:type/name string for the id, which is appended to a
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
