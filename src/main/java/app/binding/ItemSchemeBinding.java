/*
 * Keeps one TextView in step with a nullable path string through a dirty-flag cycle. setPath or
 * invalidateAll marks bits under the object's lock and requests a rebind. executeBindings later
 * copies and clears the bits, and writes the text when either bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Data binding for item_router_path, one row of RouterPathAdapter: the variable path shows in
 * pathText. Bits in mDirtyFlags: 0x1 path, 0x2 full rebind.
 */
public class ItemSchemeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mboundView0;

  @NonNull
  public final TextView pathText;

  @Nullable
  protected String mPath;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2, so the
   * first pass always writes the text.
   */
  private long mDirtyFlags = -1L;

  public ItemSchemeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the count of mapped views: bindings[0] is the root frame and bindings[1] the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemSchemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pathText = (TextView) bindings[1];
    this.pathText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setPath(@Nullable String path) {
    this.mPath = path;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public String getPath() {
    return mPath;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted here, so the path reaches the binding only through setPath.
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
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 is path or full rebind, so either one rewrites the text from the current mPath.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.pathText, mPath);
    }
  }
}
