/*
 * Binds the list header layout: its root ConstraintLayout, a toolbar include wrapped as an
 * IncludedPanelBinding, a body layout, an empty-state text, a footer include wrapped as an
 * IncludeBinding, and a RecyclerView. inflate builds the layout and passes its root to bind, which
 * checks the five children in that order. At the first child not found, bind throws
 * NullPointerException naming it.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IncludedPanelBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class ListHeaderBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout bodyLayout;
    /**
     * The same object as rootView; bind passes the root for both.
     */
    public final ConstraintLayout contentLayout;
    public final TextView emptyText;
    public final IncludeBinding footerInclude;
    public final RecyclerView listView;
    public final ConstraintLayout rootView;
    /**
     * Found under PaymentResourceIds.headerInclude and wrapped as an IncludedPanelBinding.
     */
    public final IncludedPanelBinding toolbarInclude;

    public ListHeaderBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, IncludedPanelBinding toolbarInclude, ConstraintLayout bodyLayout, TextView emptyText, IncludeBinding footerInclude, RecyclerView listView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolbarInclude = toolbarInclude;
        this.bodyLayout = bodyLayout;
        this.emptyText = emptyText;
        this.footerInclude = footerInclude;
        this.listView = listView;
    }

    public static ListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; the addView below
        // attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(PaymentLayoutIds.listHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListHeaderBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing-view check.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int id = PaymentResourceIds.headerInclude;
        View toolbarInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (toolbarInclude != null) {
            // The include's binding is built at once, before the remaining lookups run.
            IncludedPanelBinding toolbarInclude2 = IncludedPanelBinding.bind(toolbarInclude);
            int id2 = PaymentResourceIds.bodyLayout;
            ConstraintLayout bodyLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id2);
            if (bodyLayout != null) {
                int id3 = PaymentResourceIds.emptyText;
                TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id3);
                if (emptyText != null) {
                    int id4 = PaymentResourceIds.footerInclude;
                    View footerInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id4);
                    if (footerInclude != null) {
                        IncludeBinding footerInclude2 = IncludeBinding.bind(footerInclude);
                        int id5 = PaymentResourceIds.listView;
                        RecyclerView listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id5);
                        if (listView != null) {
                            return new ListHeaderBinding(contentLayout, contentLayout, toolbarInclude2, bodyLayout, emptyText, footerInclude2, listView);
                        }
                        // Each else stores the id of the lookup that returned null; a missing
                        // toolbar include leaves id as headerInclude.
                        id = id5;
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Example: with the toolbar include and body present but no emptyText, id is id3 and the
        // message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
