/*
 * Implements the checked-flag binding. setChecked, or setVariable with BR.checked, stores the
 * Boolean, sets a dirty bit and requests a rebind. executeBindings later reads and clears the
 * dirty bits under the object lock and pushes the derived visibility, text and color onto the
 * views. Bit 0x1 means the flag changed, and bit 0x2, set by invalidateAll, means everything must
 * be redrawn. mDirtyFlags is the state that the setters and executeBindings share.
 */
package app.discovery.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrotix.discovery.BR;
import com.evrotix.discovery.DimenIds;
import com.evrotix.discovery.StringIds;
import com.evrotix.discovery.ViewIds;

public class BooleanTextBindingImpl extends BooleanTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that are found by id to their slots in the array that mapBindings fills:
     * rootLayout goes to slot 4 and subtitleView to slot 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rootLayout, 4);
        sViewsWithIds.put(ViewIds.subtitleView, 5);
    }

    /**
     * Slot 0, the root ConstraintLayout, is kept here apart from the base class's rootLayout,
     * which is the id-mapped view in slot 4.
     */
    public final ConstraintLayout rootLayout2;

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll overwrites it with
     * 0x2 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    public BooleanTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots are filled: the root at 0, the three views whose tags are cleared below at 1
        // to 3, and the two id-mapped views at 4 and 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public BooleanTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (ConstraintLayout) objects[4]
                , (View) objects[2]
                , (TextView) objects[1]
                , (TextView) objects[5]
                , (TextView) objects[3]
        );
        this.dividerView.setTag(null);
        this.rootLayout2 = (ConstraintLayout) objects[0];
        this.rootLayout2.setTag(null);
        this.titleView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(view);
        // Marks the whole binding dirty, so the first pass draws the views even if setChecked was
        // never called.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.checked is accepted. Any other id returns false, and a value that is not a
        // Boolean throws ClassCastException.
        if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(Boolean
                                   Checked) {
        // Only the dirty bit is guarded by the lock. requestRebind asks for a later
        // executeBindings pass rather than binding here.
        this.boolValue = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelTitle = this.boolValue;
        int xmlTitleViewPreferenceCheckedColorViewTextColorSecondary = 0;
        int xmlDividerViewVISIBLEViewGONE = 0;
        int xmlSubtitleViewPlaceHolderViewGONEViewVISIBLE = 0;
        String viewModelSubTitlePlaceHolder = null;

        // Mask 0x3 matches either the checked bit or the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (ViewDataBinding.safeUnbox(viewModelTitle)) ? (0xa8L) : (0x54L);
            }
            // safeUnbox turns a null flag into false. With no value set, the title and divider are
            // shown and the action text uses StringIds.no, while true gives StringIds.yes.
            viewModelSubTitlePlaceHolder = this.actionView.getResources().getString((ViewDataBinding.safeUnbox(viewModelTitle)) ? (StringIds.yes) : (StringIds.no));
            // divider and title are hidden while checked
            xmlSubtitleViewPlaceHolderViewGONEViewVISIBLE = ((ViewDataBinding.safeUnbox(viewModelTitle)) ? (View.GONE) : (View.VISIBLE));
            xmlDividerViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(viewModelTitle)) ? (View.GONE) : (View.VISIBLE));
            // The text color is looked up through actionView's resources, using
            // DimenIds.dimenSmall when checked and DimenIds.dimenLarge otherwise.
            xmlTitleViewPreferenceCheckedColorViewTextColorSecondary = ViewDataBinding.getColorFromResource(this.actionView, ((ViewDataBinding.safeUnbox(viewModelTitle)) ? (DimenIds.dimenSmall) : (DimenIds.dimenLarge)));
        }
        // The same mask gates the writes, so a pass with neither bit set leaves all four views as
        // they were.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dividerView.setVisibility(xmlDividerViewVISIBLEViewGONE);
            this.titleView.setVisibility(xmlSubtitleViewPlaceHolderViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, viewModelSubTitlePlaceHolder);
            this.actionView.setTextColor(xmlTitleViewPreferenceCheckedColorViewTextColorSecondary);
        }
    }
}
