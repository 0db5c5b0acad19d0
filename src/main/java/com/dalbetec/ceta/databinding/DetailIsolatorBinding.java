/*
 * Binds the eight TextViews of the detail_isolator layout, found below a LinearLayout root, into
 * final public fields. inflate turns the layout resource into views and passes the root to bind.
 * bind searches for each id in turn and either returns a fully populated object or throws naming
 * the first id it could not find. The no-parent inflate overload yields a detached root that the
 * caller must attach itself.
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

public final class DetailIsolatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalInformation;

  @NonNull
  public final TextView cabinetClass;

  @NonNull
  public final TextView cabinetType;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView manufacturer;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView serialNumberEnd;

  @NonNull
  public final TextView serialNumberStart;

  /**
   * Only reached after bind has found all eight views, so no field is ever assigned null.
   */
  private DetailIsolatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalInformation, @NonNull TextView cabinetClass,
      @NonNull TextView cabinetType, @NonNull TextView description, @NonNull TextView manufacturer,
      @NonNull TextView model, @NonNull TextView serialNumberEnd,
      @NonNull TextView serialNumberStart) {
    this.rootView = rootView;
    this.additionalInformation = additionalInformation;
    this.cabinetClass = cabinetClass;
    this.cabinetType = cabinetType;
    this.description = description;
    this.manufacturer = manufacturer;
    this.model = model;
    this.serialNumberEnd = serialNumberEnd;
    this.serialNumberStart = serialNumberStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailIsolatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-supplied layout
    // params and stays outside any hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailIsolatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here in every case so the inflater returns the layout root. When
    // attaching is requested, it is done by hand through parent.addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.detail_isolator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailIsolatorBinding bind(@NonNull View rootView) {
    int id;
    // The search order is fixed, with additionalInformation first and serialNumberStart last. If
    // both description and model were missing, the exception would report description, the earlier
    // of the two.
    missingId: {
      id = R.id.additionalInformation;
      TextView additionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformation == null) {
        break missingId;
      }

      id = R.id.cabinetClass;
      TextView cabinetClass = ViewBindings.findChildViewById(rootView, id);
      if (cabinetClass == null) {
        break missingId;
      }

      id = R.id.cabinetType;
      TextView cabinetType = ViewBindings.findChildViewById(rootView, id);
      if (cabinetType == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.manufacturer;
      TextView manufacturer = ViewBindings.findChildViewById(rootView, id);
      if (manufacturer == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.serialNumberEnd;
      TextView serialNumberEnd = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberEnd == null) {
        break missingId;
      }

      id = R.id.serialNumberStart;
      TextView serialNumberStart = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberStart == null) {
        break missingId;
      }

      return new DetailIsolatorBinding((LinearLayout) rootView, additionalInformation, cabinetClass,
          cabinetType, description, manufacturer, model, serialNumberEnd, serialNumberStart);
    }
    // getResourceName turns the int id back into its package:type/name form for the message. The
    // thrown exception is a NullPointerException, so code catching lookup failures must catch that
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
