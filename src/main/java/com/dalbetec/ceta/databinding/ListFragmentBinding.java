/*
 * Wraps the list_fragment layout so callers reach its filter box, list and swipe-to-refresh layout
 * as typed fields rather than looking each up by id. Both inflate methods build the view tree and
 * hand it to bind, which finds the three children and throws if any is absent, so a binding that
 * exists always holds all four views.
 */
package com.dalbetec.ceta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbetec.ceta.R;

/**
 * Binding for list_fragment: the filter box, and the list inside its swipe-to-refresh layout.
 */
public final class ListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText filterBy;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ListFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText filterBy,
      @NonNull RecyclerView recycler, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.filterBy = filterBy;
    this.recycler = recycler;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand below, so the root is added at most
    // once; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child not
    // found; with several absent, the order filterBy, recycler, swipeToRefresh decides which one
    // is reported.
    missingId: {
      id = R.id.filterBy;
      EditText filterBy = ViewBindings.findChildViewById(rootView, id);
      if (filterBy == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast requires the layout's root to be
      // a LinearLayout.
      return new ListFragmentBinding((LinearLayout) rootView, filterBy, recycler, swipeToRefresh);
    }
    // Reached only through a break; the id becomes its full resource name, in the form
    // package:id/entry, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
