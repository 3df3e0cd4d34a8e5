/*
 * Implements the category tab binding, which has no values to push onto its views. The constructor
 * maps the views into slots and keeps them, setViewModel only stores the model, and
 * executeBindings only clears the dirty flags. After construction, nothing in this class changes
 * the tab layout, pager, indicator or footer.
 */
package app.discovery.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.page.pager2.NestedViewPager;
import com.google.android.material.tabs.TabLayout;
import com.evrotix.discovery.ViewIds;
import com.evrotix.discovery.tab.CategoryViewModel;

public class CategoryTabsBindingImpl extends CategoryTabsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold tabLayout, indicatorView, footerView and pager, all looked up by id; slot
     * 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tabLayout, 1);
        sViewsWithIds.put(ViewIds.indicatorView, 2);
        sViewsWithIds.put(ViewIds.footerView, 3);
        sViewsWithIds.put(ViewIds.pager, 4);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public CategoryTabsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public CategoryTabsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (NestedViewPager) objects[4]
                , (View) objects[2]
                , (TabLayout) objects[1]
                , (View) objects[3]
        );
        // Only the root's tag is cleared; the four id-mapped views are left untouched.
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // invalidateAll sets bit 0x2, so hasPendingBindings returns true until the first
        // executeBindings zeroes the flags.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(CategoryViewModel
                                     ViewModel) {
        // It sets no dirty bit and calls neither notifyPropertyChanged nor requestRebind, so
        // assigning a model schedules no pass.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.viewModel. A value of another type under that id throws
        // ClassCastException.
        if (com.evrotix.discovery.BR.viewModel == variableId) {
            setViewModel((CategoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to write to the views, so the pass only resets mDirtyFlags under the
        // lock, which makes hasPendingBindings return false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
