/*
 * Gives typed access to the views of fragmentDiscoveryLayout, along with helpers that create the
 * binding. Each convenience overload supplies DataBindingUtil's default component and forwards to
 * a deprecated overload. That overload calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id and casts the result. The listener is the only variable,
 * and a subclass implements setListener for it.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.StatusView;
import com.evrotix.discovery.DiscoverySwitchViewModel;
import com.evrotix.discovery.LayoutIds;

/**
 * Base binding for fragmentDiscoveryLayout: an action button, a container, a StatusView, two text
 * views and a footer, plus a DiscoverySwitchViewModel listener.
 */
public abstract class StatusActionBinding extends ViewDataBinding {

    public final Button actionButton;
    public final FrameLayout container;
    public final StatusView statusView;
    public final TextView titleView;
    /**
     * Not final and not set by the constructor, so it is null until assigned.
     */
    public DiscoverySwitchViewModel listener;
    public final TextView subtitleView;
    public final View footerView;

    /**
     * The views must arrive in this order: button, container, status view, title, subtitle,
     * footer.
     */
    public StatusActionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton, FrameLayout container, StatusView statusView, TextView titleView, TextView subtitleView, View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.statusView = statusView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public abstract void setListener(DiscoverySwitchViewModel Listener);

    /**
     * Inflates with a null parent and without attaching, so the returned root belongs to no view
     * group.
     */
    public static StatusActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is true the inflated layout is added to parent; otherwise parent only
     * supplies layout params.
     */
    public static StatusActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatusActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (StatusActionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentDiscoveryLayout, parent, attachToParent, component);
    }

    @Deprecated
    public static StatusActionBinding inflate(LayoutInflater inflater, Object component) {
        return (StatusActionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentDiscoveryLayout, null, false, component);
    }

    public static StatusActionBinding bind(View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatusActionBinding bindInternal(View view, Object component) {
        // The cast throws ClassCastException if the view's binding is of another type.
        return (StatusActionBinding) ViewDataBinding.bind(component, view, LayoutIds.fragmentDiscoveryLayout);
    }
}
