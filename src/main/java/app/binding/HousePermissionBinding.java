/*
 * View binding for the house_permission layout: a CoordinatorLayout root with a collapsing
 * toolbar, a HousePermission view and a toolbar. inflate builds the tree and calls bind. bind
 * finds the three children in a fixed order and throws at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belberio.lib.common.house.HousePermission;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belberio.evrotix.R;

/**
 * This class holds every bound reference in the provided layout
 */
public final class HousePermissionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  public final CollapsingToolbarLayout appBar;

  public final HousePermission permission;

  public final Toolbar toolbar;

  public HousePermissionBinding(@NonNull CoordinatorLayout root,
      CollapsingToolbarLayout appBar, HousePermission permission, Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.permission = permission;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static HousePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HousePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.house_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HousePermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run collapsing_toolbar, permission, toolbar. The first null stops the search, with
    // id still holding that view's id.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout appBar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.permission;
      // A view of another class under the permission id makes this cast throw.
      HousePermission permission = (HousePermission) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new HousePermissionBinding((CoordinatorLayout) rootView, appBar, permission, toolbar);
    }
    // The message names the first missing view, for example the toolbar id if only that one is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
