/*
 * Keeps a bill confirmation card in step with a BillConfirmItemCardViewModel by observing five of
 * its LiveData values. A change reaches onFieldChange under local field id 0 to 4 and ORs one
 * dirty bit, while setModel and invalidateAll set the wider bits 32 and 64. executeBindings then
 * takes and clears the bits and rewrites only the affected properties of contentText and
 * titleText. Outside the constructor, each access to dirtyFlags is synchronized on the binding, so
 * bits set while a pass runs are kept for the next one.
 */
package payment.binding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.bill.card.BillConfirmItemCardViewModel;

import com.belberio.evrotix.R;

/**
 * Dirty bits: 1 text color, 2 content text, 4 bold, 8 title text, 16 selected, 32 model, 64 full
 * rebind. In executeBindings(), each view update runs when its own bit, 32 or 64 is set.
 */
public class BillConfirmItemCardBinding extends BillConfirmItemCardBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public BillConfirmItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the root's views into an array of 3; index 0 becomes rootLayout and
        // indexes 1 and 2 go to the base class as TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BillConfirmItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching ids 0 to 4 in onFieldChange and in
        // the updateLiveDataRegistration calls.
        super(bindingComponent, root, 5, (TextView) bindings[2], (TextView) bindings[1]);
        // -1 marks every bit until invalidateAll() below sets the mask to 64.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root so a later lookup of the binding from that view finds
        // it.
        setRootTag(root);
        // Runs last, after every view field is set, because the rebind it requests writes to those
        // views.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True while a change is still waiting for executeBindings().
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 64 is in every mask of executeBindings(), so every
            // view is written on the next pass.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id names one LiveData slot; an unknown id returns false and leaves the bits
        // unchanged, so nothing is redrawn.
        switch (localFieldId) {
            case 0:
                return onChangeModelValue((LiveData) object, fieldId);
            case 1:
                return onChangeModelTitle((LiveData) object, fieldId);
            case 2:
                return onChangeModelFlag((LiveData) object, fieldId);
            case 3:
                return onChangeModelSubtitle((LiveData) object, fieldId);
            case 4:
                return onChangeModelEnabled((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeModelValue(LiveData<Integer> observable, int fieldId) {
        // Only BR._all counts as a change; returning true lets the base class schedule a rebind,
        // and bit 1 makes that pass rewrite the text color.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(LiveData<String> observable, int fieldId) {
        // Bit 2 marks the getContent() value, which executeBindings writes to contentText.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelFlag(LiveData<Boolean> observable, int fieldId) {
        // Bit 4 marks the getPointsEnabled() value, which picks the typeface.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubtitle(LiveData<String> observable, int fieldId) {
        // Bit 8 marks the getTitle() value, written to titleText.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelEnabled(LiveData<Boolean> observable, int fieldId) {
        // Bit 16 marks the getActionSelectable() value, which picks the end drawable.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a model of another type fails the cast with
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((BillConfirmItemCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // payment.binding.BillConfirmItemCardBindingBase
    public void setModel(BillConfirmItemCardViewModel Model) {
        // Set before the bit, so the pass that the bit triggers reads the new model.
        this.model = Model;
        synchronized (this) {
            // Bit 32 is in every mask of executeBindings(), so a new model reapplies all five
            // values, also when Model is null.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    // Applies the pending changes to the views according to the dirty bits.
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then zeroing under the lock means a bit set during this pass survives
            // for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so all five values in this pass come from the same model even if setModel
        // runs meanwhile.
        BillConfirmItemCardViewModel model = this.model;
        int textColor = 0;
        String modelTitle;
        Typeface typeface;
        Drawable drawable;
        String modelSubtitle;
        // 127 spans bits 1 to 64; with none set, no branch and no view write below runs. Example:
        // setModel(null) sets 32, so every branch runs with null LiveData, giving text color 0,
        // null texts, Typeface.DEFAULT and points_unselected.
        if ((dirtyFlags & 127) != 0) {
            // 97 = 64 | 32 | 1, so a new model or a full rebind fetches the color again too.
            if ((dirtyFlags & 97) != 0) {
                LiveData modelValue = model != null ? model.getTextColor() : null;
                // Moves slot 0's observer onto the current LiveData, or removes it when the model
                // or LiveData is null, so later color changes come back through onFieldChange with
                // id 0.
                updateLiveDataRegistration(0, modelValue);
                textColor = ViewDataBinding.safeUnbox(modelValue != null ? (Integer) modelValue.getValue() : null);
            }
            // 98 = 64 | 32 | 2; slot 1 follows getContent(), which is kept in modelTitle and
            // written to contentText.
            if ((dirtyFlags & 98) != 0) {
                LiveData modelTitle2 = model != null ? model.getContent() : null;
                updateLiveDataRegistration(1, modelTitle2);
                modelTitle = modelTitle2 != null ? (String) modelTitle2.getValue() : null;
            } else {
                modelTitle = null;
            }
            // 100 = 64 | 32 | 4; a null model, LiveData or value unboxes to false and gives
            // Typeface.DEFAULT.
            long flagMask = dirtyFlags & 100;
            if (flagMask != 0) {
                LiveData modelFlag = model != null ? model.getPointsEnabled() : null;
                updateLiveDataRegistration(2, modelFlag);
                boolean b0 = ViewDataBinding.safeUnbox(modelFlag != null ? (Boolean) modelFlag.getValue() : null);
                if (flagMask != 0) {
                    dirtyFlags |= b0 ? 1024L : 512L;
                }
                typeface = b0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            } else {
                typeface = null;
            }
            // 104 = 64 | 32 | 8; slot 3 follows getTitle(), which is kept in modelSubtitle and
            // written to titleText.
            if ((dirtyFlags & 104) != 0) {
                LiveData modelSubtitle2 = model != null ? model.getTitle() : null;
                updateLiveDataRegistration(3, modelSubtitle2);
                modelSubtitle = modelSubtitle2 != null ? (String) modelSubtitle2.getValue() : null;
            } else {
                modelSubtitle = null;
            }
            // 112 = 64 | 32 | 16. The selected value picks the selected or unselected drawable
            // (points_selected or points_unselected) for contentText.
            long enabledMask = dirtyFlags & 112;
            if (enabledMask != 0) {
                LiveData modelEnabled = model != null ? model.getActionSelectable() : null;
                updateLiveDataRegistration(4, modelEnabled);
                boolean b02 = ViewDataBinding.safeUnbox(modelEnabled != null ? (Boolean) modelEnabled.getValue() : null);
                if (enabledMask != 0) {
                    dirtyFlags |= b02 ? 256L : 128L;
                }
                // Loading through contentText's context resolves the drawable with that view's
                // theme; a null value unboxes to false and picks points_unselected.
                drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.contentText.getContext(), b02 ? R.drawable.points_selected : R.drawable.points_unselected);
            } else {
                drawable = null;
            }
        } else {
            modelSubtitle = null;
            modelTitle = null;
            typeface = null;
            drawable = null;
        }
        // Each write uses the same mask as the branch that computed its value, so a default null
        // or 0 is never written for a value that was not computed again.
        if ((dirtyFlags & 112) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.contentText, drawable);
        }
        if ((dirtyFlags & 98) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, modelTitle);
        }
        if ((dirtyFlags & 97) != 0) {
            this.contentText.setTextColor(textColor);
        }
        if ((dirtyFlags & 100) != 0) {
            this.contentText.setTypeface(typeface);
        }
        if ((dirtyFlags & 104) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelSubtitle);
        }
    }
}
