/*
 * Binds a settings screen whose root is a CoordinatorLayout and whose content includes a
 * collapsing toolbar, a camera preview, a search field, two radio groups, seven radio buttons,
 * four buttons, and several layouts, texts and labels. Both inflate overloads end in bind, which
 * resolves thirty-two child views by ID in a fixed order. It checks each view for null and casts
 * it where the field type needs it. Any missing view aborts the whole bind with a
 * NullPointerException naming that ID, so a caller gets either every view or none. Instances keep
 * only these final references and no other state.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belberio.lib.common.view.ClearEditText;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLayoutIds;

public final class ProfileSettingsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Outermost view of the layout; bind casts the passed root to this type and getRoot returns
     * it.
     */
    public final CoordinatorLayout rootView;

    public final ImageView avatarImage;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final Button quaternaryButton;

    public final PreviewView cameraPreview;

    public final ConstraintLayout containerLayout;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout footerLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * The layout must declare this view as ClearEditText or a subclass, or the cast in bind
     * throws.
     */
    public final ClearEditText searchInput;

    /**
     * ConstraintLayout's Group helper, which controls the visibility of the views it references;
     * bind requires it like any other child.
     */
    public final Group contentGroup;

    public final TextView titleText;

    public final RadioButton radioOne;

    public final RadioButton radioTwo;

    public final RadioButton radioThree;

    public final RadioButton radioFour;

    public final RadioButton radioFive;

    public final RadioButton radioSix;

    public final RadioButton radioSeven;

    public final RadioGroup radioGroupMain;

    public final RadioGroup radioGroupSecondary;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final Toolbar toolbar;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    /**
     * Bound as a plain View, so any view class is accepted under divider.
     */
    public final View divider;

    /**
     * Stores the references without checking them. Several neighbouring parameters share a type,
     * such as the four Buttons or the five label TextViews, so swapping two of them still compiles
     * but wires the wrong views.
     */
    public ProfileSettingsBinding(CoordinatorLayout rootView, ImageView avatarImage,
            Button primaryButton, Button secondaryButton, Button tertiaryButton,
            Button quaternaryButton, PreviewView cameraPreview,
            ConstraintLayout containerLayout, ConstraintLayout headerLayout,
            ConstraintLayout contentLayout, ConstraintLayout footerLayout,
            CollapsingToolbarLayout collapsingToolbar, ClearEditText searchInput,
            Group contentGroup, TextView titleText, RadioButton radioOne,
            RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour,
            RadioButton radioFive, RadioButton radioSix, RadioButton radioSeven,
            RadioGroup radioGroupMain, RadioGroup radioGroupSecondary,
            TextView primaryText, TextView secondaryText, Toolbar toolbar,
            TextView labelOne, TextView labelTwo, TextView labelThree,
            TextView labelFour, TextView labelFive, View divider) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.cameraPreview = cameraPreview;
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.searchInput = searchInput;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.radioSeven = radioSeven;
        this.radioGroupMain = radioGroupMain;
        this.radioGroupSecondary = radioGroupSecondary;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.divider = divider;
    }

    /**
     * Narrows the View return type of ViewBinding to CoordinatorLayout.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from any
     * container.
     */
    public static ProfileSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated layout rather than parent; a
        // non-null parent still shapes the layout params, and attachToParent true needs one
        // because addView is called on it.
        View root = inflater.inflate(ProfileLayoutIds.profile_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as it is a CoordinatorLayout holding every
     * required ID among its descendants; rootView itself is never matched.
     */
    public static ProfileSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before every lookup, so after a break it names the view that failed;
            // the order here is the reporting order, e.g. with avatar_image present and
            // primary_button missing, primary_button is named even if later views are missing too.
            id = ProfileIdRes.avatar_image;
            ImageView avatarImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ProfileIdRes.primary_button;
            // A view of another class under this ID throws ClassCastException at once, before the
            // null check, and never reaches the missing-view message.
            Button primaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ProfileIdRes.secondary_button;
            Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ProfileIdRes.tertiary_button;
            Button tertiaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ProfileIdRes.quaternary_button;
            Button quaternaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (quaternaryButton == null) {
                break missingId;
            }

            id = ProfileIdRes.camera_preview;
            // Only the view is bound here; nothing in this class touches the camera.
            PreviewView cameraPreview = (PreviewView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = ProfileIdRes.container_layout;
            // The four ConstraintLayouts are found among the descendants by their own IDs and are
            // distinct from rootView, which is a CoordinatorLayout.
            ConstraintLayout containerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.footer_layout;
            ConstraintLayout footerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ProfileIdRes.collapsing_toolbar;
            // CollapsingToolbarLayout is from the Material Components library; the layout must use
            // that class or a subclass for the cast to pass.
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ProfileIdRes.search_input;
            ClearEditText searchInput = (ClearEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ProfileIdRes.content_group;
            // findChildViewById matches a Group because ConstraintLayout helpers are Views in the
            // hierarchy.
            Group contentGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = ProfileIdRes.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ProfileIdRes.radio_one;
            // Each radio button is found from rootView, not from a radio group, so moving a button
            // between groups in the layout needs no change here.
            RadioButton radioOne = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }

            id = ProfileIdRes.radio_two;
            RadioButton radioTwo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }

            id = ProfileIdRes.radio_three;
            RadioButton radioThree = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioThree == null) {
                break missingId;
            }

            id = ProfileIdRes.radio_four;
            RadioButton radioFour = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioFour == null) {
                break missingId;
            }

            id = ProfileIdRes.radio_five;
            RadioButton radioFive = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioFive == null) {
                break missingId;
            }

            id = ProfileIdRes.radio_six;
            RadioButton radioSix = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioSix == null) {
                break missingId;
            }

            id = ProfileIdRes.radio_seven;
            RadioButton radioSeven = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioSeven == null) {
                break missingId;
            }

            id = ProfileIdRes.radio_group_main;
            // Both radio groups are required even though no radio button lookup depends on them; a
            // layout missing either fails here after all seven buttons were found.
            RadioGroup radioGroupMain = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioGroupMain == null) {
                break missingId;
            }

            id = ProfileIdRes.radio_group_secondary;
            RadioGroup radioGroupSecondary = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioGroupSecondary == null) {
                break missingId;
            }

            id = ProfileIdRes.primary_text;
            TextView primaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ProfileIdRes.secondary_text;
            TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ProfileIdRes.toolbar;
            // This is the AppCompat Toolbar; a framework android.widget.Toolbar under this ID
            // would fail the cast.
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ProfileIdRes.label_one;
            TextView labelOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ProfileIdRes.label_two;
            TextView labelTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ProfileIdRes.label_three;
            TextView labelThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ProfileIdRes.label_four;
            TextView labelFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ProfileIdRes.label_five;
            TextView labelFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = ProfileIdRes.divider;
            // Bound as a plain View with no cast, so the layout may use any view class under this
            // ID; it is the last required lookup.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // rootView is cast only after all thirty-two lookups succeed, so a root of the wrong
            // type passes every null check and then throws ClassCastException here.
            return new ProfileSettingsBinding((CoordinatorLayout) rootView, avatarImage, primaryButton, secondaryButton,
                    tertiaryButton,
                    quaternaryButton, cameraPreview, containerLayout, headerLayout, contentLayout, footerLayout,
                    collapsingToolbar,
                    searchInput, contentGroup, titleText, radioOne, radioTwo, radioThree, radioFour, radioFive,
                    radioSix, radioSeven,
                    radioGroupMain, radioGroupSecondary, primaryText, secondaryText, toolbar, labelOne, labelTwo,
                    labelThree, labelFour,
                    labelFive, divider);
        }
        // Runs only after a break; getResourceName gives the package:type/entry form of the
        // failing ID, and throws Resources.NotFoundException instead if that ID is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
