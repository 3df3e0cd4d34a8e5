/*
 * Typed view references for the form_select_date layout: five TextViews under a LinearLayout root.
 * inflate creates the layout and delegates to bind, which resolves the children in a fixed order
 * and builds the binding only when every one is found. A missing child stops the lookup at that id
 * and raises a NullPointerException naming it, so later ids are not checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for form_select_date (FormSelectDateView, FormSelectTextView).
 */
public final class FormSelectDateBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView formTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView formOptional;

  @androidx.annotation.NonNull
  public final android.widget.TextView formSelectText;

  @androidx.annotation.NonNull
  public final android.widget.TextView formSelectButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView formErrorText;

  /**
   * The constructor is public, so a caller can also build the binding from views it already holds;
   * that path skips bind's null checks.
   */
  public FormSelectDateBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView formTitle,
      @androidx.annotation.NonNull android.widget.TextView formOptional,
      @androidx.annotation.NonNull android.widget.TextView formSelectText,
      @androidx.annotation.NonNull android.widget.TextView formSelectButton,
      @androidx.annotation.NonNull android.widget.TextView formErrorText) {
    this.rootView = rootView;
    this.formTitle = formTitle;
    this.formOptional = formOptional;
    this.formSelectText = formSelectText;
    this.formSelectButton = formSelectButton;
    this.formErrorText = formErrorText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormSelectDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormSelectDateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned view as the
    // layout root, which bind expects; with attachToParent true a null parent throws in addView.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.form_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormSelectDateBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the first missing view;
    // if formSelectText is absent, formTitle and formOptional are found and the message names
    // formSelectText.
    missingId: {
      id = com.belberio.evrotix.R.id.formTitle;
      // findChildViewById searches the views inside rootView, not rootView itself.
      android.widget.TextView formTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formOptional;
      android.widget.TextView formOptional = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formOptional == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formSelectText;
      android.widget.TextView formSelectText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formSelectText == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formSelectButton;
      android.widget.TextView formSelectButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formSelectButton == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formErrorText;
      android.widget.TextView formErrorText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formErrorText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FormSelectDateBinding((android.widget.LinearLayout) rootView, formTitle, formOptional, formSelectText, formSelectButton, formErrorText);
    }
    // Reached only through a break; getResourceName gives the failing id's full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
