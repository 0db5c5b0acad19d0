/*
 * Binds the eleven TextViews of the detail_cabinet_zoned_spec1 layout: two downflowCFM values, a
 * max and min pair for each of Z1 through Z4, and zoneDescription. Both inflate methods inflate
 * the layout without attaching it, optionally add it to the parent, and hand the root to bind.
 * bind resolves the ids in a fixed order and either builds the binding from all of them or throws
 * naming the first id it could not find.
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

public final class DetailCabinetZonedSpec1Binding implements ViewBinding {
  /**
   * Root returned by getRoot; it must be a LinearLayout, since bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downflowCFMmax;

  @NonNull
  public final TextView downflowCFMmin;

  /**
   * Zone fields come in max and min pairs; bind looks up each zone's max before its min, and Z1
   * through Z4 in ascending order.
   */
  @NonNull
  public final TextView downflowZ1VelMax;

  @NonNull
  public final TextView downflowZ1VelMin;

  @NonNull
  public final TextView downflowZ2VelMax;

  @NonNull
  public final TextView downflowZ2VelMin;

  @NonNull
  public final TextView downflowZ3VelMax;

  @NonNull
  public final TextView downflowZ3VelMin;

  @NonNull
  public final TextView downflowZ4VelMax;

  @NonNull
  public final TextView downflowZ4VelMin;

  /**
   * Looked up last, so it is reported missing only when all ten downflow views before it were
   * found.
   */
  @NonNull
  public final TextView zoneDescription;

  /**
   * Private, so callers must go through bind or inflate, which guarantee all eleven views are
   * present.
   */
  private DetailCabinetZonedSpec1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView downflowCFMmax, @NonNull TextView downflowCFMmin,
      @NonNull TextView downflowZ1VelMax, @NonNull TextView downflowZ1VelMin,
      @NonNull TextView downflowZ2VelMax, @NonNull TextView downflowZ2VelMin,
      @NonNull TextView downflowZ3VelMax, @NonNull TextView downflowZ3VelMin,
      @NonNull TextView downflowZ4VelMax, @NonNull TextView downflowZ4VelMin,
      @NonNull TextView zoneDescription) {
    this.rootView = rootView;
    this.downflowCFMmax = downflowCFMmax;
    this.downflowCFMmin = downflowCFMmin;
    this.downflowZ1VelMax = downflowZ1VelMax;
    this.downflowZ1VelMin = downflowZ1VelMin;
    this.downflowZ2VelMax = downflowZ2VelMax;
    this.downflowZ2VelMin = downflowZ2VelMin;
    this.downflowZ3VelMax = downflowZ3VelMax;
    this.downflowZ3VelMin = downflowZ3VelMin;
    this.downflowZ4VelMax = downflowZ4VelMax;
    this.downflowZ4VelMin = downflowZ4VelMin;
    this.zoneDescription = zoneDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCabinetZonedSpec1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCabinetZonedSpec1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off means the returned view is the layout's own root, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.detail_cabinet_zoned_spec1, parent, false);
    // Attaching by hand after inflation needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCabinetZonedSpec1Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies exactly the lookup that
    // failed.
    int id;
    // Leaving this block by break is the failure route; completing it returns the binding instead.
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

      id = R.id.downflowZ1VelMax;
      TextView downflowZ1VelMax = ViewBindings.findChildViewById(rootView, id);
      if (downflowZ1VelMax == null) {
        break missingId;
      }

      // Example: if Z1's max and min are both absent, the break happens at the max lookup and id
      // is R.id.downflowZ1VelMax, so the min is never checked.
      id = R.id.downflowZ1VelMin;
      TextView downflowZ1VelMin = ViewBindings.findChildViewById(rootView, id);
      if (downflowZ1VelMin == null) {
        break missingId;
      }

      id = R.id.downflowZ2VelMax;
      TextView downflowZ2VelMax = ViewBindings.findChildViewById(rootView, id);
      if (downflowZ2VelMax == null) {
        break missingId;
      }

      id = R.id.downflowZ2VelMin;
      TextView downflowZ2VelMin = ViewBindings.findChildViewById(rootView, id);
      if (downflowZ2VelMin == null) {
        break missingId;
      }

      id = R.id.downflowZ3VelMax;
      TextView downflowZ3VelMax = ViewBindings.findChildViewById(rootView, id);
      if (downflowZ3VelMax == null) {
        break missingId;
      }

      id = R.id.downflowZ3VelMin;
      TextView downflowZ3VelMin = ViewBindings.findChildViewById(rootView, id);
      if (downflowZ3VelMin == null) {
        break missingId;
      }

      id = R.id.downflowZ4VelMax;
      TextView downflowZ4VelMax = ViewBindings.findChildViewById(rootView, id);
      if (downflowZ4VelMax == null) {
        break missingId;
      }

      id = R.id.downflowZ4VelMin;
      TextView downflowZ4VelMin = ViewBindings.findChildViewById(rootView, id);
      if (downflowZ4VelMin == null) {
        break missingId;
      }

      id = R.id.zoneDescription;
      TextView zoneDescription = ViewBindings.findChildViewById(rootView, id);
      if (zoneDescription == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new DetailCabinetZonedSpec1Binding((LinearLayout) rootView, downflowCFMmax,
          downflowCFMmin, downflowZ1VelMax, downflowZ1VelMin, downflowZ2VelMax, downflowZ2VelMin,
          downflowZ3VelMax, downflowZ3VelMin, downflowZ4VelMax, downflowZ4VelMin, zoneDescription);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // recognised.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
