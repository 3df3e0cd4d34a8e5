/*
 * Wraps one inflated layout in an object of typed view references. `inflate` builds the view tree
 * from a layout resource and can attach it to a parent. It then hands the root to `bind`, which
 * looks up each required child by id and stops at the first one it cannot find. Every field is set
 * once in the constructor and points into that single tree, whose root `getRoot` returns.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;

public final class WorkOrderDetailBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final Button actionButton;

    /**
     * In `bind` this is assigned `rootView` itself, so it holds the same object as `rootLayout`,
     * not a child found by id.
     */
    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerOne;

    public final RecyclerView recyclerTwo;

    public final RecyclerView recyclerThree;

    public final TextView countText;

    public final View viewOne;

    public final View viewTwo;

    public final View viewThree;

    /**
     * The constructor performs no lookups or null checks; `bind` is the path that verifies each
     * view exists before calling it.
     */
    public WorkOrderDetailBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull Button actionButton, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerOne, @NonNull RecyclerView recyclerTwo,
            @NonNull RecyclerView recyclerThree, @NonNull TextView countText,
            @NonNull View viewOne, @NonNull View viewTwo, @NonNull View viewThree) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.recyclerThree = recyclerThree;
        this.countText = countText;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.viewThree = viewThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WorkOrderDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkOrderDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater uses `parent` only to build layout params and
        // returns the inflated root. Had it been true, the inflater would return `parent` instead,
        // and `bind` would receive the wrong view.
        View root = inflater.inflate(LayoutResources.workOrderChoice, parent, false);
        // When `attachToParent` is true, `parent` must be non-null, or `addView` throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkOrderDetailBinding2 bind(@NonNull View rootView) {
        // `id` is reassigned before every lookup, so after an early `break` it still holds the id
        // of the view that was not found.
        int id;
        missingId: {
            id = IdResources.actionButton;
            // `findChildViewById` searches below `rootView` and yields null when no view has this
            // id. A null breaks out of the labeled block and skips straight to the throw after it.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root is cast here rather than looked up, so a root that is not a
            // `ConstraintLayout` throws ClassCastException instead of the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = IdResources.recyclerOne;
            RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOne == null) {
                break missingId;
            }

            id = IdResources.recyclerTwo;
            RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTwo == null) {
                break missingId;
            }

            id = IdResources.recyclerThree;
            RecyclerView recyclerThree = ViewBindings.findChildViewById(rootView, id);
            if (recyclerThree == null) {
                break missingId;
            }

            id = IdResources.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = IdResources.viewOne;
            View viewOne = ViewBindings.findChildViewById(rootView, id);
            if (viewOne == null) {
                break missingId;
            }

            id = IdResources.viewTwo;
            View viewTwo = ViewBindings.findChildViewById(rootView, id);
            if (viewTwo == null) {
                break missingId;
            }

            id = IdResources.viewThree;
            View viewThree = ViewBindings.findChildViewById(rootView, id);
            if (viewThree == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view. The root is cast a second time
            // for `rootLayout`.
            return new WorkOrderDetailBinding2((ConstraintLayout) rootView, actionButton, contentLayout, recyclerOne, recyclerTwo, recyclerThree, countText, viewOne, viewTwo, viewThree);
        }
        // Turns the failed id into its full resource name for the message. Because views are
        // checked in a fixed order, only the first missing one is reported, even when several are
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
