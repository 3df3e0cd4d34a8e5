/*
 * Binds a fee card layout to a FeeCardViewModel through the data binding framework. setViewModel,
 * and changes to the observed deposit amount LiveData, set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the instance lock and refreshes
 * only the views whose inputs changed. The title text shows the formatted deposit title and is
 * hidden when no deposit amount is present. The subtitle, balance and arrears hint come from the
 * card model's FeeModel item.
 */
package payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belberio.lib.page.model.CardModel;
import com.evrotix.payment.BR;
import com.evrotix.payment.deposit.card.FeeCardViewModel;
import com.evrotix.payment.deposit.data.DepositAmountModel;
import com.evrotix.payment.deposit.data.FeeModel;

public class FeeCardBindingImpl extends FeeCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id map, mapBindings finds the bound views only through their
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // Bit 1: deposit amount, bit 2: view model, bit 4: invalidate all.
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; returning false for any other id tells the
        // caller that the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((FeeCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // payment.binding.FeeCardBinding
    public void setViewModel(FeeCardViewModel value) {
        // The field is assigned before the dirty bit is set, so the next executeBindings reads the
        // new model. Bit 2 on its own refreshes every view, because masks 6 and 7 both include it.
        this.viewModel = value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        LiveData<DepositAmountModel> liveData;
        String balanceText;
        String depositTitle;
        String title;
        String arrearsText;
        int arrearsVisibility;
        synchronized (this) {
            // The bits are read and cleared under the same lock the setters use, so a change
            // flagged while binding runs is kept for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeeCardViewModel feeCardViewModel = this.viewModel;
        int depositVisibility = 0;
        // Mask 7 matches any dirty bit; mask 6 matches a new view model or a full invalidation.
        // For example, a deposit amount update alone gives j = 1, which refreshes the title text
        // but leaves the subtitle, balance and hint untouched.
        if ((j & 7) != 0) {
            if ((j & 6) != 0) {
                // A null view model, card model or item each leads to null texts and
                // hasArrearsMoney false, so the hint ends up hidden.
                CardModel<FeeModel> cardModel = feeCardViewModel != null ? feeCardViewModel.getModel() : null;
                FeeModel item = cardModel != null ? cardModel.getItem() : null;
                String arrearsMoney;
                String availableMoney;
                boolean hasArrearsMoney;
                if (item != null) {
                    arrearsMoney = item.getArrearsMoney();
                    availableMoney = item.getAvailableMoney();
                    title = item.getTitle();
                    hasArrearsMoney = item.hasArrearsMoney();
                } else {
                    arrearsMoney = null;
                    availableMoney = null;
                    title = null;
                    hasArrearsMoney = false;
                }
                if ((j & 6) != 0) {
                    j |= hasArrearsMoney ? 16L : 8L;
                }
                // The hint wraps arrearsMoney between a fixed prefix and a fixed suffix, and the
                // balance is a fixed prefix followed by availableMoney. An arrears value of 12
                // therefore yields prefix + 12 + suffix.
                String str5 = "（已欠费" + arrearsMoney;
                StringBuilder sb = new StringBuilder();
                sb.append("余额：￥");
                sb.append(availableMoney);
                balanceText = sb.toString();
                // 0 and 8 are View.VISIBLE and View.GONE, so the hint shows only when the item
                // reports arrears.
                arrearsVisibility = hasArrearsMoney ? 0 : 8;
                arrearsText = str5 + "元）";
            } else {
                balanceText = null;
                title = null;
                arrearsVisibility = 0;
                arrearsText = null;
            }
            // Registering as local field 0 on every pass keeps the observer on the current view
            // model's LiveData; its value changes come back through onFieldChange with id 0.
            liveData = feeCardViewModel != null ? feeCardViewModel.getDepositAmount() : null;
            updateLiveDataRegistration(0, liveData);
            DepositAmountModel depositAmount = liveData != null ? liveData.getValue() : null;
            // formatDepositTitle is called even when the current value is null; the title is null
            // only when no view model is set.
            depositTitle = feeCardViewModel != null ? feeCardViewModel.formatDepositTitle(depositAmount) : null;
            boolean hasDepositAmount = depositAmount != null;
            if ((j & 7) != 0) {
                j |= hasDepositAmount ? 64L : 32L;
            }
            // The title text is GONE whenever the LiveData is missing or holds no value.
            if (!hasDepositAmount) {
                depositVisibility = 8;
            }
        } else {
            title = null;
            arrearsVisibility = 0;
            balanceText = null;
            depositTitle = null;
            arrearsText = null;
        }
        if ((j & 7) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, depositTitle);
            this.titleText.setVisibility(depositVisibility);
        }
        if ((j & 6) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, balanceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, arrearsText);
            this.hintText.setVisibility(arrearsVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The bits are assigned rather than OR-ed. Bit 4 alone matches masks 6 and 7, so every
            // view is refreshed on the next pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int i2) {
        // Only local field 0, the deposit amount LiveData, is observed; any other id reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelDepositAmount((androidx.lifecycle.LiveData<DepositAmountModel>) object, i2);
    }

    private boolean onChangeViewModelDepositAmount(androidx.lifecycle.LiveData<DepositAmountModel> viewModelDepositAmount, int i2) {
        // Only whole-object notifications, which is how LiveData value updates arrive, mark bit 1.
        // Returning true lets the base class schedule a rebind.
        if (i2 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public FeeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five binding slots: index 0 is the root layout and 1 to 4 are the text views handed to
        // the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FeeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, matching the single id handled in onFieldChange.
        super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // -1 marks every bit dirty until invalidateAll below replaces it with the
        // full-invalidation bit.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // These calls clear the tags that mapBindings matched, once the views are held in fields.
        constraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.subTitleText.setTag(null);
        this.amountText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
