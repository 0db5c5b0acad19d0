/*
 * Binds the nine TextViews of the detail_hepa layout, covering filter dimensions, rated values,
 * supply-filter rated values, a header and a description, under a LinearLayout root. The inflate
 * methods build the tree and call bind; bind can also wrap an existing tree. Each id is checked in
 * declaration order, and the first one not found aborts binding with a NullPointerException naming
 * it.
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

public final class DetailHepaBinding implements ViewBinding {
  /**
   * Root exposed through getRoot; the nine fields below are views inside this same tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterDepth;

  @NonNull
  public final TextView filterDesc;

  @NonNull
  public final TextView filterHeight;

  @NonNull
  public final TextView filterRatedDP;

  @NonNull
  public final TextView filterRatedFlow;

  @NonNull
  public final TextView filterWidth;

  @NonNull
  public final TextView hepaHeader;

  @NonNull
  public final TextView supplyFilterRatedDP;

  @NonNull
  public final TextView supplyFilterRatedFlow;

  /**
   * Private, so each instance has passed bind's checks and holds no null views.
   */
  private DetailHepaBinding(@NonNull LinearLayout rootView, @NonNull TextView filterDepth,
      @NonNull TextView filterDesc, @NonNull TextView filterHeight,
      @NonNull TextView filterRatedDP, @NonNull TextView filterRatedFlow,
      @NonNull TextView filterWidth, @NonNull TextView hepaHeader,
      @NonNull TextView supplyFilterRatedDP, @NonNull TextView supplyFilterRatedFlow) {
    this.rootView = rootView;
    this.filterDepth = filterDepth;
    this.filterDesc = filterDesc;
    this.filterHeight = filterHeight;
    this.filterRatedDP = filterRatedDP;
    this.filterRatedFlow = filterRatedFlow;
    this.filterWidth = filterWidth;
    this.hepaHeader = hepaHeader;
    this.supplyFilterRatedDP = supplyFilterRatedDP;
    this.supplyFilterRatedFlow = supplyFilterRatedFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHepaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHepaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here so that inflate returns the layout's root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.detail_hepa, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHepaBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so it always names the view whose lookup ran last.
    int id;
    // A break out of this labeled block skips the return and leads to the exception below.
    missingId: {
      id = R.id.filterDepth;
      // Searches the descendants of rootView for the id; a null result ends binding at once.
      TextView filterDepth = ViewBindings.findChildViewById(rootView, id);
      if (filterDepth == null) {
        break missingId;
      }

      id = R.id.filterDesc;
      TextView filterDesc = ViewBindings.findChildViewById(rootView, id);
      if (filterDesc == null) {
        break missingId;
      }

      id = R.id.filterHeight;
      TextView filterHeight = ViewBindings.findChildViewById(rootView, id);
      if (filterHeight == null) {
        break missingId;
      }

      id = R.id.filterRatedDP;
      TextView filterRatedDP = ViewBindings.findChildViewById(rootView, id);
      if (filterRatedDP == null) {
        break missingId;
      }

      id = R.id.filterRatedFlow;
      TextView filterRatedFlow = ViewBindings.findChildViewById(rootView, id);
      if (filterRatedFlow == null) {
        break missingId;
      }

      id = R.id.filterWidth;
      TextView filterWidth = ViewBindings.findChildViewById(rootView, id);
      if (filterWidth == null) {
        break missingId;
      }

      id = R.id.hepaHeader;
      TextView hepaHeader = ViewBindings.findChildViewById(rootView, id);
      if (hepaHeader == null) {
        break missingId;
      }

      id = R.id.supplyFilterRatedDP;
      TextView supplyFilterRatedDP = ViewBindings.findChildViewById(rootView, id);
      if (supplyFilterRatedDP == null) {
        // Example: with filterRatedDP and supplyFilterRatedDP both absent, the lookup for
        // filterRatedDP breaks first, so only filterRatedDP is reported.
        break missingId;
      }

      id = R.id.supplyFilterRatedFlow;
      TextView supplyFilterRatedFlow = ViewBindings.findChildViewById(rootView, id);
      if (supplyFilterRatedFlow == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all nine lookups succeed; a different root type
      // then fails with ClassCastException.
      return new DetailHepaBinding((LinearLayout) rootView, filterDepth, filterDesc, filterHeight,
          filterRatedDP, filterRatedFlow, filterWidth, hepaHeader, supplyFilterRatedDP,
          supplyFilterRatedFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With filterDesc absent, the message reads "Missing required view with ID:
    // com.dalbetec.ceta:id/filterDesc".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
