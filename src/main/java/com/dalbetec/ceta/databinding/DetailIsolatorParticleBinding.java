/*
 * Gathers four TextViews from the detail_isolator_particle layout into final fields of one object.
 * Both inflate overloads feed the inflated root into bind, which resolves the ids in declaration
 * order. It returns a binding only if all four exist; otherwise it throws naming the first absent
 * id. bind also accepts a root inflated elsewhere, as long as that root is a LinearLayout.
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

public final class DetailIsolatorParticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isolatorParticleCountDescription;

  @NonNull
  public final TextView isolatorParticleCountLocations;

  @NonNull
  public final TextView isolatorPassthruParticleCountDescription;

  @NonNull
  public final TextView isolatorPassthruParticleCountLocations;

  /**
   * Private and called only from bind, after each view has been confirmed present.
   */
  private DetailIsolatorParticleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView isolatorParticleCountDescription,
      @NonNull TextView isolatorParticleCountLocations,
      @NonNull TextView isolatorPassthruParticleCountDescription,
      @NonNull TextView isolatorPassthruParticleCountLocations) {
    this.rootView = rootView;
    this.isolatorParticleCountDescription = isolatorParticleCountDescription;
    this.isolatorParticleCountLocations = isolatorParticleCountLocations;
    this.isolatorPassthruParticleCountDescription = isolatorPassthruParticleCountDescription;
    this.isolatorPassthruParticleCountLocations = isolatorPassthruParticleCountLocations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, narrower than the View that the ViewBinding
    // interface method declares.
    return rootView;
  }

  @NonNull
  public static DetailIsolatorParticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailIsolatorParticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Passing false
    // keeps the return value the root, and addView below adds it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.detail_isolator_particle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailIsolatorParticleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If isolatorPassthruParticleCountDescription is missing, the
    // two earlier views were already found, the last lookup never runs, and the error names that
    // description id.
    missingId: {
      id = R.id.isolatorParticleCountDescription;
      TextView isolatorParticleCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (isolatorParticleCountDescription == null) {
        break missingId;
      }

      id = R.id.isolatorParticleCountLocations;
      TextView isolatorParticleCountLocations = ViewBindings.findChildViewById(rootView, id);
      if (isolatorParticleCountLocations == null) {
        break missingId;
      }

      id = R.id.isolatorPassthruParticleCountDescription;
      TextView isolatorPassthruParticleCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruParticleCountDescription == null) {
        break missingId;
      }

      id = R.id.isolatorPassthruParticleCountLocations;
      TextView isolatorPassthruParticleCountLocations = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruParticleCountLocations == null) {
        break missingId;
      }

      return new DetailIsolatorParticleBinding((LinearLayout) rootView,
          isolatorParticleCountDescription, isolatorParticleCountLocations,
          isolatorPassthruParticleCountDescription, isolatorPassthruParticleCountLocations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
