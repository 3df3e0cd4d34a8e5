/*
 * Holds typed references to the views of the arrears summary layout, each found once by id, so
 * callers need no repeated lookups. inflate builds the layout from PaymentLayoutIds.arrearsSummary
 * and hands its root to bind. bind resolves every required child and throws if any is absent. The
 * root is kept twice, as rootLayout and containerLayout, and getRoot returns it.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;

public final class ArrearsSummaryBinding implements ViewBinding {
    /**
     * Same object as containerLayout, since bind passes the root view for both.
     */
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView title0View;
    @NonNull
    public final TextView title1View;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView status0View;
    @NonNull
    public final TextView status1View;
    @NonNull
    public final TextView bottom0View;
    @NonNull
    public final TextView bottom1View;

    public ArrearsSummaryBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout headerLayout
            , @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout contentLayout
            , @NonNull ImageView iconView, @NonNull View dividerView
            , @NonNull TextView title0View, @NonNull TextView title1View
            , @NonNull TextView amountView, @NonNull TextView status0View, @NonNull TextView status1View
            , @NonNull TextView bottom0View, @NonNull TextView bottom1View
    ) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.title0View = title0View;
        this.title1View = title1View;
        this.amountView = amountView;
        this.status0View = status0View;
        this.status1View = status1View;
        this.bottom0View = bottom0View;
        this.bottom1View = bottom1View;
    }

    @NonNull
    public static ArrearsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArrearsSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always inflates with attachToRoot false, so root supplies layout params only. Attaching
        // is done by hand below, which needs a non-null root when attachToRoot is true.
        View rootView = inflater.inflate(PaymentLayoutIds.arrearsSummary, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        // Lookups run after attaching, so a missing view throws when the root has already been
        // added to root.
        return bind(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ArrearsSummaryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so when one fails the variable still names the
        // view that was not found.
        int id;
        // Every failed lookup breaks out of this block; leaving it without returning means a
        // required view is missing.
        missingId:
        {
            id = PaymentResourceIds.header;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            ConstraintLayout rootLayout;
            // Cast rather than looked up: the inflated root must itself be a ConstraintLayout, or
            // a ClassCastException is thrown here, after the header check.
            rootLayout = (ConstraintLayout) rootView;
            id = PaymentResourceIds.content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = PaymentResourceIds.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = PaymentResourceIds.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = PaymentResourceIds.title0;
            TextView title0View = ViewBindings.findChildViewById(rootView, id);
            if (title0View == null) {
                break missingId;
            }
            id = PaymentResourceIds.title1;
            TextView title1View = ViewBindings.findChildViewById(rootView, id);
            if (title1View == null) {
                break missingId;
            }
            id = PaymentResourceIds.amount;
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }
            id = PaymentResourceIds.status0;
            TextView status0View = ViewBindings.findChildViewById(rootView, id);
            if (status0View == null) {
                break missingId;
            }
            id = PaymentResourceIds.status1;
            TextView status1View = ViewBindings.findChildViewById(rootView, id);
            if (status1View == null) {
                break missingId;
            }
            id = PaymentResourceIds.bottom0;
            TextView bottom0View = ViewBindings.findChildViewById(rootView, id);
            if (bottom0View == null) {
                break missingId;
            }
            id = PaymentResourceIds.bottom1;
            TextView bottom1View = ViewBindings.findChildViewById(rootView, id);
            if (bottom1View == null) {
                break missingId;
            }
            // rootLayout is passed both as the root and as the container parameter.
            return new ArrearsSummaryBinding(rootLayout, headerLayout, rootLayout, contentLayout
                    , iconView, dividerView
                    , title0View, title1View
                    , amountView, status0View, status1View
                    , bottom0View, bottom1View);
        }
        // Turns the failed id into its resource name for the message. For example, if the amount
        // view is missing, id still holds PaymentResourceIds.amount and that name goes into the
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
