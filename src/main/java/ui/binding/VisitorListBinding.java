/*
 * Binds the visitor_list screen layout (app bar, toolbar, tabs, swipe-refresh container, list,
 * footer bar and action button) to typed fields. bind checks the seven children in the order they
 * are declared and fails on the first missing one, naming its resource in a NullPointerException;
 * the root is not looked up but cast to ConstraintLayout. inflate creates the view tree from the
 * layout resource, optionally adds it to a parent, then calls bind, so any returned binding has
 * all fields set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.belberio.evrotix.R;

public final class VisitorListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final Button actionButton;
    public final TabLayout tabLayout;
    public final LinearLayout footerBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public VisitorListBinding(ConstraintLayout root, AppBarLayout appBar, Button actionButton, TabLayout tabLayout,
                              LinearLayout footerBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                              Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.tabLayout = tabLayout;
        this.footerBar = footerBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /**
     * Lookups search below rootView, so rootView must already be an inflated visitor_list tree; a
     * different layout fails at the first ID it lacks, starting with appBar.
     */
    public static VisitorListBinding bind(View rootView) {
        int id;
        // Only a break leaves this block without returning, so the code after it runs only when a
        // required view is missing.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.footerBar;
            LinearLayout footerBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast here rather than found by ID; a root of another type throws
            // ClassCastException even when every child was found.
            return new VisitorListBinding((ConstraintLayout) rootView, appBar, actionButton,
                    tabLayout, footerBar, recyclerView, refreshLayout, toolbar);
        }
        // id still holds the last ID assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static VisitorListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VisitorListBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the visitor_list root that bind needs; with
        // true it would return parent instead.
        View root = inflater.inflate(R.layout.visitor_list, parent, false);
        // For attachToParent true, parent must not be null or addView throws; the one-argument
        // inflate avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
