/*
 * Binds one arrears card layout to an ExpenseCard model. setArrearsModel stores the model and
 * marks it dirty, and executeBindings later reads the model's LiveData fields and pushes text,
 * text size, typeface, visibility, an end drawable and a click listener into the views. Change
 * tracking lives in the single dirtyFlags bitmask: bits 0x1 to 0x80 follow the eight observed
 * LiveData slots, 0x100 follows the model itself and 0x200 forces a full refresh. onFieldChange,
 * setArrearsModel and invalidateAll only set bits, so executeBindings sees the union of all
 * changes since it last ran. Apart from the field initializer, every read and write of dirtyFlags
 * happens under synchronized(this).
 */
package payment.binding;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.arrears.card.ExpenseCard;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.belberio.evrotix.R;

public class ArrearsCardBindingImpl extends ArrearsCardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the card_line view, which is found by its id rather than by a binding tag, slot 8 of
     * the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(PaymentResourceIds.card_line, 8);
    }
    // views
    public final ConstraintLayout rootLayout;
    /**
     * Created lazily by executeBindings the first time a non-null model is bound, then reused;
     * later rebinds only swap the model it points at.
     */
    public ArrearsCardClickListener clickListener;

    public ArrearsCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 is the root, slots 1 to 7 are the tagged views and slot 8 is
        // card_line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ArrearsCardBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 8 passed to super is the number of LiveData slots this binding can observe, matching
        // localFieldId 0 to 7 in onFieldChange and the updateLiveDataRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate the views. card_line in
        // slot 8 was found by id, so it is not cleared here.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.dividerBottom.setTag(null);
        this.footerDivider.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work pending while any bit is set, including the 0x200 that invalidateAll leaves
        // behind.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than ORing them: 0x200 alone is part of every mask
                // executeBindings tests (0x3ff and each 0x3xx mask), so it recomputes and
                // reapplies every value.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The LiveData registered under slot n is handled here by setting bit 1 << n. For example,
        // slot 6 holds getDimensionField, so its change sets 0x40 and only the two text sizes are
        // reapplied. The slot numbers must stay in step with executeBindings; an unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelNote((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelBold((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHighlighted((LiveData<Float>) object, fieldId);
            case 7 :
                return onChangeViewModelHint((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and returns true. Any other fieldId
        // is ignored and returns false; the same rule holds for every handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        // Slot 2, which executeBindings fills with getItemNameField; bit 0x4 reapplies titleText's
        // text.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(LiveData<String> ViewModelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBold(LiveData<Boolean> ViewModelBold, int fieldId) {
        // Slot 5, which executeBindings fills with getHighlightField; bit 0x20 reapplies the
        // typeface and the two dividers' visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHighlighted(LiveData<Float> ViewModelHighlighted, int fieldId) {
        // Slot 6, which executeBindings fills with getDimensionField; its LiveData is read as a
        // Float text size.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHint(LiveData<String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelChecked(LiveData<Boolean> ViewModelChecked, int fieldId) {
        // Slot 0, which executeBindings fills with getHasUsageDetailField; bit 0x1 reapplies
        // amountText's end drawable.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the arrearsModel id is accepted. A value that is not an ExpenseCard throws
        // ClassCastException, while null passes the cast and clears the model. Other ids return
        // false, so the caller can tell that this layout has no such variable.
        if (com.evrotix.payment.BR.arrearsModel == variableId) {
            setArrearsModel((ExpenseCard) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setArrearsModel(ExpenseCard ArrearsModel) {
        // The field is written outside the lock; only the flag update below is synchronized.
        this.arrearsModel = ArrearsModel;
        synchronized(this) {
            // 0x100 is part of every per-field mask, so a new model (or null) recomputes every
            // value. It also moves every LiveData observation onto the new model's fields.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.arrearsModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. Changes that arrive while the views are
        // being updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals left null or 0 in branches that are not taken are never applied, because each
        // view update at the end is guarded by the same mask that computed its value.
        ExpenseCard arrearsModel = this.arrearsModel;
        float textSize = 0.0F;
        Drawable checkDrawable;
        String date;
        String title;
        ArrearsCardClickListener modelClickListener;
        String status;
        String amount;
        Typeface typeface;
        int dateVisibility;
        int dividerVisibility;
        int subtitleVisibility;
        String subtitle;
        // 0x3ff covers every input bit. When none is set, all values keep their defaults and, for
        // the same reason, no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {
            long checkedDirty = dirtyFlags & 0x301L;
            // Recomputed on slot 0, a model change or a full refresh. A null model or a null value
            // unboxes to false and selects points_unselected.
            if (checkedDirty != 0) {
                LiveData checkedData = null;
                if (arrearsModel != null) {
                    checkedData = arrearsModel.getHasUsageDetailField();
                }
                // Re-registering on each pass moves the observer to the current model's LiveData.
                // Passing null drops the previous observation, so an old model's field can no
                // longer mark bits.
                updateLiveDataRegistration(0, checkedData);
                boolean checked = ViewDataBinding.safeUnbox(checkedData != null ? (Boolean) checkedData.getValue() : null);
                if (checkedDirty != 0) {
                    dirtyFlags |= checked ? 0x80000L : 0x40000L;
                }
                Context context;
                int drawableId;
                if (checked) {
                    context = this.amountText.getContext();
                    drawableId = R.drawable.points_selected;
                } else {
                    context = this.amountText.getContext();
                    drawableId = R.drawable.points_unselected;
                }
                // The drawable is resolved with amountText's context, the view it is attached to
                // at the end of the pass.
                checkDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
            } else {
                checkDrawable = null;
            }
            long dateDirty = dirtyFlags & 0x302L;
            if (dateDirty != 0) {
                LiveData dateData = null;
                if (arrearsModel != null) {
                    dateData = arrearsModel.getSummaryMeterField();
                }
                updateLiveDataRegistration(1, dateData);
                if (dateData != null) {
                    date = (String) dateData.getValue();
                } else {
                    date = null;
                }
                // For example, a null or "" value gives isEmpty true and visibility 8 (View.GONE);
                // any non-empty string gives 0 (View.VISIBLE).
                boolean dateEmpty = TextUtils.isEmpty(date);
                if (dateDirty != 0) {
                    dirtyFlags |= dateEmpty ? 0x20000L : 0x10000L;
                }
                dateVisibility = dateEmpty ? 8 : 0;
            } else {
                date = null;
                dateVisibility = 0;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData titleData = null;
                if (arrearsModel != null) {
                    titleData = arrearsModel.getItemNameField();
                }
                updateLiveDataRegistration(2, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The mask 0x300 has no field bit, so the listener is rebound only when the model
            // itself changes or on a full refresh. With a null model it stays null, and both views
            // then get a null listener.
            if ((dirtyFlags & 0x300L) != 0 && arrearsModel != null) {
                ArrearsCardClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new ArrearsCardClickListener();
                    this.clickListener = listener;
                }
                // Returns the same listener, since the model here is non-null.
                modelClickListener = listener.bindViewModel(arrearsModel);
            } else {
                modelClickListener = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData statusData = null;
                if (arrearsModel != null) {
                    statusData = arrearsModel.getAmountDescField();
                }
                updateLiveDataRegistration(3, statusData);
                if (statusData != null) {
                    status = (String) statusData.getValue();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData amountData = null;
                if (arrearsModel != null) {
                    amountData = arrearsModel.getPayAmountField();
                }
                updateLiveDataRegistration(4, amountData);
                if (amountData != null) {
                    amount = (String) amountData.getValue();
                } else {
                    amount = null;
                }
            } else {
                amount = null;
            }
            // Slot 5 holds getHighlightField. A null model or value unboxes to false.
            long highlightedDirty = dirtyFlags & 0x320L;
            if (highlightedDirty != 0) {
                LiveData highlightedData = null;
                if (arrearsModel != null) {
                    highlightedData = arrearsModel.getHighlightField();
                }
                updateLiveDataRegistration(5, highlightedData);
                boolean highlighted = ViewDataBinding.safeUnbox(highlightedData != null ? (Boolean) highlightedData.getValue() : null);
                if (highlightedDirty != 0) {
                    dirtyFlags |= highlighted ? 0x2800L : 0x1400L;
                }
                // true shows both dividers (0) and makes the two texts bold; false hides the
                // dividers with 8 (GONE) and uses Typeface.DEFAULT.
                dividerVisibility = highlighted ? 0 : 8;
                typeface = highlighted ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            } else {
                dividerVisibility = 0;
                typeface = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData textSizeData = null;
                if (arrearsModel != null) {
                    textSizeData = arrearsModel.getDimensionField();
                }
                updateLiveDataRegistration(6, textSizeData);
                // A null model or a null value yields 0f, and that 0 is applied as the text size
                // of both titleText and statusText.
                textSize = ViewDataBinding.safeUnbox(textSizeData != null ? (Float) textSizeData.getValue() : null);
            }
            long subtitleDirty = dirtyFlags & 0x380L;
            if (subtitleDirty != 0) {
                LiveData subtitleData = null;
                if (arrearsModel != null) {
                    subtitleData = arrearsModel.getUsageDescField();
                }
                updateLiveDataRegistration(7, subtitleData);
                if (subtitleData != null) {
                    subtitle = (String) subtitleData.getValue();
                } else {
                    subtitle = null;
                }
                boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
                if (subtitleDirty != 0) {
                    dirtyFlags |= subtitleEmpty ? 0x8000L : 0x4000L;
                }
                // Same rule as the date: a null or empty subtitle hides subtitleText with 8
                // (GONE); non-empty text shows it.
                subtitleVisibility = subtitleEmpty ? 8 : 0;
            } else {
                subtitleVisibility = 0;
                subtitle = null;
            }
        } else {
            // Defaults for a pass with no input bits set. None of them is applied, since every
            // update below needs at least one of those bits.
            subtitleVisibility = 0;
            dateVisibility = 0;
            subtitle = null;
            checkDrawable = null;
            date = null;
            dividerVisibility = 0;
            title = null;
            modelClickListener = null;
            status = null;
            amount = null;
            textSize = 0.0F;
            typeface = null;
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // From here on, each view update reuses the mask of the block that computed its value,
            // so only views whose inputs changed are touched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // titleText and statusText always share one size and, below, one typeface.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, textSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.statusText, textSize);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.titleText.setTypeface(typeface);
            this.statusText.setTypeface(typeface);
            this.dividerBottom.setVisibility(dividerVisibility);
            this.footerDivider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Places the selected or unselected drawable at the end of amountText.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.amountText, checkDrawable);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Both views share one listener, so a click on either goes to the model's onDetailClick.
            this.amountText.setOnClickListener(modelClickListener);
            this.statusText.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // amountText shows getPayAmountField, while statusText below shows getAmountDescField.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amount);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, date);
            // Text and visibility are applied together, so an empty date is both cleared and
            // hidden in the same pass.
            this.dateText.setVisibility(dateVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, status);
        }

    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Forwards a click to the bound model's onDetailClick, then reports it to
     * SensorsDataAutoTrackHelper.
     */
    public static class ArrearsCardClickListener implements android.view.View.OnClickListener{
        /**
         * Set by bindViewModel and read on every click.
         */
        public ExpenseCard viewModel;

        /**
         * Stores the model and returns this listener, or null when the model is null, so a null
         * model leaves the views without any listener.
         */
        public ArrearsCardClickListener bindViewModel(ExpenseCard viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after bindViewModel returned it with a
            // non-null model, so viewModel is set here.
            this.viewModel.onDetailClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
