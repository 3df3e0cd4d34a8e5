/*
 * Binds a deposit dialog layout to two variables. A ChargeInputState handler's seven LiveData
 * fields drive the labels, the hint, the summary and the visibility of the two inputs, the total
 * text and the tab view. A PrestoreDialog supplies the segment tabs and the target for
 * submit-button clicks. Bits 0x1 to 0x40 follow the handler's LiveData slots 0 to 6, 0x80 the
 * handler, 0x100 the dialog and 0x200 a full refresh. Handler-based values are recomputed under
 * masks containing 0x280 and dialog-based ones under 0x300, so replacing one variable does not
 * redo the other's work.
 */
package payment.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.belberio.lib.common.view.segmentTab.SegmentTab;
import com.evrotix.payment.BR;
import com.evrotix.payment.deposit.card.ChargeInputState;
import com.evrotix.payment.deposit.card.PrestoreDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class DepositCardBinding extends PrestoreDialogBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings locates all nine views by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Created lazily the first time a non-null dialog is bound, then reused; later rebinds only
     * swap the dialog it points at.
     */
    public PrestoreDialogClickListener clickListener;
    // views
    public final ConstraintLayout rootLayout;

    public DepositCardBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, with slot 0 being the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }


    public DepositCardBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 7 is the number of LiveData slots, matching localFieldId 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.belberio.lib.common.view.segmentTab.SegmentTabView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.submitButton.setTag(null);
        this.amountInput.setTag(null);
        this.remarkInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabView.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.summaryText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                // 0x200 is part of every mask executeBindings tests (0x2ff, 0x300 and each
                // 0x28x/0x2x0 mask), so this alone recomputes and reapplies everything.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The LiveData in slot n sets bit 1 << n. For example, slot 2 holds getUnitLabel, so its
        // change sets 0x4 and, through mask 0x284, only totalText's text is reapplied. An unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCardNo((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDate((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelRemark((LiveData<Spanned>) object, fieldId);
            case 5 :
                return onChangeViewModelStatus((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelEditable((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSelected(LiveData<Boolean> ViewModelSelected, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and returns true; any other fieldId
        // returns false. The same holds for every handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        // Slot 1 holds getNote; bit 0x2 also lies in the switch mask 0x283, so a note change
        // recomputes the hint's visibility too.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCardNo(LiveData<String> ViewModelCardNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDate(LiveData<String> ViewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRemark(LiveData<Spanned> ViewModelRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatus(LiveData<Integer> ViewModelStatus, int fieldId) {
        // Slot 5 holds getInputSwitchType; bit 0x20 reapplies the visibility of amountInput,
        // remarkInput and totalText.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEditable(LiveData<Boolean> ViewModelEditable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Two variable ids are accepted and anything else returns false. A value of the wrong type
        // throws ClassCastException from the cast.
        if (BR.handler == variableId) {
            setHandler((ChargeInputState) variable);
        } else if (BR.dialog == variableId) {
            setDialog((PrestoreDialog) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHandler(ChargeInputState Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x80 lies in every handler mask but not in the dialog mask 0x300, so the tabs and
            // the listener are left alone.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setDialog(PrestoreDialog Dialog) {
        this.prestoreDialog = Dialog;
        synchronized(this) {
            // 0x100 appears only in the 0x300 mask, so a new dialog only rebuilds the tabs and the
            // submit listener.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes made while the views are
        // updating mark bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChargeInputState handler = this.handler;
        PrestoreDialog dialog = this.prestoreDialog;
        boolean switchEnabled;
        String unitLabel;
        String amountLabel;
        CharSequence tipText;
        int tipTextVisibility;
        int totalTextVisibility;
        int amountInputVisibility;
        int tabViewVisibility;
        int remarkInputVisibility;
        LiveData noteData;
        String note;
        // A pass with only the dialog bit skips this block. The handler locals then keep their
        // defaults, which are never applied because each matching setter needs a handler bit.
        if ((dirtyFlags & 0x2ffL) != 0) {
            long switchEnabledDirty = dirtyFlags & 0x283L;
            if (switchEnabledDirty != 0) {
                LiveData switchEnabledData = null;
                if (handler != null) {
                    switchEnabledData = handler.getSwitchEnabled();
                }
                updateLiveDataRegistration(0, switchEnabledData);
                // A null handler or a null value unboxes to false.
                switchEnabled = ViewDataBinding.safeUnbox(switchEnabledData != null ? (Boolean) switchEnabledData.getValue() : null);
                if (switchEnabledDirty != 0) {
                    // 0x800 records an enabled switch in the local copy; the note is re-read for
                    // the hint further down only when this bit is set.
                    if (switchEnabled) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                switchEnabled = false;
            }
            if ((dirtyFlags & 0x282L) != 0) {
                if (handler != null) {
                    noteData = handler.getNote();
                } else {
                    noteData = null;
                }
                // A null handler passes null here, which drops the observation left on any
                // previous handler's note.
                updateLiveDataRegistration(1, noteData);
                if (noteData != null) {
                    note = (String) noteData.getValue();
                } else {
                    note = null;
                }
            } else {
                noteData = null;
                note = null;
            }
            if ((dirtyFlags & 0x284L) != 0) {
                LiveData unitLabelData = null;
                if (handler != null) {
                    unitLabelData = handler.getUnitLabel();
                }
                updateLiveDataRegistration(2, unitLabelData);
                if (unitLabelData != null) {
                    unitLabel = (String) unitLabelData.getValue();
                } else {
                    unitLabel = null;
                }
            } else {
                unitLabel = null;
            }
            if ((dirtyFlags & 0x288L) != 0) {
                LiveData amountLabelData = null;
                if (handler != null) {
                    amountLabelData = handler.getAmountLabel();
                }
                updateLiveDataRegistration(3, amountLabelData);
                if (amountLabelData != null) {
                    amountLabel = (String) amountLabelData.getValue();
                } else {
                    amountLabel = null;
                }
            } else {
                amountLabel = null;
            }
            long tipTextDirty = dirtyFlags & 0x290L;
            if (tipTextDirty != 0) {
                LiveData tipTextData = null;
                if (handler != null) {
                    tipTextData = handler.getTipText();
                }
                updateLiveDataRegistration(4, tipTextData);
                if (tipTextData != null) {
                    tipText = (Spanned) tipTextData.getValue();
                } else {
                    tipText = null;
                }
                // A null or zero-length Spanned hides summaryText with 8 (GONE).
                boolean hasTipText = tipText != null && tipText.length() > 0;
                if (tipTextDirty != 0) {
                    dirtyFlags |= hasTipText ? 0x2000L : 0x1000L;
                }
                tipTextVisibility = hasTipText ? 0 : 8;
            } else {
                tipTextVisibility = 0;
                tipText = null;
            }
            long switchTypeDirty = dirtyFlags & 0x2a0L;
            if (switchTypeDirty != 0) {
                LiveData switchTypeData = null;
                if (handler != null) {
                    switchTypeData = handler.getInputSwitchType();
                }
                updateLiveDataRegistration(5, switchTypeData);
                // Example: -1 hides totalText (8, GONE) and shows remarkInput. A value of 1 shows
                // amountInput and makes remarkInput INVISIBLE (4). Any other value, including 0
                // from a null, shows remarkInput, makes amountInput INVISIBLE and shows totalText.
                int switchType = ViewDataBinding.safeUnbox(switchTypeData != null ? (Integer) switchTypeData.getValue() : null);
                boolean hideTotal = switchType == -1;
                boolean showRemark = switchType != 1;
                boolean showAmount = switchType == 1;
                if (switchTypeDirty != 0) {
                    dirtyFlags |= hideTotal ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                    dirtyFlags |= showRemark ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                    dirtyFlags |= showAmount ? 0x200000L : 0x100000L;
                }
                totalTextVisibility = hideTotal ? 8 : 0;
                // 4 (INVISIBLE) keeps the hidden input's space in the layout, unlike the 8 used
                // for totalText.
                remarkInputVisibility = showRemark ? 0 : 4;
                amountInputVisibility = showAmount ? 0 : 4;
            } else {
                amountInputVisibility = 0;
                totalTextVisibility = 0;
                remarkInputVisibility = 0;
            }
            long showSwitchDirty = dirtyFlags & 0x2c0L;
            if (showSwitchDirty != 0) {
                LiveData showSwitchData = null;
                if (handler != null) {
                    showSwitchData = handler.getShowSwitch();
                }
                updateLiveDataRegistration(6, showSwitchData);
                boolean showSwitch = ViewDataBinding.safeUnbox(showSwitchData != null ? (Boolean) showSwitchData.getValue() : null);
                if (showSwitchDirty != 0) {
                    dirtyFlags |= showSwitch ? 0x80000L : 0x40000L;
                }
                // A false or missing value makes tabView INVISIBLE (4), not GONE.
                tabViewVisibility = showSwitch ? 0 : 4;
            } else {
                tabViewVisibility = 0;
            }
        } else {
            tabViewVisibility = 0;
            remarkInputVisibility = 0;
            switchEnabled = false;
            noteData = null;
            unitLabel = null;
            amountInputVisibility = 0;
            tipTextVisibility = 0;
            amountLabel = null;
            tipText = null;
            totalTextVisibility = 0;
            note = null;
        }
        List<SegmentTab> tabs;
        PrestoreDialogClickListener dialogClickListener;
        // createSegmentTabs runs again on every dialog change or full refresh. A null dialog
        // yields null tabs and a null listener, and both are then applied.
        if ((dirtyFlags & 0x300L) != 0 && dialog != null) {
            tabs = dialog.createSegmentTabs();
            PrestoreDialogClickListener listener = this.clickListener;
            if (listener == null) {
                listener = new PrestoreDialogClickListener();
                this.clickListener = listener;
            }
            // Returns the same listener, since the dialog is non-null here.
            dialogClickListener = listener.bindDialog(dialog);
        } else {
            dialogClickListener = null;
            tabs = null;
        }
        // the note is only read again here when the switch is enabled
        boolean hasNote;
        if ((dirtyFlags & 0x800L) != 0) {
            if (handler != null) {
                noteData = handler.getNote();
            }
            hasNote = true;
            updateLiveDataRegistration(1, noteData);
            if (noteData != null) {
                note = (String) noteData.getValue();
            }
            // With the switch enabled, a null or "" note leaves hasNote false, while any non-empty
            // note sets it to true.
            if (note == null || note.length() <= 0) {
                hasNote = false;
            }
        } else {
            hasNote = false;
        }
        long hintDirty = dirtyFlags & 0x283L;
        int hintTextVisibility;
        // Recomputed on slot 0, slot 1, a handler change or a full refresh.
        if (hintDirty != 0) {
            // The hint needs both conditions: switch true with note "abc" gives 0 (VISIBLE);
            // switch false gives 8 (GONE) whatever the note holds.
            if (!switchEnabled) {
                hasNote = false;
            }
            if (hintDirty != 0) {
                dirtyFlags |= hasNote ? 0x800000L : 0x400000L;
            }
            hintTextVisibility = hasNote ? 0 : 8;
        } else {
            hintTextVisibility = 0;
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // submitButton and tabView both depend only on the dialog, so they share the 0x300
            // mask.
            this.submitButton.setOnClickListener(dialogClickListener);
            this.tabView.setTab(tabs);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.amountInput.setVisibility(amountInputVisibility);
            this.remarkInput.setVisibility(remarkInputVisibility);
            this.totalText.setVisibility(totalTextVisibility);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.tabView.setVisibility(tabViewVisibility);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // titleText shows getAmountLabel, not a title field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, amountLabel);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, note);
        }
        // The mask 0x283 includes the switch bit, unlike the note text's 0x282, so a switch change
        // alone updates the visibility without resetting the text.
        if ((dirtyFlags & 0x283L) != 0) {
            this.hintText.setVisibility(hintTextVisibility);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, tipText);
            this.summaryText.setVisibility(tipTextVisibility);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // totalText shows getUnitLabel; its visibility is set above from the switch type.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, unitLabel);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Routes submitButton clicks to the bound dialog's onCancelClick, then reports each click to
     * SensorsDataAutoTrackHelper.
     */
    public static class PrestoreDialogClickListener implements android.view.View.OnClickListener{
        public com.evrotix.payment.deposit.card.PrestoreDialog dialog;

        /**
         * Stores the dialog and returns this listener, or null for a null dialog, so a missing
         * dialog installs no listener.
         */
        public PrestoreDialogClickListener bindDialog(com.evrotix.payment.deposit.card.PrestoreDialog dialog) {
            this.dialog = dialog;
            return this.dialog == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after bindDialog returned it with a
            // non-null dialog, so the dialog is set here.
            this.dialog.onCancelClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
