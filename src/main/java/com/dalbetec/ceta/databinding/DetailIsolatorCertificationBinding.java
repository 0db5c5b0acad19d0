/*
 * Keeps the four TextViews of the detail_isolator_certification layout as public fields next to
 * the LinearLayout root. Both inflate overloads end in bind, which looks up each id in order and
 * either constructs the object or throws with the name of the first missing view.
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

public final class DetailIsolatorCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the resource id isolatorAuxBlowerNeededYes_No. The field name drops the underscore,
   * so a missing-view message shows the resource spelling, not this field name.
   */
  @NonNull
  public final TextView isolatorAuxBlowerNeededYesNo;

  @NonNull
  public final TextView isolatorMiscToolsForCert;

  @NonNull
  public final TextView isolatorParticleCountHardware;

  @NonNull
  public final TextView testPlatesRequired;

  private DetailIsolatorCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView isolatorAuxBlowerNeededYesNo, @NonNull TextView isolatorMiscToolsForCert,
      @NonNull TextView isolatorParticleCountHardware, @NonNull TextView testPlatesRequired) {
    this.rootView = rootView;
    this.isolatorAuxBlowerNeededYesNo = isolatorAuxBlowerNeededYesNo;
    this.isolatorMiscToolsForCert = isolatorMiscToolsForCert;
    this.isolatorParticleCountHardware = isolatorParticleCountHardware;
    this.testPlatesRequired = testPlatesRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailIsolatorCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, which the caller must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailIsolatorCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw, so both arguments must be
    // supplied together.
    View root = inflater.inflate(R.layout.detail_isolator_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailIsolatorCertificationBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is rewritten before every lookup, so it always names the view that caused a
    // break. If testPlatesRequired is absent, for example, the first three lookups succeed and the
    // message names testPlatesRequired.
    missingId: {
      id = R.id.isolatorAuxBlowerNeededYes_No;
      TextView isolatorAuxBlowerNeededYesNo = ViewBindings.findChildViewById(rootView, id);
      if (isolatorAuxBlowerNeededYesNo == null) {
        break missingId;
      }

      id = R.id.isolatorMiscToolsForCert;
      TextView isolatorMiscToolsForCert = ViewBindings.findChildViewById(rootView, id);
      if (isolatorMiscToolsForCert == null) {
        break missingId;
      }

      id = R.id.isolatorParticleCountHardware;
      TextView isolatorParticleCountHardware = ViewBindings.findChildViewById(rootView, id);
      if (isolatorParticleCountHardware == null) {
        break missingId;
      }

      id = R.id.testPlatesRequired;
      TextView testPlatesRequired = ViewBindings.findChildViewById(rootView, id);
      if (testPlatesRequired == null) {
        break missingId;
      }

      // Throws ClassCastException, rather than the missing-view error, when the given root is not
      // a LinearLayout.
      return new DetailIsolatorCertificationBinding((LinearLayout) rootView,
          isolatorAuxBlowerNeededYesNo, isolatorMiscToolsForCert, isolatorParticleCountHardware,
          testPlatesRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
