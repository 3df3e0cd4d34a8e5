/*
 * Binds activity_payment_success: a root LinearLayout holding a close control and a RecyclerView
 * of result rows. inflate hands the detached root to bind, which checks both children and either
 * builds the binding or throws naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds the legacy payment success page: its close button and the list of result rows.
 */
public final class ActivityPaymentSuccessBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView ivClose;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPaymentSuccess;

  public ActivityPaymentSuccessBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView ivClose,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvPaymentSuccess) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvPaymentSuccess = rvPaymentSuccess;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityPaymentSuccessBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    View root = inflater.inflate(com.belberio.evrotix.R.layout.activity_payment_success, null, false);
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityPaymentSuccessBinding bind(@androidx.annotation.NonNull View rootView) {
    // The lookups are nested, so the list is searched only after ivClose is found, and id always
    // holds the last id tried when the throw is reached.
    int id = com.belberio.evrotix.R.id.ivClose;
    android.widget.TextView ivClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (ivClose != null) {
      id = com.belberio.evrotix.R.id.rvPaymentSuccess;
      androidx.recyclerview.widget.RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list != null) {
        // This cast requires the layout's root to be a LinearLayout.
        return new ActivityPaymentSuccessBinding((android.widget.LinearLayout) rootView, ivClose, list);
      }
    }
    // Reached when either lookup returns null; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
