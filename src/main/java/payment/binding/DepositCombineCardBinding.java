/*
 * Abstract data binding for the deposit card layout, holding its views, a nested prestore binding
 * and the current view model. Every factory method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id and casts the binding the framework returns. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(), while the
 * deprecated ones take the component explicitly. setViewModel is abstract, so storing the model
 * and triggering a rebind are left to the concrete subclass.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.deposit.EditDepositView;
import com.evrotix.payment.deposit.card.DepositCombineCardViewModel;

public abstract class DepositCombineCardBinding extends ViewDataBinding {
  public final TextView amountView;

  public final RecyclerView cardListView;

  public final EditDepositView depositView;

  public final ImageView imageView;

  public final TextView noteView;

  public final PrestoreWrappedBinding prestoreBinding;

  public final RecyclerView selectedListView;

  public final TextView totalView;

  /**
   * A plain field, so assigning it directly schedules no rebind; setViewModel is the method a
   * subclass implements for that.
   */
  public DepositCombineCardViewModel viewModel;

  public DepositCombineCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PrestoreWrappedBinding prestoreBinding, EditDepositView depositView, ImageView imageView,
      RecyclerView cardListView, RecyclerView selectedListView, TextView amountView,
      TextView noteView, TextView totalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.cardListView = cardListView;
    this.depositView = depositView;
    this.imageView = imageView;
    this.noteView = noteView;
    this.prestoreBinding = prestoreBinding;
    this.selectedListView = selectedListView;
    this.totalView = totalView;
  }

  public abstract void setViewModel(DepositCombineCardViewModel viewModel);

  public static DepositCombineCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositCombineCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the deposit card layout and returns its binding; the cast fails if
    // that binding is not of this type.
    return (DepositCombineCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.depositCombineCard, root,
        attachToRoot, component);
  }

  public static DepositCombineCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositCombineCardBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with attach false yields a binding for a detached view tree.
    return (DepositCombineCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.depositCombineCard, null,
        false, component);
  }

  public static DepositCombineCardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DepositCombineCardBinding bind(View view, Object component) {
    // bind builds the binding for an existing view that was inflated from the deposit card layout.
    return (DepositCombineCardBinding)(ViewDataBinding.bind(component, view,
        PaymentLayoutIds.depositCombineCard));
  }
}
