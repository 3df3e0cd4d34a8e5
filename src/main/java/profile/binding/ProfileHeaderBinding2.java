/*
 * Wraps an inflated header layout with a ConstraintLayout root and exposes its required child
 * views, plus a nested SettingsOptionsBinding, as final fields. Both inflate overloads end in
 * bind. bind finds each child in a fixed order and either returns a complete instance or throws,
 * naming the first ID it could not find.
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

public final class ProfileHeaderBinding2 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Built by SettingsOptionsBinding.bind from the view under inner_binding, before any later
     * child is looked up.
     */
    public final SettingsOptionsBinding innerBinding;

    public final ImageView logoImage;

    public final TextView nameText;

    public final TextView levelText;

    public final TextView scoreText;

    public final TextView descriptionText;

    public final View leftDivider;

    public final View rightDivider;

    /**
     * Stores the references without checking them; the views that bind looks up are guaranteed
     * non-null only when the instance comes from bind.
     */
    public ProfileHeaderBinding2(ConstraintLayout rootView, SettingsOptionsBinding innerBinding,
            ImageView logoImage, TextView nameText, TextView levelText,
            TextView scoreText, TextView descriptionText, View leftDivider,
            View rightDivider) {
        this.rootView = rootView;
        this.innerBinding = innerBinding;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.descriptionText = descriptionText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called on it; the
     * one-argument overload passes null and false.
     */
    public static ProfileHeaderBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root instead of
        // parent, while a non-null parent still supplies layout params; attaching happens
        // separately below.
        View root = inflater.inflate(ProfileLayoutIds.profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileHeaderBinding2 bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the ID that failed; if
        // logo_image and name_text were both absent, only logo_image would be reported.
        missingId: {
            id = ProfileIdRes.inner_binding;
            View innerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (innerBinding == null) {
                break missingId;
            }
            SettingsOptionsBinding binding1 = SettingsOptionsBinding.bind(innerBinding);

            id = ProfileIdRes.logo_image;
            // A view under this ID of another type throws ClassCastException here instead of
            // taking the missing-view path.
            ImageView logoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ProfileIdRes.name_text;
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ProfileIdRes.level_text;
            TextView levelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = ProfileIdRes.score_text;
            TextView scoreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = ProfileIdRes.description_text;
            TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ProfileIdRes.left_divider;
            View leftDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leftDivider == null) {
                break missingId;
            }

            id = ProfileIdRes.right_divider;
            View rightDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightDivider == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws; findChildViewById
            // never matches rootView, only its descendants.
            return new ProfileHeaderBinding2((ConstraintLayout) rootView, binding1, logoImage, nameText,
                    levelText, scoreText, descriptionText, leftDivider, rightDivider);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
