/*
 * Holds typed references to the views of the payment arrears layout together with its
 * PaymentArrearsViewModel, and provides static factories that inflate that layout or attach to an
 * existing view through ViewDataBinding. The factories without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which cast the result of
 * inflateInternal or bind to this type. Setting the view model is left to a concrete subclass.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.arrears.PaymentArrearsViewModel;

public abstract class PaymentArrearsBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final Group emptyGroup;
    public final ConstraintLayout amountLayout;
    public final ConstraintLayout detailLayout;
    public final ImageView iconView;
    public final StateDataPageView pageView;
    public final ConstraintLayout headerLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView noticeView;
    public final TextView dateView;
    public final TextView statusView;
    public final TextView amountView;
    public final TextView payView;
    public final TextView remarkView;
    public final TextView hintView;
    public final View divider;
    /**
     * Last view model handed to the binding; setViewModel in a subclass is expected to assign it.
     */
    public PaymentArrearsViewModel viewModel;

    /**
     * Views are passed in layout-mapping order and stored unchanged; _localFieldCount is the
     * number of observable slots the subclass tracks.
     */
    public PaymentArrearsBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,FrameLayout container, Group emptyGroup
            ,ConstraintLayout amountLayout, ConstraintLayout detailLayout
            ,ImageView iconView, StateDataPageView pageView
            ,ConstraintLayout headerLayout, TextView titleView
            ,TextView subtitleView, TextView noticeView, TextView dateView
            ,TextView statusView, TextView amountView, TextView payView
            ,TextView remarkView, TextView hintView, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyGroup = emptyGroup;
        this.amountLayout = amountLayout;
        this.detailLayout = detailLayout;
        this.iconView = iconView;
        this.pageView = pageView;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.noticeView = noticeView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.amountView = amountView;
        this.payView = payView;
        this.remarkView = remarkView;
        this.hintView = hintView;
        this.divider = divider;
    }

    public abstract void setViewModel(PaymentArrearsViewModel viewModel);
    public static PaymentArrearsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PaymentArrearsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the arrears layout under root, attaching it when attachToRoot is true, and
        // casts the binding created for that layout id.
        return (PaymentArrearsBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.paymentArrears, root, attachToRoot, bindingComponent);
    }
    public static PaymentArrearsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PaymentArrearsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return (PaymentArrearsBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.paymentArrears, null, false, bindingComponent);
    }
    public static PaymentArrearsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PaymentArrearsBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated view of the arrears layout rather than inflating a new one.
        return (PaymentArrearsBinding) ViewDataBinding.bind(bindingComponent, view, PaymentLayoutIds.paymentArrears);
    }
}
