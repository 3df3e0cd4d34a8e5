/*
 * Holds typed references to the decorate_fragment layout: a CoordinatorLayout root with a
 * SwipeRefreshLayout, a RecyclerView and a Toolbar. inflate always inflates detached and then
 * optionally adds the root to the parent. bind resolves the three children by id and throws a
 * NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

public final class DecorateFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public DecorateFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DecorateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DecorateFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view the layout root, which bind then casts.
        // Passing attachToParent true requires a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.decorate_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DecorateFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after a break it still holds the id that returned
        // null. The lookups run in the order refresh layout, recycler view, toolbar.
        missingId: {
            id = R.id.refresh_layout;
            // findChildViewById is generic, so the result is typed by assignment without a cast.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
            return new DecorateFragmentBinding((CoordinatorLayout) rootView, refreshLayout,
                    recyclerView, toolbar);
        }
        // getResourceName gives the id's package:type/name form, so the message names the view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
