/*
 * Gives form_phone_input's owner typed access to its title, subtitle, prefix label and phone
 * EditText. inflate builds the tree and delegates to bind, which resolves the four children in
 * declaration order. It either returns a binding whose fields are all non-null or throws
 * NullPointerException naming the first id that could not be resolved.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for form_phone_input (FormPhoneInputView).
 */
public final class FormPhoneInputBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvSubtitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvPrefix;

  /**
   * bind requires the view with this id to be an EditText; a different view type there fails at
   * the assignment with ClassCastException rather than with the missing-view error.
   */
  @androidx.annotation.NonNull
  public final android.widget.EditText etPhone;

  public FormPhoneInputBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView tvTitle,
      @androidx.annotation.NonNull android.widget.TextView tvSubtitle,
      @androidx.annotation.NonNull android.widget.TextView tvPrefix,
      @androidx.annotation.NonNull android.widget.EditText etPhone) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvPrefix = tvPrefix;
    this.etPhone = etPhone;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormPhoneInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Convenience overload for a standalone view: nothing to attach to and no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormPhoneInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.belberio.evrotix.R.layout.form_phone_input, parent, false);
    if (attachToParent) {
      // addView runs only after inflation with attach forced off, so the binding is built from the
      // same root whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormPhoneInputBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups search below rootView, not rootView itself, and stop at the first miss; the later
    // children are then never looked up.
    missingId: {
      id = com.belberio.evrotix.R.id.tvTitle;
      android.widget.TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tvSubtitle;
      android.widget.TextView tvSubtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tvPrefix;
      android.widget.TextView tvPrefix = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.etPhone;
      android.widget.EditText etPhone = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      return new FormPhoneInputBinding((android.widget.LinearLayout) rootView, tvTitle, tvSubtitle, tvPrefix, etPhone);
    }
    // Reached only through a break, so id is always one of the four ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
