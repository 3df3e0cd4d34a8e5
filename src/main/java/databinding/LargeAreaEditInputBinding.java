/*
 * Binds form_large_area_edit_input: title, subtitle, the EditText and the counter text. inflate
 * creates the view tree, and bind resolves titleView, subtitleView, editInput and counterView in
 * order. bind builds the binding only once all four are found and otherwise throws
 * NullPointerException naming the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for form_large_area_edit_input (FormLargeAreaEditInputView).
 */
public final class LargeAreaEditInputBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleView;

  @androidx.annotation.NonNull
  public final android.widget.EditText editInput;

  /**
   * counterView is a plain TextView; nothing here links it to editInput's text, so any count shown
   * must be set by the owner.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView counterView;

  public LargeAreaEditInputBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView titleView,
      @androidx.annotation.NonNull android.widget.TextView subtitleView,
      @androidx.annotation.NonNull android.widget.EditText editInput,
      @androidx.annotation.NonNull android.widget.TextView counterView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.editInput = editInput;
    this.counterView = counterView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LargeAreaEditInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LargeAreaEditInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; addView below performs the attach and
    // fails on a null parent.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.form_large_area_edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LargeAreaEditInputBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A break from any check below skips the constructor and lands on the error path, with id
    // naming the failed view.
    missingId: {
      id = com.belberio.evrotix.R.id.titleView;
      android.widget.TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.subtitleView;
      android.widget.TextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.editInput;
      // editInput must be an EditText; a different view type under this id throws
      // ClassCastException here.
      android.widget.EditText editInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.counterView;
      android.widget.TextView counterView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; a root that is not a LinearLayout still fails on
      // this cast.
      return new LargeAreaEditInputBinding((android.widget.LinearLayout) rootView, titleView, subtitleView, editInput, counterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: without counterView, the message is the prefix followed by counterView's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
