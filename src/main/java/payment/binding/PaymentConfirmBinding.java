/*
 * Declares the data-binding base for the payment confirmation page: it keeps the toolbar, the
 * state page view, a content frame, a state ConstraintLayout and four text views, plus the view
 * model a subclass binds. Every static bind and inflate overload ends in ViewDataBinding with the
 * layoutPaymentConfirm id, either wrapping an existing hierarchy or inflating a new one.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.bill.PaymentConfirmViewModel;

public abstract class PaymentConfirmBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final TextView labelText;
    public final TextView amountText;
    public final TextView feeText;
    public final TextView hintText;
    /**
     * Set through setViewModel, which a concrete subclass implements.
     */
    public PaymentConfirmViewModel viewModel;
    public final StateDataPageView pageLayout;
    public final Toolbar toolbar;
    public final ConstraintLayout stateLayout;

    /**
     * Takes the resolved views in a fixed order and stores each in its final field;
     * localFieldCount goes to ViewDataBinding as the number of observable fields tracked.
     */
    public PaymentConfirmBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout contentFrame, ConstraintLayout stateLayout, StateDataPageView pageLayout, Toolbar toolbar, TextView labelText, TextView amountText, TextView feeText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.stateLayout = stateLayout;
        this.pageLayout = pageLayout;
        this.toolbar = toolbar;
        this.labelText = labelText;
        this.amountText = amountText;
        this.feeText = feeText;
        this.hintText = hintText;
    }

    /**
     * Overloads without a component argument pass androidx.databinding.DataBindingUtil.getDefaultComponent() to the deprecated
     * forms, which take it explicitly.
     */
    public static PaymentConfirmBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentConfirmBinding bind(View view, Object bindingComponent) {
        // ViewDataBinding.bind returns the binding registered for this layout id, and the cast
        // narrows it to this type.
        return (PaymentConfirmBinding) ViewDataBinding.bind(bindingComponent, view, PaymentLayoutIds.layoutPaymentConfirm);
    }

    public static PaymentConfirmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentConfirmBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // With no parent, the inflated root comes back unattached and without parent layout
        // params.
        return (PaymentConfirmBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.layoutPaymentConfirm, null, false, bindingComponent);
    }

    @Deprecated
    public static PaymentConfirmBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The parent supplies layout params, and the root is added to it only when attachToParent
        // is true.
        return (PaymentConfirmBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.layoutPaymentConfirm, parent, attachToParent, bindingComponent);
    }

    /**
     * Same as the deprecated form, with the default component filled in.
     */
    public static PaymentConfirmBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return inflate(layoutInflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(PaymentConfirmViewModel paymentConfirmViewModel);
}
