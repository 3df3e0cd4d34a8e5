/*
 * Gives typed access to a layout whose root is a CoordinatorLayout holding a collapsing toolbar
 * with a title, a scroll view with a content area, an InputParkingCardView, a check box, a submit
 * button, a header and five included sections. inflate builds the tree from LayoutIds.parking_card
 * and passes its root to bind. bind looks up each id from ResourceIds in a fixed order and wraps
 * the header and each section in its own binding class as soon as it is found. It returns a
 * binding only when all fourteen lookups succeed, and otherwise throws an exception naming the
 * first missing id. Views inside a section are reached through that section's binding, not through
 * fields here.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.lib.common.view.parking.InputParkingCardView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import res.LayoutIds;
import res.ResourceIds;

/**
 * All fields are final and set once in the constructor. An instance keeps no state beyond these
 * references.
 */
public final class ParkingCardBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * This holds a ConstraintContentBinding built over the view at ResourceIds.header, not that
     * view itself.
     */
    @NonNull
    public final ConstraintContentBinding header;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final InputParkingCardView parkingCard;

    /**
     * The content area is found by id anywhere under the root. bind does not check that it sits
     * inside scrollView.
     */
    @NonNull
    public final ConstraintLayout  contentLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * sectionOne to sectionFive each hold a binding object rather than a view. Their types are
     * SummaryBinding, LicenceItemBinding, SearchBarBinding, SearchBarBinding2 and
     * OptionSelectBinding, in that order, and each resolves the children of its own included
     * layout.
     */
    @NonNull
    public final SummaryBinding sectionOne;

    @NonNull
    public final LicenceItemBinding sectionTwo;

    @NonNull
    public final SearchBarBinding  sectionThree;

    @NonNull
    public final SearchBarBinding2 sectionFour;

    @NonNull
    public final OptionSelectBinding sectionFive;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    public ParkingCardBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ConstraintContentBinding header,
            @NonNull Button submitButton,
            @NonNull InputParkingCardView parkingCard,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull SummaryBinding sectionOne,
            @NonNull LicenceItemBinding sectionTwo,
            @NonNull SearchBarBinding sectionThree,
            @NonNull SearchBarBinding2 sectionFour,
            @NonNull OptionSelectBinding sectionFive,
            @NonNull CheckBox agreeCheckBox,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView titleText,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.header = header;
        this.submitButton = submitButton;
        this.parkingCard = parkingCard;
        this.contentLayout = contentLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.agreeCheckBox = agreeCheckBox;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and does not attach, so the root's layout_ attributes are
        // not applied until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false so that root is the layout's own top view.
        // Passing parent still yields LayoutParams of its type, and addView below does the
        // attaching. If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.parking_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a lookup fails the view stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static ParkingCardBinding bind(@NonNull View rootView) {
        // id holds the id of the latest lookup. When a check fails, it still names that lookup
        // when control reaches the error after the braces.
        int id;
        // header is checked first. If rootView is not a ViewGroup, findChildViewById returns null,
        // so every lookup would fail here and the message would name header.
        id = ResourceIds.header;
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            // Each included view is bound as soon as it is found, before the next lookup. Nothing
            // here catches an exception from a nested bind, so a missing child inside the header
            // aborts this bind and is reported under that included layout's id.
            ConstraintContentBinding bindingHeader = ConstraintContentBinding.bind(header);
            id = ResourceIds.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = ResourceIds.parking_card;
                InputParkingCardView parkingCard = ViewBindings.findChildViewById(rootView, id);
                if (parkingCard != null) {
                    id = ResourceIds.content_layout;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = ResourceIds.collapsing_toolbar;
                        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
                        if (collapsingToolbar != null) {
                            id = ResourceIds.section_one;
                            View sectionOne = ViewBindings.findChildViewById(rootView, id);
                            if (sectionOne != null) {
                                // SummaryBinding.bind searches only below the section_one view. If
                                // one of its labels or its divider is missing, its exception stops
                                // this method before section_two is looked up.
                                SummaryBinding bindingSectionOne = SummaryBinding.bind(sectionOne);
                                id = ResourceIds.section_two;
                                View sectionTwo = ViewBindings.findChildViewById(rootView, id);
                                if (sectionTwo != null) {
                                    LicenceItemBinding bindingSectionTwo = LicenceItemBinding.bind(sectionTwo);
                                    id = ResourceIds.section_three;
                                    View sectionThree = ViewBindings.findChildViewById(rootView, id);
                                    if (sectionThree != null) {
                                        // sectionThree and sectionFour use two different binding
                                        // classes, so each is bound against its own set of ids
                                        // even though both are included sections.
                                        SearchBarBinding bindingSectionThree = SearchBarBinding.bind(sectionThree);
                                        id = ResourceIds.section_four;
                                        View sectionFour = ViewBindings.findChildViewById(rootView, id);
                                        if (sectionFour != null) {
                                            SearchBarBinding2 bindingSectionFour = SearchBarBinding2.bind(sectionFour);
                                            id = ResourceIds.section_five;
                                            View sectionFive = ViewBindings.findChildViewById(rootView, id);
                                            if (sectionFive != null) {
                                                OptionSelectBinding bindingSectionFive = OptionSelectBinding.bind(sectionFive);
                                                id = ResourceIds.agree_check_box;
                                                CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
                                                if (agreeCheckBox != null) {
                                                    id = ResourceIds.scroll_view;
                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                    if (scrollView != null) {
                                                        id = ResourceIds.title_text;
                                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleText != null) {
                                                            id = ResourceIds.toolbar;
                                                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                            if (toolbar != null) {
                                                                // This is reached only after all fourteen lookups
                                                                // and the six nested binds have succeeded. The cast
                                                                // to CoordinatorLayout happens last, so a root of
                                                                // another type fails with a ClassCastException, not
                                                                // the missing-view message.
                                                                return new ParkingCardBinding((CoordinatorLayout) rootView,
                                                                        bindingHeader,
                                                                        submitButton,
                                                                        parkingCard,
                                                                        contentLayout,
                                                                        collapsingToolbar,
                                                                        bindingSectionOne,
                                                                        bindingSectionTwo,
                                                                        bindingSectionThree,
                                                                        bindingSectionFour,
                                                                        bindingSectionFive,
                                                                        agreeCheckBox,
                                                                        scrollView,
                                                                        titleText,
                                                                        toolbar
                                                                );
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the id left in
        // id into a package:type/entry name, so a layout missing title_text yields a message
        // ending with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
