/*
 * Pushes the title string onto the toolbar of the title_bar layout. The constructor maps the
 * views, then invalidateAll sets dirty bit 0x2 and requests a rebind. executeBindings takes and
 * clears the flags under the lock and, when bit 0x1 or 0x2 is set, copies mTitle into the Toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;

public class TitleBarBindingImpl extends TitleBarBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only rootContainer is found by id, into slot 2; the Toolbar sits in slot 1 and the root in
    // slot 0.
    sViewsWithIds.put(R.id.rootContainer, 2);
  }
  public final ConstraintLayout mboundView0;

  public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public TitleBarBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0
        ,(FrameLayout) bindings[2]
        ,(Toolbar) bindings[1]
    );
    this.appBar.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, the title included, so mTitle cannot be set through setVariable.
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingVariableVal) {
    return false ;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;

    // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first
    // pass sets the title even if it is null.
    if ((dirtyFlags & 0x3L) != 0) {
      this.appBar.setTitle(title);
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
