/*
 * Drives the combined deposit card: executeBindings() reads the card item, the amount LiveData and
 * the toggle LiveData from the view model and pushes titles, fee text, listeners, visibilities, a
 * drawable, text and color into the views and into the included custom-amount binding. Each change
 * source only ORs bits into dirtyFlags under the object lock and a rebind is requested;
 * executeBindings() then takes and clears those bits and updates only the view groups whose masks
 * match. The toggle state decides the layout: untoggled shows the formatted total and the fee
 * note, toggled hides them and reveals the input group and, as the item allows, the deposit input
 * and the custom-amount layout. Four small listener classes forward view events to the current
 * view model.
 */
package payment.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.lib.page.model.CardModel;
import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentMipmapIds;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.deposit.EditDepositView;
import com.evrotix.payment.deposit.card.DepositCombineCardViewModel;
import com.evrotix.payment.deposit.card.PrestoreWrappedModel;
import com.evrotix.payment.deposit.data.DepositAmountModel;
import com.evrotix.payment.model.prestore.PrestoreCombineUnitModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belberio.evrotix.R;

/**
 * Binds the combined deposit card layout to a DepositCombineCardViewModel. executeBindings()
 * updates each group of views only when the matching dirtyFlags bits are set.
 */
public class DepositCombineCardBindingImpl extends DepositCombineCardBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    /**
     * The four listener fields are created on first use in executeBindings() and then reused, with
     * each pass only re-pointing them at the current view model.
     */
    public AmountInputListenerImpl amountInputListener;
    public SubmitClickListener cardClickListener;
    public CancelClickListener cancelListener;
    // Bits 0-2: observed fields, bit 3: view model, bit 4: full rebind.
    public long dirtyFlags = -1L;
    public FocusChangeListener focusListener;
    /**
     * The constraint Group whose visibility follows the toggle: visible (0) when toggled, gone (8)
     * otherwise.
     */
    public final Group mboundView5;
    /**
     * Root ConstraintLayout, binding slot 0, which also hosts the included layout.
     */
    public final ConstraintLayout rootLayout;

    static {
        // One include is declared: the custom-amount layout at binding slot 7 inside the root
        // (slot 0), in a table sized for the ten binding slots.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(10);
        includes = layouts;
        layouts.setIncludes(0, new String[]{"layout_item_prestore_custom_amount"}, new int[]{7}, new int[]{PaymentLayoutIds.layoutItemPrestoreCustomAmount});
        SparseIntArray viewIds = new SparseIntArray();
        viewIdMap = viewIds;
        // Views that have ids but no binding expressions get slots 8 and 9, which the constructor
        // passes to the superclass as the two RecyclerViews.
        viewIds.put(PaymentResourceIds.secondRecyclerViewId, 8);
        viewIds.put(PaymentResourceIds.firstRecyclerViewId, 9);
    }

    public DepositCombineCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The count 10 must match the IncludedLayouts size, so every slot from 0 to 9 that the
        // other constructor indexes exists in the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of dirtyFlags in this class happens under this lock, so the
        // snapshot taken in executeBindings() never drops a bit set by a change callback.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own pending, the answer comes from the included custom-amount
        // binding.
        return this.prestoreBinding.hasPendingBindings();
    }

    /**
     * Leaves only the full-rebind bit (16) and resets the included binding before requestRebind(), so the next
     * executeBindings() pass refreshes every view group.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the
        // custom-amount layout.
        this.prestoreBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Local field ids 0 to 2 are the three observed sources: 0 is the included binding, and 1 and
     * 2 are the LiveData passed to updateLiveDataRegistration with those indices in executeBindings(). Any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells ViewDataBinding that a dirty bit was set and a rebind is needed;
        // each handler sets its bit only for the BR._all field id.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onEnableChanged((androidx.lifecycle.LiveData) object, fieldId);
            }
            return onAmountModelChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return onCustomAmountChanged((PrestoreWrappedBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData observed by the included layout follow the same lifecycle as this
        // binding's own.
        this.prestoreBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is recognised; returning false for any other id tells the
        // caller it was not set here.
        if (BR.viewModel == variableId) {
            setViewModel((DepositCombineCardViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 3 (value 8) is in every mask executeBindings() tests, so a new view model refreshes listeners, titles,
     * visibility, text and color.
     */
    @Override
    public void setViewModel(DepositCombineCardViewModel depositCombineCardViewModel) {
        this.viewModel = depositCombineCardViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // Notifies observers of this binding's viewModel property, then schedules
        // executeBindings() through requestRebind().
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only a whole-object change (BR._all) of the included binding marks bit 0; on its own that
     * bit skips every view-model block in executeBindings() and only re-executes the included
     * binding.
     */
    public final boolean onCustomAmountChanged(PrestoreWrappedBinding prestoreWrappedBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so a change reported while views
            // are being written sets fresh bits for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DepositCombineCardViewModel cardViewModel = this.viewModel;
        boolean inputAllowed;
        boolean inputSwitchEnabled;
        AmountInputListenerImpl afterInputListener;
        FocusChangeListener focusChangeListener;
        boolean toggled;
        Drawable totalBackground;
        int noteVisibility;
        int totalTextColor;
        StringBuilder feeDescribe;
        int groupVisibility;
        LiveData amountData;
        PrestoreWrappedModel wrappedModel;
        DepositAmountModel amountModel;
        int depositType;
        String depositTitle;
        CancelClickListener toggleClickListener;
        SubmitClickListener tipsClickListener;
        // Mask 30 covers every source except the included binding (2 amount, 4 toggle, 8 view
        // model, 16 full rebind); when none is set, all locals keep neutral defaults and only the
        // included binding runs.
        if ((flags & 30L) != 0L) {
            // Mask 28 (toggle, view model, full) covers the item-driven values, so a change of the
            // amount LiveData alone (bit 1) never rereads the card item.
            long modelFlags = flags & 28L;
            if (modelFlags != 0L) {
                // A null view model, card model or item leads to a null item, which yields null
                // texts, deposit type 0 and both input flags false.
                CardModel<PrestoreCombineUnitModel> cardModel = cardViewModel != null ? cardViewModel.getModel() : null;
                PrestoreCombineUnitModel item = cardModel != null ? cardModel.getItem() : null;
                // Titles and deposit type are read only under mask 24 (view model or full rebind);
                // a toggle-only pass leaves them null, and they are not written then because the
                // writing block also needs mask 24.
                if ((flags & 24L) != 0L) {
                    Integer depositTypeValue;
                    if (item != null) {
                        feeDescribe = item.getGroupFeeDescribe();
                        depositTypeValue = item.getDepositType();
                        depositTitle = item.getDepositTitle();
                    } else {
                        feeDescribe = null;
                        depositTypeValue = null;
                        depositTitle = null;
                    }
                    // safeUnbox turns a null deposit type into 0.
                    depositType = ViewDataBinding.safeUnbox(depositTypeValue);
                } else {
                    feeDescribe = null;
                    depositTitle = null;
                    depositType = 0;
                }
                if (item != null) {
                    inputAllowed = item.isInputAllowed();
                    inputSwitchEnabled = item.isInputSwitchEnabled();
                } else {
                    inputSwitchEnabled = false;
                    inputAllowed = false;
                }
                if (modelFlags != 0L) {
                    // Bits from 32 upward only record branch outcomes and lie outside masks 24 to
                    // 30, which guard the view writes; of them, 2097152 (toggle off) is read later
                    // to decide whether the total is formatted.
                    flags |= inputAllowed ? 256L : 128L;
                }
                if ((flags & 28L) != 0L) {
                    flags |= inputSwitchEnabled ? 1024L : 512L;
                }
            } else {
                feeDescribe = null;
                depositTitle = null;
                inputSwitchEnabled = false;
                depositType = 0;
                inputAllowed = false;
            }
            // Under mask 24 with a null view model, all four listeners and the wrapped model stay
            // null, so the views are written with no listeners.
            if ((flags & 24L) != 0L && cardViewModel != null) {
                // Each listener object is created once and cached in its field; setViewModel
                // re-points it and returns it because the view model is non-null here.
                AmountInputListenerImpl cachedInputListener = this.amountInputListener;
                if (cachedInputListener == null) {
                    cachedInputListener = new AmountInputListenerImpl();
                    this.amountInputListener = cachedInputListener;
                }
                afterInputListener = cachedInputListener.setViewModel(cardViewModel);
                wrappedModel = cardViewModel.getWrappedModel();
                SubmitClickListener cachedSubmitListener = this.cardClickListener;
                if (cachedSubmitListener == null) {
                    cachedSubmitListener = new SubmitClickListener();
                    this.cardClickListener = cachedSubmitListener;
                }
                tipsClickListener = cachedSubmitListener.setViewModel(cardViewModel);
                FocusChangeListener cachedFocusListener = this.focusListener;
                if (cachedFocusListener == null) {
                    cachedFocusListener = new FocusChangeListener();
                    this.focusListener = cachedFocusListener;
                }
                focusChangeListener = cachedFocusListener.setViewModel(cardViewModel);
                CancelClickListener cachedCancelListener = this.cancelListener;
                if (cachedCancelListener == null) {
                    cachedCancelListener = new CancelClickListener();
                    this.cancelListener = cachedCancelListener;
                }
                toggleClickListener = cachedCancelListener.setViewModel(cardViewModel);
            } else {
                toggleClickListener = null;
                tipsClickListener = null;
                focusChangeListener = null;
                afterInputListener = null;
                wrappedModel = null;
            }
            // Mask 26 (amount, view model, full) rereads the amount, so a change of the amount
            // LiveData alone is enough to recolor the total.
            long amountFlags = flags & 26L;
            if (amountFlags != 0L) {
                // The amount LiveData is passed to updateLiveDataRegistration under index 1, the id that onFieldChange routes to
                // onAmountModelChanged.
                amountData = cardViewModel != null ? cardViewModel.getAmountModel() : null;
                updateLiveDataRegistration(1, amountData);
                amountModel = amountData != null ? (DepositAmountModel) amountData.getValue() : null;
                // A missing amount model counts as having no money.
                boolean hasMoney = amountModel != null ? amountModel.hasMoney() : false;
                if (amountFlags != 0L) {
                    flags |= hasMoney ? 16384L : 8192L;
                }
                // For example, hasMoney() true picks textHighlight and false picks gray5; the
                // color is written to the total view at the mask-26 step.
                totalTextColor = ViewDataBinding.getColorFromResource(this.totalView, hasMoney ? R.color.textHighlight : R.color.gray5);
            } else {
                amountData = null;
                amountModel = null;
                totalTextColor = 0;
            }
            // Index 2 matches onFieldChange's route to onEnableChanged, which marks bit 2.
            LiveData toggleState = cardViewModel != null ? cardViewModel.getToggleState() : null;
            updateLiveDataRegistration(2, toggleState);
            // A null LiveData or a null value unboxes to false, so a card with no toggle state
            // behaves as untoggled; unlike the amount, the toggle is registered and read on every
            // pass under mask 30.
            toggled = ViewDataBinding.safeUnbox(toggleState != null ? (Boolean) toggleState.getValue() : null);
            if ((flags & 28L) != 0L) {
                flags |= toggled ? 1118208L : 559104L;
            }
            if ((flags & 30L) != 0L) {
                // 2097152 marks the untoggled state, and only then is the total text formatted
                // further down.
                flags |= toggled ? 4194304L : 2097152L;
            }
            if ((flags & 28L) != 0L) {
                // The end drawable of the total view switches between the toggled and normal
                // images.
                totalBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.totalView.getContext(), toggled ? PaymentMipmapIds.totalBackgroundToggled : PaymentMipmapIds.totalBackgroundNormal);
                // The fee note and the group are exclusive: toggled gives note GONE (8) and group
                // VISIBLE (0), untoggled the reverse.
                noteVisibility = toggled ? 8 : 0;
                groupVisibility = toggled ? 0 : 8;
            } else {
                totalBackground = null;
                groupVisibility = 0;
                noteVisibility = 0;
            }
        } else {
            totalBackground = null;
            toggleClickListener = null;
            depositTitle = null;
            tipsClickListener = null;
            focusChangeListener = null;
            wrappedModel = null;
            afterInputListener = null;
            amountData = null;
            amountModel = null;
            feeDescribe = null;
            toggled = false;
            inputSwitchEnabled = false;
            groupVisibility = 0;
            noteVisibility = 0;
            depositType = 0;
            totalTextColor = 0;
            inputAllowed = false;
        }
        long visibilityFlags = flags & 28L;
        int customAmountVisibility;
        int depositVisibility;
        if (visibilityFlags != 0L) {
            // Deposit input and custom amount show only when the toggle is on and the item allows
            // them; for example, toggled true, inputAllowed true and inputSwitchEnabled false give
            // depositVisibility 0 and customAmountVisibility 8.
            boolean showDeposit = inputAllowed ? toggled : false;
            boolean showCustomAmount = inputSwitchEnabled ? toggled : false;
            if (visibilityFlags != 0L) {
                flags |= showDeposit ? 262144L : 131072L;
            }
            if ((flags & 28L) != 0L) {
                flags |= showCustomAmount ? 64L : 32L;
            }
            customAmountVisibility = showCustomAmount ? 0 : 8;
            depositVisibility = showDeposit ? 0 : 8;
        } else {
            depositVisibility = 0;
            customAmountVisibility = 0;
        }
        String formattedAmount;
        // This runs only when untoggled, the one state in which the formatted total is shown; the
        // amount LiveData is registered again under index 1 because a toggle-only pass (flags 4,
        // and 4 & 26 is 0) skipped the earlier registration.
        if ((flags & 2097152L) != 0L) {
            LiveData amountSource = cardViewModel != null ? cardViewModel.getAmountModel() : amountData;
            updateLiveDataRegistration(1, amountSource);
            DepositAmountModel currentAmount = amountSource != null ? (DepositAmountModel) amountSource.getValue() : amountModel;
            if (cardViewModel != null) {
                // formatAmount on the view model builds the text; with no view model the total
                // text stays null.
                formattedAmount = cardViewModel.formatAmount(currentAmount);
            } else {
                formattedAmount = null;
            }
        } else {
            formattedAmount = null;
        }
        long textFlags = flags & 30L;
        // A toggled card clears the total text (null) and shows only its drawable; an untoggled
        // card shows the formatted amount.
        String totalText = textFlags != 0L && !toggled ? formattedAmount : null;
        // Visibility and drawable writes depend on the toggle and the item, so they run under mask
        // 28.
        if ((flags & 28) != 0) {
            this.prestoreBinding.getRoot().setVisibility(customAmountVisibility);
            this.depositView.setVisibility(depositVisibility);
            this.mboundView5.setVisibility(groupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.totalView, totalBackground);
            this.noteView.setVisibility(noteVisibility);
        }
        if ((flags & 24) != 0) {
            // The included binding's model is set here, before the included binding is executed at
            // the end of this method.
            this.prestoreBinding.setModel(wrappedModel);
            this.depositView.setAfterInputChanged(afterInputListener);
            this.depositView.setDepositType(depositType);
            this.depositView.setOnInputFocusListener(focusChangeListener);
            this.imageView.setOnClickListener(tipsClickListener);
            this.totalView.setOnClickListener(toggleClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, depositTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteView, feeDescribe);
        }
        if (textFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalView, totalText);
        }
        // Color depends on the amount, so it also updates on an amount-only change (mask 26),
        // unlike the writes guarded by masks 24 and 28.
        if ((flags & 26) != 0) {
            this.totalView.setTextColor(totalTextColor);
        }
        // The included custom-amount binding is executed last on every pass, whichever bits were
        // set, so its pending changes apply in the same pass as this card.
        ViewDataBinding.executeBindingsOn(this.prestoreBinding);
    }

    /**
     * The pass that follows reruns the visibility, drawable and total-text steps (masks 28 and 30)
     * but not titles or listeners (mask 24).
     */
    public final boolean onEnableChanged(androidx.lifecycle.LiveData<Boolean> enableData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * An amount change alone drives masks 26 and 30: the total color and, when untoggled, the
     * total text, but not visibility.
     */
    public final boolean onAmountModelChanged(androidx.lifecycle.LiveData<DepositAmountModel> amountData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * The 3 passed here matches onFieldChange's local field ids 0 to 2. Tags are cleared on the bound views,
     * and invalidateAll() runs last so the first pass is a full rebind rather than acting on the initial -1
     * flags.
     */
    public DepositCombineCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (PrestoreWrappedBinding) bindings[7], (EditDepositView) bindings[6], (ImageView) bindings[2], (RecyclerView) bindings[9],
                (RecyclerView) bindings[8], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        // Links the included binding to this one, so its rebind requests go through this parent.
        setContainedBinding(this.prestoreBinding);
        // Clears the binding tags the layout placed on these views, which mapBindings has already
        // used to fill the bindings array.
        this.depositView.setTag(null);
        this.imageView.setTag(null);
        // The root (slot 0) and the group (slot 5) are assigned here rather than by the superclass
        // constructor.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView5 = (Group) bindings[5];
        this.mboundView5.setTag(null);
        this.totalView.setTag(null);
        this.amountView.setTag(null);
        this.noteView.setTag(null);
        // Tags the root with this binding, so the binding can later be looked up from the view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Forwards the deposit view's after-input callback, with its deposit type, text and focus
     * flag, to the view model's onAfterInputChanged.
     */
    public static class AmountInputListenerImpl implements com.evrotix.payment.deposit.AmountInputListener {
        public DepositCombineCardViewModel viewModel;

        @Override
        public void onAmountInput(int depositType, Editable editable, boolean focused) {
            this.viewModel.onAfterInputChanged(depositType, editable, focused);
        }

        /**
         * Returns null instead of itself for a null view model, so a caller wiring the result
         * attaches no listener rather than one that forwards to null; the other three listeners
         * follow the same contract.
         */
        public AmountInputListenerImpl setViewModel(DepositCombineCardViewModel depositCombineCardViewModel) {
            this.viewModel = depositCombineCardViewModel;
            if (depositCombineCardViewModel == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * The binding sets this on the image view: a click opens the view model's tips dialog and is
     * then reported to the Sensors Data auto-track helper.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        public DepositCombineCardViewModel viewModel;

        public SubmitClickListener setViewModel(DepositCombineCardViewModel depositCombineCardViewModel) {
            this.viewModel = depositCombineCardViewModel;
            if (depositCombineCardViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.viewModel.showTipsDialog(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * The binding sets this as the deposit view's input focus hook; each focus gain or loss goes
     * to the view model's onFocusChanged.
     */
    public static class FocusChangeListener implements View.OnFocusChangeListener {
        public DepositCombineCardViewModel viewModel;

        public FocusChangeListener setViewModel(DepositCombineCardViewModel depositCombineCardViewModel) {
            this.viewModel = depositCombineCardViewModel;
            if (depositCombineCardViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            this.viewModel.onFocusChanged(view, hasFocus);
        }
    }

    /**
     * The binding sets this on the total view: a click calls the view model's onToggleClick and is
     * then reported to the auto-track helper.
     */
    public static class CancelClickListener implements View.OnClickListener {
        public DepositCombineCardViewModel viewModel;

        public CancelClickListener setViewModel(DepositCombineCardViewModel depositCombineCardViewModel) {
            this.viewModel = depositCombineCardViewModel;
            if (depositCombineCardViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.viewModel.onToggleClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
