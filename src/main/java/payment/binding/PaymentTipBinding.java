/*
 * View binding for the payment tip layout, with no data expressions: bind looks up four required
 * children by id, and inflate creates the view and passes it to bind. If a child is missing, bind
 * throws a NullPointerException naming that child's resource.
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

public final class PaymentTipBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout bodyLayout;
    public final Button closeButton;
    public final TextView labelText;
    public final ImageView logoImage;
    public final ConstraintLayout rootView;
    public final TextView valueText;

    public PaymentTipBinding(ConstraintLayout rootView, Button closeButton, ImageView logoImage, ConstraintLayout bodyLayout, TextView labelText, TextView valueText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.logoImage = logoImage;
        this.bodyLayout = bodyLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public static PaymentTipBinding bind(View view) {
        // id always holds the id being looked up, so the exception after the chain names the first
        // view that was not found.
        int id = PaymentResourceIds.closeButtonId;
        Button closeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = PaymentResourceIds.logoImageId;
            ImageView logoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (logoImage != null) {
                // The root itself is cast, so a layout whose root is not a ConstraintLayout fails
                // with ClassCastException.
                ConstraintLayout rootView = (ConstraintLayout) view;
                id = PaymentResourceIds.labelTextId;
                TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (labelText != null) {
                    id = PaymentResourceIds.valueTextId;
                    TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (valueText != null) {
                        // The root is passed twice, once as rootView and once as bodyLayout, so
                        // both fields refer to one view.
                        return new PaymentTipBinding(rootView, closeButton, logoImage, rootView, labelText, valueText);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PaymentTipBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attachment, so the root gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PaymentTipBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies the parent's layout params and returns the
        // layout's own root, which bind needs; the view is added by hand afterwards, so parent
        // must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(PaymentLayoutIds.layoutPaymentTip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
