/*
 * Binds a deposit-card view model to a card layout holding labels, a deposit edit view, a list and
 * an included custom-amount binding. Observers on amountData and checkedState, and setViewModel,
 * set bits in mDirtyFlags. executeBindings snapshots those bits, reads the card item, the amount
 * and the checked state, and pushes texts, colors, visibilities and listeners to the views. The
 * checked state decides the layout: unchecked shows a formatted amount on textOne, while checked
 * shows the list and, where the item allows, the edit view or the custom-amount bar. The included
 * binding is invalidated, given the lifecycle owner and executed along with this one.
 */
package payment.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberio.lib.page.model.CardModel;
import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentMipmapIds;
import com.evrotix.payment.deposit.AmountInputListener;
import com.evrotix.payment.deposit.card.DepositCardViewModel;
import com.evrotix.payment.deposit.card.PrestoreWrappedModel;
import com.evrotix.payment.deposit.data.DepositAmountModel;
import com.evrotix.payment.model.prestore.PrestoreUnitModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belberio.evrotix.R;

/**
 * Bit layout of mDirtyFlags: 0x1 included custom-amount binding (slot 0), 0x2 amountData (slot 1),
 * 0x4 checkedState (slot 2), 0x8 view model, 0x10 full invalidation. A mask such as 0x1c reads as
 * "checked state, view model or full invalidation".
 */
