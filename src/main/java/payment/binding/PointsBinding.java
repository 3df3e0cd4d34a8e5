/*
 * Binds a points-deduction view model to a payment layout and routes user input back to it. Three
 * LiveData values (the menu choice, a deduction label and the typed money text) and a
 * selected-info snapshot are shown through radio buttons, labels and an amount field. Each source
 * owns one bit in mDirtyFlags: observers and setViewModel only set bits and request a rebind.
 * executeBindings then snapshots the bits, reads only the dirty sources and pushes the results to
 * the views. Edits in the amount field are written back into pointsMoneyText by the inverse
 * listener, which sets that field's bit again.
 */
package payment.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.PaymentStringRes;
import com.evrotix.payment.points.PointsDeductViewModel;
import com.evrotix.payment.points.PointsSelectedInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Bit layout of mDirtyFlags: 0x1 menu selection (observer slot 0), 0x2 deduction text (slot 1),
 * 0x4 points money text (slot 2), 0x8 view model, 0x10 full invalidation. A combined mask such as
 * 0x19 reads as "this view depends on the menu selection, the view model or a full invalidation".
 */
public class PointsBinding extends PointsExchangeBinding {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four view ids to slots 12 to 15 of the bindings array, so mapBindings fills them by
        // id rather than by binding tag; the constructor then passes them on to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(PaymentResourceIds.textView7, 12);
        sViewsWithIds.put(PaymentResourceIds.textView9, 13);
        sViewsWithIds.put(PaymentResourceIds.textView10, 14);
        sViewsWithIds.put(PaymentResourceIds.labelTwo, 15);
    }
    // views
    public final ConstraintLayout rootLayout;
    // holder class to avoid creating a method reference object every execution
    public PointsCancelClickListener cancelListener;
    // holder class to avoid creating a method reference object every execution
    public PointsConfirmClickListener confirmListener;
    // holder class to avoid creating a method reference object every execution
    public PointsCheckedListener checkedListener;
    // holder class to avoid creating a method reference object every execution
    public PointsTextWatcher textWatcher;
    // Inverse Binding Event Handlers
    public InverseBindingListener amountEditAttrChanged = new InverseBindingListener() {
        // Runs from the watcher installed on amountEdit in executeBindings whenever the text
        // changes; a null view model or null LiveData drops the edit. Setting the value fires the
        // slot-2 observer, which sets bit 0x4, so the next pass copies the same text back into the
        // field.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.pointsMoneyText
            String amountEdit = TextViewBindingAdapter.getTextString(PointsBinding.this.amountEdit);
            // The field is read at call time, so a model swapped in by setViewModel receives later
            // edits without reinstalling the watcher.
            PointsDeductViewModel viewModel = PointsBinding.this.viewModel;
            if (viewModel != null) {
                // read viewModel.pointsMoneyText
                MutableLiveData<String> viewModelPointsMoneyText = viewModel.getPointsMoneyText();
                if (viewModelPointsMoneyText != null) {
                    viewModelPointsMoneyText.setValue(amountEdit);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Collects the 16 views of the layout, both tagged and id-mapped, and hands the array to the
     * main constructor.
     */
    public PointsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root layout and the other indices go in the order the superclass constructor
     * expects; 3 is the number of LiveData observer slots later used by updateLiveDataRegistration
     * (0, 1 and 2).
     */
    public PointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountEdit.setTag(null);
        this.radioOne.setTag(null);
        this.radioTwo.setTag(null);
        this.radioThree.setTag(null);
        this.radioGroup.setTag(null);
        this.textSeven.setTag(null);
        this.textFour.setTag(null);
        this.textThree.setTag(null);
        this.textFive.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // invalidate all then detect changes
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bits set by observers after the last
        // executeBindings cleared the field.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask tested in executeBindings includes (0x18, 0x19,
            // 0x1a, 0x1c, 0x1f). The next pass therefore refreshes every view and re-registers all
            // three observers.
            mDirtyFlags = 16;
        }
        // Schedules executeBindings instead of running it here, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 holds menuSelection, 1
        // deductionText and 2 pointsMoneyText. An unknown slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedType((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeDiscountInfo((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeInputText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets the bit and returns true; any other field id
     * leaves the flags untouched and returns false. The next two handlers follow the same rule
     * with bits 0x2 and 0x4.
     */
    public final boolean onChangeSelectedType(MutableLiveData<Integer> SelectedType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDiscountInfo(MutableLiveData<String> DiscountInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputText(MutableLiveData<String> InputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; any other id returns false, so the caller
        // can tell that the variable does not belong to this layout.
        if (com.evrotix.payment.BR.viewModel == variableId) {
            setViewModel((PointsDeductViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PointsDeductViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model. A null model is allowed and makes the next pass detach listeners and fall back to
        // defaults.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding itself see that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits inside one lock means a change reported while the views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointsDeductViewModel viewModel = this.viewModel;
        PointsConfirmClickListener viewModelConfirmListener;
        PointsTextWatcher viewModelTextWatcher;
        PointsCheckedListener viewModelCheckedListener;
        PointsCancelClickListener viewModelCancelListener;
        String currentDiscountInfo;
        String totalDiscountInfo;
        String hintText;
        String balanceText;
        String deductionText;
        String amountText;
        int customAmountVisibility;
        int canDiscountVisibility;
        boolean radioOneChecked;
        boolean radioTwoChecked;
        boolean radioThreeChecked;
        // 0x1f covers all five source bits. With none set, every local gets a default, and no
        // setter below runs because each apply block tests a subset of these bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Selected info and the four listeners depend only on a model change or a full
            // invalidation (0x8 | 0x10).
            long selectedInfoDirtyFlags = dirtyFlags & 0x18L;
            if (selectedInfoDirtyFlags != 0) {
                PointsSelectedInfo viewModelSelectedInfo;
                if ((viewModel) != null) {
                    // read viewModel.selectedInfo
                    viewModelSelectedInfo = viewModel.getSelectedInfo();
                    // Holders are created once and reused; setValue points them at the current
                    // model and returns the holder, so the views keep the same listener objects
                    // across passes.
                    if (this.confirmListener == null) {
                        this.confirmListener = new PointsConfirmClickListener();
                    }
                    viewModelConfirmListener = this.confirmListener.setValue(viewModel);
                    if (this.cancelListener == null) {
                        this.cancelListener = new PointsCancelClickListener();
                    }
                    viewModelCancelListener = this.cancelListener.setValue(viewModel);
                    if (this.textWatcher == null) {
                        this.textWatcher = new PointsTextWatcher();
                    }
                    viewModelTextWatcher = this.textWatcher.setValue(viewModel);
                    if (this.checkedListener == null) {
                        this.checkedListener = new PointsCheckedListener();
                    }
                    viewModelCheckedListener = this.checkedListener.setValue(viewModel);
                }
                else {
                    // With no model every listener becomes null, which removes the handlers from
                    // the views in the apply step.
                    viewModelSelectedInfo = null;
                    viewModelConfirmListener = null;
                    viewModelCancelListener = null;
                    viewModelTextWatcher = null;
                    viewModelCheckedListener = null;
                }
                boolean canDiscountByPoints;
                long balance;
                if ((viewModelSelectedInfo != null)) {
                    canDiscountByPoints = viewModelSelectedInfo.canDiscountByPoints();
                    balance = viewModelSelectedInfo.getBalance();
                    totalDiscountInfo = viewModelSelectedInfo.totalDiscountInfo();
                    currentDiscountInfo = viewModelSelectedInfo.currentDiscountInfo();
                }
                else {
                    // Missing selected info shows a balance of "0", hides both discount options
                    // and picks the no-discount hint.
                    balance = 0L;
                    currentDiscountInfo = null;
                    canDiscountByPoints = false;
                    totalDiscountInfo = null;
                }
                if (selectedInfoDirtyFlags != 0) {
                    if (canDiscountByPoints) {
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0xa0L;
                    }
                }
                // The hint shown on radioTwo is chosen between two string resources by
                // canDiscountByPoints.
                hintText = this.radioTwo.getResources().getString(canDiscountByPoints ? PaymentStringRes.points_discount_hint : PaymentStringRes.points_no_discount_info);
                // For example, canDiscountByPoints false gives GONE for radioOne and radioThree,
                // leaving radioTwo as the only visible choice.
                canDiscountVisibility = canDiscountByPoints ? View.VISIBLE : View.GONE;
                balanceText = String.valueOf(balance);
            }
            else {
                // These defaults never reach the views, since the apply block that uses them tests
                // the same 0x18 bits.
                currentDiscountInfo = null;
                viewModelConfirmListener = null;
                viewModelCancelListener = null;
                hintText = null;
                canDiscountVisibility = 0;
                viewModelTextWatcher = null;
                viewModelCheckedListener = null;
                balanceText = null;
                totalDiscountInfo = null;
            }

            // The menu selection is re-read on its own bit, on a model change or on a full
            // invalidation (0x1 | 0x8 | 0x10).
            long menuSelectionDirtyFlags = dirtyFlags & 0x19L;
            if (menuSelectionDirtyFlags != 0) {
                // read viewModel.menuSelection
                LiveData viewModelMenuSelection = null;
                if ((viewModel) != null) {
                    viewModelMenuSelection = viewModel.getMenuSelection();
                }
                // Re-registering on each pass moves the slot-0 observer onto the current model's
                // LiveData, or removes it when the model or LiveData is null.
                updateLiveDataRegistration(0, viewModelMenuSelection);
                // A null LiveData or a null value unboxes to 0, which checks radioTwo.
                int menuSelection = ViewDataBinding.safeUnbox(viewModelMenuSelection != null ? (Integer) viewModelMenuSelection.getValue() : null);
                // Selection 2 checks radioOne, 0 checks radioTwo and 1 checks radioThree; any
                // other value, such as 3, leaves all three unchecked.
                radioOneChecked = menuSelection == 2;
                radioTwoChecked = menuSelection == 0;
                radioThreeChecked = menuSelection == 1;
                if (menuSelectionDirtyFlags != 0) {
                    if (radioOneChecked) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Only selection 2 shows the custom-amount area: contentLayout and textFour become
                // VISIBLE, otherwise GONE.
                customAmountVisibility = radioOneChecked ? View.VISIBLE : View.GONE;
            }
            else {
                customAmountVisibility = 0;
                radioOneChecked = false;
                radioThreeChecked = false;
                radioTwoChecked = false;
            }

            // The deduction text depends on bit 0x2, the model or a full invalidation (0x1a), and
            // its observer sits in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.deductionText
                LiveData viewModelDeductionText = null;
                if ((viewModel) != null) {
                    viewModelDeductionText = viewModel.getDeductionText();
                }
                updateLiveDataRegistration(1, viewModelDeductionText);
                if ((viewModelDeductionText != null)) {
                    deductionText = (String) viewModelDeductionText.getValue();
                }
                else {
                    deductionText = null;
                }
            }
            else {
                deductionText = null;
            }

            // The money text uses mask 0x1c and slot 2; it feeds amountEdit, the same field the
            // inverse listener writes back from.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.pointsMoneyText
                LiveData viewModelPointsMoneyText = null;
                if ((viewModel) != null) {
                    viewModelPointsMoneyText = viewModel.getPointsMoneyText();
                }
                updateLiveDataRegistration(2, viewModelPointsMoneyText);
                if ((viewModelPointsMoneyText != null)) {
                    amountText = (String) viewModelPointsMoneyText.getValue();
                }
                else {
                    amountText = null;
                }
            }
            else {
                amountText = null;
            }
        }
        else {
            // Nothing is dirty on this path, so these placeholders only satisfy definite
            // assignment; no apply block below runs.
            totalDiscountInfo = null;
            customAmountVisibility = 0;
            radioOneChecked = false;
            currentDiscountInfo = null;
            viewModelConfirmListener = null;
            radioTwoChecked = false;
            radioThreeChecked = false;
            viewModelCancelListener = null;
            hintText = null;
            balanceText = null;
            viewModelTextWatcher = null;
            viewModelCheckedListener = null;
            deductionText = null;
            amountText = null;
            canDiscountVisibility = 0;
        }
        // Listeners, labels and discount visibilities change together on a model change or a full
        // invalidation; the null listeners left by a missing model detach the previous ones.
        if ((dirtyFlags & 0x18L) != 0) {
            this.confirmButton.setOnClickListener(viewModelConfirmListener);
            // Installs a watcher on amountEdit that calls amountEditAttrChanged as the text
            // changes and the model's onAmountTextChanged after each edit.
            TextViewBindingAdapter.setTextWatcher(this.amountEdit, null, null, viewModelTextWatcher, amountEditAttrChanged);
            this.radioOne.setVisibility(canDiscountVisibility);
            TextViewBindingAdapter.setText(this.radioTwo, hintText);
            TextViewBindingAdapter.setText(this.radioThree, totalDiscountInfo);
            this.radioThree.setVisibility(canDiscountVisibility);
            // Only the checked-change listener is set, with no inverse attribute listener, so a
            // tapped button reaches the model through onMenuChecked rather than by writing
            // menuSelection here.
            RadioGroupBindingAdapter.setListeners(this.radioGroup, viewModelCheckedListener, null);
            this.textSeven.setOnClickListener(viewModelCancelListener);
            TextViewBindingAdapter.setText(this.textFour, currentDiscountInfo);
            TextViewBindingAdapter.setText(this.textFive, balanceText);
        }
        // Checked states and the custom-amount visibility follow menuSelection, so they are reset
        // whenever that LiveData changes.
        if ((dirtyFlags & 0x19L) != 0) {
            this.contentLayout.setVisibility(customAmountVisibility);
            CompoundButtonBindingAdapter.setChecked(this.radioOne, radioOneChecked);
            CompoundButtonBindingAdapter.setChecked(this.radioTwo, radioTwoChecked);
            CompoundButtonBindingAdapter.setChecked(this.radioThree, radioThreeChecked);
            this.textFour.setVisibility(customAmountVisibility);
        }
        // Skipped unless the money text, the model or a full invalidation is dirty, so edits
        // elsewhere do not overwrite what the user is typing.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.amountEdit, amountText);
        }
        // The deduction label refreshes only on its own bit, a model change or a full
        // invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.textThree, deductionText);
        }
    }
    // Listener Stub Implementations
    public static class PointsCancelClickListener implements View.OnClickListener {
        public PointsDeductViewModel value;
        /**
         * Returns null for a null model so the view gets no listener; onClick is therefore only
         * reachable while value is non-null.
         */
        public PointsCancelClickListener setValue(PointsDeductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Attached to textSeven: forwards the click to onDeduceHelpClick, then reports it to
            // the analytics auto-track helper.
            this.value.onDeduceHelpClick(arg0); 
           SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        } 
    }
    /**
     * Attached to confirmButton: forwards the click to onConfirm and then reports it to the
     * analytics auto-track helper; setValue follows the same null rule as the cancel holder.
     */
    public static class PointsConfirmClickListener implements View.OnClickListener {
        public PointsDeductViewModel value;
        public PointsConfirmClickListener setValue(PointsDeductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onConfirm(arg0); 
           SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        } 
    }
    /**
     * Attached to radioGroup: forwards the group and the checked button id to onMenuChecked, then
     * reports the radio change to the analytics auto-track helper.
     */
    public static class PointsCheckedListener implements RadioGroup.OnCheckedChangeListener {
        public PointsDeductViewModel value;
        public PointsCheckedListener setValue(PointsDeductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            this.value.onMenuChecked(arg0, arg1); 
           SensorsDataAutoTrackHelper.trackRadioGroup(arg0, arg1);
        } 
    }
    /**
     * Passed to setTextWatcher as the after-change callback for amountEdit; forwards the edited
     * text to onAmountTextChanged with no analytics call.
     */
    public static class PointsTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        public PointsDeductViewModel value;
        public PointsTextWatcher setValue(PointsDeductViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void afterTextChanged(Editable s) {
            this.value.onAmountTextChanged(s);
        } 
    }
}
