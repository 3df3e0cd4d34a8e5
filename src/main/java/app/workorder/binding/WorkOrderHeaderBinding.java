/*
 * Binds a layout whose root is a `LinearLayout` holding an included list layout and a compat
 * linear layout. `bind` finds the included list root by id and wraps it in
 * `WorkOrderListBinding3`, then finds the compat layout. It throws on the first id it cannot find.
 * `inflate` builds the tree and passes it to `bind`.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;

public final class WorkOrderHeaderBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    /**
     * Nested binding: the recycler view and text views of the included list are reached through
     * this object.
     */
    public final WorkOrderListBinding3 listBinding;

    public final LinearLayoutCompat compatLayout;

    public WorkOrderHeaderBinding(@NonNull LinearLayout rootLayout,
            @NonNull WorkOrderListBinding3 listBinding,
            @NonNull LinearLayoutCompat compatLayout) {
        this.rootLayout = rootLayout;
        this.listBinding = listBinding;
        this.compatLayout = compatLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WorkOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's own root. Attaching,
        // when asked, is done explicitly below, and `parent` must then be non-null.
        View root = inflater.inflate(LayoutResources.workOrderHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkOrderHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdResources.list;
            // Only the root of the included list is found here. Its inner views are resolved by
            // `WorkOrderListBinding3.bind`, which runs after this null check.
            View listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            WorkOrderListBinding3 listBinding = WorkOrderListBinding3.bind(listView);

            id = IdResources.compatLayout;
            LinearLayoutCompat compatLayout = ViewBindings.findChildViewById(rootView, id);
            if (compatLayout == null) {
                break missingId;
            }

            // The root cast to `LinearLayout` happens only after both lookups succeed.
            return new WorkOrderHeaderBinding((LinearLayout) rootView, listBinding, compatLayout);
        }
        // Names the first missing view in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
