/*
 * Holds typed references to the icon and four text views of the text item card layout plus a
 * TextItemCardViewModel, with static factories that inflate that layout or bind an existing view
 * through ViewDataBinding. Overloads without a component argument use DataBindingUtil's default
 * component and delegate to the deprecated ones. Assigning and applying the view model is left to
 * a concrete subclass.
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
import com.evrotix.payment.deposit.card.TextItemCardViewModel;

public abstract class TextItemCardBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView subtitleView;
    public final TextView hintView;
    /**
     * Last view model handed to the binding; a subclass's setViewModel is expected to assign it.
     */
    public TextItemCardViewModel viewModel;

    public TextItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            ,ImageView iconView, TextView titleView
            ,TextView valueView, TextView subtitleView, TextView hintView
    ) {
        // _localFieldCount is the number of observable slots the concrete binding tracks; the view
        // references are stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
    }

    public abstract void setViewModel(TextItemCardViewModel viewModel);
    public static TextItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the textItemCard layout, attaching it to root when attachToRoot is true, and
        // casts the resulting binding.
        return (TextItemCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.textItemCard, root, attachToRoot, bindingComponent);
    }
    public static TextItemCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextItemCardBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so the returned root is unattached.
        return (TextItemCardBinding) ViewDataBinding.inflateInternal(inflater, PaymentLayoutIds.textItemCard, null, false, bindingComponent);
    }
    public static TextItemCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextItemCardBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated textItemCard view and casts the binding found for that layout
        // id.
        return (TextItemCardBinding) ViewDataBinding.bind(bindingComponent, view, PaymentLayoutIds.textItemCard);
    }
}
