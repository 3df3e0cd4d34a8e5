/*
 * Wraps the plate list layout and wires it to a view model through two setters. Each setter stores
 * its value and calls bind, which returns early until both a model and a lifecycle owner are
 * present, so callers may set them in either order. Observers are registered against the stored
 * owner, so, as with any LiveData observer, they receive updates only while that owner is active.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.R;
import com.belberio.evrotix.parking.view.licence.ParkingLicenceViewModel;

/**
 * Binding of parking_licence_list, a card's plates: the list shows the view model's adapter, a pull
 * refreshes it, the indicator follows errorVisible and the add button shows while more plates are
 * allowed (hasMoreData). The view model is observed once both it and the lifecycle owner are set.
 */
public final class ParkingLicenceBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final RecyclerView recycleView;
  @NonNull public final Button addButton;
  @Nullable private ParkingLicenceViewModel viewModel;
  @Nullable private LifecycleOwner lifecycleOwner;

  private ParkingLicenceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = rootView.findViewById(R.id.toolbar);
    swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
    recycleView = rootView.findViewById(R.id.recycleView);
    addButton = rootView.findViewById(R.id.addButton);
  }

  @Nullable
  public ParkingLicenceViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@Nullable ParkingLicenceViewModel viewModel) {
    this.viewModel = viewModel;
    bind();
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
    bind();
  }

  private void bind() {
    ParkingLicenceViewModel model = viewModel;
    // The check reads a local copy of the model; while either value is missing, no adapter,
    // listener or observer is installed.
    if (model == null || lifecycleOwner == null) {
      return;
    }
    recycleView.setAdapter(model.getAdapter());
    swipeRefresh.setOnRefreshListener(model::onRefresh);
    // A null or false value clears the spinner, since Boolean.TRUE.equals treats null as false.
    model.getErrorVisible().observe(lifecycleOwner, refreshing -> swipeRefresh.setRefreshing(Boolean.TRUE.equals(refreshing)));
    // The same null handling applies here: the add button is VISIBLE only for true, and false or
    // null set GONE, so it also takes no space.
    model.getHasMoreData().observe(lifecycleOwner, more -> addButton.setVisibility(Boolean.TRUE.equals(more) ? View.VISIBLE : View.GONE));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Created detached; nothing is wired until both the view model and the owner are set
    // afterwards.
    return new ParkingLicenceBinding((LinearLayout) inflater.inflate(R.layout.parking_licence_list, null, false));
  }
}
