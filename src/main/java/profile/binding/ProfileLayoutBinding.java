/*
 * Holds the views of an inflated profile layout: the root ConstraintLayout and thirteen named
 * children. inflate builds the view tree and hands it to bind. bind looks up each required child
 * by id in a fixed order and either returns a binding holding all of them, or throws naming the
 * first id it could not find. The constructor only stores references, so a fully populated
 * instance comes only through bind.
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

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileLayoutBinding implements ViewBinding {
    /**
     * The root is the view passed to bind, not one looked up by id. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ConstraintLayout listLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ConstraintLayout footerLayout;
    /**
     * Stores the references without checking them. bind passes this constructor only views it has
     * already confirmed are non-null.
     */
    public ProfileLayoutBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull ImageView iconView,
                                 @NonNull ConstraintLayout contentLayout,
                                 @NonNull TextView titleText,
                                 @NonNull TextView subtitleText,
                                 @NonNull TextView actionText,
                                 @NonNull Toolbar toolbar,
                                 @NonNull TextView countText,
                                 @NonNull TextView statusText,
                                 @NonNull ConstraintLayout listLayout,
                                 @NonNull ConstraintLayout infoLayout,
                                 @NonNull TextView noteText,
                                 @NonNull ImageView badgeImage,
                                 @NonNull ConstraintLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.toolbar = toolbar;
        this.countText = countText;
        this.statusText = statusText;
        this.listLayout = listLayout;
        this.infoLayout = infoLayout;
        this.noteText = noteText;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller is left to add the root to
        // a hierarchy.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent. bind needs that view to cast it to ConstraintLayout. Attaching is done
        // by hand afterwards.
        View root = inflater.inflate(ProfileLayoutIds.profile_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ProfileLayoutBinding bind(@NonNull View rootView) {
        // CHECKSTYLE:OFF LineLength
                int id;
                // A failed lookup breaks out of this labeled block to the throw below. Passing
                // every lookup returns from inside the block.
                missingId: {
                        id = ProfileIdRes.icon_view;
                        // findChildViewById returns null when no view with that id exists under
                        // rootView. A view of the wrong type fails the cast with
                        // ClassCastException instead of the missing-id error.
                        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconView == null) {
                                break missingId;
                            }
                        // The lookups run in constructor-argument order, and the first one that
                        // fails stops the rest. Only that first missing id is reported.
                        id = ProfileIdRes.content_layout;
                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.subtitle_text;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.action_text;
                        TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (actionText == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.count_text;
                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (countText == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.status_text;
                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (statusText == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.list_layout;
                        ConstraintLayout listLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (listLayout == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.info_layout;
                        ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (infoLayout == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.note_text;
                        TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (noteText == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.badge_image;
                        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (badgeImage == null) {
                                break missingId;
                            }
                        id = ProfileIdRes.footer_layout;
                        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (footerLayout == null) {
                                break missingId;
                            }

                        // rootView must itself be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ProfileLayoutBinding((ConstraintLayout) rootView, iconView, contentLayout,
                                                                titleText, subtitleText, actionText, toolbar, countText, statusText, listLayout,
                                                                infoLayout, noteText, badgeImage, footerLayout);
                    }
                // getResourceName turns the numeric id into its resource name, so the message
                // names the view. For example, with no toolbar present, the message ends with the
                // resource name of ProfileIdRes.toolbar.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                // CHECKSTYLE:ON LineLength
            }
}
