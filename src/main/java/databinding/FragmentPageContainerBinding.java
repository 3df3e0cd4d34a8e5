/*
 * Keeps a refreshing page list in step with a PageContainerViewModel. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings then takes and clears the
 * bits under the lock and registers the refreshing LiveData so its changes return through
 * onFieldChange. It rewires the adapter and pull listener only when the view model changed, and
 * updates the spinner on every pass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belberio.evrotix.R;
import com.belberio.lib.common.page.PageContainerViewModel;

/**
 * Data binding of fragment_page_container: the page list shows viewModel.adapter, pulling it
 * refreshes the page, and the spinner follows viewModel.refreshing.
 */
public class FragmentPageContainerBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  private PageContainerViewModel mViewModel;

  // 0x1 refreshing, 0x2 viewModel
  private long mDirtyFlags = 0xffffffffffffffffL;

  private FragmentPageContainerBinding(View root) {
    // The 1 reserves one observed slot, local field 0, which executeBindings uses for the
    // refreshing LiveData.
    super(null, root, 1);
    this.refreshLayout = (SwipeRefreshLayout) root;
    this.recyclerView = root.findViewById(R.id.recyclerView);
    setRootTag(root);
    // Sets both bits so the first executeBindings applies adapter, listener and spinner.
    invalidateAll();
  }

  @NonNull
  public static FragmentPageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_page_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentPageContainerBinding(root);
  }

  public void setViewModel(@Nullable PageContainerViewModel viewModel) {
    // The field is written before the bit is set, so the rebind that follows reads the new model.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Nullable
  public PageContainerViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x3L;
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
    synchronized(this) {
      // Any change to the observed LiveData only needs the spinner refreshed, so only bit 0x1 is
      // set; returning true asks the base class to rebind.
      mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final PageContainerViewModel viewModel = mViewModel;
    Boolean refreshing = null;
    if (viewModel != null) {
      updateLiveDataRegistration(0, viewModel.getRefreshing());
      // Registered again on every pass, so a replaced view model moves the observation in slot 0
      // to its own LiveData.
      refreshing = viewModel.getRefreshing().getValue();
    }
    if ((dirtyFlags & 0x2L) != 0) {
      recyclerView.setAdapter(viewModel == null ? null : viewModel.getAdapter());
      refreshLayout.setOnRefreshListener(viewModel == null ? null : () -> viewModel.refresh(false));
    }
    // A null or missing value counts as not refreshing, e.g. a LiveData with no value yet hides
    // the spinner.
    refreshLayout.setRefreshing(refreshing != null && refreshing);
  }
}
