/*
 * Concrete binding that uses count to decide which of two icons shows text as an image URL: count
 * 1 uses the left icon, count 2 the right one, and any other value hides both. setText and
 * setCount store the value, set a dirty bit and request a rebind. executeBindings takes and clears
 * the bits under the lock and recomputes visibility and URLs from the stored fields. No LiveData
 * is observed, so onFieldChange always returns false.
 */
package app.discovery.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.ImageViewUtil;
import com.evrotix.discovery.BR;

public class TopicTagItemBinding extends TopicTagBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;

    public TopicTagItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: 0 container, 1 leftIcon, 2 rightIcon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TopicTagItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, as neither text nor count is LiveData.
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.leftIcon = (android.widget.ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (android.widget.ImageView) bindings[2];
        this.rightIcon.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x4 so a pass runs even if no setter is called; text and count
        // are then null and both icons are hidden.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        java.lang.Integer count = this.count;
        boolean countInteger1 = false;
        boolean countInteger2 = false;
        int leftIconVisibility = 0;
        int rightIconVisibility = 0;
        java.lang.String leftIconUrl = null;
        java.lang.String rightIconUrl = null;

        // Also runs for the text bit 0x1, since the URL choice below depends on count even when
        // only text changed.
        if ((dirtyFlags & 0x7L) != 0) {

                // read safeUnbox(count)
                int countValue = ViewDataBinding.safeUnbox(count);
                // read count == 1
                countInteger1 = (countValue) == (1);
                // read count == 2
                countInteger2 = (countValue) == (2);
            if((dirtyFlags & 0x6L) != 0) {
                if(countInteger1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(countInteger1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(countInteger2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(countInteger2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // one entry shows the left icon, two entries the right one
                leftIconVisibility = ((countInteger1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                rightIconVisibility = ((countInteger2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Worked example: count 2 with text t gives rightIconUrl t and leftIconUrl null; a null
        // count unboxes to 0, so both URLs are null.
        if ((dirtyFlags & 0x7L) != 0) {
            // read count == 2 ? text : null
            rightIconUrl = ((countInteger2) ? (text) : (null));
            // read count == 1 ? text : null
            leftIconUrl = ((countInteger1) ? (text) : (null));
        }
        // Uses 0x6 because visibility depends only on count, so a text change alone leaves
        // visibility as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.leftIcon.setVisibility(leftIconVisibility);
            this.rightIcon.setVisibility(rightIconVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both icons are loaded on every text or count change, and the hidden one gets a null
            // URL.
            ImageViewUtil.loadImage(this.leftIcon, leftIconUrl);
            ImageViewUtil.loadImage(this.rightIcon, rightIconUrl);
        }
    }
    // dirty flag: 0x1 text, 0x2 count, 0x4 a full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x4, which lies inside both masks 0x6 and 0x7, so visibility and
     * images are all recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Marks only 0x1: the next pass reloads the images but keeps visibility.
     */
    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    /**
     * Marks 0x2, which is in both masks, so visibility and images are recomputed.
     */
    @Override
    public void setCount(Integer Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
}
