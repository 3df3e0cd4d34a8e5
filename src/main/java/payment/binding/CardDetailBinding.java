/*
 * Declares the typed view holder for the card_detail layout. It holds six view references that a
 * subclass constructor supplies, plus the bound ExpenseCard. Its static inflate overloads call
 * ViewDataBinding.inflateInternal with the card_detail layout id, and its bind overloads wrap an
 * existing view through ViewDataBinding.bind with the same id. Both cast the result to this type.
 * Overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated ones, and setCard is left to the subclass.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.arrears.card.ExpenseCard;

public abstract class CardDetailBinding extends ViewDataBinding {
    public final TextView amountView;
    public final View contentView;
    public final TextView dateView;
    public final TextView remarkView;
    public final TextView statusView;
    public final TextView titleView;
    public ExpenseCard mCard;

    /**
     * i is passed to ViewDataBinding as the count of observed fields. view2 becomes contentView,
     * and the five TextViews are taken as title, date, status, amount and remark, in that order.
     */
    public CardDetailBinding(Object obj, View view, int i, View view2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.contentView = view2;
        this.titleView = textView;
        this.dateView = textView2;
        this.statusView = textView3;
        this.amountView = textView4;
        this.remarkView = textView5;
    }

    public static CardDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CardDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.card_detail, viewGroup, z, obj);
    }

    public static CardDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardDetailBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (CardDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.card_detail, null, false, obj);
    }

    public static CardDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardDetailBinding bind(View view, Object obj) {
        return (CardDetailBinding) ViewDataBinding.bind(obj, view, PaymentLayoutIds.card_detail);
    }

    public abstract void setCard(ExpenseCard expenseCard);
}
