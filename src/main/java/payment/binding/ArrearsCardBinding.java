/*
 * Holds the views of the arrears card layout and the ExpenseCard shown in it, on top of the data
 * binding ViewDataBinding base. Static methods either inflate PaymentLayoutIds.arrearsCard or bind
 * a view already inflated from it, then cast what the library returns to this type.
 * setArrearsModel is abstract, so a concrete subclass decides how the model reaches the views.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.arrears.card.ExpenseCard;

public abstract class ArrearsCardBinding extends ViewDataBinding {
    public final TextView amountText;
    public final TextView dateText;
    public final View dividerBottom;
    public final View dividerTop;
    public final View footerDivider;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Public and not final, unlike the view fields, which are fixed at construction; nothing in
     * this class assigns it.
     */
    public ExpenseCard arrearsModel;

    public ArrearsCardBinding(Object bindingComponent, View root, int localFieldCount, View dividerTop, TextView titleText, TextView subtitleText, TextView amountText, TextView dateText, TextView statusText, View dividerBottom, View footerDivider) {
        // localFieldCount goes to the base class, which sizes its tracking of observed fields by
        // it.
        super(bindingComponent, root, localFieldCount);
        this.dividerTop = dividerTop;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.dividerBottom = dividerBottom;
        this.footerDivider = footerDivider;
    }

    public abstract void setArrearsModel(ExpenseCard expenseCard);

    /**
     * These overloads pass androidx.databinding.DataBindingUtil.getDefaultComponent() as the component to the deprecated ones
     * below.
     */
    public static ArrearsCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ArrearsCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ArrearsCardBinding bind(View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArrearsCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the binding the library creates for arrearsCard is this class
        // or a subclass; otherwise it throws ClassCastException.
        return (ArrearsCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.arrearsCard, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ArrearsCardBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and attachToRoot false, the card is returned detached, with no layout
        // params from a parent.
        return (ArrearsCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.arrearsCard, null, false, bindingComponent);
    }

    @Deprecated
    public static ArrearsCardBinding bindWithComponent(View view, Object bindingComponent) {
        // Binds an existing view instead of inflating a new one; the layout id tells the library
        // which binding to create.
        return (ArrearsCardBinding) ViewDataBinding.bind(bindingComponent, view, PaymentLayoutIds.arrearsCard);
    }
}
