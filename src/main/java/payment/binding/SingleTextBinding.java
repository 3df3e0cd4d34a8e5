/*
 * Wraps a layout whose root is a ConstraintLayout holding one TextView, found by the titleView id
 * and stored as textView. bind checks that the child exists and fails with the view's resource
 * name otherwise; the inflate methods inflate the singleText layout and then call bind.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class SingleTextBinding implements androidx.viewbinding.ViewBinding {
    public final TextView textView;
    public final ConstraintLayout rootView;

    public SingleTextBinding(ConstraintLayout rootView
    , TextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SingleTextBinding bind(View rootView) {
        int id;
        id = PaymentResourceIds.titleView;
        // Looks the id up among rootView's child views.
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        // A missing child is reported as a NullPointerException naming the resource, instead of
        // handing out a binding with a null field.
        if (textView == null) {
            final String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // rootView must be a ConstraintLayout, otherwise this cast throws.
        return new SingleTextBinding((ConstraintLayout) rootView
                , textView
        );
    }

    public static SingleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            // Inflating with attach false still lets the parent supply layout params; the view is
            // added separately, so parent must be non-null when attachToParent is true.
            final View root = inflater.inflate(PaymentLayoutIds.singleText, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
    }
}
