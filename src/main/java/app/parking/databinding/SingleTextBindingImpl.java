/*
 * Writes a String into the label TextView, the layout's only bound view. setText and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings copies and clears the bits under
 * the lock and sets the text when either bit is present.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;

public class SingleTextBindingImpl extends SingleTextBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewIds;
  static {
    // No views are reached by id; mapBindings fills the single slot from the layout.
    viewIds = null;
  }

  /**
   * Bit 0x1 means the text changed and 0x2 means a full invalidate.
   */
  public long mDirtyFlags = -1L;

  public SingleTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
  }
  public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 declares no observable fields, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
      , (TextView) bindings[0]
      );
    this.label.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int variableId, @Nullable Object variable, int fieldId) {
    return false;
  }

  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The change is published under BR.info, which is also the id setVariable accepts.
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String Text = mText;

    // For example, setText(null) still sets bit 0x1, so the label is written with null on the next
    // pass.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, Text);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.info == variableId) {
      setText((String) variable);
      return true;
    }
    return false;
  }
}
