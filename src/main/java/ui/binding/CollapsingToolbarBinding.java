/*
 * Binds the collapsing_toolbar layout: the inflate overloads build the view tree from the layout
 * and hand its root to bind, which looks up each required child by id and wraps them, together
 * with a CoordinatorLayout root, in one holder. bind is the only place that checks the views
 * exist; the constructor just stores references. When a lookup fails, bind stops at that view and
 * throws a NullPointerException naming the resource of the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.belberio.evrotix.R;

public final class CollapsingToolbarBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button button;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox checkBox;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @androidx.annotation.NonNull
  public final com.belberio.lib.common.view.ClearEditText clearEditText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView imageView;

  @androidx.annotation.NonNull
  public final com.google.android.material.progressindicator.LinearProgressIndicator
      progressIndicator;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout rlBottomBar;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout rlTopBar;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleTextView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvBottomBar;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTopBar;

  /**
   * Performs no checks of its own; the non-null contract on each parameter holds only when the
   * instance comes from bind, which rejects any missing view first.
   */
  public CollapsingToolbarBinding(
      @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @androidx.annotation.NonNull android.widget.Button button,
      @androidx.annotation.NonNull android.widget.CheckBox checkBox,
      @androidx.annotation.NonNull
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
      @androidx.annotation.NonNull
      com.belberio.lib.common.view.ClearEditText clearEditText,
      @androidx.annotation.NonNull android.widget.ImageView imageView,
      @androidx.annotation.NonNull
      com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator,
      @androidx.annotation.NonNull android.widget.RelativeLayout rlBottomBar,
      @androidx.annotation.NonNull android.widget.RelativeLayout rlTopBar,
      @androidx.annotation.NonNull android.widget.TextView titleTextView,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.TextView tvBottomBar,
      @androidx.annotation.NonNull android.widget.TextView tvTopBar) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.collapsingToolbar = collapsingToolbar;
    this.clearEditText = clearEditText;
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
    this.rlBottomBar = rlBottomBar;
    this.rlTopBar = rlTopBar;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.tvBottomBar = tvBottomBar;
    this.tvTopBar = tvTopBar;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CollapsingToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive the root's layout parameters from, and the
    // result is never attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CollapsingToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens exactly once below and only
    // on request; with attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.collapsing_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout missing a required view is already added to parent
    // when bind throws.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CollapsingToolbarBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores the id it is about to look up before the lookup, so after a break id still
    // holds the failing one; the order of these steps decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.button;
      // The cast assumes the found view has the declared class; a view of another type with this
      // id makes bind throw ClassCastException rather than the missing-view error.
      android.widget.Button button = ((android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBox;
      android.widget.CheckBox checkBox = ((android.widget.CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar = ((com.google.android.material.appbar.CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.clearEditText;
      com.belberio.lib.common.view.ClearEditText clearEditText = ((com.belberio.lib.common.view.ClearEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (clearEditText == null) {
        break missingId;
      }

      id = R.id.imageView;
      android.widget.ImageView imageView = ((android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator = ((com.google.android.material.progressindicator.LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rlBottomBar;
      android.widget.RelativeLayout rlBottomBar = ((android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      android.widget.RelativeLayout rlTopBar = ((android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      android.widget.TextView titleTextView = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ((androidx.appcompat.widget.Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBottomBar;
      android.widget.TextView tvBottomBar = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (tvBottomBar == null) {
        break missingId;
      }

      // The tvTopBar field is filled from the view with id tvSubtitle, so renaming or removing
      // tvSubtitle in the layout changes what tvTopBar refers to.
      id = R.id.tvSubtitle;
      android.widget.TextView tvTopBar = ((android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id));
      if (tvTopBar == null) {
        break missingId;
      }

      // Arguments are positional and several share a type (two RelativeLayouts, three TextViews),
      // so a reordering here compiles and binds the wrong views; the root cast needs the layout
      // root to be a CoordinatorLayout.
      return new CollapsingToolbarBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, button,
          checkBox, collapsingToolbar, clearEditText, imageView, progressIndicator, rlBottomBar,
          rlTopBar, titleTextView, toolbar, tvBottomBar, tvTopBar);
    }
    // getResourceName gives the full package:type/name form of the id; if the id has no resource
    // entry it throws Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
