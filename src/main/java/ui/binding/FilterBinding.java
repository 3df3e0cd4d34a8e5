/*
 * Gives typed access to the views of the R.layout.filter layout: four radio buttons and their
 * group, six panels, two clearable text inputs, a label, an icon, fifteen text views and three
 * dividers. The two inflate methods build the view tree and pass its root to bind. bind finds each
 * child by id in a fixed order and hands the results to the constructor, or throws an exception
 * naming the first id it could not find. The included header becomes its own FooterBarBinding
 * during bind. Each call returns a new instance over the given tree, and that instance holds
 * nothing beyond the final view references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.lib.common.view.ClearEditText;

import com.belberio.evrotix.R;

/**
 * Every field is final and set only in the constructor, so a binding stays tied to the tree it was
 * built over. Binding a different or re-inflated tree means calling bind again on that tree's
 * root.
 */
public final class FilterBinding implements ViewBinding {
    /**
     * This is the object getRoot returns. bind casts whatever view it was given to
     * ConstraintLayout, and that cast runs only after every child lookup has succeeded. So a
     * layout whose top element is some other type gets through all the lookups and then fails with
     * a ClassCastException, not with the missing-view message.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind looks up each of the four radio buttons by its own id (radio_one to radio_four). It
     * needs each id only to exist somewhere under the root, and it does not check that these
     * buttons sit inside radioGroup.
     */
    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final RadioButton radioFour;

    /**
     * The panels are plain ConstraintLayout containers with ids panel_one to panel_six. bind looks
     * up panelOne to panelThree before the inputs and panelFour to panelSix after radioGroup. That
     * order decides which id the error names when more than one is missing.
     */
    @NonNull
    public final ConstraintLayout panelOne;

    @NonNull
    public final ConstraintLayout panelTwo;

    @NonNull
    public final ConstraintLayout panelThree;

    /**
     * This field is bound to R.id.filter_label, not to an id named after the field. It is the only
     * lookup here besides included_header and the first divider whose id does not follow the
     * snake_case form of the field name.
     */
    @NonNull
    public final TextView labelOne;

    /**
     * Both inputs are typed as ClearEditText. The lookup result is cast to that type where it is
     * assigned, so if the layout put some other view class at input_one or input_two, bind would
     * throw a ClassCastException there rather than the missing-view exception.
     */
    @NonNull
    public final ClearEditText inputOne;

    @NonNull
    public final ClearEditText inputTwo;

    /**
     * This holds a FooterBarBinding built from the view found at R.id.included_header, not that
     * view itself. Views inside the included layout are reached through this object's own fields.
     */
    @NonNull
    public final FooterBarBinding includedHeader;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ConstraintLayout panelFour;

    @NonNull
    public final ConstraintLayout panelFive;

    @NonNull
    public final ConstraintLayout panelSix;

    /**
     * There are fifteen separate TextView fields for ids text_one to text_fifteen. bind looks them
     * up in ascending order between panelSix and the dividers.
     */
    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TextView textSeven;

    @NonNull
    public final TextView textEight;

    @NonNull
    public final TextView textNine;

    @NonNull
    public final TextView textTen;

    @NonNull
    public final TextView textEleven;

    @NonNull
    public final TextView textTwelve;

    @NonNull
    public final TextView textThirteen;

    @NonNull
    public final TextView textFourteen;

    @NonNull
    public final TextView textFifteen;

