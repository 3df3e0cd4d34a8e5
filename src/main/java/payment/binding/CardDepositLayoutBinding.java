/*
 * Binds the deposit card layout to typed view fields and a DepositCardViewModel through androidx
 * data binding. Callers either inflate a new view tree with one of the inflate overloads or wrap
 * an existing tree with bind. Both paths resolve the layout PaymentLayoutIds.depositCard and
 * return the subclass instance that the data binding runtime creates for it. The view fields are
 * fixed at construction, while viewModel is left to that subclass's setViewModel.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.deposit.EditDepositView;
import com.evrotix.payment.deposit.card.DepositCardViewModel;

public abstract class CardDepositLayoutBinding extends ViewDataBinding {
    /**
     * Not final and not set by this constructor, so it stays null until setViewModel runs on the
     * concrete binding.
     */
    public DepositCardViewModel viewModel;
    public final PrestoreWrappedBinding depositAmountBar;
    public final EditDepositView depositEditView;
    public final RecyclerView recyclerView;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;

    public abstract void setViewModel(DepositCardViewModel viewModel);

    /**
     * Passes the component, root and count of observed local fields to ViewDataBinding, then
     * stores each view of the layout. The caller must supply the views in the order of these
     * parameters.
     */
    public CardDepositLayoutBinding(Object bindingComponent, View root, int localFieldCount, PrestoreWrappedBinding depositAmountBar, EditDepositView depositEditView, RecyclerView recyclerView, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        super(bindingComponent, root, localFieldCount);
        this.depositAmountBar = depositAmountBar;
        this.depositEditView = depositEditView;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    public static CardDepositLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // These overloads pass the component from androidx.databinding.DataBindingUtil.getDefaultComponent() to the deprecated
        // variants.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CardDepositLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardDepositLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast relies on the runtime mapping depositCard to a CardDepositLayoutBinding
        // subclass. With attachToParent false the new tree comes back detached, and parent only
        // supplies its layout params.
        return (CardDepositLayoutBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.depositCard, parent, attachToParent, component);
    }

    @Deprecated
    public static CardDepositLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return (CardDepositLayoutBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.depositCard, null, false, component);
    }

    public static CardDepositLayoutBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardDepositLayoutBinding bind(View view, Object component) {
        // The view passed in must be the root of a tree inflated from the depositCard layout,
        // because the layout id decides which binding class the runtime builds.
        return (CardDepositLayoutBinding) ViewDataBinding.bind(component, view, PaymentLayoutIds.depositCard);
    }
}
