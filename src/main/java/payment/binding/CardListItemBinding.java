/*
 * Declares the typed view holder for the card_list_item layout. It holds six view references that
 * a subclass constructor supplies, plus a bound BillDetailCardViewModel. Its inflate overloads
 * call ViewDataBinding.inflateInternal with the card_list_item id and cast the result, and its
 * bind overloads wrap an existing view through ViewDataBinding.bind with the same id. Overloads
 * without a component argument pass DataBindingUtil's default component on to the deprecated ones.
 * setCard is abstract, so a subclass decides how the view model reaches the views.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.arrears.card.BillDetailCardViewModel;

public abstract class CardListItemBinding extends ViewDataBinding {
    public final TextView amountView;
    public final View contentView;
    public final TextView dateView;
    public final TextView remarkView;
    public final TextView statusView;
    public final TextView titleView;
    public BillDetailCardViewModel mCard;

    /**
     * i is passed to ViewDataBinding as the count of observed fields. view2 becomes contentView,
     * and the five TextViews are taken as title, date, status, amount and remark, in that order.
     */
    public CardListItemBinding(Object obj, View view, int i, View view2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.contentView = view2;
        this.titleView = textView;
        this.dateView = textView2;
        this.statusView = textView3;
        this.amountView = textView4;
        this.remarkView = textView5;
    }

    public static CardListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CardListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.card_list_item, viewGroup, z, obj);
    }

    public static CardListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardListItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (CardListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.card_list_item, null, false, obj);
    }

    public static CardListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardListItemBinding bind(View view, Object obj) {
        return (CardListItemBinding) ViewDataBinding.bind(obj, view, PaymentLayoutIds.card_list_item);
    }

    public abstract void setCard(BillDetailCardViewModel billDetailCardViewModel);
}
