/*
 * Binds a label string and an icon drawable onto a layout with an image view and a text view.
 * setLabel and setIcon store the value, set bit 0x1 or 0x2 and request a rebind, while
 * invalidateAll sets 0x4, which forces both views. executeBindings takes and clears the bits under
 * the lock. It then sets the drawable when 0x2 or 0x4 is present and the text when 0x1 or 0x4 is
 * present.
 */
package app.discovery.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrotix.discovery.BR;

public class TextIconBindingImpl extends IconLabelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TextIconBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots are filled: the root at 0, the icon at 1 and the label at 2. sViewsWithIds
        // is null, so no view is looked up by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public TextIconBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The base constructor takes the image view and then the text view, which are read back
        // below as iconView and labelView.
        super(bindingComponent, view, 0
                , (ImageView) objects[1]
                , (TextView) objects[2]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (0 != mDirtyFlags) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids are tested in order. An unmatched id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (BR.label == variableId) {
            setLabel((String) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(String
                                 Label) {
        // The field is written before the bit is set, so the next pass reads the new label.
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable
                                Icon) {
        this.icon = Icon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset share one lock, so a setter that runs during the pass schedules
        // another one instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTagsSetValue = this.label;
        Drawable xmlSelectedViewGoneViewVISIBLE = this.icon;
        // A null icon or label is passed through as is, which clears the image or the text.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, xmlSelectedViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelTagsSetValue);
        }
    }
}
