/*
 * Holds the views of activity_visitor_invite2 and a VisitorInviteViewModel variable. The views are
 * three buttons, a collapsing toolbar, a StateDataPageView and a toolbar. A concrete subclass
 * implements setViewModel and the actual binding. The static inflate and bind overloads all
 * resolve through ViewDataBinding with this layout id. Those without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.home.view.viewModel.VisitorInviteViewModel;

import com.belberio.evrotix.R;

public abstract class VisitorInviteBindingBase extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final StateDataPageView pageView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stored by the concrete setViewModel; stays null until a view model is set.
   */
  public VisitorInviteViewModel viewModel;

  public VisitorInviteBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton,
      CollapsingToolbarLayout collapsingToolbar, StateDataPageView pageView, Toolbar toolbar) {
    // _localFieldCount is passed on as is and gives the number of observable fields the concrete
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.collapsingToolbar = collapsingToolbar;
    this.pageView = pageView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable VisitorInviteViewModel viewModel);

  @NonNull
  public static VisitorInviteBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot are passed straight through to the
    // inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VisitorInviteBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the data binding runtime
    // maps to this layout id.
    return ViewDataBinding.<VisitorInviteBindingBase>inflateInternal(inflater, R.layout.activity_visitor_invite2, root, attachToRoot, component);
  }

  @NonNull
  public static VisitorInviteBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VisitorInviteBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned root is detached and has no layout
    // params from a parent.
    return ViewDataBinding.<VisitorInviteBindingBase>inflateInternal(inflater, R.layout.activity_visitor_invite2, null, false, component);
  }

  public static VisitorInviteBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisitorInviteBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an activity_visitor_invite2 inflation, because the binding is looked
    // up by that layout id before the cast.
    return (VisitorInviteBindingBase)bind(component, view, R.layout.activity_visitor_invite2);
  }
}
