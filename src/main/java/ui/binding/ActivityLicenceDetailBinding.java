/*
 * Declares the data binding for the activity_licence_detail layout. The bottom, detail and status
 * views and a toolbar are final fields, and a bindable LicenceDetailViewModel sits beside them.
 * Every inflate and bind entry point resolves R.layout.activity_licence_detail through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given.
 * ActivityLicenceDetailBindingImpl supplies setViewModel, observes the view model and writes its
 * values into these views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.home.licence.LicenceDetailViewModel;
import com.evrotix.home.licence.widget.LicenceBottomView;
import com.evrotix.home.licence.widget.LicenceDetailView;
import com.evrotix.home.licence.widget.LicenceStatusView;

import com.belberio.evrotix.R;

public abstract class ActivityLicenceDetailBinding extends ViewDataBinding {
  @NonNull
  public final LicenceBottomView bottomView;

  @NonNull
  public final LicenceDetailView detailView;

  @NonNull
  public final LicenceStatusView statusView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public LicenceDetailViewModel mViewModel;

  /**
   * Takes the four views in the order bottom, detail, status, toolbar. The Impl constructor picks
   * them from slots 5, 4, 3 and 6 of its mapped bindings array.
   */
  public ActivityLicenceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LicenceBottomView bottomView, LicenceDetailView detailView, LicenceStatusView statusView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.detailView = detailView;
    this.statusView = statusView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LicenceDetailViewModel viewModel);

  @NonNull
  public static ActivityLicenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached and returned unattached.
    return ViewDataBinding.<ActivityLicenceDetailBinding>inflateInternal(inflater, R.layout.activity_licence_detail, null, false, component);
  }

  @NonNull
  public static ActivityLicenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLicenceDetailBinding>inflateInternal(inflater, R.layout.activity_licence_detail, root, attachToRoot, component);
  }

  public static ActivityLicenceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLicenceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout id, so view must be a root inflated from
    // activity_licence_detail.
    return (ActivityLicenceDetailBinding)bind(component, view, R.layout.activity_licence_detail);
  }
}
