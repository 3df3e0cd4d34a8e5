/*
 * Gives typed access to the R.layout.summary layout: a ConstraintLayout root with three text
 * labels and a divider. inflate builds the tree and passes its root to bind. bind finds the four
 * children by id in order and returns a binding, or throws an exception naming the first id it
 * could not find. The same bind is also used on an included view inside a larger layout, so it
 * works on any root whose children carry these ids.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;

public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * The divider is typed as plain View, so whatever view class sits at R.id.divider is accepted.
     */
    @NonNull
    public final View divider;

    public SummaryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull View divider) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false so that root is the layout's own top
        // view. If attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches only the root's children and never matches the root itself.
        // If rootView is not a ViewGroup it returns null, so this first lookup fails and the
        // message names label_one.
        id = R.id.label_one;
        TextView labelOne = ViewBindings.findChildViewById(rootView, id);
        if (labelOne != null) {
            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo != null) {
                id = R.id.label_three;
                TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                if (labelThree != null) {
                    // The divider is the last lookup. A missing divider is reported only when all
                    // three labels were found, because an earlier missing label stops the search
                    // first.
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        // The cast to ConstraintLayout runs only after all four lookups succeed. A
                        // root of another type therefore fails with a ClassCastException, not the
                        // missing-view message.
                        return new SummaryBinding((ConstraintLayout) rootView, labelOne, labelTwo, labelThree, divider);
                    }
                }
            }
        }
        // id still holds the failed lookup's id. getResourceName turns it into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
