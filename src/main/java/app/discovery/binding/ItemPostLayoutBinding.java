/*
 * Abstract data binding for the post item layout. It keeps a final reference to each view of that
 * layout and a settable view model. Its static factories build an instance through
 * ViewDataBinding, either by inflating or by binding the layout identified by
 * LayoutIds.itemPostLayoutLayout. A concrete subclass supplies setViewModel and the binding work.
 * Callers use inflate to create new views and bind for views already inflated from this layout.
 */
package app.discovery.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemPostLayoutBinding extends ViewDataBinding {


    /**
     * Declared without a body here, so how the view model reaches the views depends on the
     * concrete subclass; the viewModel field below is the slot it can fill.
     */
    public abstract void setViewModel(com.evrotix.discovery.card.PostItemViewModel viewModel);

    /**
     * Only stores the views it is handed and does no lookup, so the caller must pass views from
     * the same root in this parameter order; localFieldCount goes to ViewDataBinding, which sizes
     * its observable-field tracking by it.
     */
    public ItemPostLayoutBinding(Object bindingComponent, View root, int localFieldCount, com.belberio.lib.common.view.like.LikeButtonView likeButton, android.widget.ImageView avatarImage, com.evrotix.discovery.widget.PostImageContainer imageContainer, com.evrotix.discovery.widget.PostButtonView commentButton, com.ctetin.expandabletextviewlibrary.ExpandableTextView contentText, com.evrotix.discovery.widget.PostButtonView shareButton, com.evrotix.discovery.widget.PostButtonView collectButton, android.widget.TextView nameText, android.widget.TextView timeText, android.widget.TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.likeButton = likeButton;
        this.avatarImage = avatarImage;
        this.imageContainer = imageContainer;
        this.commentButton = commentButton;
        this.contentText = contentText;
        this.shareButton = shareButton;
        this.collectButton = collectButton;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
    }
    public final com.belberio.lib.common.view.like.LikeButtonView likeButton;

    public final android.widget.ImageView avatarImage;

    public final com.evrotix.discovery.widget.PostImageContainer imageContainer;

    public final com.evrotix.discovery.widget.PostButtonView commentButton;

    public final com.ctetin.expandabletextviewlibrary.ExpandableTextView contentText;

    public final com.evrotix.discovery.widget.PostButtonView shareButton;

    public final com.evrotix.discovery.widget.PostButtonView collectButton;

    public final android.widget.TextView nameText;

    public final android.widget.TextView timeText;

    public final android.widget.TextView countText;

    /**
     * Not final and not set by the constructor, so it stays null until a view model is assigned.
     */
    public com.evrotix.discovery.card.PostItemViewModel viewModel;

    /**
     * Uses the default binding component and no parent, so the returned root view is not attached
     * to anything.
     */
    public static ItemPostLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ItemPostLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id reaches ViewDataBinding.inflateInternal here, which inflates it under root,
     * attaching only when attachToRoot is true, and returns the binding created for it.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemPostLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, com.evrotix.discovery.LayoutIds.itemPostLayoutLayout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's layout params are not
     * resolved against any parent and the caller must add the view itself.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemPostLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, com.evrotix.discovery.LayoutIds.itemPostLayoutLayout, null, false, bindingComponent);
    }

    public static ItemPostLayoutBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for this view and layout id; the cast throws ClassCastException if that
     * view's binding is not an ItemPostLayoutBinding.
     */
    @Deprecated
    public static ItemPostLayoutBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (ItemPostLayoutBinding)ViewDataBinding.bind(bindingComponent, view, com.evrotix.discovery.LayoutIds.itemPostLayoutLayout);
    }
}
