/*
 * Concrete data binding for the input field layout. It maps four views, observes two LiveData
 * values of the InputViewModel in viewModel, and records their changes as bits in dirtyFlags.
 * onFieldChange sets 0x1 for the valid value or 0x2 for the text value, and invalidateAll sets 0x8
 * to force a full pass. After requestRebind, executeBindings takes and clears the flags and
 * updates only the views whose bits are set. Every read and write of dirtyFlags is synchronized on
 * the binding, so callback bits are not lost during a pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belberio.lib.common.view.inputView.InputInfoBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import inputview.InputViewModel;
import app.BR;

public class InputFieldBinding extends AbstractInputBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    public long dirtyFlags = -1L;

    public InputFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings returns four views in an array. The next constructor reads index 0 as the
        // container, 1 as the label, 2 as the edit text and 3 as the hint view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }

    public InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives the base class two LiveData slots: 0 for the valid value and 1 for the text
        // value. These match the cases in onFieldChange.
        super(bindingComponent, root, 2

            , (EditText) bindings[2]

            , (LinearLayout) bindings[0]

            , (TextView) bindings[3]

            , (TextView) bindings[1]

            );

        // Clears the tags that mapBindings used to find each view, so they do not remain on the
        // views.
        this.inputEdit.setTag(null);

        this.inputContainer.setTag(null);

        this.inputHint.setTag(null);

        this.inputLabel.setTag(null);

        setRootTag(root);

        // Schedules the first full pass so the views pick up whatever viewModel holds by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x8 alone is enough because each of the masks 0xd,
                // 0xc and 0xe in executeBindings includes it.
                dirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here, so viewModel is never set through this method.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, from a callback or from invalidateAll, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration: 0 for the valid
        // LiveData and 1 for the text LiveData. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelVisible((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelHint((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelHint(androidx.lifecycle.LiveData<String> modelHint, int fieldId) {
        // Only a whole-value change (BR._all), the id a LiveData change arrives with, marks the
        // text bit. Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelVisible(androidx.lifecycle.LiveData<Boolean> modelVisible, int fieldId) {
        // Same rule as the text handler, but it marks bit 0x1, which drives the container's
        // visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit set by a callback while this pass
            // runs is kept for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InputViewModel model = viewModel;
        int inputInfoMaxLength = 0;
        int modelVisibleVisibility = 0;
        String inputInfoText = null;
        String inputInfoLabel = null;
        String inputInfoHint = null;
        String modelHintGet = null;

        // 0xf covers the four source bits. If none is set, nothing is read and nothing is written.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd combines valid (0x1), viewModel (0x4) and full refresh (0x8). Re-registering
            // slot 0 moves the observer to the current valid LiveData, or drops it when viewModel
            // is null.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Boolean> modelVisible = null;

                    if (model != null) {
                        modelVisible = model.getValid();
                    }
                    updateLiveDataRegistration(0, modelVisible);

                // safeUnbox turns a missing LiveData or a null value into false, so the container
                // stays GONE until valid holds true.
                boolean modelVisibleBoolean = safeUnbox(modelVisible != null ? modelVisible.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelVisibleBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                modelVisibleVisibility = ((modelVisibleBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xc contains only the viewModel and full-refresh bits. The input info bean is not
            // observed, so its title, hint, max length and initial text are reapplied only when
            // one of those bits is set.
            if ((dirtyFlags & 0xcL) != 0) {
                InputInfoBean modelInputInfo = null;

                    if (model != null) {
                        modelInputInfo = model.getInputInfo();
                    }

                // With no viewModel or bean, the defaults stay: null strings and max length 0.
                if (modelInputInfo != null) {
                    inputInfoLabel = modelInputInfo.getTitle();
                    inputInfoMaxLength = modelInputInfo.getMaxLength();
                    inputInfoHint = modelInputInfo.getHint();
                    inputInfoText = modelInputInfo.getInitInput();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> modelHint = null;

                    if (model != null) {
                        modelHint = model.getText();
                    }
                    updateLiveDataRegistration(1, modelHint);

                if (modelHint != null) {
                    modelHintGet = modelHint.getValue();
                }
            }
        }
        // Example: after a text change only 0x2 is set. 0x2 & 0xc and 0x2 & 0xd are zero, so the
        // edit text, label and container are untouched, and only the 0xe branch updates the hint
        // view.
        if ((dirtyFlags & 0xcL) != 0) {

            this.inputEdit.setHint(inputInfoHint);
            TextViewBindingAdapter.setMaxLength(this.inputEdit, inputInfoMaxLength);
            TextViewBindingAdapter.setText(this.inputEdit, inputInfoText);
            TextViewBindingAdapter.setText(this.inputLabel, inputInfoLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.inputContainer.setVisibility(modelVisibleVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The text LiveData feeds the hint of inputHint, not its text.
            this.inputHint.setHint(modelHintGet);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.valid
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.valid.getValue() is false
        flag 5 (0x20L): viewModel.valid.getValue() is true
    flag mapping end*/
}
