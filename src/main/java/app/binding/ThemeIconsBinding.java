/*
 * Wraps the theme_icons layout, a ConstraintLayout root with no child references kept. Either
 * inflate overload ends in bind, which only casts the root and wraps it, so no id lookup can fail
 * here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for theme_icons (ThemeIconsActivity).
 */
public final class ThemeIconsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public ThemeIconsBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ThemeIconsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no parent-specific layout params are made for the
    // root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ThemeIconsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.belberio.evrotix.R.layout.theme_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ThemeIconsBinding bind(@androidx.annotation.NonNull View rootView) {
    // A view that is not a ConstraintLayout makes this cast throw ClassCastException.
    return new ThemeIconsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
  }
}
