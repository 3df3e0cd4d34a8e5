/*
 * Declares the data-binding holder for the pay_channel_card layout: a radio button, two text views
 * and the PayChannelCardViewModel the layout reads. Every static inflate and bind overload funnels
 * into the ViewDataBinding helpers with the pay_channel_card layout id and casts the result to
 * this type. When no binding component is given, the default one is used. setModel is left to the
 * concrete subclass, which stores the model in mModel for getModel to return.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.pay.channels.PayChannelCardViewModel;

import com.belberio.evrotix.R;

public abstract class PayChannelCardBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Stays null until a model is set, and may be set back to null.
   */
  public PayChannelCardViewModel mModel;

  public PayChannelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(@Nullable PayChannelCardViewModel model);

  @Nullable
  public PayChannelCardViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PayChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the caller must add the returned root to a hierarchy.
    return (PayChannelCardBinding)inflateInternal(inflater, R.layout.pay_channel_card, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PayChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (PayChannelCardBinding)inflateInternal(inflater, R.layout.pay_channel_card, parent, attachToParent, bindingComponent);
  }

  public static PayChannelCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayChannelCardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view. The cast relies on this layout id producing a
    // PayChannelCardBinding subclass such as PayChannelCardBindingImpl.
    return (PayChannelCardBinding)bind(bindingComponent, view, R.layout.pay_channel_card);
  }
}
