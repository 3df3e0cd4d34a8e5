/*
 * Binds the payment confirmation layout to a PaymentConfirmViewModel through data binding. The
 * view model's total amount and tips LiveData objects are observed as local fields 0 and 1. Their
 * changes, and setViewModel, set bits in dirtyFlags and request a rebind. executeBindings clears
 * those bits and, mask by mask, updates the amount label, the tips text with its frame's
 * visibility, and the click listener that forwards taps to the view model's onPayment.
 */
package payment.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.bill.PaymentConfirmViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;

public class PaymentConfirmBindingImpl extends PaymentConfirmBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first binding that has a non-null view model and reused afterwards; bindModel
     * only swaps the model that taps are forwarded to.
     */
    public PaymentClickListener clickListener;
    // Bit 1: total amount, bit 2: tips, bit 4: view model, bit 8: invalidate all.
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These views are located by id and placed in slots 5 to 8 of the mapBindings array. The
        // constructor hands them to the superclass as the toolbar, state page view, constraint
        // layout and a text view.
        sparseIntArray.put(PaymentResourceIds.toolbar, 5);
        sparseIntArray.put(PaymentResourceIds.pageView, 6);
        sparseIntArray.put(PaymentResourceIds.contentLayout, 7);
        sparseIntArray.put(PaymentResourceIds.amountLabel, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PaymentConfirmViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // payment.binding.PaymentConfirmBinding
    public void setViewModel(PaymentConfirmViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            // Bit 4 is part of masks 12, 13, 14 and 15, so a new view model refreshes every bound
            // view.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        PaymentClickListener onClickListener;
        String str;
        int i2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PaymentConfirmViewModel paymentConfirmViewModel = this.viewModel;
        String str2 = null;
        // Mask 13 covers the amount (bits 1, 4, 8), 14 the tips (2, 4, 8) and 12 the view model
        // (4, 8). For example, a tips update gives j = 2, so only the frame visibility and the fee
        // text change.
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                LiveData<BigDecimal> liveData = paymentConfirmViewModel != null ? paymentConfirmViewModel.getTotalAmount() : null;
                // Registering as local field 0 routes this LiveData's changes through
                // onFieldChange to onChangeViewModelAmount.
                updateLiveDataRegistration(0, liveData);
                BigDecimal bigDecimal = liveData != null ? liveData.getValue() : null;
                StringBuilder sb = new StringBuilder();
                // The label is the character with code 165, a space, then the amount's toString.
                // An amount of 12.50 therefore yields that character, a space and 12.50.
                sb.append((char) 165);
                sb.append(' ');
                sb.append(bigDecimal != null ? bigDecimal.toString() : null);
                str = sb.toString();
            } else {
                str = null;
            }
            // With no view model the listener stays null, and applying it clears any earlier
            // listener on hintText.
            if ((j & 12) != 0 && paymentConfirmViewModel != null) {
                PaymentClickListener paymentClickListener = this.clickListener;
                if (paymentClickListener == null) {
                    paymentClickListener = new PaymentClickListener();
                    this.clickListener = paymentClickListener;
                }
                onClickListener = paymentClickListener.bindModel(paymentConfirmViewModel);
            } else {
                onClickListener = null;
            }
            if ((j & 14) != 0) {
                LiveData<String> liveData2 = paymentConfirmViewModel != null ? paymentConfirmViewModel.getTips() : null;
                // Registered as local field 1, which onFieldChange sends to
                // onChangeViewModelTitle.
                updateLiveDataRegistration(1, liveData2);
                str2 = liveData2 != null ? liveData2.getValue() : null;
                boolean isEmpty = TextUtils.isEmpty(str2);
                if ((j & 14) != 0) {
                    j |= isEmpty ? 32L : 16L;
                }
                // Empty or null tips hide the whole contentFrame (View.GONE, 8); any other text
                // shows it (View.VISIBLE, 0).
                i2 = isEmpty ? 8 : 0;
            } else {
                i2 = 0;
            }
        } else {
            str = null;
            onClickListener = null;
            i2 = 0;
        }
        if ((14 & j) != 0) {
            this.contentFrame.setVisibility(i2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, str2);
        }
        if ((j & 13) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, str);
        }
        if ((j & 12) != 0) {
            this.hintText.setOnClickListener(onClickListener);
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
            // Bit 8 alone matches every mask, so the next pass refreshes all views.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int i2) {
        // Local field 0 is the total amount LiveData and 1 is the tips LiveData, matching the
        // registrations in executeBindings; any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelTitle((androidx.lifecycle.LiveData<String>) object, i2);
        }
        return onChangeViewModelAmount((androidx.lifecycle.LiveData<BigDecimal>) object, i2);
    }

    public final boolean onChangeViewModelAmount(androidx.lifecycle.LiveData<BigDecimal> viewModelAmount, int i2) {
        // Only whole-object notifications, which is how LiveData updates arrive, mark the amount
        // bit. Returning true makes the base class schedule a rebind.
        if (i2 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<String> viewModelTitle, int i2) {
        // Handles the tips LiveData registered as field 1 and marks bit 2.
        if (i2 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public PaymentConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 4 are found through binding tags, and 5 to 8 through the ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public PaymentConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, the amount LiveData and the tips LiveData.
        super(bindingComponent, root, 2, (FrameLayout) bindings[1], (ConstraintLayout) bindings[7], (StateDataPageView) bindings[6], (Toolbar) bindings[5], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[4]);
        // -1 marks every bit dirty until invalidateAll below replaces it with the
        // full-invalidation bit.
        this.dirtyFlags = -1L;
        this.contentFrame.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.labelText.setTag(null);
        this.feeText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class PaymentClickListener implements View.OnClickListener {
        public PaymentConfirmViewModel model;

        /**
         * Returns null for a null model, so the caller can pass the result straight to
         * setOnClickListener to clear the listener.
         */
        public PaymentClickListener bindModel(PaymentConfirmViewModel viewModel) {
            this.model = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Forwards the tap to the currently bound model's onPayment, then reports the click to
            // the analytics tracking helper.
            this.model.onPayment(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
