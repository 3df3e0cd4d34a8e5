/*
 * Wraps the recycler_toolbar layout, a CoordinatorLayout root holding a collapsing toolbar, a
 * list, a toolbar and a title text, all required. inflate builds the tree and hands it to bind.
 * bind looks each child up by id and casts it, then passes everything to the constructor. A layout
 * that lacks any of the four children yields a NullPointerException naming the first absent id
 * instead of a binding.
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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class RecyclerToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView rvMenuMorePage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  public RecyclerToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView rvMenuMorePage,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.rvMenuMorePage = rvMenuMorePage;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView below performs the attach, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(ProfileLayoutIds.recycler_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Order of checks is collapsing_toolbar, rv_menu_more_page, toolbar, tv_menu_title. When
    // several are absent, the earliest one in this order is the one reported.
    missingId: {
      id = ProfileIdRes.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ProfileIdRes.rv_menu_more_page;
      RecyclerView rvMenuMorePage = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvMenuMorePage == null) {
        break missingId;
      }

      id = ProfileIdRes.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The tvTitle field is filled from the tv_menu_title id, not a tv_title id, so renaming that
      // id in the layout must be matched here.
      id = ProfileIdRes.tv_menu_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException after all
      // child checks have passed.
      return new RecyclerToolbarBinding((CoordinatorLayout) rootView, collapsingToolbar,
          rvMenuMorePage, toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
