/*
 * Keeps typed references to the toolbar_collapsing_list layout. That is a CoordinatorLayout root,
 * its app bar, collapsing toolbar, toolbar, swipe-refresh container and RecyclerView, plus a
 * nested ButtonBarBinding for the content layout. The inflate overloads end in bind, which
 * resolves the children in a fixed order and binds the nested layout as soon as its view is found.
 * It throws a NullPointerException naming the first ID it cannot find, and getRoot returns the
 * coordinator.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belberio.evrotix.R;

public final class ToolbarCollapsingListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding built from the content_layout view, so that layout's children are reached
   * through it, not through this class.
   */
  @NonNull
  public final ButtonBarBinding contentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarCollapsingListBinding(@NonNull CoordinatorLayout coordinator,
      @NonNull AppBarLayout appBar, @NonNull ButtonBarBinding contentLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return coordinator;
  }

  @NonNull
  public static ToolbarCollapsingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached and carries no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCollapsingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, which bind needs. With
    // attachToParent true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_collapsing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCollapsingListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the ID that was not
      // found.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Fetched as a plain View because only its presence is checked here. Its children are
      // resolved by ButtonBarBinding.bind.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from ButtonBarBinding.bind propagates
      // before collapsing_toolbar, swipe_refresh, recyclerView or toolbar are checked.
      ButtonBarBinding binding_contentLayout = ButtonBarBinding.bind(contentLayout);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout, or it throws
      // ClassCastException.
      return new ToolbarCollapsingListBinding((CoordinatorLayout) rootView, appBar,
          binding_contentLayout, collapsingToolbar, swipeRefresh, recyclerView, toolbar);
    }
    // Example: if recyclerView is missing, id still holds R.id.recyclerView, and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
