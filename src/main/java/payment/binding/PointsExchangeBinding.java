/*
 * Abstract data binding base for the points exchange layout. It holds the layout's button, input,
 * icon, radio group and text views, plus the PointsDeductViewModel variable. The constructor
 * passes the local field count to ViewDataBinding and then only stores the views; a concrete
 * subclass implements setViewModel. The static inflate and bind methods go through ViewDataBinding
 * for the pointsExchange layout and cast the result to this type.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.points.PointsDeductViewModel;

public abstract class PointsExchangeBinding extends ViewDataBinding {
    public PointsDeductViewModel viewModel;
    public final Button confirmButton;
    public final ConstraintLayout contentLayout;
    public final EditText amountEdit;
    public final ImageView iconView;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioGroup radioGroup;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;

    public abstract void setViewModel(PointsDeductViewModel viewModel);

    public PointsExchangeBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, ConstraintLayout contentLayout, EditText amountEdit, ImageView iconView, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioGroup radioGroup, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven) {
        // localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.amountEdit = amountEdit;
        this.iconView = iconView;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioGroup = radioGroup;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    public static PointsExchangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // These overloads pass the component from androidx.databinding.DataBindingUtil.getDefaultComponent() to the deprecated
        // variants.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PointsExchangeBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout parameters
        // from a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PointsExchangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast relies on the binding created for the pointsExchange layout being a subclass of
        // this type.
        return (PointsExchangeBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.pointsExchange, parent, attachToParent, component);
    }

    @Deprecated
    public static PointsExchangeBinding inflate(LayoutInflater inflater, Object component) {
        return (PointsExchangeBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.pointsExchange, null, false, component);
    }

    public static PointsExchangeBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PointsExchangeBinding bind(View view, Object component) {
        // Wraps an already inflated view of the pointsExchange layout instead of inflating a new
        // one.
        return (PointsExchangeBinding) ViewDataBinding.bind(component, view, PaymentLayoutIds.pointsExchange);
    }
}
