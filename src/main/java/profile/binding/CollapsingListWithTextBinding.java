/*
 * Binds a layout whose root is a CoordinatorLayout holding a collapsing toolbar, a toolbar, a
 * RecyclerView and a TextView, and exposes each view as a final field. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order, stops at the first one that is absent
 * and throws with that id's resource name. Callers then reach the views only through the fields
 * and getRoot.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class CollapsingListWithTextBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order (collapsingToolbar, recyclerView, toolbar, empty) differs from field order,
   * and bind passes its arguments by position, so the call in bind has to follow this signature.
   */
  public CollapsingListWithTextBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView empty) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingListWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingListWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params, and the addView below
    // does the attaching. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(ProfileLayoutIds.collapsing_list_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingListWithTextBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so once the block is left early it still holds the id that
    // failed.
    int id;
    // Any null lookup breaks straight to the error path, and only a full pass reaches the return.
    // Example: with collapsing_toolbar present but rv_content absent, the block exits after the
    // second lookup and the message names rv_content.
    missingId: {
      id = ProfileIdRes.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The recyclerView field is read from the rv_content id, not from an id matching the field
      // name.
      id = ProfileIdRes.rv_content;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ProfileIdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ProfileIdRes.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a CoordinatorLayout throws
      // ClassCastException, but only after all four children were found.
      return new CollapsingListWithTextBinding((CoordinatorLayout) rootView, collapsingToolbar,
          recyclerView, toolbar, empty);
    }
    // getResourceName turns the int id into a package:type/name string, so the message names the
    // absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
