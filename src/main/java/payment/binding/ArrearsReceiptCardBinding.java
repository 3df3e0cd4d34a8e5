/*
 * Declares the view holder for the arrears receipt card layout. It keeps final references to the
 * card's checkbox, container, list, title and detail views, plus the view model last assigned. The
 * static bind and inflate methods all resolve the layout through
 * PaymentLayoutIds.arrearsReceiptCard and cast what the data-binding runtime returns, so callers
 * get a concrete subclass without naming it. Subclasses supply setViewModel, which must store the
 * model and schedule a rebind.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.arrears.card.ArrearsReceiptCardViewModel;

public abstract class ArrearsReceiptCardBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView detailView;

    /**
     * Holds whatever setViewModel last received, possibly null; the subclass reads it at the start
     * of each binding pass.
     */
    public ArrearsReceiptCardViewModel mViewModel;

    /**
     * The local field count tells the base class how many observable slots the subclass will
     * register. The five views are stored as given and must already match the layout.
     */
    public ArrearsReceiptCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox, LinearLayout container, RecyclerView recyclerView, TextView titleView,
        TextView detailView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.detailView = detailView;
    }

    @SuppressWarnings("unused")
    @NonNull
    public static ArrearsReceiptCardBinding bind(@NonNull View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unused")
    @NonNull
    public static ArrearsReceiptCardBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The parent is required here, unlike in the
        // four-argument overload, which accepts a null parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unused")
    @Deprecated
    public static ArrearsReceiptCardBinding bindInternal(View root, Object bindingComponent) {
        return (ArrearsReceiptCardBinding)ViewDataBinding.bind(bindingComponent, root, PaymentLayoutIds.arrearsReceiptCard);
    }

    @SuppressWarnings("unused")
    @Deprecated
    public static ArrearsReceiptCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ArrearsReceiptCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.arrearsReceiptCard, root, attachToRoot, bindingComponent);
    }

    @SuppressWarnings("unused")
    @NonNull
    public static ArrearsReceiptCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unused")
    @Deprecated
    @NonNull
    public static ArrearsReceiptCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ArrearsReceiptCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.arrearsReceiptCard, null, false, bindingComponent);
    }

    public abstract void setViewModel(
        @Nullable ArrearsReceiptCardViewModel viewModel);
}
