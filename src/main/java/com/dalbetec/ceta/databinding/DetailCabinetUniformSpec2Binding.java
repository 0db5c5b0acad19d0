/*
 * Binds the eight downflow TextViews of the detail_cabinet_uniform_spec2 layout, with a
 * LinearLayout as the root. The two inflate methods create the view tree and pass it to bind,
 * while bind alone can wrap a tree inflated elsewhere. bind resolves each id in declaration order,
 * builds the binding only when all are present, and otherwise throws naming the first missing id.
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

public final class DetailCabinetUniformSpec2Binding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot; the TextView fields are references into this same
   * tree, not copies.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downflowArea;

  @NonNull
  public final TextView downflowDeep;

  @NonNull
  public final TextView downflowGridXCalcd;

  @NonNull
  public final TextView downflowGridYCalcd;

  @NonNull
  public final TextView downflowMarginX;

  @NonNull
  public final TextView downflowMarginY;

  @NonNull
  public final TextView downflowReadText;

  @NonNull
  public final TextView downflowWide;

  /**
   * Takes already-resolved views; bind is the only caller, so no argument reaching here is null.
   */
  private DetailCabinetUniformSpec2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView downflowArea, @NonNull TextView downflowDeep,
      @NonNull TextView downflowGridXCalcd, @NonNull TextView downflowGridYCalcd,
      @NonNull TextView downflowMarginX, @NonNull TextView downflowMarginY,
      @NonNull TextView downflowReadText, @NonNull TextView downflowWide) {
    this.rootView = rootView;
    this.downflowArea = downflowArea;
    this.downflowDeep = downflowDeep;
    this.downflowGridXCalcd = downflowGridXCalcd;
    this.downflowGridYCalcd = downflowGridYCalcd;
    this.downflowMarginX = downflowMarginX;
    this.downflowMarginY = downflowMarginY;
    this.downflowReadText = downflowReadText;
    this.downflowWide = downflowWide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCabinetUniformSpec2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root is neither given parent layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCabinetUniformSpec2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused at inflation time so that bind receives the inflated root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.detail_cabinet_uniform_spec2, parent, false);
    // A true attachToParent with a null parent fails at addView, so that combination needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCabinetUniformSpec2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a failed lookup it is the value passed to
    // getResourceName below.
    int id;
    missingId: {
      id = R.id.downflowArea;
      // Each lookup searches below rootView; a null result means the layout lacks that id or holds
      // it somewhere outside this tree.
      TextView downflowArea = ViewBindings.findChildViewById(rootView, id);
      if (downflowArea == null) {
        break missingId;
      }

      id = R.id.downflowDeep;
      TextView downflowDeep = ViewBindings.findChildViewById(rootView, id);
      if (downflowDeep == null) {
        break missingId;
      }

      id = R.id.downflowGridXCalcd;
      TextView downflowGridXCalcd = ViewBindings.findChildViewById(rootView, id);
      if (downflowGridXCalcd == null) {
        break missingId;
      }

      id = R.id.downflowGridYCalcd;
      TextView downflowGridYCalcd = ViewBindings.findChildViewById(rootView, id);
      if (downflowGridYCalcd == null) {
        break missingId;
      }

      id = R.id.downflowMarginX;
      TextView downflowMarginX = ViewBindings.findChildViewById(rootView, id);
      if (downflowMarginX == null) {
        break missingId;
      }

      id = R.id.downflowMarginY;
      TextView downflowMarginY = ViewBindings.findChildViewById(rootView, id);
      if (downflowMarginY == null) {
        break missingId;
      }

      id = R.id.downflowReadText;
      TextView downflowReadText = ViewBindings.findChildViewById(rootView, id);
      if (downflowReadText == null) {
        break missingId;
      }

      id = R.id.downflowWide;
      TextView downflowWide = ViewBindings.findChildViewById(rootView, id);
      if (downflowWide == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight children are found, so a wrong root type
      // surfaces as ClassCastException, not the missing-view error.
      return new DetailCabinetUniformSpec2Binding((LinearLayout) rootView, downflowArea,
          downflowDeep, downflowGridXCalcd, downflowGridYCalcd, downflowMarginX, downflowMarginY,
          downflowReadText, downflowWide);
    }
    // If downflowGridXCalcd and downflowWide are both absent, the third lookup breaks first, so
    // the message reports downflowGridXCalcd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
