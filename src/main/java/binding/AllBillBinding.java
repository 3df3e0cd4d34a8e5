/*
 * Inflates the bills layout unattached and caches its toolbar, title, asset line, refresh layout
 * and bill list, all looked up once when the binding is built.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

/**
 * The bills page (payment_all_bill): toolbar with its title, the asset line that picks the asset,
 * and the pull-to-refresh list of years and their bills.
 */
public final class AllBillBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final TextView tvAsset;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvAllBill;

    private AllBillBinding(View root) {
        // The cast throws ClassCastException unless the inflated root is a CoordinatorLayout.
        this.root = (CoordinatorLayout) root;
        toolbar = root.findViewById(PaymentResourceIds.toolbar);
        tvTitle = root.findViewById(PaymentResourceIds.tvTitle);
        tvAsset = root.findViewById(PaymentResourceIds.tvAsset);
        refreshLayout = root.findViewById(PaymentResourceIds.refreshLayout);
        // The field name and the id differ: rvAllBill takes the view with the id
        // refreshRecyclerView.
        rvAllBill = root.findViewById(PaymentResourceIds.refreshRecyclerView);
    }

    public static AllBillBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout params apply only once a caller adds it to a
        // container.
        return new AllBillBinding(inflater.inflate(PaymentLayoutIds.allBill, null, false));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
