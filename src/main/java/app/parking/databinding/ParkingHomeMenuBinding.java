/*
 * Data binding of the parking home menu layout, holding its card apply, card bind, total and week
 * text views and the view model a generated subclass binds them to. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind, with this layout id and a binding
 * component. That component is DataBindingUtil's default unless the caller passes its own.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.parking.view.ParkingHomeViewModel;

import com.belberio.evrotix.R;

public abstract class ParkingHomeMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView parkingCardApply;

  @NonNull
  public final TextView parkingCardBind;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView weekText;

  /**
   * Nothing in this class writes this field; it is there for the subclass's setViewModel.
   */
  public ParkingHomeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight on to
   * ViewDataBinding.
   */
  public ParkingHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView parkingCardApply, TextView parkingCardBind, TextView totalText, TextView weekText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parkingCardApply = parkingCardApply;
    this.parkingCardBind = parkingCardBind;
    this.totalText = totalText;
    this.weekText = weekText;
  }

  public abstract void setViewModel(@Nullable ParkingHomeViewModel viewModel);

  @NonNull
  public static ParkingHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParkingHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding made for this layout id.
    // attachToRoot is passed on, so when true the view is added to root.
    return (ParkingHomeMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parking_home_menu,
        root, attachToRoot, component);
  }

  @NonNull
  public static ParkingHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ParkingHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params in the layout's XML root are not applied to any container.
    return (ParkingHomeMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.parking_home_menu,
        null, false, component);
  }

  /**
   * The view must be the root of a R.layout.parking_home_menu layout for the cast in the overload below
   * to hold.
   */
  public static ParkingHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ParkingHomeMenuBinding) ViewDataBinding.bind(component, view, R.layout.parking_home_menu);
  }
}
