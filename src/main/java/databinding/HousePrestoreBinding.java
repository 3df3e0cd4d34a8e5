/*
 * Inflates the prestore layout detached and, once in the constructor, binds its header and footer
 * includes through their own binding classes and finds the prestore RecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

import payment.binding.IncludeBinding;
import payment.binding.InfoHeaderBinding;

/**
 * The prestore page (payment_house_prestore): header, the list of prestore units and the pay bar.
 */
public final class HousePrestoreBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final InfoHeaderBinding includeHeadview;
    public final IncludeBinding includeBottom;
    public final RecyclerView rvPrestore;

    private HousePrestoreBinding(View root) {
        // The inflated root must be a ConstraintLayout; each include is bound from the view
        // carrying its include id.
        this.root = (ConstraintLayout) root;
        includeHeadview = InfoHeaderBinding.bind(root.findViewById(PaymentResourceIds.headerInclude));
        includeBottom = IncludeBinding.bind(root.findViewById(PaymentResourceIds.footer_binding));
        // findViewById returns null when the id is absent, and rvPrestore is stored without a
        // check.
        rvPrestore = root.findViewById(PaymentResourceIds.recycler_view);
    }

    public static HousePrestoreBinding inflate(LayoutInflater inflater) {
        return new HousePrestoreBinding(inflater.inflate(PaymentLayoutIds.housePrestore, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
