/*
 * Binds the singleTitle layout by plain view binding: a ConstraintLayout root holding one
 * TextView. The bind method looks up that view by id and throws a NullPointerException with its
 * resource name if it is absent. The inflate overloads inflate the layout detached, add it to the
 * parent on request, and then bind it.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class SingleTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  public SingleTitleBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView titleView) {
    this.root = root;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleTitleBinding bind(@NonNull final View rootView) {
    final int id = PaymentResourceIds.singleTitleText;
    final TextView titleView = ViewBindings.findChildViewById(rootView, id);
    // With only one child there is no labelled block: the missing case is handled inline.
    if (titleView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new SingleTitleBinding((ConstraintLayout) rootView, titleView
    );
  }

  @NonNull
  public static SingleTitleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated with attachToRoot false, and attaching happens only in the step
    // below.
    final View root = inflater.inflate(PaymentLayoutIds.singleTitle, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
