/*
 * Declares the data-binding base for the activity_visitor_black_list layout. It has seven typed
 * views supplied by a subclass's constructor, a view-model field and an abstract setVisitorBlack.
 * Each inflate and bind overload resolves to that single layout resource through ViewDataBinding,
 * using DataBindingUtil's default component unless a component is passed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.home.view.viewModel.VisitorBlackViewModel;

import com.belberio.evrotix.R;

/**
 * Data-binding base for the visitor black layout. viewModel holds the view model given to
 * setVisitorBlack.
 */
public abstract class VisitorBlackBinding extends ViewDataBinding {
  public final Button submitButton;

  public final Button cancelButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final AppCompatImageView avatarImage;

  public final StateDataPageView pageView;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Not final and not assigned in the constructor, so it is null until something sets it.
   */
  public VisitorBlackViewModel viewModel;

  public VisitorBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, Button cancelButton, CollapsingToolbarLayout collapsingToolbar,
      AppCompatImageView avatarImage, StateDataPageView pageView, Toolbar toolbar,
      TextView titleText) {
    // _localFieldCount is forwarded unchanged to size the base class's slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.collapsingToolbar = collapsingToolbar;
    this.avatarImage = avatarImage;
    this.pageView = pageView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Has no body here; storing the value and scheduling a rebind are left to the concrete subclass.
   */
  public abstract void setVisitorBlack(VisitorBlackViewModel visitorBlack);

  public static VisitorBlackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static VisitorBlackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisitorBlackBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id must match the one in the other inflate overload and in bindWithComponent so
    // that every entry point builds the same binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_visitor_black_list, root, attachToRoot, component);
  }

  @Deprecated
  public static VisitorBlackBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null root and attachToRoot false: the result is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_visitor_black_list, null, false, component);
  }

  public static VisitorBlackBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisitorBlackBinding bindWithComponent(View view,
      Object component) {
    // The mapper picks the binding class from this layout id, and the result is cast to this base
    // type.
    return (VisitorBlackBinding) ViewDataBinding.bind(component, view, R.layout.activity_visitor_black_list);
  }
}
