/*
 * Binds a list-item layout whose root is a ConstraintLayout, exposing two icons and a title text.
 * Both inflate overloads end in bind, which looks the views up in order and throws, naming the
 * first missing ID. The root doubles as contentLayout, so the two fields point to one object.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class ProfileItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    /**
     * Same object as rootView when built through bind, so changing one changes the other.
     */
    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public ProfileItemBinding(ConstraintLayout rootView, ImageView iconLeft,
            ImageView iconRight, ConstraintLayout contentLayout, TextView titleText) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the item root, not parent, is returned and bound;
        // addView attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(ProfileLayoutIds.profile_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Each lookup sets id first, so a break leaves the failing ID for the message; the
            // icons are checked before the title, so a missing icon is reported first.
            id = ProfileIdRes.icon_left;
            ImageView iconLeft = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = ProfileIdRes.icon_right;
            ImageView iconRight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            // Taken from rootView itself because findChildViewById searches only descendants; the
            // cast runs before the title lookup, so a root of another type throws
            // ClassCastException even when item_title_text is missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ProfileIdRes.item_title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ProfileItemBinding(contentLayout, iconLeft, iconRight, contentLayout,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
