/*
 * Binds input_parking_num to typed fields: title, optional marker, the InputParkingCardView for
 * the plate and the error text. Either inflate overload ends in bind, which resolves formTitle,
 * formOptional, inputView and formErrorText in that order. It returns a binding only if all four
 * exist and otherwise throws NullPointerException with the first missing view's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for input_parking_num (FormInputParkingNumView): title and the plate input.
 */
public final class InputParkingNumBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView formTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView formOptional;

  /**
   * The only library view here: the child with id inputView must be an InputParkingCardView, or
   * the assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final com.belberio.lib.common.view.parking.InputParkingCardView inputView;

  @androidx.annotation.NonNull
  public final android.widget.TextView formErrorText;

  public InputParkingNumBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView formTitle,
      @androidx.annotation.NonNull android.widget.TextView formOptional,
      @androidx.annotation.NonNull com.belberio.lib.common.view.parking.InputParkingCardView inputView,
      @androidx.annotation.NonNull android.widget.TextView formErrorText) {
    this.rootView = rootView;
    this.formTitle = formTitle;
    this.formOptional = formOptional;
    this.inputView = inputView;
    this.formErrorText = formErrorText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static InputParkingNumBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Gives a root with no parent, so no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static InputParkingNumBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off during inflation; the explicit addView follows only for attachToParent, and
    // parent must then be non-null.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.input_parking_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static InputParkingNumBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each check breaks out leaving id at the failed lookup; e.g. a layout lacking inputView
    // produces a message naming inputView and never checks formErrorText.
    missingId: {
      id = com.belberio.evrotix.R.id.formTitle;
      android.widget.TextView formTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formOptional;
      android.widget.TextView formOptional = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formOptional == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.inputView;
      com.belberio.lib.common.view.parking.InputParkingCardView inputView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.formErrorText;
      android.widget.TextView formErrorText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (formErrorText == null) {
        break missingId;
      }

      // Requires a LinearLayout root for the cast.
      return new InputParkingNumBinding((android.widget.LinearLayout) rootView, formTitle, formOptional, inputView, formErrorText);
    }
    // Converts the int id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
