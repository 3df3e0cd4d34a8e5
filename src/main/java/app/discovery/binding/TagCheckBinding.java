/*
 * Binds a single CheckedTextView, the root of the layout, to a TagCardViewModel. The model's tag
 * name LiveData sets the text, and its selected LiveData sets the checked state. Both LiveData are
 * observed: a label change sets bit 0x1 and a checked change sets 0x2, while setModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings re-reads only the LiveData whose mask is hit, so a
 * selection change does not rewrite the text, and the other way round.
 */
package app.discovery.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.discovery.BR;
import com.evrotix.discovery.publish.TagCardViewModel;

public class TagCheckBinding extends TagCardBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.CheckedTextView checkedText;

    // Group Of Property Ids
    // Property Id 0 Of Label
    private static final int PROPERTY_INDEX_LABEL = 0;
    // Property Id 1 Of Checked;
    private static final int PROPERTY_INDEX_CHECKED = 1;

    // Mask Id For Label
    private static final int MASK_MODEL_LABEL = 1 << 0;

    // Constructor
    public TagCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has one entry: the root CheckedTextView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public TagCheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields match PROPERTY_INDEX_LABEL and PROPERTY_INDEX_CHECKED.
        super(bindingComponent, root, 2
            );
        this.checkedText = (android.widget.CheckedTextView) bindings[0];
        this.checkedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks, 0xd and 0xe, so invalidateAll rebinds the text and the
            // checked state.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    /**
     * Routes by local field index; an index not listed returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case PROPERTY_INDEX_LABEL :
                return onChangeModelLabel(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case PROPERTY_INDEX_CHECKED :
                return onChangeModelChecked(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with BR._all sets the bit, and the true result asks for a rebind.
     */
    public final boolean onChangeModelLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= MASK_MODEL_LABEL;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // MASK_MODEL_LABEL shifted left by 1 is 0x2, the checked bit.
                mDirtyFlags |= MASK_MODEL_LABEL << 1;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.model returns false and leaves the model unchanged.
        if (com.evrotix.discovery.BR.model != variableId) return false;
        setModel((TagCardViewModel) variable);
        return true;
    }

    @Override
    public void setModel(TagCardViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Shifting left by 2 gives 0x4, which is in both masks, so a new model re-reads and
            // re-registers both LiveData.
            mDirtyFlags |= MASK_MODEL_LABEL << 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() { //databinding impl code
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagCardViewModel model = this.model;
        java.lang.String modelLabelGetValue = null;
        LiveData<java.lang.String> modelLabel1 = null;
        boolean viewIsChecked = false;
        java.lang.Boolean modelCheckedUnboxBOOLEAN = null;
        LiveData<java.lang.Boolean> modelChecked1 = null;

        // 0xf covers all four bits. The label group 0xd is 0x8, 0x4 and 0x1, and the checked group
        // 0xe is 0x8, 0x4 and 0x2. For example, a selection change sets only 0x2, and 0x2 AND 0xd
        // is 0, so only setChecked runs.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelLabel1 = model.getTagName();
                }
                // This replaces any observer at index 0, and a null LiveData just unregisters it.
                updateLiveDataRegistration(PROPERTY_INDEX_LABEL, modelLabel1);


                if (modelLabel1 != null) {
                    modelLabelGetValue = modelLabel1.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    modelChecked1 = model.getSelected();
                }
                updateLiveDataRegistration(PROPERTY_INDEX_CHECKED, modelChecked1);


                if (modelChecked1 != null) {
                    modelCheckedUnboxBOOLEAN = modelChecked1.getValue();
                }


                // A missing LiveData or a null value unboxes to false, so the view shows
                // unchecked.
                viewIsChecked = ViewDataBinding.safeUnbox(modelCheckedUnboxBOOLEAN);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            this.checkedText.setChecked(viewIsChecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The text is set only when the label, model or invalidate bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedText, modelLabelGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
