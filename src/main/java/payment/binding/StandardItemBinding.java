/*
 * Exposes the views of the standard item layout (five constraint sections, a divider and nine text
 * views) together with the StandardItemResponse that setItem binds. StandardItemBindingImpl
 * implements setItem and the mapping from item values to views. The static factories inflate or
 * bind through ViewDataBinding with PaymentLayoutIds.layoutStandardItem and fill in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.arrears.StandardItemResponse;

public abstract class StandardItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * layoutFirst through layoutFifth take their values from constructor parameters with other
   * names; the constructor shows the mapping.
   */
  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutFifth;

  @NonNull
  public final ConstraintLayout layoutFourth;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView remarkText;

  /**
   * Item last given to setItem in StandardItemBindingImpl, where executeBindings reads it once per
   * pass.
   */
  public StandardItemResponse mItem;

  /**
   * The five layouts are stored by position, not by name: badgeLayout goes to layoutFirst,
   * extraLayout to layoutSecond, footerLayout to layoutThird, footerTipsLayout to layoutFourth and
   * headerLayout to layoutFifth, so callers must pass them in this order.
   */
  public StandardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout badgeLayout, ConstraintLayout extraLayout, ConstraintLayout footerLayout,
      ConstraintLayout footerTipsLayout, ConstraintLayout headerLayout, View divider,
      TextView badgeText, TextView titleText, TextView subtitleText,
      TextView amountText, TextView detailText, TextView dateText, TextView statusText,
      TextView noteText, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFirst = badgeLayout;
    this.layoutSecond = extraLayout;
    this.layoutThird = footerLayout;
    this.layoutFourth = footerTipsLayout;
    this.layoutFifth = headerLayout;
    this.divider = divider;
    this.badgeText = badgeText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.detailText = detailText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.remarkText = remarkText;
  }

  public abstract void setItem(@Nullable StandardItemResponse item);

  @NonNull
  public static StandardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path lands here or in the parentless overload below, and both are keyed by
    // layoutStandardItem.
    return (StandardItemBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.layoutStandardItem,root, attachToRoot, component);
  }

  @NonNull
  public static StandardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root is neither attached nor given parent layout params.
    return (StandardItemBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.layoutStandardItem, null, false, component);
  }

  public static StandardItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StandardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layoutStandardItem.
    return (StandardItemBinding) ViewDataBinding.bind(component, view, PaymentLayoutIds.layoutStandardItem);
  }
}
