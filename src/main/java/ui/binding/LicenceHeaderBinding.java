/*
 * Declares the data-binding handle for view_licence_status_layout, exposing its icon and title
 * views and two bindable variables, a PaymentStatusHelper and a position. Subclasses implement the
 * two setters. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind
 * with this layout ID, and uses DataBindingUtil's default component when none is given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.licence.widget.PaymentStatusHelper;

import com.belberio.evrotix.R;

public abstract class LicenceHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  public PaymentStatusHelper mLicenceInfo;

  @Bindable
  public Integer mPosition;

  public LicenceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  public abstract void setLicenceInfo(@Nullable PaymentStatusHelper licenceInfo);

  public abstract void setPosition(@Nullable Integer position);

  @NonNull
  public static LicenceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root is the layout's own root view.
    return ViewDataBinding.<LicenceHeaderBinding>inflateInternal(inflater, R.layout.view_licence_status_layout, null, false, component);
  }

  @NonNull
  public static LicenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the overload above, this passes the caller's root and attach flag through, so the
    // parent can supply layout params or receive the view.
    return ViewDataBinding.<LicenceHeaderBinding>inflateInternal(inflater, R.layout.view_licence_status_layout, root, attachToRoot, component);
  }

  public static LicenceHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicenceHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LicenceHeaderBinding)bind(component, view, R.layout.view_licence_status_layout);
  }
}
