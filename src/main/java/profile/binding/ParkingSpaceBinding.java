/*
 * Declares the data-binding holder for the parking-space layout: seven non-null child views plus
 * the view model they are bound to. The static inflate() and bind() entry points all route to
 * ViewDataBinding, which builds or binds the tree for ProfileLayoutIds.parkingSpace and returns
 * the binding object for that layout, cast here to this type. setViewModel() is left to the
 * subclass.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.profile.ProfileLayoutIds;
import com.evrotix.profile.parkingSpace.MyParkingSpaceViewModel;

public abstract class ParkingSpaceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by the subclass's binding pass. Set it through setViewModel() so the change is flagged
   * and a rebind requested; writing the field directly does neither.
   */
  public MyParkingSpaceViewModel mViewModel;

  /**
   * _localFieldCount is how many observable values the subclass tracks. The views are stored as
   * given, in the order the subclass passes them.
   */
  public ParkingSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, Button addButton, Button backButton,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.addButton = addButton;
    this.backButton = backButton;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Null is accepted; the subclass then binds defaults such as hidden buttons and no adapter.
   */
  public abstract void setViewModel(@Nullable MyParkingSpaceViewModel viewModel);

  @NonNull
  public static ParkingSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParkingSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParkingSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it. The cast holds only because this layout id
    // maps to a binding of this type.
    return (ParkingSpaceBinding)ViewDataBinding.inflateInternal(inflater, ProfileLayoutIds.parkingSpace, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ParkingSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, with no parent and no attachment.
    return (ParkingSpaceBinding)ViewDataBinding.inflateInternal(inflater, ProfileLayoutIds.parkingSpace, null, false, component);
  }

  @NonNull
  public static ParkingSpaceBinding bind(@NonNull View view) {
    return bindWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingSpaceBinding bindWith(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The view must come from the parkingSpace layout, since the
    // lookup is keyed by that layout id.
    return (ParkingSpaceBinding)ViewDataBinding.bind(component, view, ProfileLayoutIds.parkingSpace);
  }
}
