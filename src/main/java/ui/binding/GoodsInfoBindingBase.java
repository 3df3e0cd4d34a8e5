/*
 * Holds the views of item_licence_detail_layout and the goodsInfo variable, leaving setGoodsInfo
 * to a concrete subclass. Every static factory ends in ViewDataBinding.inflateInternal or bind
 * with that layout id. The data binding runtime picks the concrete binding class, and the result
 * is cast to this type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.licence.service.GoodsInfo;

import com.belberio.evrotix.R;

public abstract class GoodsInfoBindingBase extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Written by the concrete setGoodsInfo and read back when bindings execute; null until set.
   */
  public GoodsInfo goodsInfo;

  public GoodsInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView labelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  public abstract void setGoodsInfo(@Nullable GoodsInfo goodsInfo);

  @NonNull
  public static GoodsInfoBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsInfoBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for this layout id.
    return ViewDataBinding.<GoodsInfoBindingBase>inflateInternal(inflater, R.layout.item_licence_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GoodsInfoBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoodsInfoBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach flag, so the returned root view is detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<GoodsInfoBindingBase>inflateInternal(inflater, R.layout.item_licence_detail_layout, null, false, component);
  }

  public static GoodsInfoBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoodsInfoBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_licence_detail_layout inflation, otherwise the lookup
    // by layout id cannot give a binding of this type.
    return (GoodsInfoBindingBase)bind(component, view, R.layout.item_licence_detail_layout);
  }
}
