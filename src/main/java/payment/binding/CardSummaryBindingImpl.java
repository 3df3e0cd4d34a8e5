/*
 * Keeps the card_summary views in step with four LiveData fields of an ArrearsAssetCardViewModel:
 * loading, visible, subtitle and hint. setCard stores the view model, raises bit 0x10 and asks for
 * a rebind. A LiveData change arrives through onFieldChange and raises that field's bit, and
 * invalidateAll raises 0x20. executeBindings takes and clears the bits under the object lock,
 * re-reads only the dirty fields, re-registers their LiveData and writes text, visibility and
 * click listeners. An icon click goes to onAmountClick and a value click to onRemarkClick, each
 * through a listener object kept across rebinds.
 */
package payment.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.PaymentStringRes;
import com.evrotix.payment.arrears.card.ArrearsAssetCardViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardSummaryBindingImpl extends CardSummaryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps root_view's id to slot 5 of the six-slot array that mapBindings fills; the second
     * constructor casts that slot to rootView.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Both listeners are created on the first bind that has a view model and reused afterwards;
     * only their view model reference changes.
     */
    public AmountClickListener mCardAmountClickListener;
    public RemarkClickListener mCardRemarkClickListener;
    // Bits 0x1-0x8 mark the view model's observed LiveData fields, 0x10 the view model itself.
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;
    /**
     * The subtitle view, held only here and not exposed by the parent type.
     */
    public final TextView mboundView4;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(PaymentResourceIds.root_view, 5);
    }

    public CardSummaryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public CardSummaryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 4 passed up is the number of observed LiveData slots, 0 to 3. Array slot 5 is
        // rootView, 2 iconView, 1 titleView, 3 valueView, 4 the subtitle view and 0 the root.
        super(bindingComponent, view, 4, (View) objArr[5], (ImageView) objArr[2], (TextView) objArr[1], (TextView) objArr[3]);
        // Overwritten at once by invalidateAll, which leaves only 0x20 set.
        this.mDirtyFlags = -1;
        // The root, the icon, the subtitle view and both text views have their tags cleared once
        // held in fields; rootView's tag is left as it is.
        this.iconView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) objArr[4];
        this.mboundView4 = textView;
        textView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Like every handler here, this reacts only to BR._all. It raises 0x8, and mask 0x38 then
     * rewrites titleView's text from the hint.
     */
    public final boolean onChangeCardHint(LiveData<String> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Raises 0x1; mask 0x31 then re-reads loading and sets iconView's visibility.
     */
    public final boolean onChangeCardLoading(LiveData<Boolean> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Raises 0x4; mask 0x34 then refreshes the subtitle view's text and visibility.
     */
    public final boolean onChangeCardSubtitle(LiveData<String> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Raises 0x2; mask 0x32 then refreshes valueView's text and visibility.
     */
    public final boolean onChangeCardVisible(LiveData<Boolean> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask of executeBindings, so the next pass re-reads all four
            // fields and rewrites every bound view.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeCardLoading((LiveData) obj, i2);
            case 1:
                return onChangeCardVisible((LiveData) obj, i2);
            case 2:
                return onChangeCardSubtitle((LiveData) obj, i2);
            case 3:
                return onChangeCardHint((LiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.card is accepted, and any other id returns false. A value of another type under
        // BR.card makes the cast throw ClassCastException.
        if (com.evrotix.payment.BR.card == variableId) {
            setCard((ArrearsAssetCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCard(ArrearsAssetCardViewModel arrearsAssetCardViewModel) {
        this.mCard = arrearsAssetCardViewModel;
        synchronized (this) {
            // 0x10 sits in every section mask, so a new view model makes the next pass re-read all
            // fields and re-wire both listeners.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArrearsAssetCardViewModel arrearsAssetCardViewModel = this.mCard;
        int valueVisibility;
        AmountClickListener amountClickListener;
        RemarkClickListener remarkClickListener;
        String subtitleText;
        String valueText;
        int iconVisibility;
        String hintText;
        int subtitleVisibility;
        if ((j & 0x3fL) != 0L) {
            // The subtitle starts at 8 (GONE) and is made visible below only when its text is
            // non-empty.
            subtitleVisibility = 8;
            long loadingDirty = j & 0x31L;
            if (loadingDirty != 0L) {
                LiveData<Boolean> loadingData;
                if (arrearsAssetCardViewModel != null) {
                    loadingData = arrearsAssetCardViewModel.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(0, loadingData);
                // A null view model, LiveData or value unboxes to false.
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingDirty != 0L) {
                    j |= loading ? 2048L : 1024L;
                }
                // Example: loading true gives 0 (VISIBLE) for iconView, while false or null gives
                // 8 (GONE).
                if (!loading) {
                    iconVisibility = 8;
                } else {
                    iconVisibility = 0;
                }
            } else {
                iconVisibility = 0;
            }
            long visibleDirty = j & 0x32L;
            if (visibleDirty != 0L) {
                LiveData<Boolean> visibleData;
                if (arrearsAssetCardViewModel != null) {
                    visibleData = arrearsAssetCardViewModel.getVisible();
                } else {
                    visibleData = null;
                }
                updateLiveDataRegistration(1, visibleData);
                boolean visible = ViewDataBinding.safeUnbox(visibleData != null ? visibleData.getValue() : null);
                if (visibleDirty != 0L) {
                    j |= visible ? 640L : 320L;
                }
                // Example: visible true shows valueView with the card_value string. False or null
                // gives 4 (INVISIBLE), which keeps the view's space, and leaves the text null.
                valueVisibility = visible ? 0 : 4;
                if (visible) {
                    valueText = this.valueView.getResources().getString(PaymentStringRes.card_value);
                } else {
                    valueText = null;
                }
            } else {
                valueVisibility = 0;
                valueText = null;
            }
            // The listeners are built only for a non-null view model. Otherwise both stay null and
            // clear the click listeners on iconView and valueView.
            if ((j & 0x30L) != 0L && arrearsAssetCardViewModel != null) {
                AmountClickListener amountClickListener2 = this.mCardAmountClickListener;
                if (amountClickListener2 == null) {
                    amountClickListener2 = new AmountClickListener();
                    this.mCardAmountClickListener = amountClickListener2;
                }
                amountClickListener = amountClickListener2.setValue(arrearsAssetCardViewModel);
                RemarkClickListener remarkClickListener2 = this.mCardRemarkClickListener;
                if (remarkClickListener2 == null) {
                    remarkClickListener2 = new RemarkClickListener();
                    this.mCardRemarkClickListener = remarkClickListener2;
                }
                remarkClickListener = remarkClickListener2.setValue(arrearsAssetCardViewModel);
            } else {
                amountClickListener = null;
                remarkClickListener = null;
            }
            long subtitleDirty = j & 0x34L;
            if (subtitleDirty != 0L) {
                LiveData<String> subtitleData;
                if (arrearsAssetCardViewModel != null) {
                    subtitleData = arrearsAssetCardViewModel.getSubtitle();
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(2, subtitleData);
                if (subtitleData != null) {
                    subtitleText = subtitleData.getValue();
                } else {
                    subtitleText = null;
                }
                boolean empty = TextUtils.isEmpty(subtitleText);
                if (subtitleDirty != 0L) {
                    j |= empty ? 8192L : 4096L;
                }
                // Example: a subtitle of "" or null keeps 8 and hides the view; any text sets 0.
                if (!empty) {
                    subtitleVisibility = 0;
                }
            } else {
                // These defaults for a clean subtitle section are never written, because the 0x34
                // apply step is skipped too.
                subtitleText = null;
                subtitleVisibility = 0;
            }
            if ((j & 0x38L) != 0L) {
                LiveData<String> hintData;
                if (arrearsAssetCardViewModel != null) {
                    hintData = arrearsAssetCardViewModel.getHint();
                } else {
                    hintData = null;
                }
                updateLiveDataRegistration(3, hintData);
                if (hintData != null) {
                    hintText = hintData.getValue();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }
        } else {
            // No bit is set, so every value is a default and every apply test below fails.
            subtitleVisibility = 0;
            hintText = null;
            valueVisibility = 0;
            iconVisibility = 0;
            amountClickListener = null;
            subtitleText = null;
            valueText = null;
            remarkClickListener = null;
        }
        if ((j & 0x30L) != 0L) {
            // iconView forwards to onAmountClick and valueView to onRemarkClick; null listeners
            // remove click handling.
            this.iconView.setOnClickListener(amountClickListener);
            this.valueView.setOnClickListener(remarkClickListener);
        }
        if ((j & 0x31L) != 0L) {
            this.iconView.setVisibility(iconVisibility);
        }
        if ((j & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, subtitleText);
            this.mboundView4.setVisibility(subtitleVisibility);
        }
        if ((j & 0x38L) != 0L) {
            // The hint text is written to titleView.
            TextViewBindingAdapter.setText(this.titleView, hintText);
        }
        if ((j & 0x32L) != 0L) {
            // The text is set before the visibility. With visible false, the text is null and the
            // view is invisible.
            TextViewBindingAdapter.setText(this.valueView, valueText);
            this.valueView.setVisibility(valueVisibility);
        }
    }

    public static class AmountClickListener implements View.OnClickListener {
        /**
         * Non-null whenever this listener is attached, because setValue returns null for a null
         * view model.
         */
        public ArrearsAssetCardViewModel value;

        /**
         * Returns this for a view model and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public AmountClickListener setValue(ArrearsAssetCardViewModel arrearsAssetCardViewModel) {
            this.value = arrearsAssetCardViewModel;
            if (arrearsAssetCardViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The view model's handler runs first, then the click is reported to the analytics
            // helper.
            this.value.onAmountClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static class RemarkClickListener implements View.OnClickListener {
        /**
         * Non-null whenever this listener is attached, for the same reason as in
         * AmountClickListener.
         */
        public ArrearsAssetCardViewModel value;

        public RemarkClickListener setValue(ArrearsAssetCardViewModel arrearsAssetCardViewModel) {
            this.value = arrearsAssetCardViewModel;
            if (arrearsAssetCardViewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Forwards to onRemarkClick, then reports the click to the analytics helper with the
            // same view.
            this.value.onRemarkClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
