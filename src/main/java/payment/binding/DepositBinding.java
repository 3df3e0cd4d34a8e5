/*
 * Binds the deposit layout: it exposes one input field and four text views and carries a
 * DepositInputViewModel that a concrete subclass applies through setDeposit. Each static factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * PaymentLayoutIds.layoutDeposit, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.deposit.DepositInputViewModel;

public abstract class DepositBinding extends ViewDataBinding {
  /**
   * An EditText rather than a TextView; it is the only editable view this binding exposes.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Deposit model behind the views; nothing in this class assigns it, so it stays null until a
   * subclass does.
   */
  public DepositInputViewModel mDeposit;

  /**
   * Parameters come as input, title, subtitle, hint, footer, which differs from the field
   * declaration order; a subclass must follow this order.
   */
  public DepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, TextView title, TextView subtitle, TextView hint, TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.title = title;
    this.subtitle = subtitle;
    this.hint = hint;
    this.footer = footer;
  }

  public abstract void setDeposit(@Nullable DepositInputViewModel deposit);

  @NonNull
  public static DepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DepositBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.layoutDeposit,root, attachToRoot, component);
  }

  @NonNull
  public static DepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the returned root stands alone until the caller adds it.
    return (DepositBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.layoutDeposit, null, false, component);
  }

  public static DepositBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layoutDeposit inflation for the cast to hold.
    return (DepositBinding) ViewDataBinding.bind(component, view, PaymentLayoutIds.layoutDeposit);
  }
}
