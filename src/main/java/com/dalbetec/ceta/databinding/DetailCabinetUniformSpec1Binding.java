/*
 * Binds the six downflow TextViews of the detail_cabinet_uniform_spec1 layout under a LinearLayout
 * root. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or call bind on a view tree they already have. bind checks each id in turn and
 * throws on the first one it cannot find.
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

public final class DetailCabinetUniformSpec1Binding implements ViewBinding {
  /**
   * Root returned by getRoot; it is non-null once an instance exists, because only bind calls the
   * constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downflowCFMmax;

  @NonNull
  public final TextView downflowCFMmin;

  @NonNull
  public final TextView downflowMax;

  @NonNull
  public final TextView downflowMethod;

  @NonNull
  public final TextView downflowMin;

  @NonNull
  public final TextView downflowVariation;

  private DetailCabinetUniformSpec1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView downflowCFMmax, @NonNull TextView downflowCFMmin,
      @NonNull TextView downflowMax, @NonNull TextView downflowMethod,
      @NonNull TextView downflowMin, @NonNull TextView downflowVariation) {
    this.rootView = rootView;
    this.downflowCFMmax = downflowCFMmax;
    this.downflowCFMmin = downflowCFMmin;
    this.downflowMax = downflowMax;
    this.downflowMethod = downflowMethod;
    this.downflowMin = downflowMin;
    this.downflowVariation = downflowVariation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCabinetUniformSpec1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container and is not attached, so the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCabinetUniformSpec1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; adding the root to it
    // happens separately below.
    View root = inflater.inflate(R.layout.detail_cabinet_uniform_spec1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCabinetUniformSpec1Binding bind(@NonNull View rootView) {
    int id;
    // Example: if downflowMethod is absent, the first three lookups succeed, the fourth returns
    // null, and id is R.id.downflowMethod when the block exits.
    missingId: {
      id = R.id.downflowCFMmax;
      TextView downflowCFMmax = ViewBindings.findChildViewById(rootView, id);
      if (downflowCFMmax == null) {
        break missingId;
      }

      id = R.id.downflowCFMmin;
      TextView downflowCFMmin = ViewBindings.findChildViewById(rootView, id);
      if (downflowCFMmin == null) {
        break missingId;
      }

      id = R.id.downflowMax;
      TextView downflowMax = ViewBindings.findChildViewById(rootView, id);
      if (downflowMax == null) {
        break missingId;
      }

      id = R.id.downflowMethod;
      TextView downflowMethod = ViewBindings.findChildViewById(rootView, id);
      if (downflowMethod == null) {
        break missingId;
      }

      id = R.id.downflowMin;
      TextView downflowMin = ViewBindings.findChildViewById(rootView, id);
      if (downflowMin == null) {
        break missingId;
      }

      id = R.id.downflowVariation;
      TextView downflowVariation = ViewBindings.findChildViewById(rootView, id);
      if (downflowVariation == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new DetailCabinetUniformSpec1Binding((LinearLayout) rootView, downflowCFMmax,
          downflowCFMmin, downflowMax, downflowMethod, downflowMin, downflowVariation);
    }
    // The numeric id is turned into its full resource name so the NullPointerException names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
