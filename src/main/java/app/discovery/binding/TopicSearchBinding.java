/*
 * Abstract data binding for the topic search screen, built from
 * LayoutIds.activityTopicSearchLayout. It holds the search input, clear button, divider, page view
 * and empty-state text, plus a slot for a TopicSearchViewModel. A concrete subclass implements
 * setViewModel and the binding logic. The static inflate and bind factories create or attach the
 * binding through ViewDataBinding.
 */
package app.discovery.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TopicSearchBinding extends ViewDataBinding {


    /**
     * No body here; the concrete binding decides how the view model reaches the views.
     */
    public abstract void setViewModel(com.evrotix.discovery.topic.TopicSearchViewModel viewModel);

    /**
     * Only stores the views passed in, so their order must match the parameters; localFieldCount
     * goes to ViewDataBinding for its observable tracking.
     */
    public TopicSearchBinding(Object bindingComponent, View root, int localFieldCount, android.widget.EditText searchInput, android.widget.ImageView clearButton, View divider, com.belberio.lib.page.mixc.StateDataPageView pageView, android.widget.TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.divider = divider;
        this.pageView = pageView;
        this.emptyText = emptyText;
    }
    public final android.widget.EditText searchInput;

    public final android.widget.ImageView clearButton;

    public final View divider;

    public final com.belberio.lib.page.mixc.StateDataPageView pageView;

    public final android.widget.TextView emptyText;

    /**
     * Null until a view model is set through the concrete setter.
     */
    public com.evrotix.discovery.topic.TopicSearchViewModel viewModel;

    public static TopicSearchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static TopicSearchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true; root may be null, in which case nothing
        // is attached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static TopicSearchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, com.evrotix.discovery.LayoutIds.activityTopicSearchLayout, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static TopicSearchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must add the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, com.evrotix.discovery.LayoutIds.activityTopicSearchLayout, null, false, bindingComponent);
    }

    public static TopicSearchBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopicSearchBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the view is bound to another binding class.
        return (TopicSearchBinding)ViewDataBinding.bind(bindingComponent, view, com.evrotix.discovery.LayoutIds.activityTopicSearchLayout);
    }
}
