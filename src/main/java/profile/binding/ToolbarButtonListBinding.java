/*
 * Binds a layout whose root is a CoordinatorLayout holding a button, a collapsing toolbar, a
 * toolbar and a RecyclerView, and exposes each as a final field. Both inflate overloads end in
 * bind, which looks the four children up by id in a fixed order and throws with the first absent
 * id's resource name. Only when all four are present does it build the binding.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class ToolbarButtonListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarButtonListBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are resolved for the root and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the root is only added through the addView below, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(ProfileLayoutIds.toolbar_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarButtonListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after an early exit it still names the missing view.
    int id;
    // A null from any lookup leaves the block and skips the return. Example: if button is present
    // but collapsing_toolbar is not, id holds collapsing_toolbar and the later lookups never run.
    missingId: {
      id = ProfileIdRes.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ProfileIdRes.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The recyclerView field comes from the recycler_view id, unlike other bindings here that
      // use rv_content or rv_list.
      id = ProfileIdRes.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ProfileIdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ToolbarButtonListBinding((CoordinatorLayout) rootView, button, collapsingToolbar,
          recyclerView, toolbar);
    }
    // getResourceName gives the package:type/name form of the failing id, e.g. one ending in
    // id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
