/*
 * Wraps a layout whose root is a ConstraintLayout with a title and a value TextView. bind looks up
 * both children in order and fails with the missing view's resource name; the inflate methods
 * inflate the twoTextItem layout and then call bind.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class TwoTextItemBinding implements androidx.viewbinding.ViewBinding {
    public final TextView titleView;
    public final TextView valueView;
    public final ConstraintLayout rootView;

    public TwoTextItemBinding(ConstraintLayout rootView
    , TextView titleView
    , TextView valueView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TwoTextItemBinding bind(View rootView) {
        int id;
        // id always holds the id currently being looked up, so the error below names the first
        // view not found.
        id = PaymentResourceIds.titleView;
        TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        // The value view is only searched for once the title view is found.
        if (titleView != null) {
            id = PaymentResourceIds.valueView;
            TextView valueView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueView != null) {
                return new TwoTextItemBinding((ConstraintLayout) rootView
                        , titleView
                        , valueView
                );
            }
        }
        // For example, if titleView is found but valueView is not, id still holds valueView's id
        // and the message names that resource.
        final String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TwoTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TwoTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            // The view is inflated unattached and added afterwards, so parent must be non-null
            // when attachToParent is true.
            final View root = inflater.inflate(PaymentLayoutIds.twoTextItem, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
    }
}
