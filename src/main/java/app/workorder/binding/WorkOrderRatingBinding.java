/*
 * Binds a rating layout with a `ConstraintLayout` root. Its seven required children are an edit
 * text, a detail layout, a name text, a rating bar, a recycler view and two text views. `inflate`
 * creates the tree and passes the root to `bind`, which looks up the children in that order and
 * throws at the first missing id. The fields are set once and all refer into the one inflated
 * tree.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;
import com.willy.ratingbar.ScaleRatingBar;

public final class WorkOrderRatingBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final EditText editText;

    public final LinearLayout detailLayout;

    public final TextView nameText;

    public final ScaleRatingBar ratingBar;

    public final RecyclerView recyclerView;

    /**
     * Filled from the view with the `ratingText` id, not an id named after this field.
     */
    public final TextView textOne;

    /**
     * Filled from the view with the `countText` id.
     */
    public final TextView textTwo;

    /**
     * Only stores the references. Nothing checks that they come from the same tree unless they are
     * obtained through `bind`.
     */
    public WorkOrderRatingBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText editText,
            @NonNull LinearLayout detailLayout, @NonNull TextView nameText,
            @NonNull ScaleRatingBar ratingBar, @NonNull RecyclerView recyclerView,
            @NonNull TextView textOne, @NonNull TextView textTwo) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.detailLayout = detailLayout;
        this.nameText = nameText;
        this.ratingBar = ratingBar;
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
    public static WorkOrderRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkOrderRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is this layout's root rather than `parent`. The
        // attach below requires a non-null `parent` when `attachToParent` is true.
        View root = inflater.inflate(LayoutResources.workOrderRating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkOrderRatingBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the error after the block can name it.
        int id;
        missingId: {
            id = IdResources.editText;
            // A null result from the search below `rootView` leaves the block early through
            // `break`.
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = IdResources.detailLayout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = IdResources.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = IdResources.ratingBar;
            // The rating bar is looked up with the generic helper, so the assignment needs the
            // view under this id to be a `ScaleRatingBar`.
            ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = IdResources.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdResources.ratingText;
            // The view with the `ratingText` id is stored as `textOne`. Swapping these ids would
            // silently swap the two text fields.
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = IdResources.countText;
            // The view with the `countText` id is stored as `textTwo`.
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // All seven lookups succeeded. A root that is not a `ConstraintLayout` throws
            // ClassCastException here.
            return new WorkOrderRatingBinding((ConstraintLayout) rootView, editText, detailLayout,
                nameText, ratingBar, recyclerView, textOne, textTwo);
        }
        // Reports the first missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
