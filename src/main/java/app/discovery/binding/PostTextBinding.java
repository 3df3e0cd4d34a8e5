/*
 * Declares an upper view, a lower view and a title view for the layout LayoutIds.itemPromptLayout,
 * plus the title string that setTitle stores. The bind and inflate overloads without a component
 * pass DataBindingUtil's default component to the deprecated Object-typed overloads. Those
 * overloads look up or inflate the layout and cast the result.
 */
package app.discovery.binding;

import android.view.View;

import com.evrotix.discovery.LayoutIds;

/**
 * Abstract binding for LayoutIds.itemPromptLayout. Subclasses supply the dirty tracking and implement
 * setTitle.
 */
public abstract class PostTextBinding extends androidx.databinding.ViewDataBinding {
    /**
     * upperView and lowerView carry no bound values; the binding only exposes them.
     */
    public final android.view.View lowerView;
    public final android.view.View upperView;
    /**
     * Holds the last value passed to setTitle, which may be null.
     */
    public java.lang.String title;
    public final android.widget.TextView titleView;

    public PostTextBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.view.View upperView, android.view.View lowerView, android.widget.TextView titleView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.upperView = upperView;
        this.lowerView = lowerView;
        this.titleView = titleView;
    }
    public abstract void setTitle(java.lang.String title);

    /**
     * Attaches to a view that is already inflated, using the default component.
     */
    public static PostTextBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PostTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup androidViewViewGroup, boolean root) {
        return inflate(inflater, androidViewViewGroup, root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PostTextBinding bind(android.view.View view, Object bindingComponent) {
        // The cast assumes the view was inflated from LayoutIds.itemPromptLayout.
        return (PostTextBinding)bind(bindingComponent, view, LayoutIds.itemPromptLayout);
    }
    @Deprecated
    public static PostTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup androidViewViewGroup, boolean root, Object bindingComponent) {
        // Inflates into the given parent and attaches only when root is true.
        return (PostTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.itemPromptLayout, androidViewViewGroup, root, bindingComponent);
    }
    public static PostTextBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PostTextBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view.
        return (PostTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.itemPromptLayout, null, false, bindingComponent);
    }
}
