/*
 * Implements MessageInfoBinding for the message_info layout. The first constructor maps the
 * layout's views into a three-slot array, and the second keeps the root, icon and title and marks
 * the binding dirty. setInfo stores the MessageInfo, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock and, when either
 * tracked bit is set, writes the info's message title into the title view. Every read and write of
 * mDirtyFlags synchronizes on this.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belberio.lib.common.service.bean.MessageInfo;

import app.BR;
import com.belberio.evrotix.R;

public class MessageInfoBindingImpl extends MessageInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the icon view at index 2 of the bindings array, which the second constructor casts
        // to the ImageView.
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootView;

        public MessageInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // mapBindings fills an array of 3 views from root. The next constructor reads index 0
            // as the root, 1 as the title and 2 as the icon.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
        public MessageInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Zero observable local fields are registered, which is why onFieldChange below has
            // nothing to handle.
            super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
            );
            this.rootView = (ConstraintLayout) bindings[0];
            // The root and title tags are reset to null before setRootTag records this binding on
            // the root view.
            this.rootView.setTag(null);
            this.title.setTag(null);
            setRootTag(root);
            // Sets the full-invalidation bit and schedules the first bind, so the title is written
            // even before any setInfo call.
            invalidateAll();
        }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setInfo arriving during this pass
        // sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoMsgTitle = null;
        com.belberio.lib.common.service.bean.MessageInfo info = mInfo;

        // Mask 0x3 covers both flags. For example, after invalidateAll alone dirtyFlags is 0x2,
        // and the title is still reloaded from the current mInfo.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null info leaves infoMsgTitle null, so the title view is set to null text.
                if (info != null) {
                    // read info.msgTitle
                    infoMsgTitle = info.getMsgTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, infoMsgTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from invalidateAll or setInfo, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, so a pending info bit is replaced. The 0x3 mask still
            // treats the new value as needing the title rebind.
            mDirtyFlags = 0x2L;
        }
        
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object variable, int variableId) {
        // Always false: this binding observes no fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.info is recognised. Any other ID returns false to report that the variable was
        // not handled.
        if (BR.info == variableId) {
            // A non-null value that is not a MessageInfo throws ClassCastException here.
            setInfo((MessageInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setInfo(@Nullable MessageInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then requestRebind schedules executeBindings to apply
        // the new title.
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
}
