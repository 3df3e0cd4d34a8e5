/*
 * Binds the star profile detail layout: inflate creates the layout detached and hands it to bind.
 * bind resolves twenty-one child views in a fixed order and throws a NullPointerException naming
 * the first one that is absent. One lookup is an included layout, which is found as a plain View
 * and wrapped by RootViewBinding.bind before the remaining lookups continue; its views are
 * therefore reached through the nested includedInfo binding. Once every lookup succeeds, the root
 * is cast to CoordinatorLayout and all references are stored in final fields.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

import app.binding.RootViewBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The object carries no state beyond these final view references, each assigned once in the
 * constructor.
 */
public final class StarProfileDetailBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView coverImage;

    /**
     * Filled from ProfileIdRes.iconImage, the same id that StarProfileBinding uses for its
     * badgeImage.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout statsLayout;

    /**
     * Holds a nested binding for the included layout rather than a raw view; the views inside the
     * include are reached through its fields.
     */
    @NonNull
    public final RootViewBinding includedInfo;

    @NonNull
    public final ConstraintLayout tagLayout;

    @NonNull
    public final ConstraintLayout bioLayout;

    @NonNull
    public final ConstraintLayout galleryLayout;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout sideLayout;

    @NonNull
    public final ConstraintLayout priceLayout;

    @NonNull
    public final ConstraintLayout ruleLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView likeText;

    /**
     * Typed as plain View, so bind accepts a view of any class with that id.
     */
    @NonNull
    public final View dividerView;

    public StarProfileDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView coverImage,
            @NonNull ImageView avatarImage, @NonNull ConstraintLayout infoLayout,
            @NonNull ConstraintLayout statsLayout, @NonNull RootViewBinding includedInfo,
            @NonNull ConstraintLayout tagLayout, @NonNull ConstraintLayout bioLayout,
            @NonNull ConstraintLayout galleryLayout, @NonNull ConstraintLayout actionLayout,
            @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout sideLayout,
            @NonNull ConstraintLayout priceLayout, @NonNull ConstraintLayout ruleLayout,
            @NonNull Toolbar toolbar, @NonNull TextView nameText, @NonNull TextView titleText,
            @NonNull TextView countText, @NonNull TextView followText, @NonNull TextView likeText,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.statsLayout = statsLayout;
        this.includedInfo = includedInfo;
        this.tagLayout = tagLayout;
        this.bioLayout = bioLayout;
        this.galleryLayout = galleryLayout;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
        this.sideLayout = sideLayout;
        this.priceLayout = priceLayout;
        this.ruleLayout = ruleLayout;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.titleText = titleText;
        this.countText = countText;
        this.followText = followText;
        this.likeText = likeText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // The return type is narrowed to CoordinatorLayout, so callers get the root without
        // casting.
        return rootView;
    }

    @NonNull
    public static StarProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StarProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is forced to false so the inflater returns the layout root and not the
        // parent; attaching is done below by hand.
        View root_ = inflater.inflate(ProfileLayoutIds.starProfileDetail, root, false);
        if (attachToRoot) {
            // root must be non-null whenever attachToRoot is true, or this call throws
            // NullPointerException.
            root.addView(root_);
        }
        return bind(root_);
    }

    @NonNull
    public static StarProfileDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // findChildViewById searches only the descendants of rootView, so the root view itself
        // never matches any of these ids.
        missingId: {
            // The first absent view in this order is reported: if collapsingToolbar and toolbar
            // are both missing, the message names collapsingToolbar.
            id = ProfileIdRes.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ProfileIdRes.detailCoverImage;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // The iconImage id is shared with other layouts; the result is the first match found
            // among this root's children.
            id = ProfileIdRes.iconImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ProfileIdRes.detailInfoLayout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.detailStatsLayout;
            ConstraintLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.detailIncludedInfo;
            // At this level only presence is checked; handling the included view's contents is
            // left to RootViewBinding.bind.
            View includedInfo = ViewBindings.findChildViewById(rootView, id);
            if (includedInfo == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates straight out of this method before the
            // lookups below run, and it does not go through the missing-id message.
            RootViewBinding binding_includedInfo = RootViewBinding.bind(includedInfo);

            id = ProfileIdRes.detailTagLayout;
            ConstraintLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.detailBioLayout;
            ConstraintLayout bioLayout = ViewBindings.findChildViewById(rootView, id);
            if (bioLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.detailGalleryLayout;
            ConstraintLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
            if (galleryLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.detailActionLayout;
            ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.detailFooterLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.detailSideLayout;
            ConstraintLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
            if (sideLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.detailPriceLayout;
            ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.detailRuleLayout;
            ConstraintLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
            if (ruleLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ProfileIdRes.detailNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ProfileIdRes.detailTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ProfileIdRes.detailCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ProfileIdRes.detailFollowText;
            TextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = ProfileIdRes.detailLikeText;
            TextView likeText = ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            id = ProfileIdRes.detailDividerView;
            // Because the local is a plain View, this lookup fails only when nothing with the id
            // exists, never because of its class.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The root cast happens only here, after all twenty-one lookups, so a root of another
            // type fails with ClassCastException instead of the missing-view error.
            return new StarProfileDetailBinding((CoordinatorLayout) rootView, collapsingToolbar,
                    coverImage, avatarImage, infoLayout, statsLayout, binding_includedInfo,
                    tagLayout, bioLayout, galleryLayout, actionLayout, footerLayout, sideLayout,
                    priceLayout, ruleLayout, toolbar, nameText, titleText, countText, followText,
                    likeText, dividerView);
        }
        // getResourceName gives the full package:type/entry name for the message and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, so it always identifies the first
        // missing view in the order above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
