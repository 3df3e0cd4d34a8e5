/*
 * Holds the views of the prestore dialog layout along with two bound variables, a ChargeInputState
 * handler and the PrestoreDialog itself, on top of the data binding ViewDataBinding base. Static
 * methods inflate PaymentLayoutIds.prestoreDialog or bind an existing view and cast the result to
 * this type. Both setters are abstract, so a concrete subclass decides how the variables reach the
 * views.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.segmentTab.SegmentTabView;
import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.deposit.card.ChargeInputState;
import com.evrotix.payment.deposit.card.PrestoreDialog;

public abstract class PrestoreDialogBinding extends ViewDataBinding {
    public final EditText amountInput;
    public final EditText remarkInput;
    public final Button submitButton;
    public final SegmentTabView tabView;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView summaryText;
    public final TextView totalText;
    /**
     * Public and not final, unlike the view fields; nothing in this class assigns this or
     * prestoreDialog, and the abstract setters take the same types.
     */
    public ChargeInputState handler;
    public PrestoreDialog prestoreDialog;

    /**
     * Parameter order differs from field order, with submitButton before amountInput, so callers
     * must pass views in this order; localFieldCount goes to the base class.
     */
    public PrestoreDialogBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, EditText amountInput, EditText remarkInput, SegmentTabView tabView, TextView titleText, TextView hintText, TextView summaryText, TextView totalText) {
        super(bindingComponent, root, localFieldCount);
        this.amountInput = amountInput;
        this.submitButton = submitButton;
        this.remarkInput = remarkInput;
        this.tabView = tabView;
        this.titleText = titleText;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.totalText = totalText;
    }

    public abstract void setHandler(ChargeInputState chargeInputState);

    public abstract void setDialog(PrestoreDialog prestoreDialog);

    /**
     * The overloads without a component delegate to the deprecated ones, passing
     * androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
     */
    public static PrestoreDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PrestoreDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PrestoreDialogBinding bind(View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrestoreDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the binding the library creates for prestoreDialog is this
        // class or a subclass; otherwise it throws ClassCastException.
        return (PrestoreDialogBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.prestoreDialog, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static PrestoreDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and attachToRoot false, the dialog content is returned detached, with no
        // layout params from a parent.
        return (PrestoreDialogBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.prestoreDialog, null, false, bindingComponent);
    }

    @Deprecated
    public static PrestoreDialogBinding bindWithComponent(View view, Object bindingComponent) {
        // Binds a view already inflated from prestoreDialog; the layout id tells the library which
        // binding to create.
        return (PrestoreDialogBinding) ViewDataBinding.bind(bindingComponent, view, PaymentLayoutIds.prestoreDialog);
    }
}
