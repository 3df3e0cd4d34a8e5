/*
 * Finds the back arrow, title and tips among the root's children and holds them for the header.
 * Instances come only from bind, since the constructor is private.
 */
package payment.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrotix.payment.PaymentResourceIds;

/**
 * The legacy payment pages' header (payment_info_header): back arrow, title and a tips line under it.
 */
public final class InfoHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvTips;

    private InfoHeaderBinding(ConstraintLayout rootView, ImageView ivBack, TextView tvTitle, TextView tvTips) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvTips = tvTips;
    }

    public static InfoHeaderBinding bind(View rootView) {
        ImageView ivBack = ViewBindings.findChildViewById(rootView, PaymentResourceIds.ivBack);
        TextView tvTitle = ViewBindings.findChildViewById(rootView, PaymentResourceIds.tvTitle);
        TextView tvTips = ViewBindings.findChildViewById(rootView, PaymentResourceIds.tvTips);
        // A missing view fails here with the root's resource name, so a returned binding never has
        // a null field.
        if (ivBack == null || tvTitle == null || tvTips == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // rootView must itself be a ConstraintLayout, or this cast throws.
        return new InfoHeaderBinding((ConstraintLayout) rootView, ivBack, tvTitle, tvTips);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
