/*
 * Binds the include list layout: inflate builds it and bind looks up the header include and then
 * the RecyclerView under its root. At the first view not found, bind throws NullPointerException
 * naming that view's resource id.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class IncludeListBinding implements androidx.viewbinding.ViewBinding {
    public final InfoHeaderBinding headerInclude;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    public IncludeListBinding(ConstraintLayout rootView, InfoHeaderBinding headerInclude, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.recyclerView = recyclerView;
    }

    public static IncludeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, still sized with the
        // parent's layout params; addView then attaches it, so bind always gets the layout root. A
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(PaymentLayoutIds.includeList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeListBinding bind(View rootView) {
        int id = PaymentResourceIds.headerInclude;
        View headerInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (headerInclude != null) {
            // The header view gets its own InfoHeaderBinding before the RecyclerView is looked up.
            InfoHeaderBinding headerInclude2 = InfoHeaderBinding.bind(headerInclude);
            int id2 = PaymentResourceIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id2);
            if (recyclerView != null) {
                return new IncludeListBinding((ConstraintLayout) rootView, headerInclude2, recyclerView);
            }
            // id now names the missing RecyclerView; if the header was the one missing, id is
            // still headerInclude.
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
