/*
 * Keeps the card_detail views in step with the seven LiveData fields of an ExpenseCard. setCard
 * stores the card, raises bit 0x80 and asks for a rebind. A change in an observed LiveData arrives
 * through onFieldChange, whose slot number picks the handler that raises that field's bit, and
 * invalidateAll raises 0x100. executeBindings then takes and clears the bits under the object
 * lock, re-reads only the dirty fields, re-registers their LiveData and writes the results into
 * the matching views. Clicks on the amount and remark views go through one reused
 * CardClickListener to the card's onDetailClick.
 */
package payment.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.arrears.card.ExpenseCard;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.belberio.evrotix.R;

public class CardDetailBindingImpl extends CardDetailBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps content_view's id to slot 6 of the seven-slot view array that mapBindings fills; the
     * second constructor casts that slot to contentView.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    /**
     * Created on the first bind that has a card and reused afterwards; only its card reference
     * changes.
     */
    public CardClickListener mCardClickListener;
    // Bits 0x1-0x40 mark the card's observed LiveData fields, 0x80 the card itself.
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(PaymentResourceIds.content_view, 6);
    }

    public CardDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Collects the root and the bound views into a seven-element array, indexed the way the
        // next constructor reads it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public CardDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 7 passed up is the number of observed LiveData slots, 0 to 6. Array slot 6 is
        // contentView, 2 title, 4 date, 5 status, 3 amount, 1 remark and 0 the root.
        super(bindingComponent, view, 7, (View) objArr[6], (TextView) objArr[2], (TextView) objArr[4], (TextView) objArr[5], (TextView) objArr[3], (TextView) objArr[1]);
        // The -1 is replaced at once by invalidateAll, which leaves only the full-rebind bit 0x100
        // set.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // The root and the five TextViews have their tags cleared once they are held in fields;
        // contentView's tag is left as it is.
        constraintLayout.setTag(null);
        this.remarkView.setTag(null);
        this.statusView.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Each onChange handler ignores notifications for a single property id and reacts only to
     * BR._all. This one raises 0x20, the colour bit that executeBindings tests with mask 0x1a0.
     */
    public final boolean onChangeCardColor(LiveData<Integer> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Raises 0x8; mask 0x188 in executeBindings then refreshes the pay-amount text.
     */
    private boolean onChangeCardAmount(LiveData<String> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Raises 0x10; mask 0x190 then refreshes the summary-meter text.
     */
    private boolean onChangeCardDate(LiveData<String> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Raises 0x40; mask 0x1c0 then refreshes statusView's text and visibility.
     */
    private boolean onChangeCardHint(LiveData<String> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Raises 0x1; mask 0x181 then swaps amountView's end drawable.
     */
    private boolean onChangeCardLoading(LiveData<Boolean> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Raises 0x2; mask 0x182 then refreshes titleView's text and visibility.
     */
    private boolean onChangeCardName(LiveData<String> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Raises 0x4; mask 0x184 then refreshes the usage-description text.
     */
    private boolean onChangeCardRemark(LiveData<String> f0_2Var, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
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
            // 0x100 lies inside every section mask of executeBindings, so the next pass re-reads
            // all seven fields and rewrites every bound view.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeCardLoading((LiveData) obj, i2);
            case 1:
                return onChangeCardName((LiveData) obj, i2);
            case 2:
                return onChangeCardRemark((LiveData) obj, i2);
            case 3:
                return onChangeCardAmount((LiveData) obj, i2);
            case 4:
                return onChangeCardDate((LiveData) obj, i2);
            case 5:
                return onChangeCardColor((LiveData) obj, i2);
            case 6:
                return onChangeCardHint((LiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.evrotix.payment.BR.card == variableId) {
            setCard((ExpenseCard) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCard(ExpenseCard expenseCard) {
        this.mCard = expenseCard;
        synchronized (this) {
            // 0x80 sits in every section mask, so a new card makes the next pass re-read all seven
            // fields and re-wire the click listener.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // The bits are read and cleared in one locked step. A change that arrives while the
            // views are being written sets its bit again and is handled on the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExpenseCard expenseCard = this.mCard;
        int nameVisibility;
        String dateText;
        int textColor;
        String amountText;
        CardClickListener cardClickListener;
        Drawable drawable;
        String remarkText;
        String nameText;
        String hintText;
        int hintVisibility;
        // 0x1ff covers all nine bits; with none set, the else branch leaves every value at its
        // default.
        if ((j & 0x1ffL) != 0L) {
            long loadingDirty = j & 0x181L;
            if (loadingDirty != 0L) {
                LiveData<Boolean> loadingData;
                if (expenseCard != null) {
                    loadingData = expenseCard.getHasUsageDetailField();
                } else {
                    loadingData = null;
                }
                // Points slot 0 at the current card's LiveData, or clears it when the card is
                // null, so later changes come back through onFieldChange with id 0.
                updateLiveDataRegistration(0, loadingData);
                // safeUnbox turns a missing LiveData or a null value into false, which selects the
                // collapsed drawable.
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingDirty != 0L) {
                    j |= loading ? 16384L : 8192L;
                }
                Context context;
                int drawableId;
                if (loading) {
                    context = this.amountView.getContext();
                    drawableId = R.drawable.arrears_expanded;
                } else {
                    context = this.amountView.getContext();
                    drawableId = R.drawable.arrears_collapsed;
                }
                // Example: a true usage-detail flag sets arrears_expanded as the drawable, while
                // false or null sets arrears_collapsed. Both are loaded with amountView's context.
                drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableId);
            } else {
                drawable = null;
            }
            long nameDirty = j & 0x182L;
            if (nameDirty != 0L) {
                LiveData<String> nameData;
                if (expenseCard != null) {
                    nameData = expenseCard.getItemNameField();
                } else {
                    nameData = null;
                }
                updateLiveDataRegistration(1, nameData);
                if (nameData != null) {
                    nameText = nameData.getValue();
                } else {
                    nameText = null;
                }
                // An empty or null name gives 8 (GONE) and hides titleView; any other text gives 0
                // (VISIBLE).
                boolean empty = TextUtils.isEmpty(nameText);
                if (nameDirty != 0L) {
                    j |= empty ? 4096L : 2048L;
                }
                if (empty) {
                    nameVisibility = 8;
                } else {
                    nameVisibility = 0;
                }
            } else {
                nameText = null;
                nameVisibility = 0;
            }
            if ((j & 0x184L) != 0L) {
                LiveData<String> remarkData;
                if (expenseCard != null) {
                    remarkData = expenseCard.getUsageDescField();
                } else {
                    remarkData = null;
                }
                updateLiveDataRegistration(2, remarkData);
                if (remarkData != null) {
                    remarkText = remarkData.getValue();
                } else {
                    remarkText = null;
                }
            } else {
                remarkText = null;
            }
            // The listener is built only when a card exists. With a null card it stays null, which
            // clears the click listener on both views.
            if ((j & 0x180L) != 0L && expenseCard != null) {
                CardClickListener listener = this.mCardClickListener;
                if (listener == null) {
                    listener = new CardClickListener();
                    this.mCardClickListener = listener;
                }
                // setValue returns the listener itself, because the card is non-null here.
                cardClickListener = listener.setValue(expenseCard);
            } else {
                cardClickListener = null;
            }
            if ((j & 0x188L) != 0L) {
                LiveData<String> amountData;
                if (expenseCard != null) {
                    amountData = expenseCard.getPayAmountField();
                } else {
                    amountData = null;
                }
                updateLiveDataRegistration(3, amountData);
                if (amountData != null) {
                    amountText = amountData.getValue();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            if ((j & 0x190L) != 0L) {
                LiveData<String> dateData;
                if (expenseCard != null) {
                    dateData = expenseCard.getSummaryMeterField();
                } else {
                    dateData = null;
                }
                updateLiveDataRegistration(4, dateData);
                if (dateData != null) {
                    dateText = dateData.getValue();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }
            if ((j & 0x1a0L) != 0L) {
                LiveData<Integer> colorData;
                if (expenseCard != null) {
                    colorData = expenseCard.getColorField();
                } else {
                    colorData = null;
                }
                updateLiveDataRegistration(5, colorData);
                // A missing colour LiveData or a null value unboxes to 0, a fully transparent
                // colour int, which is then applied to three views.
                textColor = ViewDataBinding.safeUnbox(colorData != null ? colorData.getValue() : null);
            } else {
                textColor = 0;
            }
            long hintDirty = j & 0x1c0L;
            if (hintDirty != 0L) {
                LiveData<String> hintData;
                if (expenseCard != null) {
                    hintData = expenseCard.getAmountDescField();
                } else {
                    hintData = null;
                }
                updateLiveDataRegistration(6, hintData);
                if (hintData != null) {
                    hintText = hintData.getValue();
                } else {
                    hintText = null;
                }
                boolean empty = TextUtils.isEmpty(hintText);
                if (hintDirty != 0L) {
                    j |= empty ? 1024L : 512L;
                }
                // Example: an amount description of "" or null gives 8 and hides statusView; any
                // text gives 0.
                hintVisibility = empty ? 8 : 0;
            } else {
                hintVisibility = 0;
                hintText = null;
            }
        } else {
            // No bit is set, so every value is a default and every apply test below fails.
            hintVisibility = 0;
            remarkText = null;
            hintText = null;
            nameVisibility = 0;
            nameText = null;
            drawable = null;
            cardClickListener = null;
            textColor = 0;
            amountText = null;
            dateText = null;
        }
        // Each apply block repeats its section's mask, so a view is touched only when its source
        // was re-read in this pass.
        if ((j & 0x182L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, nameText);
            this.titleView.setVisibility(nameVisibility);
        }
        if ((j & 0x184L) != 0L) {
            // The usage-description text is written to dateView.
            TextViewBindingAdapter.setText(this.dateView, remarkText);
        }
        if ((j & 0x1a0L) != 0L) {
            // One colour value tints dateView, amountView and remarkView together; titleView and
            // statusView keep their own colours.
            this.dateView.setTextColor(textColor);
            this.amountView.setTextColor(textColor);
            this.remarkView.setTextColor(textColor);
        }
        if ((j & 0x1c0L) != 0L) {
            TextViewBindingAdapter.setText(this.statusView, hintText);
            this.statusView.setVisibility(hintVisibility);
        }
        if ((j & 0x181L) != 0L) {
            // The binding adapter replaces only the end drawable and keeps the view's other
            // compound drawables.
            TextViewBindingAdapter.setDrawableEnd(this.amountView, drawable);
        }
        if ((j & 0x180L) != 0L) {
            // amountView and remarkView share one listener, and a null listener removes click
            // handling from both.
            this.amountView.setOnClickListener(cardClickListener);
            this.remarkView.setOnClickListener(cardClickListener);
        }
        if ((j & 0x190L) != 0L) {
            // The summary-meter text is written to amountView.
            TextViewBindingAdapter.setText(this.amountView, dateText);
        }
        if ((j & 0x188L) != 0L) {
            // The pay-amount text is written to remarkView.
            TextViewBindingAdapter.setText(this.remarkView, amountText);
        }
    }

    /**
     * Forwards a click to onDetailClick, then to SensorsDataAutoTrackHelper.
     */
    public static class CardClickListener implements View.OnClickListener {
        /**
         * The card that clicks are forwarded to. It is non-null whenever this listener is
         * attached, because setValue returns null for a null card.
         */
        public ExpenseCard value;

        /**
         * Returns this for a card and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public CardClickListener setValue(ExpenseCard expenseCard) {
            this.value = expenseCard;
            if (expenseCard == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The card's handler runs first, then the click is reported to the analytics helper
            // with the same view.
            this.value.onDetailClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
