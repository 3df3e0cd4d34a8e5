/*
 * Gathers the views of a form layout into one object of typed fields. `inflate` builds the tree
 * and passes its root to `bind`, which looks up twenty-two children by id in a fixed order and
 * stops at the first missing one. Four of those children are included layouts: header, content,
 * footer and bottom. Each is wrapped in its own binding object, so the views inside them are
 * reached through that nested binding rather than through fields here. The root is cast to
 * `LinearLayout` and returned by `getRoot`.
 */
package app.workorder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.work_order.IdResources;
import com.belberio.evrotix.work_order.LayoutResources;
import com.belberio.lib.common.view.audioRecord.view.MixcAudioManageView;

import app.binding.BaseUploadImagesBinding;
import app.binding.PlainRootBinding;

public final class WorkOrderFormBinding3 implements ViewBinding {
    public final LinearLayout rootLayout;

    public final MixcAudioManageView audioManageView;

    public final Button submitButton;

    /**
     * Nested binding over the included view found under the header id. Its views belong to that
     * binding, not to this class.
     */
    public final BaseUploadImagesBinding headerBinding;

    public final InfoBarBinding contentBinding;

    public final ConstraintLayout formLayout;

    /**
     * `footerBinding` and `bottomBinding` share one binding type but wrap two different included
     * views, found under the footer and bottom ids.
     */
    public final PlainRootBinding footerBinding;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayout containerLayout;

    public final EditText inputEditText;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final ConstraintLayout stateLayout;

    public final PlainRootBinding bottomBinding;

    public final TextView fieldLabel;

    public final RadioGroup ratingGroup;

    public final RadioButton radioOne;

    public final TextView radioOneLabel;

    public final RadioButton radioTwo;

    public final TextView radioTwoLabel;

    /**
     * Only stores the given references. Callers that skip `bind` get no check that these views
     * exist or belong to one tree.
     */
    public WorkOrderFormBinding3(@NonNull LinearLayout rootLayout,
            @NonNull MixcAudioManageView audioManageView, @NonNull Button submitButton,
            @NonNull BaseUploadImagesBinding headerBinding, @NonNull InfoBarBinding contentBinding,
            @NonNull ConstraintLayout formLayout, @NonNull PlainRootBinding footerBinding,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout containerLayout, @NonNull EditText inputEditText,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull TextView labelFour, @NonNull ConstraintLayout stateLayout,
            @NonNull PlainRootBinding bottomBinding, @NonNull TextView fieldLabel,
            @NonNull RadioGroup ratingGroup, @NonNull RadioButton radioOne,
            @NonNull TextView radioOneLabel, @NonNull RadioButton radioTwo,
            @NonNull TextView radioTwoLabel) {
        this.rootLayout = rootLayout;
        this.audioManageView = audioManageView;
        this.submitButton = submitButton;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.formLayout = formLayout;
        this.footerBinding = footerBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.containerLayout = containerLayout;
        this.inputEditText = inputEditText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.stateLayout = stateLayout;
        this.bottomBinding = bottomBinding;
        this.fieldLabel = fieldLabel;
        this.ratingGroup = ratingGroup;
        this.radioOne = radioOne;
        this.radioOneLabel = radioOneLabel;
        this.radioTwo = radioTwo;
        this.radioTwoLabel = radioTwoLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WorkOrderFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflated root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkOrderFormBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root itself, which `bind`
        // needs. Attaching, when requested, happens in the next step.
        View root = inflater.inflate(LayoutResources.workOrderForm, parent, false);
        // Requires a non-null `parent` whenever `attachToParent` is true, since `addView` is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkOrderFormBinding3 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After an early `break` it identifies the first
        // missing view for the error message.
        int id;
        missingId: {
            id = IdResources.audioManageView;
            // Each lookup searches the views below `rootView` and returns null when none has the
            // id. That null is the signal to `break` out to the throw.
            MixcAudioManageView audioManageView = ViewBindings.findChildViewById(rootView, id);
            if (audioManageView == null) {
                break missingId;
            }

            id = IdResources.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = IdResources.header;
            // For an included layout only its root view is looked up by id here. The views inside
            // it are resolved by the nested binding on the next line.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Wraps the included view only after the null check above, so the nested `bind` never
            // receives null.
            BaseUploadImagesBinding headerBinding = BaseUploadImagesBinding.bind(headerView);

            id = IdResources.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // Same pattern as the header: find the included root by id, then wrap it in its own
            // binding.
            InfoBarBinding contentBinding = InfoBarBinding.bind(contentView);

            id = IdResources.formLayout;
            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = IdResources.footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Built only after `footerView` was found, like the other nested bindings.
            PlainRootBinding footerBinding = PlainRootBinding.bind(footerView);

            id = IdResources.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdResources.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdResources.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = IdResources.inputEditText;
            EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = IdResources.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = IdResources.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = IdResources.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = IdResources.labelFour;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = IdResources.stateLayout;
            // State layout lookup. It runs after the four labels, so a missing label is reported
            // before a missing state layout.
            ConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = IdResources.bottom;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }
            // Same binding type as `footerBinding`, built from a separate view found under the
            // bottom id.
            PlainRootBinding bottomBinding = PlainRootBinding.bind(bottomView);

            id = IdResources.fieldLabel;
            TextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
            if (fieldLabel == null) {
                break missingId;
            }

            id = IdResources.ratingGroup;
            // The radio group and the two radio buttons with their labels are looked up
            // separately, each from `rootView`. This means every one is required, not only the
            // group.
            RadioGroup ratingGroup = ViewBindings.findChildViewById(rootView, id);
            if (ratingGroup == null) {
                break missingId;
            }

            id = IdResources.radioOne;
            RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }

            id = IdResources.radioOneLabel;
            TextView radioOneLabel = ViewBindings.findChildViewById(rootView, id);
            if (radioOneLabel == null) {
                break missingId;
            }

            id = IdResources.radioTwo;
            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }

            id = IdResources.radioTwoLabel;
            TextView radioTwoLabel = ViewBindings.findChildViewById(rootView, id);
            if (radioTwoLabel == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded. A root that is not a
            // `LinearLayout` fails here with ClassCastException, after every lookup has passed.
            return new WorkOrderFormBinding3((LinearLayout) rootView, audioManageView, submitButton,
                headerBinding, contentBinding, formLayout, footerBinding, titleText, subtitleText,
                containerLayout, inputEditText, labelOne, labelTwo, labelThree, labelFour,
                stateLayout, bottomBinding, fieldLabel, ratingGroup, radioOne, radioOneLabel,
                radioTwo, radioTwoLabel);
        }
        // Converts `id` into its resource name for the message. This is the id most recently
        // assigned before the `break`.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
