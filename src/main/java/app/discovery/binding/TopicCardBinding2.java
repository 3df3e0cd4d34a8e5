/*
 * Declares the views of the layout LayoutIds.cardTopicHeaderViewModelLayout: an avatar frame, an
 * avatar image and three text views. It also declares the model field that subclasses fill through
 * setModel. The constructor only stores the views a subclass hands over. The bind and inflate
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * Object-typed overloads, which do the lookup or inflation and cast the result.
 */
package app.discovery.binding;

import android.view.View;

import com.evrotix.discovery.LayoutIds;

/**
 * Abstract binding for LayoutIds.cardTopicHeaderViewModelLayout. It holds the TopicCardViewModel that subclasses bind
 * in setModel.
 */
public abstract class TopicCardBinding2 extends androidx.databinding.ViewDataBinding {
    /**
     * These view references are final and assigned once in the constructor; the layout's root view
     * is held by ViewDataBinding.
     */
    public final com.belberio.lib.common.view.AvatarFrameLayout avatarLayout;
    public final android.widget.ImageView avatarImage;
    /**
     * Not final: this holds whatever setModel last stored.
     */
    public com.evrotix.discovery.card.TopicCardViewModel model;
    public final android.widget.TextView nameView;
    public final android.widget.TextView dateView;
    public final android.widget.TextView summaryView;

    public TopicCardBinding2(Object _bindingComponent, View _root,
        int _localFieldCount, com.belberio.lib.common.view.AvatarFrameLayout avatarLayout, android.widget.ImageView avatarImage, android.widget.TextView nameView, android.widget.TextView dateView, android.widget.TextView summaryView) {

        // _localFieldCount sizes the parent's table of observed fields, so a subclass passes the
        // number of LiveData it registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarLayout = avatarLayout;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.dateView = dateView;
        this.summaryView = summaryView;
    }
    public abstract void setModel(com.evrotix.discovery.card.TopicCardViewModel model);

    /**
     * Attaches to a view that is already inflated, using the default component.
     */
    public static TopicCardBinding2 bind(android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TopicCardBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup androidViewViewGroup, boolean root) {
        return inflate(inflater, androidViewViewGroup, root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopicCardBinding2 bind(android.view.View view, Object bindingComponent) {
        // The cast assumes the view was inflated from LayoutIds.cardTopicHeaderViewModelLayout.
        return (TopicCardBinding2)bind(bindingComponent, view, LayoutIds.cardTopicHeaderViewModelLayout);
    }
    @Deprecated
    public static TopicCardBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup androidViewViewGroup, boolean root, Object bindingComponent) {
        // Inflates into the given parent and attaches only when root is true; the cast holds
        // because the layout id is fixed.
        return (TopicCardBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.cardTopicHeaderViewModelLayout, androidViewViewGroup, root, bindingComponent);
    }
    public static TopicCardBinding2 inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopicCardBinding2 inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view.
        return (TopicCardBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.cardTopicHeaderViewModelLayout, null, false, bindingComponent);
    }
}
