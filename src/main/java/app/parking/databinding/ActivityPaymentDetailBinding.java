/*
 * Inflates the payment detail layout with no parent and looks up its toolbar and detail list once,
 * in the constructor.
 */
package app.parking.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;

/** View binding of parking_payment_detail: the toolbar and the detail rows. */
public final class ActivityPaymentDetailBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final RecyclerView tvPaymentDetail;

  private ActivityPaymentDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    tvPaymentDetail = rootView.findViewById(R.id.tvPaymentDetail);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with a null parent, so its XML layout params apply only once a caller
    // adds it to a container. The cast holds only for a ConstraintLayout root.
    return new ActivityPaymentDetailBinding((ConstraintLayout) inflater.inflate(R.layout.parking_payment_detail, null, false));
  }
}
