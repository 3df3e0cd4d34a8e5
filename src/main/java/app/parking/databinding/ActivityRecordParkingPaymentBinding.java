/*
 * Inflates the payment record layout unattached and looks up its toolbar, tip text, refresh layout
 * and record list once, so callers use fields instead of repeated lookups.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;

/** View binding of parking_payment_record: toolbar, tip line and the pull-to-refresh record list. */
public final class ActivityRecordParkingPaymentBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView tvTip;
  @NonNull public final SwipeRefreshLayout refreshLayout;
  @NonNull public final RecyclerView rvRecord;

  /**
   * Each findViewById searches the whole subtree; an id the layout lacks leaves that field null,
   * with no error raised here.
   */
  private ActivityRecordParkingPaymentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    tvTip = rootView.findViewById(R.id.tvTip);
    refreshLayout = rootView.findViewById(R.id.refreshLayout);
    rvRecord = rootView.findViewById(R.id.rvRecord);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordParkingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets its XML layout params only when a caller adds it to a
    // container. The cast assumes a CoordinatorLayout root.
    return new ActivityRecordParkingPaymentBinding((CoordinatorLayout) inflater.inflate(R.layout.parking_payment_record, null, false));
  }
}