public class PrestoreDepositBinding extends CardDepositLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include under the root (index 0): the custom-amount layout is bound into
        // slot 7 of the 8-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_item_prestore_custom_amount"},
            new int[] {7},
            new int[] {PaymentLayoutIds.layout_item_prestore_custom_amount});
        // There are no id-only views, so every slot is filled by binding tag or by the include.
        sViewsWithIds = null;
    }
    // views
    public final ConstraintLayout rootLayout;
    // holder class to avoid creating a method reference object every execution
    public DepositAmountWatcher amountListener;
    // holder class to avoid creating a method reference object every execution
    public DepositFocusListener focusListener;
    // holder class to avoid creating a method reference object every execution
    public DepositClickListener clickListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Collects the 8 slots, including the included binding in slot 7, and hands them to the main
     * constructor.
     */
    public PrestoreDepositBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PrestoreDepositBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes the included binding that the superclass exposes as depositAmountBar; 3
        // is the number of observer slots used below.
        super(bindingComponent, root, 3
            , (PrestoreWrappedBinding) bindings[7]
            , (com.evrotix.payment.deposit.EditDepositView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Marks the included binding as contained in this one, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.depositAmountBar);
        this.depositEditView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // invalidate all then detect changes
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings here ends by
        // running it.
        if (depositAmountBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask tested in executeBindings includes, so the next
            // pass refreshes all views and observers.
            mDirtyFlags = 16;
        }
        // The child is invalidated too, so its views refresh in the same pass through
        // executeBindingsOn at the end of executeBindings.
        this.depositAmountBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included binding, 1 is amountData and 2 is checkedState; an unknown slot
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomAmountBinding((PrestoreWrappedBinding) object, fieldId);
            case 1 :
                return onChangeAmount((MutableLiveData<DepositAmountModel>) object, fieldId);
            case 2 :
                return onChangeCanDeposit((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets the bit and returns true; the amount and
     * checked-state handlers below follow the same rule with bits 0x2 and 0x4.
     */
    private boolean onChangeCustomAmountBinding(PrestoreWrappedBinding CustomAmountBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmount(MutableLiveData<DepositAmountModel> Amount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanDeposit(MutableLiveData<Boolean> CanDeposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to the child as well, so LiveData inside the included layout follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.depositAmountBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; any other id returns false.
        if (com.evrotix.payment.BR.viewModel == variableId) {
            setViewModel((DepositCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DepositCardViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model; null is allowed and clears listeners and texts on the next pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under one lock lets changes reported during the update set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DepositCardViewModel viewModel = this.viewModel;
        Drawable amountLabelDrawable;
        String totalLabelText;
        boolean viewModelCheckedStateValue;
        DepositClickListener viewModelClickListener;
        int amountLabelTextColor;
        int totalLabelVisibility;
        DepositAmountModel viewModelAmountDataValue;
        boolean viewModelModelItemAllowSwitch;
        boolean viewModelModelItemCanCustomAmount;
        DepositAmountWatcher viewModelAmountListener;
        DepositFocusListener viewModelFocusListener;
        PrestoreWrappedModel viewModelPrestoreModel;
        LiveData viewModelAmountData;
        int viewModelModelItemDepositType;
        String balanceLabelText;
        String deductLabelText;
        int recyclerViewVisibility;
        // 0x1e covers amount, checked state, model and full invalidation; a change of bit 0x1
        // alone skips this branch.
        if ((dirtyFlags & 0x1eL) != 0) {
            // The item is read for checked-state, model or full changes (0x1c), while its labels
            // are rebuilt only for model or full changes (0x18).
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.model
                CardModel<PrestoreUnitModel> viewModelModel = null;
                if ((viewModel != null)) {
                    viewModelModel = viewModel.getModel();
                }
                // read viewModel.model.item
                PrestoreUnitModel viewModelModelItem = null;
                if ((viewModelModel != null)) {
                    viewModelModelItem = viewModelModel.getItem();
                }
                long itemDirtyFlags = dirtyFlags & 0x18L;
                if (itemDirtyFlags != 0) {
                    String viewModelModelItemArrearsText = null;
                    String viewModelModelItemBalanceOfDeposit = null;
                    boolean viewModelModelItemHasArrears = false;
                    Integer viewModelModelItemDepositTypeValue = null;
                    deductLabelText = null;
                    // With a null item, hasArrears stays false, so the arrears label becomes GONE
                    // and the deposit type stays null.
                    if ((viewModelModelItem != null)) {
                        viewModelModelItemArrearsText = viewModelModelItem.getArrearsMoney();
                        viewModelModelItemBalanceOfDeposit = viewModelModelItem.getDepositBalance();
                        viewModelModelItemHasArrears = viewModelModelItem.getHasArrears();
                        viewModelModelItemDepositTypeValue = viewModelModelItem.getDepositType();
                        deductLabelText = viewModelModelItem.getChargeMoneyPerMonth();
                    }
                    if (itemDirtyFlags != 0) {
                        if (viewModelModelItemHasArrears) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // The balance and arrears labels wrap the item's strings in fixed text; the
                    // arrears label is VISIBLE only when hasArrears is true.
                    balanceLabelText = "余额：￥" + viewModelModelItemBalanceOfDeposit;
                    totalLabelVisibility = viewModelModelItemHasArrears ? View.VISIBLE : View.GONE;
                    // A null deposit type unboxes to 0, which is what the edit view receives.
                    viewModelModelItemDepositType = ViewDataBinding.safeUnbox(viewModelModelItemDepositTypeValue);
                    totalLabelText = "（已欠费" + viewModelModelItemArrearsText + "元）";
                }
                else {
                    totalLabelText = null;
                    balanceLabelText = null;
                    deductLabelText = null;
                    totalLabelVisibility = 0;
                    viewModelModelItemDepositType = 0;
                }
                // Both switches default to false for a null item, which later hides the edit view
                // and the custom-amount bar.
                if ((viewModelModelItem != null)) {
                    viewModelModelItemAllowSwitch = viewModelModelItem.getSupportsInputSwitch();
                    viewModelModelItemCanCustomAmount = viewModelModelItem.isAmountInputAllowed();
                }
                else {
                    viewModelModelItemCanCustomAmount = false;
                    viewModelModelItemAllowSwitch = false;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelModelItemAllowSwitch) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelModelItemCanCustomAmount) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                totalLabelText = null;
                balanceLabelText = null;
                deductLabelText = null;
                viewModelModelItemCanCustomAmount = false;
                totalLabelVisibility = 0;
                viewModelModelItemDepositType = 0;
                viewModelModelItemAllowSwitch = false;
            }
            // Holders are bound only for a non-null model. Otherwise every listener and the
            // prestore model are null, which detaches the listeners and clears the included
            // binding's model.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                if (this.amountListener == null) {
                    this.amountListener = new DepositAmountWatcher();
                }
                viewModelAmountListener = this.amountListener.setValue(viewModel);
                viewModelPrestoreModel = viewModel.getPrestoreModel();
                if (this.focusListener == null) {
                    this.focusListener = new DepositFocusListener();
                }
                viewModelFocusListener = this.focusListener.setValue(viewModel);
                if (this.clickListener == null) {
                    this.clickListener = new DepositClickListener();
                }
                viewModelClickListener = this.clickListener.setValue(viewModel);
            }
            else {
                viewModelClickListener = null;
                viewModelFocusListener = null;
                viewModelAmountListener = null;
                viewModelPrestoreModel = null;
            }
            // The amount is re-read on its own bit, a model change or a full invalidation (0x1a).
            long amountDirtyFlags = dirtyFlags & 0x1aL;
            if (amountDirtyFlags != 0) {
                // read viewModel.amountData
                if ((viewModel != null)) {
                    viewModelAmountData = viewModel.getAmountData();
                }
                else {
                    viewModelAmountData = null;
                }
                // Moves the slot-1 observer to the current amountData, or drops it when the
                // LiveData is null.
                updateLiveDataRegistration(1, viewModelAmountData);
                if ((viewModelAmountData != null)) {
                    viewModelAmountDataValue = (DepositAmountModel) viewModelAmountData.getValue();
                }
                else {
                    viewModelAmountDataValue = null;
                }
                boolean viewModelAmountDataHasMoney = false;
                if ((viewModelAmountDataValue != null)) {
                    viewModelAmountDataHasMoney = viewModelAmountDataValue.hasMoney();
                }
                if (amountDirtyFlags != 0) {
                    if (viewModelAmountDataHasMoney) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The text color is the highlight color when hasMoney is true and gray5 otherwise;
                // a null amount value gives hasMoney false and so gray5.
                if (viewModelAmountDataHasMoney) {
                    amountLabelTextColor = ViewDataBinding.getColorFromResource(this.textOne, R.color.textHighlight);
                }
                else {
                    amountLabelTextColor = ViewDataBinding.getColorFromResource(this.textOne, R.color.gray5);
                }
            }
            else {
                viewModelAmountData = null;
                viewModelAmountDataValue = null;
                amountLabelTextColor = 0;
            }
            // read viewModel.checkedState
            LiveData viewModelCheckedState = null;
            // The checked state is read on every pass through this branch, even for an amount-only
            // change, because the amount label depends on it.
            if ((viewModel != null)) {
                viewModelCheckedState = viewModel.getCheckedState();
            }
            // Slot 2 observer; a null LiveData or null value unboxes to false.
            updateLiveDataRegistration(2, viewModelCheckedState);
            viewModelCheckedStateValue = ViewDataBinding.safeUnbox(viewModelCheckedState != null ? (Boolean) viewModelCheckedState.getValue() : null);
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModelCheckedStateValue) {
                        dirtyFlags |= 0x104000L;
                }
                else {
                        dirtyFlags |= 0x82000L;
                }
            }
            // Bit 0x200000 records an unchecked card in the local copy and is tested later to
            // decide whether the amount text is formatted at all.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModelCheckedStateValue) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // A checked card puts paymentMipmap2 at the end of textOne and shows the list; an
            // unchecked card uses paymentMipmap1 and hides the list.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModelCheckedStateValue) {
                    amountLabelDrawable = AppCompatResources.getDrawable(this.textOne.getContext(), PaymentMipmapIds.paymentMipmap2);
                }
                else {
                    amountLabelDrawable = AppCompatResources.getDrawable(this.textOne.getContext(), PaymentMipmapIds.paymentMipmap1);
                }
                recyclerViewVisibility = viewModelCheckedStateValue ? View.VISIBLE : View.GONE;
            }
            else {
                recyclerViewVisibility = 0;
                amountLabelDrawable = null;
            }
        }
        else {
            amountLabelDrawable = null;
            viewModelClickListener = null;
            viewModelAmountListener = null;
            deductLabelText = null;
            balanceLabelText = null;
            viewModelPrestoreModel = null;
            viewModelFocusListener = null;
            viewModelAmountData = null;
            viewModelAmountDataValue = null;
            totalLabelText = null;
            recyclerViewVisibility = 0;
            viewModelCheckedStateValue = false;
            viewModelModelItemCanCustomAmount = false;
            viewModelModelItemDepositType = 0;
            viewModelModelItemAllowSwitch = false;
            amountLabelTextColor = 0;
            totalLabelVisibility = 0;
        }
        long visibilityDirtyFlags = dirtyFlags & 0x1cL;
        int depositAmountBarVisibility;
        int depositEditViewVisibility;
        // Both visibilities need the item switch and the checked state. For example, allowSwitch
        // true, canCustomAmount false and checked true give edit view VISIBLE and amount bar GONE;
        // when unchecked, both are GONE whatever the item allows.
        if (visibilityDirtyFlags != 0) {
            boolean depositEditViewVisible = viewModelModelItemAllowSwitch && viewModelCheckedStateValue;
            boolean depositAmountBarVisible = viewModelModelItemCanCustomAmount && viewModelCheckedStateValue;
            if (visibilityDirtyFlags != 0) {
                if (depositEditViewVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (depositAmountBarVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            depositEditViewVisibility = depositEditViewVisible ? View.VISIBLE : View.GONE;
            depositAmountBarVisibility = depositAmountBarVisible ? View.VISIBLE : View.GONE;
        }
        else {
            depositAmountBarVisibility = 0;
            depositEditViewVisibility = 0;
        }
        String viewModelFormatAmountText;
        // Formats only for an unchecked card. amountData is read and registered again here because
        // a checked-state-only change does not match 0x1a, so the read above did not run.
        if ((dirtyFlags & 0x200000L) != 0) {
            LiveData amountData = viewModel != null ? viewModel.getAmountData() : viewModelAmountData;
            updateLiveDataRegistration(1, amountData);
            // Falls back to the value read earlier when the LiveData is null; with a null model
            // the formatted text is null.
            DepositAmountModel amountDataValue = amountData != null ? (DepositAmountModel) amountData.getValue() : viewModelAmountDataValue;
            if ((viewModel != null)) {
                viewModelFormatAmountText = viewModel.formatAmountText(amountDataValue);
            }
            else {
                viewModelFormatAmountText = null;
            }
        }
        else {
            viewModelFormatAmountText = null;
        }
        // The amount label refreshes on any of the 0x1e bits, so toggling the checked state clears
        // the text or restores the formatted amount.
        long amountTextDirtyFlags = 0x1eL & dirtyFlags;
        // the amount text is only shown while the card is not checked
        String amountLabelText = amountTextDirtyFlags != 0 && !viewModelCheckedStateValue ? viewModelFormatAmountText : null;
        // Visibilities and the end drawable change on checked-state, model or full changes.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.depositAmountBar.getRoot().setVisibility(depositAmountBarVisibility);
            this.depositEditView.setVisibility(depositEditViewVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
            TextViewBindingAdapter.setDrawableEnd(this.textOne, amountLabelDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Hands the prestore model to the included binding; its own executeBindings, run at
            // the end, shows it.
            this.depositAmountBar.setModel(viewModelPrestoreModel);
            this.depositEditView.setAfterInputChanged(viewModelAmountListener);
            // Receives the item's deposit type, 0 when the item or its type is null.
            this.depositEditView.setDepositType(viewModelModelItemDepositType);
            this.depositEditView.setOnInputFocusListener(viewModelFocusListener);
            this.textOne.setOnClickListener(viewModelClickListener);
            TextViewBindingAdapter.setText(this.textThree, deductLabelText);
            TextViewBindingAdapter.setText(this.textTwo, balanceLabelText);
            TextViewBindingAdapter.setText(this.textFour, totalLabelText);
            this.textFour.setVisibility(totalLabelVisibility);
        }
        if (amountTextDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.textOne, amountLabelText);
        }
        // The color changes only when the amount, the model or a full invalidation is dirty.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.textOne.setTextColor(amountLabelTextColor);
        }
        // Runs the child's pending bindings after this binding's views are set, so the model
        // passed above is shown in the same pass.
        ViewDataBinding.executeBindingsOn(this.depositAmountBar);
    }
    // Listener Stub Implementations
    public static class DepositAmountWatcher implements AmountInputListener {
        public DepositCardViewModel value;
        public DepositAmountWatcher setValue(DepositCardViewModel value) {
            this.value = value;
            // Returns null for a null model so the edit view gets no listener; the focus and click
            // holders below follow the same rule.
            return (value == null) ? null : this;
        }
        @Override
        public void onAmountInput(int depositType, Editable text, boolean empty) {
            // Installed on depositEditView; forwards the deposit type, edited text and empty flag
            // unchanged to onAfterInputChanged.
            this.value.onAfterInputChanged(depositType, text, empty);
        } 
    }
    public static class DepositFocusListener implements View.OnFocusChangeListener {
        public DepositCardViewModel value;
        public DepositFocusListener setValue(DepositCardViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Installed on depositEditView; forwards the view and its new focus state to
            // onFocusChanged.
            this.value.onFocusChanged(v, hasFocus);
        } 
    }
    public static class DepositClickListener implements View.OnClickListener {
        public DepositCardViewModel value;
        public DepositClickListener setValue(DepositCardViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Clicking textOne calls onToggleChecked, which is how the checked state is expected
            // to change, then reports the click to the analytics auto-track helper.
            this.value.onToggleChecked(arg0); 
           SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        } 
    }
}
