/*
 * Binds a list layout: a `ConstraintLayout` root holding one recycler view and two text views.
 * `bind` checks the three children in order and throws for the first missing id. `inflate` builds
 * the tree and passes its root to `bind`. `WorkOrderHeaderBinding` uses this class to wrap an
 * included copy of the layout.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;

public final class WorkOrderListBinding3 implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView textOne;

    public final TextView textTwo;

    /**
     * Plain assignment of references; no lookup or validation happens in the constructor.
     */
    public WorkOrderListBinding3(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull TextView textOne,
            @NonNull TextView textTwo) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WorkOrderListBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Null parent: the root is inflated detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkOrderListBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as this layout's own root,
        // which `bind` casts. When attachment is requested, `parent` must be non-null.
        View root = inflater.inflate(LayoutResources.workOrderList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkOrderListBinding3 bind(@NonNull View rootView) {
        int id;
        // Each step assigns `id` first, so on `break` the id of the missing view is at hand for
        // the message.
        missingId: {
            id = IdResources.listRecyclerView;
            // Returns null when no view below `rootView` has the id. The `break` then jumps past
            // the constructor call to the throw.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdResources.listTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = IdResources.listTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // All three children were found. The root must be a `ConstraintLayout`, or the cast
            // throws ClassCastException.
            return new WorkOrderListBinding3((ConstraintLayout) rootView, recyclerView, textOne,
                textTwo);
        }
        // Builds the message from the resource name of the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
