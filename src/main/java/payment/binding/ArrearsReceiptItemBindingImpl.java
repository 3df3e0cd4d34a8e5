/*
 * Binds a bill detail card view model's LiveData to one receipt list row: a status drawable, a
 * date colour, an amount text that hides when empty, and a click target. It uses a dirty-bit
 * scheme. onFieldChange marks bits 1, 2 and 4 for the three observed LiveData, setCard marks 8 and
 * invalidateAll sets 16. executeBindings then recomputes only the groups whose mask intersects the
 * snapshot. One cached listener forwards row clicks to the card's onUsageDetailClick.
 */
package payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.arrears.card.BillDetailCardViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ArrearsReceiptItemBindingImpl extends CardListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Two views are located by id rather than by tag and land at indices 5 and 6 of the mapped
     * array. This is why the constructor clears tags only on the other views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        sViewsWithIds.put(PaymentResourceIds.divider, 5);
        sViewsWithIds.put(PaymentResourceIds.label, 6);
    }

    /**
     * Created on the first rebind with a non-null card and re-pointed at the new card on later
     * rebinds.
     */
    public ReceiptItemClickListener mReceiptItemClickListener;

    /**
     * All bits stay set until the constructor's invalidateAll, so the row reports pending work
     * from the start.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ArrearsReceiptItemBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        // There are seven view slots: index 0 is the root, 1 to 4 are the tagged views, and 5 and
        // 6 are the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
    }

    public ArrearsReceiptItemBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // The three local fields match LiveData slots 0 to 2 used in executeBindings.
        super(bindingComponent, root, 3
            , (View) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        dateView.setTag(null);
        statusView.setTag(null);
        amountView.setTag(null);
        remarkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 appears in every group mask, so it alone forces a complete refresh.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId,
        Object observable, int fieldId) {
        // Slot order follows the updateLiveDataRegistration calls below: 0 usageDetailAvailable, 1
        // summaryMeter, 2 statusCode.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSelected((LiveData<Boolean>) observable
                    ,fieldId);
            case 1 :
                return onChangeModelLabel((LiveData<String>) observable
                    ,fieldId);
            case 2 :
                return onChangeModelCount((LiveData<Integer>) observable
                    ,fieldId);
        }
        return false;
    }

    private boolean onChangeModelSelected(LiveData<Boolean> ModelSelected
        ,int fieldId) {
        // Any LiveData value change arrives as BR._all and sets bit 1, which re-picks the status
        // drawable.
        if (fieldId == com.evrotix.payment.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCount(LiveData<Integer> ModelCount
        ,int fieldId) {
        // Bit 4 re-picks the date colour.
        if (fieldId == com.evrotix.payment.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLabel(LiveData<String> ModelLabel
        ,int fieldId) {
        // Bit 2 refreshes the amount text and its visibility.
        if (fieldId == com.evrotix.payment.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets the flags under the lock, so changes made during this pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelCountGet = null;
        com.evrotix.payment.arrears.card.BillDetailCardViewModel cardViewModel = card;
        int modelCountColor = 0;
        java.lang.Boolean modelSelectedGet = null;
        boolean modelSelectedR = false;
        boolean modelCountR = false;
        android.graphics.drawable.Drawable modelSelectedIsTrueDrawable = null;
        java.lang.String modelLabelGet = null;
        ReceiptItemClickListener cardViewModelOnClickAndroidViewViewOnClickListener = null;
        boolean modelLabelIsEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSelected = null;
        androidx.lifecycle.LiveData<java.lang.String> modelLabel = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelCount = null;

        // Mask 31 covers bits 1 to 16. For example, mask 25 is 1 + 8 + 16, so the drawable group
        // runs on its own LiveData change, on a new card, or on a full refresh.
        if ((dirtyFlags & 31L) != 0) {


            if ((dirtyFlags & 25L) != 0) {

                    if (cardViewModel != null) {
                        // read card.usageDetailAvailable
                        modelSelected = cardViewModel.getUsageDetailAvailable();
                    }
                    // With a null card this registers null, which drops the observer held for the
                    // previous card in slot 0.
                    updateLiveDataRegistration(0, modelSelected);


                    if (modelSelected != null) {
                        // read card.usageDetailAvailable.getValue()
                        modelSelectedGet = modelSelected.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(card.usageDetailAvailable.getValue())
                    modelSelectedR = ViewDataBinding.safeUnbox(modelSelectedGet);
                if((dirtyFlags & 25L) != 0) {
                    if(modelSelectedR) {
                            dirtyFlags |= 1024L;
                    }
                    else {
                            dirtyFlags |= 512L;
                    }
                }


                    // pick the status drawable by card.usageDetailAvailable
                    modelSelectedIsTrueDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(statusView.getContext(), modelSelectedR ? u6.f_2.L : u6.f_2.A);
            }
            // Example: an empty or null summaryMeter makes modelLabelIsEmpty true, so amountView
            // is hidden with View.GONE. Any other text is shown with View.VISIBLE.
            if ((dirtyFlags & 26L) != 0) {

                    if (cardViewModel != null) {
                        // read card.summaryMeter
                        modelLabel = cardViewModel.getSummaryMeter();
                    }
                    updateLiveDataRegistration(1, modelLabel);


                    if (modelLabel != null) {
                        // read card.summaryMeter.getValue()
                        modelLabelGet = modelLabel.getValue();
                    }


                    // read android.text.TextUtils.isEmpty(card.summaryMeter.getValue())
                    modelLabelIsEmpty = android.text.TextUtils.isEmpty(modelLabelGet);
                if((dirtyFlags & 26L) != 0) {
                    if(modelLabelIsEmpty) {
                            dirtyFlags |= 256L;
                    }
                    else {
                            dirtyFlags |= 128L;
                    }
                }
            }
            // The listener is rebound only on a new card or a full refresh. With a null card it
            // stays null, and both clickable views lose their handler.
            if ((dirtyFlags & 24L) != 0) {



                    if (cardViewModel != null) {
                        // reuse the click listener and bind it to the current card
                        cardViewModelOnClickAndroidViewViewOnClickListener = (((mReceiptItemClickListener == null) ? (mReceiptItemClickListener = new ReceiptItemClickListener()) : mReceiptItemClickListener).bindViewModel(cardViewModel));
                    }
            }
            // A null statusCode unboxes to 0 and picks the second colour. Any non-zero code,
            // positive or negative, picks the first colour.
            if ((dirtyFlags & 28L) != 0) {


                    if (cardViewModel != null) {
                        // read card.statusCode
                        modelCount = cardViewModel.getStatusCode();
                    }
                    updateLiveDataRegistration(2, modelCount);


                    if (modelCount != null) {
                        // read card.statusCode.getValue()
                        modelCountGet = modelCount.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(card.statusCode.getValue())
                    modelCountR = ViewDataBinding.safeUnbox(modelCountGet) != 0;
                if((dirtyFlags & 28L) != 0) {
                    if(modelCountR) {
                            dirtyFlags |= 64L;
                    }
                    else {
                            dirtyFlags |= 32L;
                    }
                }


                    // pick the date text color by whether card.statusCode is non-zero
                    modelCountColor = ViewDataBinding.getColorFromResource(dateView, modelCountR ? u6.d_2.w : u6.d_2.l);
            }
        }
        // batch finished
        if ((dirtyFlags & 28L) != 0) {

            // Writes happen after all reads, each guarded by the same mask as its computation, so
            // untouched views keep their current state.
            this.dateView.setTextColor(modelCountColor);
        }
        if ((dirtyFlags & 25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.statusView, modelSelectedIsTrueDrawable);
        }
        if ((dirtyFlags & 24L) != 0) {

            // statusView and remarkView share one listener instance.
            this.statusView.setOnClickListener(cardViewModelOnClickAndroidViewViewOnClickListener);
            this.remarkView.setOnClickListener(cardViewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, modelLabelGet);
            this.amountView.setVisibility(modelLabelIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    @Override
    public void setCard(@Nullable com.evrotix.payment.arrears.card.BillDetailCardViewModel card) {
        // Bit 8 makes every group re-read from the new card, which also re-registers all three
        // LiveData slots.
        this.card = card;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(com.evrotix.payment.BR.card);
        super.requestRebind();
    }

    /**
     * Forwards a row click to the card's onUsageDetailClick, then reports the view to the
     * analytics tracking helper.
     */
    public static class ReceiptItemClickListener implements View.OnClickListener{
        public BillDetailCardViewModel value;
        public ReceiptItemClickListener bindViewModel(BillDetailCardViewModel value) {
            this.value = value;
            // A null card yields a null listener, which leaves the views without a click handler.
            return (value) == (null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onUsageDetailClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
