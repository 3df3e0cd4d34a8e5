/*
 * View binding for the collapsing_recycler layout: a CoordinatorLayout root plus four child views
 * looked up by id. inflate builds the view tree and hands it to bind. bind looks up each child in
 * turn and throws at the first missing one, naming its id. Only when all four are found is the
 * binding built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belberio.evrotix.R;

/**
 * This class holds every bound reference in the provided layout
 */
public final class CollapsingRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  public final CollapsingToolbarLayout appBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public CollapsingRecyclerBinding(@NonNull CoordinatorLayout root,
      CollapsingToolbarLayout appBar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CollapsingRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but not attached, so the parent supplies layout
    // params. Attaching happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.collapsing_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws with the view already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static CollapsingRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so breaking out leaves the first
    // missing id for the message. For example, if recycler_view is absent, refresh_layout and
    // toolbar are never looked up and the message names recycler_view.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout appBar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout; any other root type makes this cast throw.
      return new CollapsingRecyclerBinding((CoordinatorLayout) rootView, appBar, recyclerView,
          refreshLayout, toolbar);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
