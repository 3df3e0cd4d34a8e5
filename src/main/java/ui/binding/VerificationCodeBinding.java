/*
 * Builds typed references to one EditText and six TextViews, either by inflating the verification
 * code layout or by finding them under a root view that already exists. Both inflate overloads
 * inflate without attaching, add the root to the parent themselves when asked, and then pass that
 * root to bind. bind looks up each required view by id in a fixed order. The first one not found
 * ends the search, and its resource name goes into a NullPointerException. The fields are assigned
 * once in the constructor and never change after that.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the six-box code view: the hidden input and one text view per digit.
 */
public final class VerificationCodeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText etCode;

  @androidx.annotation.NonNull
  public final android.widget.TextView tv1;

  @androidx.annotation.NonNull
  public final android.widget.TextView tv2;

  @androidx.annotation.NonNull
  public final android.widget.TextView tv3;

  @androidx.annotation.NonNull
  public final android.widget.TextView tv4;

  @androidx.annotation.NonNull
  public final android.widget.TextView tv5;

  @androidx.annotation.NonNull
  public final android.widget.TextView tv6;

  /**
   * Stores the references exactly as given. Only bind checks that each view was found, so code
   * calling this constructor directly must supply views that are not null.
   */
  public VerificationCodeBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText etCode,
      @androidx.annotation.NonNull android.widget.TextView tv1,
      @androidx.annotation.NonNull android.widget.TextView tv2,
      @androidx.annotation.NonNull android.widget.TextView tv3,
      @androidx.annotation.NonNull android.widget.TextView tv4,
      @androidx.annotation.NonNull android.widget.TextView tv5,
      @androidx.annotation.NonNull android.widget.TextView tv6) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VerificationCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is not attached to any
    // view group.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VerificationCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the return value the layout root rather than the parent. A
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.view_verification_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VerificationCodeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id currently being looked up. After a break it is the id of the missing view.
    int id;
    // Any break leaves this labeled block and skips the return, so control falls through to the
    // exception.
    missingId: {
      id = com.belberio.evrotix.R.id.etCode;
      android.widget.EditText etCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tv1;
      android.widget.TextView tv1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tv2;
      android.widget.TextView tv2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tv3;
      android.widget.TextView tv3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tv4;
      android.widget.TextView tv4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tv5;
      android.widget.TextView tv5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = com.belberio.evrotix.R.id.tv6;
      android.widget.TextView tv6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than the
      // missing-view exception.
      return new VerificationCodeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, etCode, tv1, tv2, tv3, tv4, tv5, tv6);
    }
    // Uses the resource name in the message. An id these resources do not know makes this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
