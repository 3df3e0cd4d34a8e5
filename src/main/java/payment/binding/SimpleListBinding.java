/*
 * Binds the simple list layout, whose only looked-up child is a RecyclerView: inflate builds it,
 * and bind finds PaymentResourceIds.listRecycler under the root or throws NullPointerException
 * naming that id.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class SimpleListBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    public SimpleListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static SimpleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; addView then attaches it
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(PaymentLayoutIds.simpleList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleListBinding bind(View rootView) {
        int id = PaymentResourceIds.listRecycler;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // The root is cast to ConstraintLayout only after the lookup succeeds, so a wrong root
            // type throws ClassCastException here.
            return new SimpleListBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
