/*
 * Holds the views of the decorate list screen (a collapsing toolbar, a swipe-refresh list and an
 * action area) and ties them to a DecorateListViewModel through data binding. Inflation and
 * binding go through R.layout.activity_decorate_list. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated ones that take an explicit
 * component. Subclasses implement setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.home.decorate.DecorateListViewModel;

import com.belberio.evrotix.R;

public abstract class DecorateListBinding extends ViewDataBinding {

  /**
   * Not set by the constructor, so it is null until assigned.
   */
  public DecorateListViewModel viewModel;

  public final Button actionButton;

  public final LinearLayout actionContainer;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  /**
   * The views arrive already resolved, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  public DecorateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, LinearLayout actionContainer,
      CollapsingToolbarLayout collapsingToolbar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.actionContainer = actionContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }
  
  public abstract void setViewModel(DecorateListViewModel viewModel);

  public static DecorateListBinding bind(View view) {
    // Same as bindTo with the default component.
    return bindTo(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static DecorateListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Fills in the default component and reuses the four-argument overload.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DecorateListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates R.layout.activity_decorate_list and returns the binding created for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_decorate_list, parent, attachToParent, component);
  }

  public static DecorateListBinding inflate(LayoutInflater inflater) {
    // Fills in the default component and reuses the two-argument overload below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DecorateListBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with no parent, so no container layout params apply and the root is returned
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_decorate_list, null, false, component);
  }

  @Deprecated
  public static DecorateListBinding bindTo(View view, Object component) {
    // The cast holds only for a view inflated from R.layout.activity_decorate_list. The layout ID
    // selects which binding the library builds.
    return (DecorateListBinding) ViewDataBinding.bind(component, view, R.layout.activity_decorate_list);
  }
}
