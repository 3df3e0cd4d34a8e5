/*
 * Declares the data-binding base type for the amountCard layout, exposing its content layout and
 * three text views as final fields and holding an AmountCardViewModel. Each bind and inflate
 * overload ends in a deprecated overload that takes an explicit binding component. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). ViewDataBinding then picks the
 * concrete binding class registered for PaymentLayoutIds.amountCard, and the result is cast to
 * this type. Pushing a model into the views goes through the abstract setViewModel, which a
 * concrete subclass must implement.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.deposit.card.AmountCardViewModel;

public abstract class AmountCardBinding extends ViewDataBinding {
  public AmountCardViewModel viewModel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView actionView;

  public AmountCardBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final ConstraintLayout contentLayout,
      @NonNull final TextView titleView, @NonNull final TextView valueView,
      @NonNull final TextView actionView) {
    // The local field count tells the ViewDataBinding base how many observable fields the concrete
    // subclass watches. The views are stored only after this call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.valueView = valueView;
    this.actionView = actionView;
  }

  @NonNull
  public static AmountCardBinding bind(@NonNull final View rootView) {
    return bindView(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AmountCardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup group,
      final boolean attachToGroup) {
    return inflate(inflater, group, attachToGroup, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountCardBinding bindView(@NonNull final View rootView,
      @NonNull final Object _bindingComponent) {
    // The data-binding mapper chooses the binding class from the layout id, so this cast succeeds
    // only when the view was inflated from amountCard.
    return (AmountCardBinding) ViewDataBinding.bind(_bindingComponent, rootView, PaymentLayoutIds.amountCard);
  }

  @Deprecated
  @NonNull
  public static AmountCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup group, final boolean attachToGroup,
      @NonNull final Object _bindingComponent) {
    return (AmountCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.amountCard, group, attachToGroup,
        _bindingComponent);
  }

  @NonNull
  public static AmountCardBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountCardBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final Object _bindingComponent) {
    // With a null parent and no attach, the root stays detached and its layout params are not
    // taken from any parent.
    return (AmountCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.amountCard, null, false,
        _bindingComponent);
  }

  /**
   * The concrete binding implements this setter. Passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable AmountCardViewModel viewModel);
}
