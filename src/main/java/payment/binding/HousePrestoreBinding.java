/*
 * Declares the data-binding base type for the housePrestore layout, holding a
 * HousePrestoreViewModel. It exposes the layout's views as final fields, including a nested
 * PrestoreItemBinding for an included header layout and a RecyclerView. The bind and inflate
 * overloads without a component delegate to deprecated overloads that take one, using
 * DataBindingUtil.getDefaultComponent(). ViewDataBinding then resolves the concrete binding for
 * PaymentLayoutIds.housePrestore, and the result is cast to this type. Updates to the model reach
 * the views only through the abstract setViewModel.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.deposit.HousePrestoreViewModel;

public abstract class HousePrestoreBinding extends ViewDataBinding {
  /**
   * Public and not final. It holds whatever model the concrete setViewModel stores and can be
   * null.
   */
  public HousePrestoreViewModel viewModel;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A binding object rather than a view: callers reach the included header's views through its own
   * fields.
   */
  @NonNull
  public final PrestoreItemBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView actionView;

  public HousePrestoreBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final View emptyView,
      @NonNull final ImageView iconView, @NonNull final ConstraintLayout contentLayout,
      @NonNull final PrestoreItemBinding HeaderBinding,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView titleView,
      @NonNull final TextView actionView) {
    // The base class must be initialised before the view fields are stored. The concrete subclass
    // supplies every reference, and none of them is looked up here.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    // The constructor parameter is spelled HeaderBinding but is stored in headerBinding.
    this.headerBinding = HeaderBinding;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.actionView = actionView;
  }

  @NonNull
  public static HousePrestoreBinding bind(@NonNull final View rootView) {
    return bindView(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HousePrestoreBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup group,
      final boolean attachToGroup) {
    return inflate(inflater, group, attachToGroup, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HousePrestoreBinding bindView(@NonNull final View rootView,
      @NonNull final Object _bindingComponent) {
    // The cast holds only when rootView came from the housePrestore layout, because the mapper
    // selects the class by that layout id.
    return (HousePrestoreBinding) ViewDataBinding.bind(_bindingComponent, rootView, PaymentLayoutIds.housePrestore);
  }

  @Deprecated
  @NonNull
  public static HousePrestoreBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup group, final boolean attachToGroup,
      @NonNull final Object _bindingComponent) {
    // attachToGroup is handed to ViewDataBinding.inflateInternal, which does the inflating and
    // attaching.
    return (HousePrestoreBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.housePrestore, group, attachToGroup,
        _bindingComponent);
  }

  @NonNull
  public static HousePrestoreBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HousePrestoreBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final Object _bindingComponent) {
    // A null group with attach false gives a detached root without parent layout params.
    return (HousePrestoreBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.housePrestore, null, false,
        _bindingComponent);
  }

  public abstract void setViewModel(@Nullable HousePrestoreViewModel viewModel);
}
