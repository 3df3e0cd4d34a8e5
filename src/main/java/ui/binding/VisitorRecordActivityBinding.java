/*
 * Declares the data-binding holder for the activity_visitor_record layout, exposing seven views,
 * the view model variable and static factories. All four inflate overloads go through
 * ViewDataBinding.inflateInternal with that layout id, and bind goes through ViewDataBinding's
 * three-argument bind; the forms without a component supply DataBindingUtil.getDefaultComponent().
 * In each case the runtime builds the binding mapped to the layout and it is cast to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.home.view.viewModel.VisitorRecordViewModel;

import com.belberio.evrotix.R;

public abstract class VisitorRecordActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final StateDataPageView pageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * VisitorRecordActivityBindingImpl assigns this in setViewModel and reads it in executeBindings.
   */
  public VisitorRecordViewModel viewModel;

  /**
   * The view arguments are stored as given; _localFieldCount goes to ViewDataBinding, which uses
   * it to size its tracking of observable fields.
   */
  public VisitorRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, CollapsingToolbarLayout collapsingToolbar,
      AppCompatImageView appIcon, StateDataPageView pageView, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.collapsingToolbar = collapsingToolbar;
    this.appIcon = appIcon;
    this.pageView = pageView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable VisitorRecordViewModel viewModel);

  @NonNull
  public static VisitorRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VisitorRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VisitorRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the runtime mapping this layout id to a subclass of this type, such as
    // VisitorRecordActivityBindingImpl.
    return (VisitorRecordActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_visitor_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VisitorRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (VisitorRecordActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_visitor_record, null, false, component);
  }

  public static VisitorRecordActivityBinding bind(@NonNull View view) {
    return bindInternal(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisitorRecordActivityBinding bindInternal(@NonNull View view,
      @Nullable Object component) {
    // Unqualified bind resolves to the inherited ViewDataBinding method taking a component, view
    // and layout id.
    return (VisitorRecordActivityBinding)bind(component, view, R.layout.activity_visitor_record);
  }
}
