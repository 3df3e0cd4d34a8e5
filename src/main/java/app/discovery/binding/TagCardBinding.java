/*
 * Base binding for the layout LayoutIds.tagCard. It declares no view fields and holds only the
 * TagCardViewModel that subclasses bind through setModel. The bind and inflate overloads without a
 * component pass DataBindingUtil's default component on. The deprecated Object-typed overloads do
 * the lookup or inflation and cast the result.
 */
package app.discovery.binding;

import android.view.View;

import com.evrotix.discovery.LayoutIds;

public abstract class TagCardBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Stored by the subclass's setModel and read during its bind pass.
     */
    public com.evrotix.discovery.publish.TagCardViewModel model;

    public TagCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(com.evrotix.discovery.publish.TagCardViewModel model);

    public static TagCardBinding bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TagCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup androidViewViewGroup, boolean root) {
        return inflate(inflater, androidViewViewGroup, root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TagCardBinding bind(android.view.View view, Object bindingComponent) {
        // The cast holds only when the view was inflated from LayoutIds.tagCard.
        return (TagCardBinding)bind(bindingComponent, view, LayoutIds.tagCard);
    }
    @Deprecated
    public static TagCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup androidViewViewGroup, boolean root, Object bindingComponent) {
        // Inflates into the given parent and attaches only when root is true.
        return (TagCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.tagCard, androidViewViewGroup, root, bindingComponent);
    }
    public static TagCardBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TagCardBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view.
        return (TagCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.tagCard, null, false, bindingComponent);
    }
}
