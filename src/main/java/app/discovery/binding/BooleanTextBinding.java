/*
 * Declares the typed data binding for the dialogBottomMenuLayout layout. It holds references to
 * that layout's views and a checked flag, and offers static factories that either inflate the
 * layout or bind a view that is already inflated. The shorter overloads fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which call ViewDataBinding and cast
 * the result. A subclass supplies setChecked and the binding logic.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrotix.discovery.LayoutIds;

public abstract class BooleanTextBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final View dividerView;
    /**
     * Starts null and is not final; the subclass's setChecked writes it each time the flag
     * changes.
     */
    public Boolean boolValue;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;

    /**
     * The subclass passes in views it has already mapped from the inflated hierarchy, and this
     * constructor stores them only after the library constructor has run.
     */
    public BooleanTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, View dividerView, TextView titleView, TextView subtitleView, TextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    public abstract void setChecked(Boolean Checked);

    public static BooleanTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BooleanTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BooleanTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast throws ClassCastException if the binding built for this layout id is of another
        // type.
        return (BooleanTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialogBottomMenuLayout, parent, attachToParent, component);
    }

    @Deprecated
    public static BooleanTextBinding inflate(LayoutInflater inflater, Object component) {
        return (BooleanTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialogBottomMenuLayout, null, false, component);
    }

    /**
     * Binds a view that was inflated elsewhere instead of inflating a new one, always with the
     * default component.
     */
    public static BooleanTextBinding bind(View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BooleanTextBinding bindInternal(View view, Object component) {
        return (BooleanTextBinding) ViewDataBinding.bind(component, view, LayoutIds.dialogBottomMenuLayout);
    }
}
