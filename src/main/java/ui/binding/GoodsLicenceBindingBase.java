/*
 * Keeps the goods licence screen's views as final non-null fields and its model as a public,
 * nullable field. A subclass passes the views to the constructor and implements setModel. inflate
 * creates the binding from activity_goods_licence with no parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Placeholder;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrotix.home.licence.GoodsLicenceViewModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.belberio.evrotix.R;

/**
 * Holds the views of the goods licence list screen. GoodsLicenceBinding binds the model to them.
 */
public abstract class GoodsLicenceBindingBase extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Placeholder placeholderView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout placeholder;

  /**
   * Public and not final, so code outside the binding can read it directly; it stays null until
   * something assigns it.
   */
  @Nullable
  public GoodsLicenceViewModel model;

  public GoodsLicenceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, Placeholder placeholderView,
      SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, Toolbar toolbar,
      FrameLayout placeholder) {
    // _localFieldCount goes to ViewDataBinding to size its observable slots; the six views are
    // then stored in the order they are passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.placeholderView = placeholderView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.placeholder = placeholder;
  }

  public abstract void setModel(@Nullable GoodsLicenceViewModel model);

  @NonNull
  public static GoodsLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    // The return type is the subclass GoodsLicenceBinding, inferred from the generic
    // inflateInternal, so callers get the concrete binding type without a cast.
    return ViewDataBinding.<GoodsLicenceBinding>inflateInternal(inflater, R.layout.activity_goods_licence, null, false, DataBindingUtil.getDefaultComponent());
  }
}
