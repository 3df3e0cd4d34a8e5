/*
 * Declares the data-binding base type for the itemPenalty layout. It holds four nullable
 * variables, hasPenalty, penaltyAmount, remark and subtitle, and seven views as final fields. The
 * bind and inflate overloads without a component delegate to deprecated overloads that take one,
 * using DataBindingUtil.getDefaultComponent(). ViewDataBinding then resolves the concrete class
 * for PaymentLayoutIds.itemPenalty. The four abstract setters are the way values reach the views:
 * PenaltyBindingImpl implements each one to store the value, mark it dirty and schedule a rebind.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;

public abstract class PenaltyBinding extends ViewDataBinding {
  /**
   * Boxed, so it can be null. PenaltyBindingImpl unboxes null as false.
   */
  public Boolean hasPenalty;

  /**
   * Null is unboxed as 0 when PenaltyBindingImpl decides visibility.
   */
  public Double penaltyAmount;

  public String remark;

  public String subtitle;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView statusView;

  public PenaltyBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
      final int _localFieldCount, @NonNull final View divider, @NonNull final TextView labelView,
      @NonNull final TextView valueView, @NonNull final TextView noteView,
      @NonNull final TextView amountView, @NonNull final TextView dateView,
      @NonNull final TextView statusView) {
    // The base constructor runs first, and the seven views are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.labelView = labelView;
    this.valueView = valueView;
    this.noteView = noteView;
    this.amountView = amountView;
    this.dateView = dateView;
    this.statusView = statusView;
  }

  @NonNull
  public static PenaltyBinding bind(@NonNull final View rootView) {
    return bindView(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PenaltyBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup group,
      final boolean attachToGroup) {
    return inflate(inflater, group, attachToGroup, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PenaltyBinding bindView(@NonNull final View rootView,
      @NonNull final Object _bindingComponent) {
    // The cast relies on the mapper returning the itemPenalty binding class, so rootView must come
    // from that layout.
    return (PenaltyBinding) ViewDataBinding.bind(_bindingComponent, rootView, PaymentLayoutIds.itemPenalty);
  }

  @Deprecated
  @NonNull
  public static PenaltyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup group, final boolean attachToGroup,
      @NonNull final Object _bindingComponent) {
    // ViewDataBinding.inflateInternal inflates the layout and, when attachToGroup is true,
    // attaches it to group.
    return (PenaltyBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.itemPenalty, group, attachToGroup,
        _bindingComponent);
  }

  @NonNull
  public static PenaltyBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PenaltyBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final Object _bindingComponent) {
    // Null parent and no attach: the returned root is detached.
    return (PenaltyBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.itemPenalty, null, false,
        _bindingComponent);
  }

  /**
   * Each setter takes nullable values. Assigning the public fields directly skips the dirty
   * marking that these setters perform in PenaltyBindingImpl.
   */
  public abstract void setRemark(@Nullable String remark);

  public abstract void setHasPenalty(@Nullable Boolean hasPenalty);

  public abstract void setPenaltyAmount(@Nullable Double penaltyAmount);

  public abstract void setSubtitle(@Nullable String subtitle);
}
