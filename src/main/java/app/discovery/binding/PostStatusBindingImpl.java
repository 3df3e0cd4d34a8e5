/*
 * Fills the status item from a plain PostStatus object rather than from observed LiveData.
 * setStatus stores the status and sets bit 0x1, and invalidateAll sets bit 0x2. When either bit is
 * set, executeBindings reads the icon, title and button from the status and writes all four view
 * values. Because nothing is observed, the views change only when setStatus or invalidateAll is
 * called again.
 */
package app.discovery.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.model.PostButton;
import com.belberio.lib.common.view.ImageViewUtil;
import com.evrotix.discovery.BR;
import com.evrotix.discovery.repository.model.PostStatus;

public class PostStatusBindingImpl extends PostStatusBinding  {

    /**
     * No included layouts and no ID-only views are used; all four views are found by their binding
     * tags.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Mask Id For Status
    private static final int MASK_STATUS = 1 << 0;

    // Constructor
    public PostStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has four entries: the root at index 0, the icon at 1, the title at 2 and the
        // button at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PostStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is ever registered, which is
        // why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds the views even before any status is set. With a
        // null status every text and image gets null and the button is GONE.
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
     * Always returns false, because this binding observes no fields.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    /**
     * Only BR.status is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((PostStatus) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every call marks the status dirty, even with the same object, so passing a changed
     * PostStatus back in shows its new values.
     */
    @Override
    public void setStatus(PostStatus Status) {
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= MASK_STATUS;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public void executeBindings() { //databinding impl code
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusIconImage = null;
        java.lang.String statusTitle = null;
        java.lang.String statusButtonButtonPrompt = null;
        PostButton statusButton = null;
        com.evrotix.discovery.repository.model.PostStatus status = this.status;
        boolean isStatusButtonNull0 = false;
        int buttonGetValueVisibility = 0;

        // 0x3 is the status bit plus the invalidate bit, and every view below depends on both.
        long dirtyFlagsStatus = (dirtyFlags & 0x3L);
        if (dirtyFlagsStatus != 0) {
            if (status != null) {
                statusIconImage = status.getIconImage();
                statusTitle = status.getTitle();
                statusButton = status.getButton();
            }


            isStatusButtonNull0 = (statusButton) == (null);
            if (dirtyFlagsStatus != 0) {
                if (isStatusButtonNull0) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // For example, a status whose button has a prompt shows that prompt on a VISIBLE
            // button. A null status, or a status with no button, leaves the prompt null and the
            // button GONE.
            if (statusButton != null) {
                statusButtonButtonPrompt = statusButton.getButtonPrompt();
            }
            // hide the button when the status has none
            buttonGetValueVisibility = isStatusButtonNull0 ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are written together, so any change to the status rewrites every one
            // of them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, (statusButtonButtonPrompt));
            this.button.setVisibility((buttonGetValueVisibility));
            ImageViewUtil.loadImage(this.iconView, statusIconImage, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, statusTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
