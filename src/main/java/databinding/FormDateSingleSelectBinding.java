/*
 * Binds form_date_single_select: a root LinearLayout with four TextViews for title, date, select
 * button and tip. Both inflate overloads end in bind, which checks the children in that order and
 * either builds the binding or throws NullPointerException naming the first absent id. Every field
 * is final, non-null once built, and set only by the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for form_date_single_select (FormDateSingleSelectView).
 */
public final class FormDateSingleSelectBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView dateText;

  @androidx.annotation.NonNull
  public final android.widget.TextView selectButton;

  @androidx.annotation.NonNull
  public final android.widget.TextView tipText;

  public FormDateSingleSelectBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView titleText,
      @androidx.annotation.NonNull android.widget.TextView dateText,
      @androidx.annotation.NonNull android.widget.TextView selectButton,
      @androidx.annotation.NonNull android.widget.TextView tipText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.selectButton = selectButton;
    this.tipText = tipText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormDateSingleSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent and no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormDateSingleSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is wanted; the parent is used only to build layout
    // params here.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.form_date_single_select, parent, false);
    // Adding by hand happens only on request; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormDateSingleSelectBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null the break leaves id naming
    // exactly that view; later views are then not searched at all.
    missingId: {
      id = com.belberio.evrotix.R.id.titleText;
      android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.dateText;
      android.widget.TextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.selectButton;
      android.widget.TextView selectButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tipText;
      android.widget.TextView tipText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FormDateSingleSelectBinding((android.widget.LinearLayout) rootView, titleText, dateText, selectButton, tipText);
    }
    // getResourceName turns the failed numeric id into its package:type/name form, which becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
