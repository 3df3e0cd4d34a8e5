/*
 * Gives typed access to the detail_toolbar layout: a CoordinatorLayout root and five required
 * child views, held in final fields. Both inflate overloads build the tree and pass it to bind.
 * bind resolves the children in a fixed order and constructs the binding only when every one is
 * present. Because the fields are final, one binding keeps pointing at the same views for its
 * whole life.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class DetailToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final CheckBox cbSubscribe;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  public DetailToolbarBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnMessage,
      @NonNull CheckBox cbSubscribe, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMessage = btnMessage;
    this.cbSubscribe = cbSubscribe;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive the root's layout params from, and the
    // root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does that when asked. Either way the same
    // detached-or-attached tree then goes through bind.
    View root = inflater.inflate(ProfileLayoutIds.detail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Lookups run in field order and stop at the first null, so only the first absent id is
    // reported. If both cb_subscribe and tv_title were absent, the message would name
    // cb_subscribe.
    missingId: {
      id = ProfileIdRes.btn_message;
      Button btnMessage = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = ProfileIdRes.cb_subscribe;
      CheckBox cbSubscribe = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cbSubscribe == null) {
        break missingId;
      }

      id = ProfileIdRes.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ProfileIdRes.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ProfileIdRes.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DetailToolbarBinding((CoordinatorLayout) rootView, btnMessage, cbSubscribe,
          collapsingToolbar, toolbar, tvTitle);
    }
    // getResourceName turns the integer id into its package-qualified resource name, so the
    // exception text identifies the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
