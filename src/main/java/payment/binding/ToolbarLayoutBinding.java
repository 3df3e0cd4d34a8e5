/*
 * Binds the toolbar layout, whose root is a CoordinatorLayout with an app bar, a collapsing
 * toolbar, a swipe refresh layout, a RecyclerView and a Toolbar below it. inflate creates the
 * layout and passes its root to bind. bind checks those five children in that order and either
 * builds the binding or throws NullPointerException naming the first one missing.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class ToolbarLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    /**
     * Typed CoordinatorLayout, unlike the ConstraintLayout roots of the other view bindings here;
     * getRoot returns it.
     */
    public final CoordinatorLayout rootView;

    public ToolbarLayoutBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; the addView below
        // attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(PaymentLayoutIds.toolbarLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        // id always tracks the lookup in progress, so the throw at the end names the one that
        // failed.
        int id = PaymentResourceIds.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            int id2 = PaymentResourceIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id2);
            if (collapsingToolbar != null) {
                int id3 = PaymentResourceIds.swipeRefresh;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id3);
                if (swipeRefresh != null) {
                    int id4 = PaymentResourceIds.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id4);
                    if (recyclerView != null) {
                        int id5 = PaymentResourceIds.toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id5);
                        if (toolbar != null) {
                            // The root is cast only after all five lookups pass, so a wrong root
                            // type surfaces as ClassCastException and a missing child as the id
                            // message.
                            return new ToolbarLayoutBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar, swipeRefresh, recyclerView, toolbar);
                        }
                        id = id5;
                    } else {
                        id = id4;
                    }
                } else {
                    // Example: with the app bar and collapsing toolbar present but no swipe
                    // refresh view, id becomes id3 and the message names swipeRefresh's resource.
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
