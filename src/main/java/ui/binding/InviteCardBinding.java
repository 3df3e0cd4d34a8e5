/*
 * Binds the invite_card layout to typed fields for its header, footer, avatar, three text views
 * and divider. bind looks up each child by ID in a fixed order and stops at the first one missing,
 * using that ID's resource name in the exception message, so a returned binding has every field
 * set. inflate creates the layout from the resource and always goes through bind, so both entry
 * points apply the same checks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.evrotix.R;

public final class InviteCardBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout headerLayout;
    /**
     * cardLayout is never looked up by an ID of its own; bind fills it with the same root view it
     * stores in root.
     */
    public final ConstraintLayout cardLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView avatarImage;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView timeText;
    public final View dividerView;

    public InviteCardBinding(ConstraintLayout root, ConstraintLayout headerLayout, ConstraintLayout cardLayout,
                             ConstraintLayout footerLayout, ImageView avatarImage, TextView titleText,
                             TextView contentText, TextView timeText, View dividerView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.cardLayout = cardLayout;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.dividerView = dividerView;
    }

    /**
     * Throws NullPointerException naming the first missing view, and ClassCastException if
     * rootView or a found view is not of the expected type.
     */
    public static InviteCardBinding bind(View rootView) {
        int id;
        // Each step assigns id before searching, so when a break reaches the code after this
        // block, id identifies the view that was not found.
        missingId: {
            id = R.id.headerLayout;
            ConstraintLayout headerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The cast runs only after headerLayout is found, so a missing header is reported
            // before a root of the wrong type would fail this cast.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.footerLayout;
            ConstraintLayout footerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.contentText;
            TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new InviteCardBinding(root, headerLayout, root, footerLayout,
                    avatarImage, titleText, contentText, timeText, dividerView);
        }
        // getResourceName turns the numeric ID into its resource name, so the message shows a
        // readable name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InviteCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InviteCardBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflated root gets layout params from it; adding is left to
        // addView below, so inflate returns the card itself for bind.
        View root = inflater.inflate(R.layout.invite_card, parent, false);
        // When attachToParent is true, parent must be non-null; the one-argument overload passes
        // null with false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
