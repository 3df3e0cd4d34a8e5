/*
 * Abstract data binding for the prestore card, exposing its six text views and the bound
 * PrestoreWrappedModel. The factory methods differ only in whether they attach to a parent and
 * whether the caller supplies a binding component. Each one ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the prestore layout id and casts
 * the result. PrestoreWrappedBindingImpl, in this package, implements setModel to store the model,
 * mark it dirty and request a rebind.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.deposit.card.PrestoreWrappedModel;

public abstract class PrestoreWrappedBinding extends ViewDataBinding {
  public final TextView descriptionView;

  public final TextView hintView;

  public final TextView labelView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final TextView valueView;

  /**
   * Meant to be set through setModel; writing the field directly marks nothing dirty, so the views
   * do not refresh until some other change triggers executeBindings.
   */
  public PrestoreWrappedModel model;

  public PrestoreWrappedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionView, TextView hintView, TextView labelView, TextView subtitleView,
      TextView titleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.hintView = hintView;
    this.labelView = labelView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public abstract void setModel(PrestoreWrappedModel model);

  public static PrestoreWrappedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrestoreWrappedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (PrestoreWrappedBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.prestoreWrapped, root,
        attachToRoot, component);
  }

  public static PrestoreWrappedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrestoreWrappedBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attach false returns the binding for a detached view tree.
    return (PrestoreWrappedBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.prestoreWrapped, null,
        false, component);
  }

  public static PrestoreWrappedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrestoreWrappedBinding bind(View view, Object component) {
    return (PrestoreWrappedBinding)(ViewDataBinding.bind(component, view,
        PaymentLayoutIds.prestoreWrapped));
  }
}
