/*
 * Collects seven TextViews from the detail_isolator_downflow layout into one object rooted at a
 * LinearLayout. Control runs from inflate through bind, which checks the seven ids in declaration
 * order. Only when all are present does bind call the private constructor. A missing view aborts
 * binding with an exception naming its id, so no partially bound object is ever returned.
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

public final class DetailIsolatorDownflowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downflowMax;

  @NonNull
  public final TextView downflowMethod;

  @NonNull
  public final TextView downflowMin;

  @NonNull
  public final TextView isolatorChamberVolume;

  @NonNull
  public final TextView isolatorDnFlowReadsTotal;

  @NonNull
  public final TextView isolatorDnFlowSpaceX;

  @NonNull
  public final TextView isolatorDnFlowSpaceY;

  /**
   * Each argument has already been checked non-null by bind, the only caller.
   */
  private DetailIsolatorDownflowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downflowMax, @NonNull TextView downflowMethod,
      @NonNull TextView downflowMin, @NonNull TextView isolatorChamberVolume,
      @NonNull TextView isolatorDnFlowReadsTotal, @NonNull TextView isolatorDnFlowSpaceX,
      @NonNull TextView isolatorDnFlowSpaceY) {
    this.rootView = rootView;
    this.downflowMax = downflowMax;
    this.downflowMethod = downflowMethod;
    this.downflowMin = downflowMin;
    this.isolatorChamberVolume = isolatorChamberVolume;
    this.isolatorDnFlowReadsTotal = isolatorDnFlowReadsTotal;
    this.isolatorDnFlowSpaceX = isolatorDnFlowSpaceX;
    this.isolatorDnFlowSpaceY = isolatorDnFlowSpaceY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailIsolatorDownflowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the resulting root is detached and carries no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailIsolatorDownflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the call returns the inflated root, letting bind receive
    // it directly. The optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.detail_isolator_downflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailIsolatorDownflowBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error path.
    // The id assigned last before the break is the one reported: a missing isolatorDnFlowSpaceX,
    // for example, yields a message naming that id after five successful lookups.
    missingId: {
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

      id = R.id.isolatorChamberVolume;
      TextView isolatorChamberVolume = ViewBindings.findChildViewById(rootView, id);
      if (isolatorChamberVolume == null) {
        break missingId;
      }

      id = R.id.isolatorDnFlowReadsTotal;
      TextView isolatorDnFlowReadsTotal = ViewBindings.findChildViewById(rootView, id);
      if (isolatorDnFlowReadsTotal == null) {
        break missingId;
      }

      id = R.id.isolatorDnFlowSpaceX;
      TextView isolatorDnFlowSpaceX = ViewBindings.findChildViewById(rootView, id);
      if (isolatorDnFlowSpaceX == null) {
        break missingId;
      }

      id = R.id.isolatorDnFlowSpaceY;
      TextView isolatorDnFlowSpaceY = ViewBindings.findChildViewById(rootView, id);
      if (isolatorDnFlowSpaceY == null) {
        break missingId;
      }

      return new DetailIsolatorDownflowBinding((LinearLayout) rootView, downflowMax, downflowMethod,
          downflowMin, isolatorChamberVolume, isolatorDnFlowReadsTotal, isolatorDnFlowSpaceX,
          isolatorDnFlowSpaceY);
    }
    // Resolves the numeric id back to its resource name so the message is readable. The failure
    // surfaces as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
