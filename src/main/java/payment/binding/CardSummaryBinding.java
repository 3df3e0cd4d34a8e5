/*
 * Declares the typed view holder for the card_summary layout. It holds a root view, an icon and
 * two text views that a subclass constructor supplies, plus the bound ArrearsAssetCardViewModel.
 * Its static inflate overloads call ViewDataBinding.inflateInternal with the card_summary id, and
 * its bind overloads call ViewDataBinding.bind on an existing view with the same id. Both cast the
 * result to this type. Overloads without a component argument use DataBindingUtil's default
 * component, and setCard is left to the subclass.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.arrears.card.ArrearsAssetCardViewModel;

public abstract class CardSummaryBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final View rootView;
    public final TextView titleView;
    public final TextView valueView;
    public ArrearsAssetCardViewModel mCard;

    /**
     * i is handed to ViewDataBinding as the count of observed fields. view2 becomes rootView,
     * followed by the icon, the title and the value views, in that order.
     */
    public CardSummaryBinding(Object obj, View view, int i, View view2, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.rootView = view2;
        this.iconView = imageView;
        this.titleView = textView;
        this.valueView = textView2;
    }

    public static CardSummaryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CardSummaryBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.card_summary, viewGroup, z, obj);
    }

    public static CardSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardSummaryBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (CardSummaryBinding) ViewDataBinding.inflateInternal(layoutInflater, PaymentLayoutIds.card_summary, null, false, obj);
    }

    public static CardSummaryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardSummaryBinding bind(View view, Object obj) {
        return (CardSummaryBinding) ViewDataBinding.bind(obj, view, PaymentLayoutIds.card_summary);
    }

    public abstract void setCard(ArrearsAssetCardViewModel arrearsAssetCardViewModel);
}
