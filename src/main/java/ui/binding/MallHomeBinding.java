/*
 * Declares the typed views and the bindable view model of the mall_home data-binding layout,
 * leaving expression handling to a concrete subclass that implements setViewModel. Every static
 * inflate and bind method goes through ViewDataBinding and casts the result to this type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. Callers create the binding first and then set the view model, and the views
 * follow it once bindings execute.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belberio.lib.common.view.NoscrollRecyclerView;
import com.belberio.lib.common.view.StatusView;
import com.belberio.lib.page.pager2.NestedViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evrotix.home.mall.MallViewModel;

import com.belberio.evrotix.R;

public abstract class MallHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final NoscrollRecyclerView recyclerView;

  @NonNull
  public final NestedViewPager viewPager;

  /**
   * Not final and may be null. It is written by setViewModel implementations rather than by the
   * constructor.
   */
  @Bindable
  public MallViewModel viewModel;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. It is handed to
   * ViewDataBinding unchanged together with the root and component.
   */
  public MallHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView iconView, NoscrollRecyclerView recyclerView,
      NestedViewPager viewPager, StatusView statusView,
      SwipeRefreshLayout refreshLayout, TextView titleView, ConstraintLayout rootLayout,
      TabLayout tabLayout, TextView subtitleView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
    this.statusView = statusView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and must schedule a rebind so the views pick up its values.
   */
  public abstract void setViewModel(@Nullable MallViewModel viewModel);

  @NonNull
  public static MallHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching. The result is whatever binding the library
   * associates with mall_home, cast to this type.
   */
  @NonNull
  @Deprecated
  public static MallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MallHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mall_home, null, false, component);
  }

  /**
   * Unlike the view-binding classes, parent is non-null here and attaching is left to
   * inflateInternal.
   */
  @NonNull
  public static MallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (MallHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.mall_home, parent, attachToParent, component);
  }

  /**
   * Meant for a view already inflated from mall_home, since the cast assumes the binding found
   * belongs to that layout.
   */
  public static MallHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallHomeBinding)ViewDataBinding.bind(component, view, R.layout.mall_home);
  }
}
