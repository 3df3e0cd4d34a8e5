/*
 * Binds a badge count and an image adapter to a layout with an icon view and a list. The setters
 * record each value, set a dirty bit and request a rebind. executeBindings then turns the count
 * into visibilities and hands the adapter to the RecyclerView. Bit 0x1 tracks the count, 0x2 the
 * adapter, and 0x4, from invalidateAll, forces both, and each view is written only when a bit it
 * depends on is set.
 */
package app.discovery.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.discovery.BR;
import com.evrotix.discovery.widget.MediaImageAdapter;

public class CountListBindingImpl extends CountListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all three slots come from the views whose tags the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout frameLayout;

    public long mDirtyFlags = -1L;

    public CountListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots are filled: the root frame layout at 0, the list at 1 and the icon at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public CountListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (ImageView) objects[2]
                , (RecyclerView) objects[1]
        );
        this.iconView.setTag(null);
        this.listView.setTag(null);
        this.frameLayout = (FrameLayout) objects[0];
        this.frameLayout.setTag(null);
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
        if (BR.adapter == variableId) {
            setAdapter((MediaImageAdapter) variable);
        }
        else if (BR.badgeCount == variableId) {
            setBadgeCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(MediaImageAdapter
                                   Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(Integer
                                      BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.badgeCount);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a setter running during the pass sets a
            // new bit and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelTitle = this.badgeCount;
        MediaImageAdapter viewModelSubTitle = this.adapter;
        int xmlIconViewFromDiscoverGONEViewVISIBLE = 0;
        int xmlListViewNoIconGONEViewGONE = 0;

        // Mask 0x5 matches the count bit or the full-invalidation bit. A null or zero count hides
        // both views, a count of 1 shows only the icon, and a count of 3 shows only the list.
        if ((dirtyFlags & 0x5L) != 0) {
            int count = ViewDataBinding.safeUnbox(viewModelTitle);
            boolean CheckCountNumber = count == 1;
            boolean CheckCountNumberRecyclerView = count > 1;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= CheckCountNumber ? (0x40L) : (0x20L);
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= CheckCountNumberRecyclerView ? (0x10L) : (0x8L);
            }
            // a single image shows in the icon view, several in the list
            xmlIconViewFromDiscoverGONEViewVISIBLE = CheckCountNumber ? (View.VISIBLE) : (View.GONE);
            xmlListViewNoIconGONEViewGONE = CheckCountNumberRecyclerView ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.iconView.setVisibility(xmlIconViewFromDiscoverGONEViewVISIBLE);
            this.listView.setVisibility(xmlListViewNoIconGONEViewGONE);
        }
        // Mask 0x6 matches the adapter bit or a full invalidation, so changing only the count does
        // not reattach the adapter. A null adapter is passed straight to setAdapter.
        if ((dirtyFlags & 0x6L) != 0) {
            this.listView.setAdapter(viewModelSubTitle);
        }
    }
}
