/*
 * Wraps the detail_isolator_exhaust layout, exposing its single required TextView, thimble, beside
 * the LinearLayout root. inflate builds the views and passes the root to bind. bind throws with
 * the id name if thimble is absent and otherwise constructs the binding.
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

public final class DetailIsolatorExhaustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView thimble;

  private DetailIsolatorExhaustBinding(@NonNull LinearLayout rootView, @NonNull TextView thimble) {
    this.rootView = rootView;
    this.thimble = thimble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailIsolatorExhaustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailIsolatorExhaustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself comes back. Attaching, if asked for,
    // goes through parent.addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_isolator_exhaust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailIsolatorExhaustBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.thimble;
      TextView thimble = ViewBindings.findChildViewById(rootView, id);
      if (thimble == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new DetailIsolatorExhaustBinding((LinearLayout) rootView, thimble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
