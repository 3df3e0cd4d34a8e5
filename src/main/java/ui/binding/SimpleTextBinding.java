/*
 * Concrete binding for the single-text layout, whose root is a ConstraintLayout and which has no
 * variables. It maps the layout's views into an array and passes the TextView to
 * SingleTextBinding. It tracks pending work in a dirty-flag word that invalidateAll sets and
 * executeBindings clears without updating any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;

public class SimpleTextBinding extends SingleTextBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps R.id.text to slot 1 of the bindings array. Slot 0 is the root, and mapBindings is asked
   * for 2 slots.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text, 1);
  }
  public final ConstraintLayout rootLayout;

  /**
   * Nonzero means bindings are pending. It starts at -1, and invalidateAll in the constructor sets
   * it to 1.
   */
  public long mDirtyFlags = -1L;

  public SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent,  View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
  }
  public SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent,  View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every ID is rejected.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
