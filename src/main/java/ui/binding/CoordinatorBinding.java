/*
 * Gives typed access to the coordinator layout's toolbar, collapsing toolbar area, refreshable
 * list, empty-state container and AlphaChooseSideBar. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and pass the root to bind. bind resolves
 * all six children, and the constructor just keeps them. The root view must be a
 * CoordinatorLayout, since bind casts it for rootView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belberio.lib.common.view.alphaSideBar.AlphaChooseSideBar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belberio.evrotix.R;

public final class CoordinatorBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final AlphaChooseSideBar sideBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull RecyclerView recyclerList,
      @NonNull ConstraintLayout layoutEmpty, @NonNull AlphaChooseSideBar sideBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.recyclerList = recyclerList;
    this.layoutEmpty = layoutEmpty;
    this.sideBar = sideBar;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives parent so the root's layout params match that container.
    // Attaching is done separately so that the returned root is the layout itself rather than the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.coordinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the view that could not be found.
    int id;
    // Lookups run from toolbarLayout to toolbar in declaration order and stop at the first absent
    // id. A view present under the id but of another class throws ClassCastException at its cast
    // rather than reaching the error below.
    missingId: {
      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      ConstraintLayout layoutEmpty = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.sideBar;
      AlphaChooseSideBar sideBar = (AlphaChooseSideBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the given root is not a CoordinatorLayout, even
      // after every child was found.
      return new CoordinatorBinding((CoordinatorLayout) rootView, toolbarLayout, recyclerList,
          layoutEmpty, sideBar, refreshLayout, toolbar);
    }
    // Turns the numeric id kept from the failed step into its resource name for the exception
    // message, so a layout without sideBar reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
