/*
 * Abstract data binding for a topic card whose layout id is LayoutIds.itemPostImageLayout. It
 * keeps references to the card's image container and image view. It exposes three bindable
 * variables (a visibility flag, an image URL and a text), and a concrete subclass implements their
 * setters. The static inflate and bind methods work like the other bindings in this package and
 * differ only in the layout id.
 */
package app.discovery.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class TopicCardBinding extends ViewDataBinding {


    /**
     * Takes a boxed Boolean, so null is accepted here; the subclass decides how null maps to a
     * visibility.
     */
    public abstract void setVisible(Boolean visible);

    public abstract void setImageUrl(String imageUrl);

    public abstract void setText(String text);

    /**
     * Only two views are passed up; any other view of the layout is held by the subclass itself.
     */
    public TopicCardBinding(Object bindingComponent, View root, int localFieldCount, CardView imageLayout, android.widget.ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageLayout = imageLayout;
        this.imageView = imageView;
    }
    public final CardView imageLayout;

    public final android.widget.ImageView imageView;

    /**
     * Backing values for the three variables; they stay null until the matching setter runs.
     */
    public String imageUrl;
    public String text;
    public Boolean visible;

    public static TopicCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static TopicCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static TopicCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, com.evrotix.discovery.LayoutIds.itemPostImageLayout, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static TopicCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // No parent and no attach, so the caller adds the returned root view to a container
        // itself.
        return ViewDataBinding.inflateInternal(inflater, com.evrotix.discovery.LayoutIds.itemPostImageLayout, null, false, bindingComponent);
    }

    public static TopicCardBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopicCardBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the view was bound to a different binding class.
        return (TopicCardBinding)ViewDataBinding.bind(bindingComponent, view, com.evrotix.discovery.LayoutIds.itemPostImageLayout);
    }
}
