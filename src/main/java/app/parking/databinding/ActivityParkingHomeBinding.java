/*
 * Keeps the parking home views in step with a ParkingHomeViewModel through a bitmask of pending
 * changes. setViewModel and a change of the observed LiveData each set a bit and request a rebind.
 * executeBindings then reads and clears the mask under the object's lock before it touches any
 * view.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belberio.evrotix.parking.view.ParkingHomeViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.belberio.evrotix.R;
import app.BR;

/**
 * Binding of activity_parking_home: the card list shows the view model's adapter, a pull on the
 * list refreshes it, and the refresh indicator follows the view model's errorVisible.
 */
public class ActivityParkingHomeBinding extends ParkingHomeBinding {
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.collapsingToolbar, 1);
    viewIds.put(R.id.appBar, 2);
    viewIds.put(R.id.recyclerView, 3);
    viewIds.put(R.id.swipeRefresh, 4);
    viewIds.put(R.id.toolbar, 5);
  }

  /** 0x1: errorVisible changed, 0x2: a new view model. */
  private long dirtyFlags = -1L;

  public ActivityParkingHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The six slots cover indices 0 to 5, enough for the highest index in viewIds. The constructor
    // below casts slots 1 to 5, so both must change together.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  private ActivityParkingHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 declares one observable local field: the errorVisible LiveData that executeBindings
    // registers at index 0.
    super(bindingComponent, root, 1, (CollapsingToolbarLayout) bindings[1], (AppBarLayout) bindings[2],
        (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[4], (Toolbar) bindings[5]);
    setRootTag(root);
    // Sets both bits so that the first pass sets the adapter, the listener and the refresh state,
    // even with no view model yet.
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable ParkingHomeViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.viewModel) {
      return false;
    }
    setViewModel((ParkingHomeViewModel) variable);
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-value change (BR._all) of local field 0 counts; anything else reports no
    // change, so no rebind follows.
    if (localFieldId != 0 || fieldId != BR._all) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      // Copying and clearing the mask in one locked step means a change that arrives during the
      // view updates marks the next pass instead of being lost.
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    ParkingHomeViewModel viewModel = mViewModel;
    LiveData<Boolean> refreshing = viewModel != null ? viewModel.getErrorVisible() : null;
    updateLiveDataRegistration(0, refreshing);
    if ((flags & 0x2L) != 0) {
      // Guarded by bit 0x2, so a mere errorVisible change does not reset the list's adapter.
      recyclerView.setAdapter(viewModel != null ? viewModel.getAdapter() : null);
      swipeRefresh.setOnRefreshListener(viewModel != null ? viewModel::onRefresh : null);
    }
    // safeUnbox turns a null value into false, so with no view model or no value yet the indicator
    // is hidden.
    swipeRefresh.setRefreshing(safeUnbox(refreshing != null ? refreshing.getValue() : null));
  }
}
