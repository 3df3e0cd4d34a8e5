/*
 * Declares the view fields and static factories for the layout LayoutIds.itemStatusLayout: a
 * button, an icon view and a title view, set once by the constructor, plus the status that
 * setStatus fills in. The bind and inflate overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated Object-typed overloads. Those overloads do
 * the actual lookup or inflation and cast the result.
 */
package app.discovery.binding;

import android.view.View;

import com.evrotix.discovery.LayoutIds;

/**
 * Abstract binding for LayoutIds.itemStatusLayout. Subclasses implement setStatus.
 */
public abstract class PostStatusBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.Button button;
    public final android.widget.ImageView iconView;
    /**
     * Not final: this holds the last PostStatus passed to setStatus, which the subclass reads when
     * it binds.
     */
    public com.evrotix.discovery.repository.model.PostStatus status;
    public final android.widget.TextView titleView;

    public PostStatusBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.Button button, android.widget.ImageView iconView, android.widget.TextView titleView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.iconView = iconView;
        this.titleView = titleView;
    }
    public abstract void setStatus(com.evrotix.discovery.repository.model.PostStatus status);

    /**
     * Attaches to a view that is already inflated and returns the binding for that layout.
     */
    public static PostStatusBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PostStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup androidViewViewGroup, boolean root) {
        return inflate(inflater, androidViewViewGroup, root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PostStatusBinding bind(android.view.View view, Object bindingComponent) {
        // The cast assumes the view was inflated from LayoutIds.itemStatusLayout.
        return (PostStatusBinding)bind(bindingComponent, view, LayoutIds.itemStatusLayout);
    }
    @Deprecated
    public static PostStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup androidViewViewGroup, boolean root, Object bindingComponent) {
        // inflateInternal inflates the status layout into the given parent, attaching it only when
        // root is true, and returns the binding created for it.
        return (PostStatusBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.itemStatusLayout, androidViewViewGroup, root, bindingComponent);
    }
    public static PostStatusBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PostStatusBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (PostStatusBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.itemStatusLayout, null, false, bindingComponent);
    }
}
