/*
 * Binds the included_panel layout: an ImageView and two TextViews inside a ConstraintLayout root.
 * Only the three-argument inflate exists, so callers pass the parent and attach flag explicitly.
 * That method inflates, optionally attaches and hands the root to bind, which checks each child
 * and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the included header panel (back icon, title, tips line) of the login, code and password
 * screens.
 */
public final class IncludedPanelBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView backView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTips;

  /**
   * Public, so an owner that already holds the included views can build the binding directly; no
   * null checks run on that path.
   */
  public IncludedPanelBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView backView,
      @androidx.annotation.NonNull android.widget.TextView titleView,
      @androidx.annotation.NonNull android.widget.TextView tvTips) {
    this.rootView = rootView;
    this.backView = backView;
    this.titleView = titleView;
    this.tvTips = tvTips;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static IncludedPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since the attach step calls
    // parent.addView.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.included_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static IncludedPanelBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run backView, titleView, tvTips; id is updated before each one, so the error path
      // reports the view that failed.
      id = com.belberio.evrotix.R.id.backView;
      android.widget.ImageView backView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.titleView;
      android.widget.TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tvTips;
      android.widget.TextView tvTips = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new IncludedPanelBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          backView, titleView, tvTips);
    }
    // The id's resource name, in package:type/entry form, goes into the message so the missing
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
