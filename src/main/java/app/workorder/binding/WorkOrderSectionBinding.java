/*
 * Binds a layout whose `LinearLayout` root contains two included sections. `bind` finds each
 * section's root by id and wraps it in its own binding object, so the views inside the sections
 * are reached through `firstBinding` and `secondBinding`. A missing section id raises a
 * NullPointerException naming that id. `inflate` builds the tree and passes its root to `bind`.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;

public final class WorkOrderSectionBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    /**
     * Set from `rootView` in `bind`, so it is the same object as `rootLayout`, not a child.
     */
    public final LinearLayout secondLayout;

    public final FirstSectionBinding firstBinding;

    public final SecondSectionBinding secondBinding;

    /**
     * Assigns the references as given. `bind` is what confirms both sections are present.
     */
    public WorkOrderSectionBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout secondLayout, @NonNull FirstSectionBinding firstBinding,
            @NonNull SecondSectionBinding secondBinding) {
        this.rootLayout = rootLayout;
        this.secondLayout = secondLayout;
        this.firstBinding = firstBinding;
        this.secondBinding = secondBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WorkOrderSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkOrderSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so `bind` receives this layout's root. A true `attachToParent`
        // requires a non-null `parent`.
        View root = inflater.inflate(LayoutResources.workOrderSection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkOrderSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a non-`LinearLayout` root throws
            // ClassCastException before either section is searched. `id` is still unassigned at
            // this point, which is valid because no `break` can precede it.
            LinearLayout secondLayout = (LinearLayout) rootView;

            id = IdResources.firstSection;
            // Only the included section's root is found here. The views inside it are resolved by
            // `FirstSectionBinding.bind` once this null check passes.
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }
            FirstSectionBinding firstBinding = FirstSectionBinding.bind(firstView);

            id = IdResources.secondSection;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }
            // Built only after `secondView` was found, so the nested `bind` never receives null.
            SecondSectionBinding secondBinding = SecondSectionBinding.bind(secondView);

            return new WorkOrderSectionBinding((LinearLayout) rootView, secondLayout, firstBinding,
                secondBinding);
        }
        // Names whichever section id was checked last, which is the first one found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
