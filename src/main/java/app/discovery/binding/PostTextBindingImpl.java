/*
 * Shows a single title string in the prompt layout. setTitle stores the string and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings writes the title to titleView when either bit is
 * set. The two plain views are found by ID through sViewsWithIds and are never written. No
 * LiveData is observed, so the text changes only through setTitle or invalidateAll.
 */
package app.discovery.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrotix.discovery.BR;
import com.evrotix.discovery.ViewIds;

public class PostTextBindingImpl extends PostTextBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have an ID but no bound value. mapBindings places them by ID: lowerView at
        // index 2 and upperView at index 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.lowerView, 2);
        sViewsWithIds.put(ViewIds.upperView, 3);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Mask Id For Title
    private static final int MASK_TITLE = 1 << 0;

    // Constructor
    public PostTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has four entries: the root at 0, titleView at 1, lowerView at 2 and upperView
        // at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PostTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root and titleView carry binding tags to clear; the views found by ID are left
        // as they are.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The first pass runs through bit 0x2 and sets the text to the current title, which is
        // null if setTitle was never called.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Always returns false, because no fields are observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every call marks the title dirty, even with the same string.
     */
    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= MASK_TITLE;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void executeBindings() { //databinding impl code
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title is read after the flags are taken, so the value from the latest setTitle is
        // the one shown.
        java.lang.String title = this.title;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
