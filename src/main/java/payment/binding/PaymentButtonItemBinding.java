/*
 * Holds typed references to the payment button item layout's views. inflate creates the layout and
 * passes it to bind, which finds the button, icon and message by id and throws an exception naming
 * the first one that is missing.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class PaymentButtonItemBinding implements androidx.viewbinding.ViewBinding {
    public final Button submitButton;
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final ConstraintLayout contentLayout;
    public final TextView messageView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public PaymentButtonItemBinding(ConstraintLayout rootView, Button submitButton, ImageView iconView, ConstraintLayout contentLayout, TextView messageView) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.messageView = messageView;
    }

    public static PaymentButtonItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters here and must be non-null when attachToParent is true,
        // since the view is then added to it.
        View rootView = inflater.inflate(PaymentLayoutIds.paymentButtonItem, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static PaymentButtonItemBinding bind(View rootView) {
        int id = PaymentResourceIds.submitButton;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = PaymentResourceIds.iconImage;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                // contentLayout is not looked up: it is the root view itself, so both fields refer
                // to the same object.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = PaymentResourceIds.messageText;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    return new PaymentButtonItemBinding((ConstraintLayout) rootView, button, imageView, constraintLayout, textView);
                }
            }
        }
        // id still holds the id that failed its lookup, which is one of submitButton, iconImage or
        // messageText.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
