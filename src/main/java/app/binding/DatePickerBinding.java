/*
 * Connects a date-range picker layout to a DateRangeViewModel, where three observable fields of
 * the model and the model itself decide which views get rewritten. The fields are the picker
 * visibility, the title text and the end text. Changes set bits in dirtyFlags through
 * setViewModel, invalidateAll or onFieldChange, and requestRebind later leads to executeBindings,
 * which copies and clears the bits and updates only the views whose inputs are marked. Bit 0x1 is
 * the visibility field, 0x2 the title, 0x4 the end text, 0x8 the view model and 0x10 a full
 * refresh. A cached DateReadyListener passes the calendar widget to the current view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belberio.rangedatepicker.CalendarPicker;
import com.belberio.rangedatepicker.CalendarPickerListener;
import com.belberio.rangedatepicker.DateRangeViewModel;

import app.BR;
import res.Colors;
import res.Ids;

public class DatePickerBinding extends DatePickerBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these ids go to indices 5 to 12 of the bindings array; indices 0 to 4 are the
        // views that receive bound values, so an array of 13 covers both groups.
        sViewsWithIds.put(Ids.picker_frame, 5);
        sViewsWithIds.put(Ids.picker_header, 6);
        sViewsWithIds.put(Ids.picker_divider_first, 7);
        sViewsWithIds.put(Ids.picker_divider_second, 8);
        sViewsWithIds.put(Ids.picker_actions, 9);
        sViewsWithIds.put(Ids.picker_label, 10);
        sViewsWithIds.put(Ids.cancel_button, 11);
        sViewsWithIds.put(Ids.confirm_button, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.Group mboundView1;
    // callbacks
    public DateReadyListener mViewModelOnCalendarPickedCom;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10; it is read
     * and changed only under synchronized(this).
     */
    public long dirtyFlags = -1L;

    public DatePickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up 13 views, putting each id in sViewsWithIds at its mapped index, then passes the
        // array to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DatePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of observable slots, 0 to 2, used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[5]
                , (com.belberio.rangedatepicker.CalendarPicker) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[7]
        );
        this.calendarPicker.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.endTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Must come last, after every view field is assigned, because it schedules
        // executeBindings, which writes to all of them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id leaves state unchanged and returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DateRangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x10 the constructor leaves before the
            // first bind.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every update test in executeBindings includes 0x10, so
                // this one bit refreshes all views and earlier bits need not be kept.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the picker-visibility field,
        // 1 the title field and 2 the end-text field; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onRangeSelectedChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSelectedTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onEndDateChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onRangeSelectedChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewViewModelRangeSelected, int fieldId) {
        // Only a BR._all notification, which ObservableField sends when its value is set, marks
        // bit 0x1; other field ids return false and request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewViewModelSelectedText, int fieldId) {
        // Same rule as the slot-0 handler, marking bit 0x2 for the title text.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEndDateChanged(androidx.databinding.ObservableField<java.lang.String> ViewViewModelEndDate, int fieldId) {
        // Marks bit 0x4 for the end text under the same BR._all rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DateRangeViewModel Viewmodel) {
        // Bit 0x8 forces every binding that reads the view model to run again, and
        // notifyPropertyChanged tells observers of this binding about the new variable.
        this.viewModel = Viewmodel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a change that arrives while views
            // are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DateRangeViewModel viewModel = this.viewModel;
        java.lang.String titleTextValue;
        DateReadyListener onDateReadyListener;
        int endTextColor;
        int pickerVisibility;
        java.lang.String endTextValue;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 means a full refresh, a new view model or a visibility-field change; after
            // setViewModel alone dirtyFlags is 0x8, and 0x8 & 0x19 is non-zero, so the field is
            // fetched again.
            long showPickerDirty = dirtyFlags & 0x19L;
            if (showPickerDirty != 0) {
                ObservableField<Boolean> showPicker;
                if (viewModel != null) {
                    showPicker = viewModel.getShowPicker();
                } else {
                    showPicker = null;
                }
                // Re-registering slot 0 moves the observer to the current field, or drops it when
                // null, so later changes reach onFieldChange.
                updateRegistration(0, showPicker);
                // A missing view model, a missing field or a null value all unbox to false, which
                // hides the group.
                boolean showPickerValue = safeUnbox(showPicker != null ? showPicker.get() : null);
                if (showPickerDirty != 0) {
                    // Records the branch taken on the local copy only; the shared field was
                    // already cleared above.
                    dirtyFlags |= showPickerValue ? 0x100L : 0x80L;
                }
                if (!showPickerValue) {
                    pickerVisibility = View.GONE;
                } else {
                    pickerVisibility = View.VISIBLE;
                }
            } else {
                pickerVisibility = 0;
            }
            // Mask 0x1a covers the title: full refresh, new view model or title-field change.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> titleText;
                if (viewModel != null) {
                    titleText = viewModel.getTitleText();
                } else {
                    titleText = null;
                }
                updateRegistration(1, titleText);
                if (titleText != null) {
                    titleTextValue = titleText.get();
                } else {
                    titleTextValue = null;
                }
            } else {
                titleTextValue = null;
            }
            // Mask 0x1c covers the end text and its color, which are always recomputed together.
            long endTextDirty = dirtyFlags & 0x1cL;
            if (endTextDirty != 0) {
                ObservableField<String> endText;
                if (viewModel != null) {
                    endText = viewModel.getEndText();
                } else {
                    endText = null;
                }
                updateRegistration(2, endText);
                if (endText != null) {
                    endTextValue = endText.get();
                } else {
                    endTextValue = null;
                }
                // the end label still shows its placeholder text
                boolean isPlaceholder = "\u7ed3\u675f\u65e5\u671f".equals(endTextValue);
                if (endTextDirty != 0) {
                    dirtyFlags |= isPlaceholder ? 0x40L : 0x20L;
                }
                // When the end text equals the fixed placeholder string, the placeholder color
                // resource is used; any other text, null included, gets the selected color.
                endTextColor = getColorFromResource(this.endTextView, isPlaceholder ? Colors.end_date_placeholder : Colors.end_date_selected);
            } else {
                endTextColor = 0;
                endTextValue = null;
            }
            // The listener is rebound only on a full refresh or a new view model; with a null
            // model it stays null, which clears the calendar's listener.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                DateReadyListener listener = this.mViewModelOnCalendarPickedCom;
                if (listener == null) {
                    listener = new DateReadyListener();
                    this.mViewModelOnCalendarPickedCom = listener;
                }
                onDateReadyListener = listener.bindViewModel(viewModel);
            } else {
                onDateReadyListener = null;
            }
        } else {
            endTextColor = 0;
            endTextValue = null;
            titleTextValue = null;
            pickerVisibility = 0;
            onDateReadyListener = null;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Selection mode is set only on a full refresh, that is on the first bind after
            // construction or after invalidateAll.
            this.calendarPicker.setMode(CalendarPicker.SelectionMode.RANGE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Each write is guarded by the same mask used to compute its value, so the defaults
            // left in the unchosen branches above are never applied.
            this.calendarPicker.setOnDateReadyListener(onDateReadyListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // mboundView1 is a ConstraintLayout Group, so this visibility applies to every view
            // the group references.
            this.mboundView1.setVisibility(pickerVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.endTextView, endTextValue);
            this.endTextView.setTextColor(endTextColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, titleTextValue);
        }
    }
    // Listener Stub Implementations
    public static class DateReadyListener implements CalendarPickerListener {
        public DateRangeViewModel value;
        @Override
        public void onCalendarPicked(CalendarPicker picker) {
            // Calls bindPicker on the model stored by the last bindViewModel.
            value.bindPicker(picker);
        }
        public DateReadyListener bindViewModel(DateRangeViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller would clear the calendar listener
            // rather than install one with no target.
            return value == null ? null : this;
        }
    }
}
