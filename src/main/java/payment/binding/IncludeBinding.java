/*
 * Wraps a ConstraintLayout root and looks up its pay-bar children by id once, when bind builds it.
 * The later fields are not separate views: four of them are the same objects as earlier fields, so
 * either name reaches one view.
 */
package payment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrotix.payment.PaymentResourceIds;

/**
 * The legacy payment pages' pay bar (payment_pay_footer): the total with its label, the hint and
 * star/pay tips above it, and the pay button.
 */
public final class IncludeBinding implements ViewBinding {
    public final ConstraintLayout clBottom;
    public final View layoutDetail;
    public final View layoutPay;
    public final TextView tvTotalLabel;
    public final TextView tvTotalAmount;
    public final TextView tvHint;
    public final TextView tvStarTips;
    public final TextView tvPayTips;
    public final Button btnPay;
    /** The combined payment page's names for the same views, and its second button. */
    public final View priceBar;
    public final View totalLayout;
    public final TextView totalAmountText;
    public final Button payButton;
    public final Button anotherPaymentButton;

    private IncludeBinding(View root) {
        // The cast throws if root is not a ConstraintLayout.
        clBottom = (ConstraintLayout) root;
        // findViewById returns null for an id absent from this layout, and nothing here checks, so
        // any of these lookups can leave a field null.
        layoutDetail = root.findViewById(PaymentResourceIds.layoutDetail);
        layoutPay = root.findViewById(PaymentResourceIds.layoutPay);
        tvTotalLabel = root.findViewById(PaymentResourceIds.tvTotalLabel);
        tvTotalAmount = root.findViewById(PaymentResourceIds.tvTotalAmount);
        tvHint = root.findViewById(PaymentResourceIds.tvHint);
        tvStarTips = root.findViewById(PaymentResourceIds.tvStarTips);
        tvPayTips = root.findViewById(PaymentResourceIds.tvPayTips);
        btnPay = root.findViewById(PaymentResourceIds.btnPay);
        // priceBar is the hint view itself, so changing it through either name changes the same
        // TextView.
        priceBar = tvHint;
        totalLayout = layoutDetail;
        totalAmountText = tvTotalAmount;
        payButton = btnPay;
        // This is the only field in the second set that gets its own lookup.
        anotherPaymentButton = root.findViewById(PaymentResourceIds.anotherPaymentButton);
    }

    public static IncludeBinding bind(View root) {
        return new IncludeBinding(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return clBottom;
    }
}
