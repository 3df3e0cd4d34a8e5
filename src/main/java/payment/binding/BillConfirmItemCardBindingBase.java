/*
 * Abstract data-binding base that holds two TextViews, fixed at construction, and a model field,
 * leaving setModel to a subclass.
 */
package payment.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.bill.card.BillConfirmItemCardViewModel;

/**
 * Data-binding base for the cardBillConfirmItem layout; BillConfirmItemCardBinding implements setModel.
 */
public abstract class BillConfirmItemCardBindingBase extends ViewDataBinding {
    public final TextView contentText;
    public final TextView titleText;
    /**
     * Unlike the two views, this is not final, and nothing in this class assigns it, so it starts
     * null.
     */
    public BillConfirmItemCardViewModel model;

    public BillConfirmItemCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView contentText, TextView titleText) {
        // The local field count tells ViewDataBinding how many observed fields a subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public abstract void setModel(BillConfirmItemCardViewModel model);
}
