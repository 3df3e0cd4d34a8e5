/*
 * Holds typed references to the views of the star profile layout and builds them either by
 * inflating that layout or from an existing view tree. inflate always inflates detached and then
 * calls bind. bind looks up twenty child views in a fixed order, stops at the first one that is
 * absent, and throws a NullPointerException naming that view's resource. Only when every lookup
 * succeeds is the root cast to CoordinatorLayout and the binding constructed. No model or listener
 * is attached; callers work with the public fields directly.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the view tree
 * it was built from.
 */
public final class StarProfileBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type only after all lookups pass, so a layout with
     * another root type fails there with ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RadioButton maleRadio;

    @NonNull
    public final RadioButton femaleRadio;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout statsLayout;

    @NonNull
    public final ConstraintLayout tagLayout;

    @NonNull
    public final ConstraintLayout bioLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText bioInput;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView coverImage;

    /**
     * Filled from ProfileIdRes.iconImage, not from an id named after the field.
     */
    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView likeText;

    public StarProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull RadioButton maleRadio,
            @NonNull RadioButton femaleRadio, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout statsLayout,
            @NonNull ConstraintLayout tagLayout, @NonNull ConstraintLayout bioLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull EditText nameInput,
            @NonNull EditText bioInput, @NonNull ImageView avatarImage,
            @NonNull ImageView coverImage, @NonNull ImageView badgeImage,
            @NonNull ConstraintLayout footerLayout, @NonNull Toolbar toolbar,
            @NonNull TextView countText, @NonNull TextView followText, @NonNull TextView likeText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.statsLayout = statsLayout;
        this.tagLayout = tagLayout;
        this.bioLayout = bioLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.nameInput = nameInput;
        this.bioInput = bioInput;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.countText = countText;
        this.followText = followText;
        this.likeText = likeText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // The return type is narrowed to CoordinatorLayout, so callers get the root without
        // casting.
        return rootView;
    }

    @NonNull
    public static StarProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is created without parent layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StarProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is forced to false so the inflater returns the layout root rather than the
        // parent; attaching is done afterwards by hand.
        View root_ = inflater.inflate(ProfileLayoutIds.starProfile, root, false);
        if (attachToRoot) {
            // root must be non-null whenever attachToRoot is true, or this call throws
            // NullPointerException.
            root.addView(root_);
        }
        // Binding happens after any addView, so a missing view is reported only once the root
        // already sits in the parent.
        return bind(root_);
    }

    @NonNull
    public static StarProfileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // findChildViewById searches only the descendants of rootView, so the root view itself
        // never satisfies any of these lookups.
        missingId: {
            // Order matters only for the error: if both the title text and the toolbar are absent,
            // the exception names the title's resource because it is checked first.
            id = ProfileIdRes.profileTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ProfileIdRes.profileSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ProfileIdRes.maleRadio;
            RadioButton maleRadio = ViewBindings.findChildViewById(rootView, id);
            if (maleRadio == null) {
                break missingId;
            }

            id = ProfileIdRes.femaleRadio;
            RadioButton femaleRadio = ViewBindings.findChildViewById(rootView, id);
            if (femaleRadio == null) {
                break missingId;
            }

            id = ProfileIdRes.profileHeaderLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.profileInfoLayout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.profileStatsLayout;
            ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.profileTagLayout;
            ConstraintLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.profileBioLayout;
            ConstraintLayout bioLayout = ViewBindings.findChildViewById(rootView, id);
            if (bioLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ProfileIdRes.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ProfileIdRes.bioInput;
            EditText bioInput = ViewBindings.findChildViewById(rootView, id);
            if (bioInput == null) {
                break missingId;
            }

            id = ProfileIdRes.profileAvatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ProfileIdRes.profileCoverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // The same iconImage id fills avatarImage in StarProfileDetailBinding; here it fills
            // badgeImage.
            id = ProfileIdRes.iconImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ProfileIdRes.profileFooterLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ProfileIdRes.profileCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ProfileIdRes.profileFollowText;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = ProfileIdRes.profileLikeText;
            TextView likeText = ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned views.
            return new StarProfileBinding((CoordinatorLayout) rootView, titleText, subtitleText,
                    maleRadio, femaleRadio, headerLayout, infoLayout, statsLayout, tagLayout,
                    bioLayout, collapsingToolbar, nameInput, bioInput, avatarImage, coverImage,
                    badgeImage, footerLayout, toolbar, countText, followText, likeText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message; it throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, so it always identifies the first
        // view missing in the order above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
