/*
 * Binds theme_selection, a ConstraintLayout with a CheckedTextView and a Button. Callers inflate
 * through either overload or bind an existing view. bind resolves the two children by id in that
 * order and builds the instance only when both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for theme_selection (ThemeSelectionActivity).
 */
public final class ThemeSelectionBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.CheckedTextView checkedTextView;

  @androidx.annotation.NonNull
  public final android.widget.Button dialogButton;

  public ThemeSelectionBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.CheckedTextView checkedTextView,
      @androidx.annotation.NonNull android.widget.Button dialogButton) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
    this.dialogButton = dialogButton;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ThemeSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ThemeSelectionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it; the add happens on the next lines.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.theme_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ThemeSelectionBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below instead of
    // returning, with id left on the view not found. If checkedTextView is missing, dialogButton
    // is never looked up.
    missingId: {
      id = com.belberio.evrotix.R.id.checkedTextView;
      android.widget.CheckedTextView checkedTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkedTextView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.dialogButton;
      android.widget.Button dialogButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, else it throws ClassCastException.
      return new ThemeSelectionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, checkedTextView, dialogButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
