/*
 * Declares the data-binding holder for the activity_decorate_detail layout: the views it exposes,
 * the view model variable and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind ends in ViewDataBinding's
 * three-argument bind; overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The object returned is the binding the data-binding runtime maps to the layout, cast to this
 * type.
 */
package ui.binding;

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

import com.evrotix.home.decorate.DecorateDetailViewModel;

import com.belberio.evrotix.R;

public abstract class DecorateDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Not assigned in this class; setViewModel is abstract, so implementations decide how it is
   * stored.
   */
  public DecorateDetailViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks for this binding.
   */
  public DecorateDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, LinearLayout containerLayout,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable DecorateDetailViewModel viewModel);

  @NonNull
  public static DecorateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecorateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DecorateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the runtime mapping this layout id to a subclass of this type.
    return (DecorateDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_decorate_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DecorateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DecorateDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_decorate_detail, null, false, component);
  }

  public static DecorateDetailBinding bind(@NonNull View view) {
    return bindInternal(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DecorateDetailBinding bindInternal(@NonNull View view,
      @Nullable Object component) {
    // The unqualified bind here resolves to ViewDataBinding's inherited three-argument bind, not
    // the one-argument method above.
    return (DecorateDetailBinding)bind(component, view, R.layout.activity_decorate_detail);
  }
}
