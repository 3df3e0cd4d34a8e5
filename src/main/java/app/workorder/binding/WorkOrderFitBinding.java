/*
 * Binds a layout whose root is a CoordinatorLayout and whose scroll view is a FitNestedScrollView.
 * It also holds a submit button, collapsing toolbar, toolbar and an included form bound as
 * WorkOrderFormBinding3. Both inflate overloads finish in bind, which resolves each child in order
 * and constructs the binding only after all succeed. The first view found absent at this level is
 * reported as a NullPointerException with its resource name.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;
import com.belberio.lib.ui.view.FitNestedScrollView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class WorkOrderFitBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Binding of the include found under formContent. Its inner views live there rather than as
     * fields here.
     */
    @NonNull
    public final WorkOrderFormBinding3 contentBinding;

    @NonNull
    public final FitNestedScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    public WorkOrderFitBinding(@NonNull CoordinatorLayout rootView, @NonNull Button submitButton,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull WorkOrderFormBinding3 contentBinding,
            @NonNull FitNestedScrollView scrollView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.collapsingToolbar = collapsingToolbar;
        this.contentBinding = contentBinding;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkOrderFitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkOrderFitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a parent only lends LayoutParams. The addView below attaches,
        // and bind receives the inflated root itself.
        View root = inflater.inflate(LayoutResources.workOrderFit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkOrderFitBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID for the error below.
        int id;
        missingId: {
            // Each step records id first, so when a lookup fails the break carries that ID out.
            // With submitButton present and collapsingToolbar missing, the message names
            // collapsingToolbar.
            id = IdResources.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = IdResources.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = IdResources.formContent;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // Failures inside the included content throw from WorkOrderFormBinding3.bind
            // before later lookups run.
            WorkOrderFormBinding3 contentBinding = WorkOrderFormBinding3.bind(contentView);

            id = IdResources.scrollView;
            // findChildViewById is generic, so its result is cast at this assignment. A view with
            // this ID that is not a FitNestedScrollView throws ClassCastException instead of
            // breaking out as missing.
            FitNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = IdResources.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root to be a CoordinatorLayout. Otherwise ClassCastException
            // is thrown after all lookups have passed.
            return new WorkOrderFitBinding((CoordinatorLayout) rootView, submitButton, collapsingToolbar, contentBinding, scrollView, toolbar);
        }
        // Turns the failing ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
