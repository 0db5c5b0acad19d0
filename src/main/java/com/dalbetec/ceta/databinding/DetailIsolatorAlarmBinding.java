/*
 * Holds direct references to the six TextViews of the detail_isolator_alarm layout, kept beside
 * its LinearLayout root, so callers can set their text without repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind can also be called on a tree
 * inflated elsewhere. It resolves every required id and fails fast with the missing resource name.
 * Objects are created only through bind, so every field is non-null once an instance exists.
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

public final class DetailIsolatorAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isolatorAlarmHi;

  @NonNull
  public final TextView isolatorAlarmLo;

  @NonNull
  public final TextView isolatorChamberPressure;

  @NonNull
  public final TextView isolatorPassthruPressure;

  @NonNull
  public final TextView isolatorPressureDiff;

  @NonNull
  public final TextView isolatorPressurealarmcomments;

  /**
   * Private so that bind is the only way in, which keeps the guarantee that no field is null.
   */
  private DetailIsolatorAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView isolatorAlarmHi, @NonNull TextView isolatorAlarmLo,
      @NonNull TextView isolatorChamberPressure, @NonNull TextView isolatorPassthruPressure,
      @NonNull TextView isolatorPressureDiff, @NonNull TextView isolatorPressurealarmcomments) {
    this.rootView = rootView;
    this.isolatorAlarmHi = isolatorAlarmHi;
    this.isolatorAlarmLo = isolatorAlarmLo;
    this.isolatorChamberPressure = isolatorChamberPressure;
    this.isolatorPassthruPressure = isolatorPassthruPressure;
    this.isolatorPressureDiff = isolatorPressureDiff;
    this.isolatorPressurealarmcomments = isolatorPressurealarmcomments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailIsolatorAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailIsolatorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root with the
    // parent's layout params but still return the root itself rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.detail_isolator_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailIsolatorAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id still
    // holds the one that was not found. For example, if isolatorAlarmHi is found but
    // isolatorAlarmLo is not, the message names isolatorAlarmLo and the four later ids are never
    // checked.
    missingId: {
      id = R.id.isolatorAlarmHi;
      TextView isolatorAlarmHi = ViewBindings.findChildViewById(rootView, id);
      if (isolatorAlarmHi == null) {
        break missingId;
      }

      id = R.id.isolatorAlarmLo;
      TextView isolatorAlarmLo = ViewBindings.findChildViewById(rootView, id);
      if (isolatorAlarmLo == null) {
        break missingId;
      }

      id = R.id.isolatorChamberPressure;
      TextView isolatorChamberPressure = ViewBindings.findChildViewById(rootView, id);
      if (isolatorChamberPressure == null) {
        break missingId;
      }

      id = R.id.isolatorPassthruPressure;
      TextView isolatorPassthruPressure = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPassthruPressure == null) {
        break missingId;
      }

      id = R.id.isolatorPressureDiff;
      TextView isolatorPressureDiff = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPressureDiff == null) {
        break missingId;
      }

      id = R.id.isolatorPressurealarmcomments;
      TextView isolatorPressurealarmcomments = ViewBindings.findChildViewById(rootView, id);
      if (isolatorPressurealarmcomments == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout,
      // even when all six views were found.
      return new DetailIsolatorAlarmBinding((LinearLayout) rootView, isolatorAlarmHi,
          isolatorAlarmLo, isolatorChamberPressure, isolatorPassthruPressure, isolatorPressureDiff,
          isolatorPressurealarmcomments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
