/*
 * Binds the phone input layout into five typed text views: title, subtitle, prefix, the input
 * itself and a counter. Both inflate overloads go through bind, which looks up each child in a
 * fixed order and stops at the first one that is missing. The public constructor takes views
 * already found, so a binding can also be built without inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for phone_input (FormInputPhoneView); phoneInput is the EditText.
 */
public final class PhoneInputBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleView;

  @androidx.annotation.NonNull
  public final android.widget.TextView phonePrefix;

  /**
   * Declared as TextView; an EditText in the layout still binds because it extends TextView, but
   * EditText-only methods, such as getText returning Editable, need a cast.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView phoneInput;

  @androidx.annotation.NonNull
  public final android.widget.TextView counterView;

  public PhoneInputBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView titleView,
      @androidx.annotation.NonNull android.widget.TextView subtitleView,
      @androidx.annotation.NonNull android.widget.TextView phonePrefix,
      @androidx.annotation.NonNull android.widget.TextView phoneInput,
      @androidx.annotation.NonNull android.widget.TextView counterView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.phonePrefix = phonePrefix;
    this.phoneInput = phoneInput;
    this.counterView = counterView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PhoneInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PhoneInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PhoneInputBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still set to
    // the view that failed. For example, if titleView and subtitleView are found but phonePrefix
    // is missing, id stays at phonePrefix, and phoneInput and counterView are never searched.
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

      id = com.belberio.evrotix.R.id.phonePrefix;
      android.widget.TextView phonePrefix = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phonePrefix == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.phoneInput;
      android.widget.TextView phoneInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.counterView;
      android.widget.TextView counterView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a LinearLayout makes the
      // cast throw.
      return new PhoneInputBinding((android.widget.LinearLayout) rootView, titleView, subtitleView, phonePrefix, phoneInput, counterView);
    }
    // Resolving the resource name turns the numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
