/*
 * View binding for the prestore item layout: bind resolves seven required children by id in a
 * fixed order and builds the binding from them, and each inflate overload creates the layout and
 * hands it to bind. The first missing child stops the chain, and bind throws a
 * NullPointerException naming that child's resource. The root view is used both as rootLayout and
 * as headerLayout.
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

public final class PrestoreItemBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout contentLayout;
    public final Button negativeButton;
    public final ImageView iconView;
    /**
     * Refers to the same view as rootLayout, because bind passes the root for both.
     */
    public final ConstraintLayout headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final ConstraintLayout rootLayout;
    public final Button positiveButton;

    /**
     * Argument order differs from field declaration order: root, content, positive and negative
     * buttons, icon, header, then the title, subtitle and amount texts.
     */
    public PrestoreItemBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, Button positiveButton, Button negativeButton, ImageView iconView, ConstraintLayout headerLayout, TextView titleText, TextView subtitleText, TextView amountText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }

    public static PrestoreItemBinding bind(View view) {
        // id is updated before each lookup, so the final exception reports the one that failed;
        // the lookups run content, positive button, negative button, icon, title, subtitle,
        // amount.
        int id = PaymentResourceIds.contentLayoutId;
        ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = PaymentResourceIds.positiveButtonId;
            Button positiveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (positiveButton != null) {
                id = PaymentResourceIds.negativeButtonId;
                Button negativeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (negativeButton != null) {
                    id = PaymentResourceIds.iconViewId;
                    ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (iconView != null) {
                        // Casting the root requires the layout's root to be a ConstraintLayout;
                        // otherwise the cast throws ClassCastException.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        id = PaymentResourceIds.titleTextId;
                        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = PaymentResourceIds.subtitleTextId;
                            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = PaymentResourceIds.amountTextId;
                                TextView amountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (amountText != null) {
                                    // The root is passed both as rootLayout and as headerLayout.
                                    return new PrestoreItemBinding(rootLayout, contentLayout, positiveButton, negativeButton, iconView, rootLayout, titleText, subtitleText, amountText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the failing id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PrestoreItemBinding inflate(LayoutInflater layoutInflater) {
        // No parent and no attachment, so the root gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static PrestoreItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the parent's layout params while returning the
        // layout's own root for bind; the view is added by hand, so parent must be non-null when
        // attachToParent is true.
        View view = layoutInflater.inflate(PaymentLayoutIds.layoutPrestoreItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
