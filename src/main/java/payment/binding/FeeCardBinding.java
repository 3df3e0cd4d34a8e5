/*
 * Declares the data-binding base for the fee card layout: it holds the card's four text views and
 * its view model, and its static factories all resolve to the layoutFeeCard id, either binding an
 * existing view or inflating a new one. A concrete subclass supplies setViewModel.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.deposit.card.FeeCardViewModel;

public abstract class FeeCardBinding extends ViewDataBinding {
    public final TextView amountText;
    public final TextView hintText;
    public final TextView subTitleText;
    public final TextView titleText;
    /**
     * Set through the abstract setViewModel, which subclasses implement.
     */
    public FeeCardViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * tracks.
     */
    public FeeCardBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subTitleText, TextView amountText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.amountText = amountText;
        this.hintText = hintText;
    }

    /**
     * Overloads without a component argument pass androidx.databinding.DataBindingUtil.getDefaultComponent() to the deprecated
     * forms.
     */
    public static FeeCardBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeeCardBinding bind(View view, Object bindingComponent) {
        // ViewDataBinding.bind returns the binding for this layout id, and the cast narrows it to
        // this type.
        return (FeeCardBinding) ViewDataBinding.bind(bindingComponent, view, PaymentLayoutIds.layoutFeeCard);
    }

    public static FeeCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FeeCardBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no parent layout params.
        return (FeeCardBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.layoutFeeCard, null, false, bindingComponent);
    }

    @Deprecated
    public static FeeCardBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (FeeCardBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.layoutFeeCard, parent, attachToParent, bindingComponent);
    }

    /**
     * The parent supplies layout params, and the view is added to it only when attachToParent is
     * true.
     */
    public static FeeCardBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(FeeCardViewModel feeCardViewModel);
}
