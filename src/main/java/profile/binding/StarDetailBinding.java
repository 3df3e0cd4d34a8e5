/*
 * Declares the data-binding type for the star detail layout: five non-null view references, a
 * view-model slot, and static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding, either inflateInternal or bind, with ProfileLayoutIds.starDetail. The concrete
 * object returned is therefore whichever binding data binding maps to that layout id. The
 * overloads that take no component fill in DataBindingUtil's default component.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrotix.profile.ProfileLayoutIds;
import com.evrotix.profile.star.StarDetailViewModel;

public abstract class StarDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the last model passed to setViewModel and is null until one is set;
   * StarDetailBindingImpl reads it on each rebind.
   */
  public StarDetailViewModel mViewModel;

  public StarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * In StarDetailBindingImpl this stores the model and schedules a rebind; a null model is
   * accepted and clears the adapter and click listener on the next pass.
   */
  public abstract void setViewModel(@Nullable StarDetailViewModel viewModel);

  @NonNull
  public static StarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes in this package, attachToRoot goes straight to the inflater
    // rather than being handled by a separate addView.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, ProfileLayoutIds.starDetail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return ViewDataBinding.inflateInternal(inflater, ProfileLayoutIds.starDetail, null, false, component);
  }

  public static StarDetailBinding bind(@NonNull View view) {
    return bindWith(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StarDetailBinding bindWith(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's layout maps to a binding of another type.
    return (StarDetailBinding) ViewDataBinding.bind(component, view, ProfileLayoutIds.starDetail);
  }
}
