/*
 * Data binding for activity_page_container, with one variable, pageTitle, shown as the toolbar
 * title. Setting it marks a dirty bit and asks for a rebind; executeBindings later clears the
 * flags and copies the title onto the toolbar. mDirtyFlags is read and written under the binding's
 * own lock.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;

/**
 * Data binding of activity_page_container: a toolbar showing pageTitle over the page container.
 */
public class ActivityPageContainerBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout container;

  @Nullable
  private String mPageTitle;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x1, the
   * only bit the class reads.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  private ActivityPageContainerBinding(View root) {
    // No binding component and zero observed fields, which is why onFieldChange never has a field
    // to report.
    super(null, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.container = root.findViewById(R.id.container);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ActivityPageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityPageContainerBinding(inflater.inflate(R.layout.activity_page_container, null, false));
  }

  public void setPageTitle(@Nullable String pageTitle) {
    this.mPageTitle = pageTitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public String getPageTitle() {
    return mPageTitle;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id, so pageTitle can be set only through setPageTitle, never through
    // the generic variable path.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    // Taking and clearing the flags in one locked step means a setPageTitle arriving during
    // binding sets bit 0x1 again and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // With a null title the toolbar is given null, so no earlier title stays shown.
      toolbar.setTitle(mPageTitle);
    }
  }
}
