/*
 * Finds the post detail page's paging view and toolbar in an inflated layout and holds them
 * together with the root. inflate builds the layout and hands it to bind, which fails with the
 * resource name of the first required view it cannot find.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.ViewIds;

public final class PostDetailPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final StateDataPageView pageView;

    @NonNull
    public final Toolbar toolbar;

    public PostDetailPageBinding(@NonNull ConstraintLayout rootView, @NonNull StateDataPageView pageView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.pageView = pageView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostDetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent while passing false gives the root the parent's layout
        // params; the root is then attached by hand only when requested.
        View root = inflater.inflate(LayoutIds.postDetailPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostDetailPageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the shared error path with id still
        // holding the missing view's id. pageView is checked before toolbar.
        missingId: {
            id = ViewIds.pageView;
            StateDataPageView pageView = ViewBindings.findChildViewById(rootView, id);
            if (pageView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root view itself is cast to ConstraintLayout, so a layout with another root type
            // fails here with a ClassCastException.
            return new PostDetailPageBinding((ConstraintLayout) rootView, pageView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
