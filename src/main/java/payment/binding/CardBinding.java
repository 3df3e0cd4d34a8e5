/*
 * Holds typed references to the views of the card layout and to the BillDetailCardViewModel bound
 * into it, leaving the binding logic to a concrete subclass that implements setCard. Each static
 * inflate and bind method resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * PaymentLayoutIds.layoutCard. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so every factory path uses the same layout id.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.arrears.card.BillDetailCardViewModel;

public abstract class CardBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Card model behind the views; nothing in this class assigns it, so it is null until a subclass
   * does.
   */
  public BillDetailCardViewModel mCard;

  /**
   * Views arrive in the order divider, title, subtitle, amount, status, hint, which differs from
   * the field order above, so a caller must follow this parameter list rather than the
   * declarations.
   */
  public CardBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      TextView title, TextView subtitle, TextView amount, TextView status, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
    this.amount = amount;
    this.status = status;
    this.hint = hint;
  }

  public abstract void setCard(@Nullable BillDetailCardViewModel card);

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; root is handed on
    // unchanged together with attachToRoot.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.layoutCard,root, attachToRoot, component);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the inflated root is not attached and gets no parent layout params; the
    // caller must add it to a hierarchy.
    return (CardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.layoutCard, null, false, component);
  }

  public static CardBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from layoutCard; a binding for another layout
    // would not be a CardBinding.
    return (CardBinding) ViewDataBinding.bind(component, view, PaymentLayoutIds.layoutCard);
  }
}
