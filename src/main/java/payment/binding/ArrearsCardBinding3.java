/*
 * Binds a bill-detail card view model to a card layout and keeps it in step with three LiveData
 * values. A status code picks the title and subtitle colors, a boolean picks the drawable set on
 * the amount view, and a summary string fills the status view and hides it when empty. Each input
 * owns one bit in dirtyFlags: 0x1, 0x2 and 0x4 for LiveData slots 0, 1 and 2, 0x8 for the card,
 * and 0x10 for a full refresh. Setters and change callbacks only set bits and request a rebind;
 * executeBindings later takes and clears the bits, reads current values, and writes only the views
 * whose masks the bits hit.
 */
package payment.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.arrears.card.BillDetailCardViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.ColorRes;
import common.ColorRes2;

public class ArrearsCardBinding3 extends CardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider's resource id to slot 6 of the bindings array so mapBindings finds it by
     * id; the other slots come from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10 before the
     * first pass. Every read and write of this field after construction happens under this
     * object's monitor.
     */
    public long dirtyFlags = -1;
    /**
     * Created lazily on the first bind with a card and reused afterwards, so binding a new card
     * only swaps the card it points at.
     */
    public CardClickListener clickListener;

    public ArrearsCardBinding3(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is the root, 1 to 5 the text views, and 6 the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(PaymentResourceIds.cardDivider, 6);
    }

    public ArrearsCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local field slots, matching cases 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3,
                (View) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the lookup tags the views carried from the layout now that they are held in
        // fields.
        rootLayout.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        amount.setTag(null);
        status.setTag(null);
        hint.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, no view shows card data.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because bit 0x10 alone already falls in every mask tested in
        // executeBindings.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCard(BillDetailCardViewModel card) {
        // The card is stored before bit 0x8 is set so the pass scheduled below reads the new card.
        // Bit 0x8 is in every mask, so every view is rebound.
        this.card = card;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots the pending bits and clears them under the lock. A change that arrives during
        // this pass then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardClickListener clickListener;
        Drawable emptyDrawable;
        int titleColor;
        String subtitleValue;
        int hintVisibility;
        int subtitleColor;
        BillDetailCardViewModel card = this.card;
        // Values are only computed when some input changed. The defaults in the else branch are
        // never written to views, because each write below is guarded by a mask inside 0x1f.
        if ((dirtyFlags & 0x1fL) != 0) {
            // A null card leaves clickListener null, so both views lose their handler rather than
            // keep one bound to an old card.
            if ((dirtyFlags & 0x18L) != 0 && card != null) {
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new CardClickListener();
                    this.clickListener = clickListener;
                }
                // setViewModel returns the listener itself for a non-null card, which is the only
                // case that reaches this line.
                clickListener = clickListener.setViewModel(card);
            } else {
                clickListener = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                MutableLiveData<Integer> statusCode;
                if (card != null) {
                    statusCode = card.getStatusCode();
                } else {
                    statusCode = null;
                }
                // Points slot 2 at the current card's status LiveData, so a later change to it
                // calls onFieldChange(2, ...) and sets bit 0x4.
                updateLiveDataRegistration(2, statusCode);
                // A null LiveData or null value unboxes to 0 and counts as inactive. Any non-zero
                // code, for example 3, selects the active colors.
                boolean value = ViewDataBinding.safeUnbox(statusCode != null ? statusCode.getValue() : null) != 0;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (value) {
                        dirtyFlags |= 0x440L;
                    } else {
                        dirtyFlags |= 0x220L;
                    }
                }
                // Title and subtitle resolve to the same color when value is true and differ only
                // in the inactive case.
                titleColor = ViewDataBinding.getColorFromResource(this.title, value ? ColorRes.activeText : ColorRes.inactiveTitle);

                subtitleColor = ViewDataBinding.getColorFromResource(this.subtitle, value ? ColorRes.activeText : ColorRes.inactiveSubtitle);
            } else {
                titleColor = 0;
                subtitleColor = 0;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                MutableLiveData<Boolean> usageDetailAvailable;
                if (card != null) {
                    usageDetailAvailable = card.getUsageDetailAvailable();
                } else {
                    usageDetailAvailable = null;
                }
                updateLiveDataRegistration(0, usageDetailAvailable);
                // A null LiveData or null value unboxes to false, which selects the
                // detailUnavailable drawable.
                boolean value = ViewDataBinding.safeUnbox(usageDetailAvailable != null ? usageDetailAvailable.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (value) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if (value) {
                    emptyDrawable = AppCompatResources.getDrawable(this.amount.getContext(),
                            ColorRes2.detailAvailable);
                } else {
                    emptyDrawable = AppCompatResources.getDrawable(this.amount.getContext(),
                            ColorRes2.detailUnavailable);
                }
            } else {
                emptyDrawable = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                MutableLiveData<String> summaryMeter;
                if (card != null) {
                    summaryMeter = card.getSummaryMeter();
                } else {
                    summaryMeter = null;
                }
                updateLiveDataRegistration(1, summaryMeter);
                if (summaryMeter != null) {
                    subtitleValue = summaryMeter.getValue();
                } else {
                    subtitleValue = null;
                }
                // TextUtils.isEmpty treats null and zero-length text alike. A missing summary
                // hides the status view (8, GONE), and any text such as "12.5" shows it (0,
                // VISIBLE).
                boolean value = TextUtils.isEmpty(subtitleValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (value) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if (value) {
                    hintVisibility = 8;
                } else {
                    hintVisibility = 0;
                }
            } else {
                subtitleValue = null;
                hintVisibility = 0;
            }

        } else {
            subtitleColor = 0;
            hintVisibility = 0;
            clickListener = null;
            titleColor = 0;
            emptyDrawable = null;
            subtitleValue = null;
        }

        // View writes use the same masks as the reads above, so a change to one LiveData touches
        // only its own views. For example, a summary change sets 0x2, which reaches only the 0x1a
        // block.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.title.setTextColor(titleColor);
            this.subtitle.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Passes the chosen drawable, together with the amount view, to
            // TextViewBindingAdapter.c.
            TextViewBindingAdapter.c(this.amount, emptyDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The same listener instance handles taps on both views.
            this.amount.setOnClickListener(clickListener);
            this.hint.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.status, subtitleValue);
            this.status.setVisibility(hintVisibility);
        }
    }

    /**
     * Handles slot 0, which executeBindings registers to the card's usage detail flag. Only a
     * BR._all change is accepted; it marks bit 0x1.
     */
    private boolean onChangeIsActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> deposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, registered to the summary LiveData; marks bit 0x2.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> deposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, registered to the status code LiveData; marks bit 0x4.
     */
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> deposit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Kept by the binding and reused across cards; it holds the last card it was given.
     */
    public static class CardClickListener implements View.OnClickListener {
        public BillDetailCardViewModel viewModel;

        public CardClickListener setViewModel(BillDetailCardViewModel value) {
            viewModel = value;
            // Returning null for a null card lets the caller install no listener at all.
            return value == null ? null : this;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View arg0) {
            // The card handles the tap first, then the click is passed to
            // SensorsDataAutoTrackHelper.
            this.viewModel.onUsageDetailClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
