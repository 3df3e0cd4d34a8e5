/*
 * Drives a toolbar page's title from a single Boolean, selected. True shows the title_selected
 * string with the title_selected color as the right drawable; false or null shows the unselected
 * pair. setSelected stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits and rewrites the title only when bit 0x1 or the full-invalidate bit
 * 0x2 is set. No LiveData or observable fields are watched, so a change shows only after selected
 * is set again.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.belberio.evrotix.R;

public class PayPageBindingImpl extends PageToolbarBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without expressions are found by id and placed in fixed slots 2 to 5 of the
        // six-slot array. Slots 0 and 1 hold the root and the title.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.header_image, 5);
    }

    public PayPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PayPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.root.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, which the 0x3 mask accepts. The
                // first pass therefore writes the title even before selected is set, treating the
                // unset value as false.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the selected variable is accepted. Passing a non-Boolean for it throws
        // ClassCastException.
        if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x1 is set even when the value is unchanged, so every call leads to a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        java.lang.String selectedBooleanText = null;
        android.graphics.drawable.Drawable titleTextDrawable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox maps null to false, so an unset selected renders the unselected text
                // and color.
                androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }

                // Example: true reads R.string.title_selected and R.color.title_selected; false or
                // null reads the two unselected resources. The string and the drawable are picked
                // by the same boolean, so they always match.
                selectedBooleanText = androidxDatabindingViewDataBindingSafeUnboxSelected ? title.getResources().getString(R.string.title_selected) : title.getResources().getString(R.string.title_unselected);
                // The color resource is loaded through AppCompatResources.getDrawable, so it
                // arrives as a drawable that the next block places at the title's right.
                titleTextDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(title.getContext(), androidxDatabindingViewDataBindingSafeUnboxSelected ? R.color.title_selected : R.color.title_unselected);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.title, titleTextDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, selectedBooleanText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): null
        flag 2 (0x4L), flag 4 (0x10L): selected is false
        flag 3 (0x8L), flag 5 (0x20L): selected is true
    flag mapping end*/
}
