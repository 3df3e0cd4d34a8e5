/*
 * Abstract data-binding base for the post item layout, holding the carousel, content and footer
 * views and the view model that a concrete subclass binds through setViewModel. The static inflate
 * and bind helpers create a binding for LayoutIds.itemDetailHeaderLayout or attach one to an
 * existing view. The shorter overloads fill in DataBindingUtil's default component and delegate to
 * the longer ones.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.ui.photoview.CarouselPhotoViewer;
import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.card.PostItemViewModel;

public abstract class PostItemBinding extends ViewDataBinding {

    @NonNull
    public final CarouselPhotoViewer carouselViewer;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView footerText;

    /**
     * The field is protected, so only this class and its subclasses can read or set it directly.
     */
    protected PostItemViewModel mViewModel;

    public PostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CarouselPhotoViewer carouselViewer, TextView contentText, TextView footerText) {
        // _localFieldCount is the number of observable slots the concrete binding uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.carouselViewer = carouselViewer;
        this.contentText = contentText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable PostItemViewModel viewModel);

    @NonNull
    public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
        // getDefaultComponent supplies the component, so this resolves to the overload that takes
        // an Object component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PostItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root is inflated unattached and without a container's layout params.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.itemDetailHeaderLayout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.itemDetailHeaderLayout, parent, attachToParent, component);
    }

    public static PostItemBinding bind(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PostItemBinding bindView(@NonNull View view, @Nullable Object component) {
        // This binds an already inflated view of this layout with the given component and casts
        // the result to this type.
        return (PostItemBinding) ViewDataBinding.bind(component, view, LayoutIds.itemDetailHeaderLayout);
    }
}
