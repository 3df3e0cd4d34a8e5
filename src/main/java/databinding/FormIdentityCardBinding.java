/*
 * Binds form_identity_card: a root LinearLayout with one ImageView for the card's front and one
 * for its back. Both inflate overloads end in bind, which looks up the front and then the back,
 * stops at the first one missing and throws NullPointerException with that id's resource name. On
 * success, both views are set once and never change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for form_identity_card (FormIdentityCardView): front and back of the card.
 */
public final class FormIdentityCardBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivFront;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivBack;

  public FormIdentityCardBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivFront,
      @androidx.annotation.NonNull android.widget.ImageView ivBack) {
    this.rootView = rootView;
    this.ivFront = ivFront;
    this.ivBack = ivBack;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormIdentityCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormIdentityCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; attaching, if asked for,
    // happens after inflating.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.form_identity_card, parent, false);
    // With attachToParent true a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormIdentityCardBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the failed view, and ivBack is searched only
    // after ivFront was found.
    missingId: {
      id = com.belberio.evrotix.R.id.ivFront;
      android.widget.ImageView ivFront = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.ivBack;
      android.widget.ImageView ivBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FormIdentityCardBinding((android.widget.LinearLayout) rootView, ivFront, ivBack);
    }
    // The message carries the missing id's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
