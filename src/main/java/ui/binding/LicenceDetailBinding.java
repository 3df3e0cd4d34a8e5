/*
 * Declares the data-binding base for the activity_licence_detail layout. It has six view fields,
 * the mLicence variable and an abstract setLicence, which LicenceDetailBindingImpl implements. All
 * the static inflate and bind overloads resolve to this one layout resource through
 * ViewDataBinding. They use DataBindingUtil's default component unless a component is given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.licence.LicenceRecordItem;

import com.belberio.evrotix.R;

public abstract class LicenceDetailBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View operations are available on it.
   */
  public final View divider;

  public final TextView nameText;

  public final TextView phoneText;

  public final TextView moveDateText;

  public final TextView plateText;

  public final TextView statusText;

  /**
   * Written by setLicence in the subclass and read by its executeBindings when the views are
   * refreshed.
   */
  public LicenceRecordItem mLicence;

  public LicenceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView nameText, TextView phoneText, TextView moveDateText,
      TextView plateText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.moveDateText = moveDateText;
    this.plateText = plateText;
    this.statusText = statusText;
  }

  public abstract void setLicence(LicenceRecordItem licence);

  public static LicenceDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root only lends layout
   * parameters.
   */
  public static LicenceDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicenceDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_licence_detail, root, attachToRoot, component);
  }

  @Deprecated
  public static LicenceDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_licence_detail, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the data-binding mapper picks the concrete class
   * from the layout id.
   */
  public static LicenceDetailBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicenceDetailBinding bindWithComponent(View view,
      Object component) {
    return (LicenceDetailBinding) ViewDataBinding.bind(component, view, R.layout.activity_licence_detail);
  }
}
