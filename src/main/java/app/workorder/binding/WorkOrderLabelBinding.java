/*
 * Binds a layout consisting of a `LinearLayout` root and one required text view. `inflate` creates
 * the tree and hands its root to `bind`. `bind` looks the text view up by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;

public final class WorkOrderLabelBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView label;

    /**
     * Stores the two references as given; `bind` is where the text view's presence is checked.
     */
    public WorkOrderLabelBinding(@NonNull LinearLayout rootLayout, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WorkOrderLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkOrderLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so `bind` gets the inflated root, not `parent`. A true
        // `attachToParent` needs a non-null `parent`.
        View root = inflater.inflate(LayoutResources.workOrderLabel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkOrderLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdResources.label;
            // Searches below `rootView`, so a root that itself carries this id does not count.
            // Null leads to the throw after the block.
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // A root that is not a `LinearLayout` fails here with ClassCastException.
            return new WorkOrderLabelBinding((LinearLayout) rootView, label);
        }
        // With a single lookup, `id` here is always the label id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
