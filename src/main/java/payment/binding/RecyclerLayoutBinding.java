/*
 * Holds direct references to a recycler layout's root, its RecyclerView and two included sections,
 * each of which is wrapped in its own binding. inflate loads the layout and hands the root to
 * bind. bind looks each child up by id in a fixed order and fails fast with the resource name of
 * the first id it cannot find.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class RecyclerLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final InfoHeaderBinding arrearsInfo;

    public final IncludeBinding footerBinding;

    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(ConstraintLayout rootView, InfoHeaderBinding arrearsInfo,
            IncludeBinding footerBinding, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.arrearsInfo = arrearsInfo;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflated root is not attached to anything.
     */
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached, so bind runs on the bare root, and then attaches it by hand.
        // attachToParent set to true with a null parent fails at parent.addView.
        View root = inflater.inflate(PaymentLayoutIds.recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block is left by break as soon as a lookup returns null, with id still holding
     * the missing view's id. The method returns only when all three views exist.
     */
    public static RecyclerLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = PaymentResourceIds.arrears_info;
            View arrearsInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrearsInfo != null) {
                // The included header's own binding is built before the next lookup, so a failure
                // inside it surfaces ahead of any missing-id error below.
                InfoHeaderBinding binding_arrearsInfo = InfoHeaderBinding.bind(arrearsInfo);
                id = PaymentResourceIds.footer_binding;
                View footerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (footerBinding != null) {
                    IncludeBinding binding_footerBinding = IncludeBinding.bind(footerBinding);
                    id = PaymentResourceIds.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new RecyclerLayoutBinding((ConstraintLayout) rootView, binding_arrearsInfo, binding_footerBinding,
                                recyclerView);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // For example, if footer_binding is absent, id still holds footer_binding, and the message
        // ends with that resource's name.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