    /**
     * This field is looked up under R.id.divider, not divider_one, while dividerTwo and
     * dividerThree use divider_two and divider_three. All three are typed as plain View, so any
     * view class at those ids is accepted.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    public FilterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RadioButton radioOne,
            @NonNull RadioButton radioTwo,
            @NonNull RadioButton radioThree,
            @NonNull RadioButton radioFour,
            @NonNull ConstraintLayout panelOne,
            @NonNull ConstraintLayout panelTwo,
            @NonNull ConstraintLayout panelThree,
            @NonNull TextView labelOne,
            @NonNull ClearEditText inputOne,
            @NonNull ClearEditText inputTwo,
            @NonNull FooterBarBinding includedHeader,
            @NonNull ImageView iconView,
            @NonNull RadioGroup radioGroup,
            @NonNull ConstraintLayout panelFour,
            @NonNull ConstraintLayout panelFive,
            @NonNull ConstraintLayout panelSix,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree,
            @NonNull TextView textFour,
            @NonNull TextView textFive,
            @NonNull TextView textSix,
            @NonNull TextView textSeven,
            @NonNull TextView textEight,
            @NonNull TextView textNine,
            @NonNull TextView textTen,
            @NonNull TextView textEleven,
            @NonNull TextView textTwelve,
            @NonNull TextView textThirteen,
            @NonNull TextView textFourteen,
            @NonNull TextView textFifteen,
            @NonNull View dividerOne,
            @NonNull View dividerTwo,
            @NonNull View dividerThree) {
        this.rootView = rootView;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.labelOne = labelOne;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.includedHeader = includedHeader;
        this.iconView = iconView;
        this.radioGroup = radioGroup;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This returns the same ConstraintLayout that was passed to bind, so a caller can hand the
        // whole inflated tree to an Activity or add it to a container.
        return rootView;
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and does not attach. Because there is no parent to produce
        // LayoutParams, the root element's layout_ attributes have no effect until the caller adds
        // the view to a container.
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the view is attached with
     * parent.addView and a null parent throws a NullPointerException there. With attachToParent
     * false, parent may be null or not; a non-null parent only supplies LayoutParams.
     */
    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when the caller asked to attach.
        // Passing the parent lets the inflater build LayoutParams of the parent's type from the
        // root's layout_ attributes. Attaching happens separately below, so root is always the
        // layout's own top view and never the parent, which the inflater would return if attach
        // were true.
        View root = inflater.inflate(R.layout.filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a lookup fails, the exception leaves the view
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static FilterBinding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, because each lookup writes it before
        // the null check. When control falls out of the nested ifs, the value left here is the id
        // whose view came back null.
        int id;
        id = R.id.radio_one;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup; otherwise
        // it searches each child subtree in child order. The root view itself is never matched, so
        // an id placed on the top element is not found here. If rootView is not a ViewGroup, this
        // first lookup fails at once and the message names radio_one.
        RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
        // Each found view opens one more level of nesting. The first null skips every later lookup
        // and jumps straight to the error after the braces, so only the earliest missing id in
        // this order is ever reported.
        if (radioOne != null) {
            id = R.id.radio_two;
            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo != null) {
                id = R.id.radio_three;
                RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
                if (radioThree != null) {
                    id = R.id.radio_four;
                    RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
                    if (radioFour != null) {
                        id = R.id.panel_one;
                        ConstraintLayout panelOne = ViewBindings.findChildViewById(rootView, id);
                        if (panelOne != null) {
                            id = R.id.panel_two;
                            ConstraintLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
                            if (panelTwo != null) {
                                id = R.id.panel_three;
                                ConstraintLayout panelThree = ViewBindings.findChildViewById(rootView, id);
                                if (panelThree != null) {
                                    // This is the filter_label lookup whose result becomes
                                    // labelOne, despite the local name.
                                    id = R.id.filter_label;
                                    TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                    if (labelOne != null) {
                                        id = R.id.input_one;
                                        ClearEditText inputOne = ViewBindings.findChildViewById(rootView, id);
                                        if (inputOne != null) {
                                            id = R.id.input_two;
                                            ClearEditText inputTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (inputTwo != null) {
                                                id = R.id.included_header;
                                                // The view is fetched as a plain View because it is
                                                // the root of an included layout. Typed access comes
                                                // from the binding built from it on the next step.
                                                View includedHeader = ViewBindings.findChildViewById(rootView, id);
                                                if (includedHeader != null) {
                                                    // The included layout is bound here, before any
                                                    // later lookup. If FooterBarBinding.bind throws,
                                                    // nothing in this method catches it, so a problem
                                                    // inside the header is reported ahead of a missing
                                                    // icon_view or any id after it, and under the
                                                    // header's own id rather than one from this list.
                                                    FooterBarBinding bindingIncludedHeader = FooterBarBinding.bind(includedHeader);
                                                    id = R.id.icon_view;
                                                    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                                                    if (iconView != null) {
                                                        id = R.id.radio_group;
                                                        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                                                        if (radioGroup != null) {
                                                            id = R.id.panel_four;
                                                            ConstraintLayout panelFour = ViewBindings.findChildViewById(rootView, id);
                                                            if (panelFour != null) {
                                                                id = R.id.panel_five;
                                                                ConstraintLayout panelFive = ViewBindings.findChildViewById(rootView, id);
                                                                if (panelFive != null) {
                                                                    id = R.id.panel_six;
                                                                    ConstraintLayout panelSix = ViewBindings.findChildViewById(rootView, id);
                                                                    if (panelSix != null) {
                                                                        // The text lookups run in numeric order. For
                                                                        // example, if text_four and text_nine were both
                                                                        // absent, the search stops at text_four, the message
                                                                        // names text_four, and text_nine is never looked up.
                                                                        id = R.id.text_one;
                                                                        TextView textOne = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textOne != null) {
                                                                            id = R.id.text_two;
                                                                            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textTwo != null) {
                                                                                id = R.id.text_three;
                                                                                TextView textThree = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textThree != null) {
                                                                                    id = R.id.text_four;
                                                                                    TextView textFour = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textFour != null) {
                                                                                        id = R.id.text_five;
                                                                                        TextView textFive = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textFive != null) {
                                                                                            id = R.id.text_six;
                                                                                            TextView textSix = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textSix != null) {
                                                                                                id = R.id.text_seven;
                                                                                                TextView textSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textSeven != null) {
                                                                                                    id = R.id.text_eight;
                                                                                                    TextView textEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textEight != null) {
                                                                                                        id = R.id.text_nine;
                                                                                                        TextView textNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textNine != null) {
                                                                                                            id = R.id.text_ten;
                                                                                                            TextView textTen = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textTen != null) {
                                                                                                                id = R.id.text_eleven;
                                                                                                                TextView textEleven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textEleven != null) {
                                                                                                                    id = R.id.text_twelve;
                                                                                                                    TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textTwelve != null) {
                                                                                                                        id = R.id.text_thirteen;
                                                                                                                        TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textThirteen != null) {
                                                                                                                            id = R.id.text_fourteen;
                                                                                                                            TextView textFourteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textFourteen != null) {
                                                                                                                                id = R.id.text_fifteen;
                                                                                                                                TextView textFifteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textFifteen != null) {
                                                                                                                                    // This is the same R.id.divider constant that
                                                                                                                                    // SummaryBinding uses. Each lookup searches only
                                                                                                                                    // below its own root, so the two bindings never
                                                                                                                                    // return each other's divider. If more than one view
                                                                                                                                    // under this root carried this id, the first found
                                                                                                                                    // in child order would be returned.
                                                                                                                                    id = R.id.divider;
                                                                                                                                    View dividerOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (dividerOne != null) {
                                                                                                                                        id = R.id.divider_two;
                                                                                                                                        // The last two dividers use distinct ids, so they do
                                                                                                                                        // not run into the shared-id matching described for
                                                                                                                                        // the first divider.
                                                                                                                                        View dividerTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (dividerTwo != null) {
                                                                                                                                            id = R.id.divider_three;
                                                                                                                                            View dividerThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (dividerThree != null) {
                                                                                                                                                // This is reached only when all 34 lookups (4
                                                                                                                                                // radios, 6 panels, label, 2 inputs, header, icon,
                                                                                                                                                // group, 15 texts, 3 dividers) returned non-null
                                                                                                                                                // views. Only then is rootView cast to
                                                                                                                                                // ConstraintLayout, which throws a
                                                                                                                                                // ClassCastException if the root is some other type.
                                                                                                                                                return new FilterBinding((ConstraintLayout) rootView,
                                                                                                                                                        radioOne,
                                                                                                                                                        radioTwo,
                                                                                                                                                        radioThree,
                                                                                                                                                        radioFour,
                                                                                                                                                        panelOne,
                                                                                                                                                        panelTwo,
                                                                                                                                                        panelThree,
                                                                                                                                                        labelOne,
                                                                                                                                                        inputOne,
                                                                                                                                                        inputTwo,
                                                                                                                                                        bindingIncludedHeader,
                                                                                                                                                        iconView,
                                                                                                                                                        radioGroup,
                                                                                                                                                        panelFour,
                                                                                                                                                        panelFive,
                                                                                                                                                        panelSix,
                                                                                                                                                        textOne,
                                                                                                                                                        textTwo,
                                                                                                                                                        textThree,
                                                                                                                                                        textFour,
                                                                                                                                                        textFive,
                                                                                                                                                        textSix,
                                                                                                                                                        textSeven,
                                                                                                                                                        textEight,
                                                                                                                                                        textNine,
                                                                                                                                                        textTen,
                                                                                                                                                        textEleven,
                                                                                                                                                        textTwelve,
                                                                                                                                                        textThirteen,
                                                                                                                                                        textFourteen,
                                                                                                                                                        textFifteen,
                                                                                                                                                        dividerOne,
                                                                                                                                                        dividerTwo,
                                                                                                                                                        dividerThree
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
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, with id still holding that lookup's
        // id. getResourceName turns the integer into its full resource name in the form
        // package:type/entry, so the message names the view as the layout declares it, not as a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers need no throws clause. Both inflate methods end
        // in bind, so a layout that does not match this class surfaces as this exception on the
        // first inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
