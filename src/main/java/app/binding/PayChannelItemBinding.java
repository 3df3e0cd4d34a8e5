/*
 * Declares the data-binding holder for the pay_channel_item layout: an image view and two text
 * views driven by a PayChannelCardViewModel, the same model type the card layout uses. Every
 * static inflate and bind overload resolves to the ViewDataBinding helpers with the
 * pay_channel_item layout id and casts the result to this type. When no binding component is
 * given, the default one is used. setModel is abstract; mModel holds whatever a subclass stores
 * there, and getModel returns it, null before any model is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.pay.channels.PayChannelCardViewModel;

import com.belberio.evrotix.R;

public abstract class PayChannelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Read by getModel. Only a subclass's setModel writes it.
   */
  public PayChannelCardViewModel mModel;

  public PayChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(@Nullable PayChannelCardViewModel model);

  @Nullable
  public PayChannelCardViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PayChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean no layout params come from a parent, and the caller must add
    // the root itself.
    return (PayChannelItemBinding)inflateInternal(inflater, R.layout.pay_channel_item, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PayChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, the root is added to the parent during inflation, so parent must
    // then be non-null.
    return (PayChannelItemBinding)inflateInternal(inflater, R.layout.pay_channel_item, parent, attachToParent, bindingComponent);
  }

  public static PayChannelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayChannelItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if this layout id yields a PayChannelItemBinding. A view inflated from
    // another layout would not.
    return (PayChannelItemBinding)bind(bindingComponent, view, R.layout.pay_channel_item);
  }
}
