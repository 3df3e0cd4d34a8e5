/*
 * Implements TopMenuItemBinding and pushes a TopMenuItem's images, title and tag label into the
 * views. setItem and invalidateAll set bits in a dirty-flag field under a lock and request a
 * rebind. executeBindings later takes and clears those bits and writes the item's values. Image
 * loading goes through loadImageInto. The tag label's text, background drawable and visibility all
 * follow item.hasDisplayableTag().
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopMenuItemBindingImpl extends TopMenuItemBinding {

    /**
     * Both tables are null, so mapBindings gets no include or id-only entries and gathers only the
     * five tagged views into the array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * mboundView2 is the tag label at bindings[2]. It has no field in the base class, so only this
     * class sets its text, background and visibility.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    // 0x1: item changed, 0x2: everything needs rebinding
    public long mDirtyFlags = -1L;

    public TopMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the number of views mapBindings collects. The resulting array is indexed 0 to 4
        // by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TopMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are watched, so onFieldChange returning false
        // never hides a change. Array slots: 0 layout, 1 avatar image, 2 tag label, 3 title, 4
        // icon.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each view's tag removes the marker the mapping step relied on, so it does not
        // linger after binding.
        this.avatarImg.setTag(null);
        this.imgIcon.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.layout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first executeBindings write all views even if setItem
        // is never called. In that case mItem is null, so texts are null and the tag label is
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 bit left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is recognised; for any other id nothing changes and false is
        // returned.
        if (app.BR.item == variableId) {
            setItem((com.evrotix.profile.api.bean.TopMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evrotix.profile.api.bean.TopMenuItem Item) {
        // The item is stored before the bit is set, so the rebind that requestRebind schedules
        // sees the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.item);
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
            // Flags are copied and cleared under the lock. A setItem arriving mid-binding then
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrotix.profile.api.bean.TopMenuItem item = mItem;
        int tagVisibility = 0;
        long itemDirtyFlags = dirtyFlags & 0x3L;
        java.lang.String item_bgIcon;
        java.lang.String item_title;
        java.lang.String item_tag;
        java.lang.String item_bgImg;
        android.graphics.drawable.Drawable tagDrawable;

        if (itemDirtyFlags != 0) {
            boolean item_hasDisplayableTag;
            // A null item yields null strings and no displayable tag, so the label is hidden and
            // the images get null paths.
            if (item != null) {
                item_bgIcon = item.getBgIcon();
                item_title = item.getTitle();
                item_tag = item.getTag();
                item_hasDisplayableTag = item.hasDisplayableTag();
                item_bgImg = item.getBgImg();
            } else {
                item_bgImg = null;
                item_bgIcon = null;
                item_title = null;
                item_tag = null;
                item_hasDisplayableTag = false;
            }
            if (itemDirtyFlags != 0) {
                dirtyFlags |= item_hasDisplayableTag ? 0x28L : 0x14L;
            }
            // The tag is only shown when the item has one to display
            if (!item_hasDisplayableTag) {
                tagVisibility = android.view.View.GONE;
            }
            // The background drawable is only resolved when a tag will be shown; otherwise the
            // label gets a null background.
            tagDrawable = item_hasDisplayableTag ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), com.evrotix.profile.ProfileDrawableRes.tagBackground) : null;
        } else {
            item_bgImg = null;
            item_bgIcon = null;
            item_title = null;
            tagDrawable = null;
            item_tag = null;
        }

        // Either bit reaches this block. For example, after setItem alone dirtyFlags is 0x1, 0x1 &
        // 0x3 is 1, and every view is rewritten, not only the changed ones.
        if ((dirtyFlags & 0x3L) != 0) {
            // Image paths come straight from the item, including null when there is no item, and
            // are handed to loadImageInto with a null third argument.
            com.belberio.lib.common.media.MediaPathKt.loadImageInto(this.avatarImg, item_bgImg, null);
            com.belberio.lib.common.media.MediaPathKt.loadImageInto(this.imgIcon, item_bgIcon, null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, tagDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, item_tag);
            this.mboundView2.setVisibility(tagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, item_title);
        }
    }
}
