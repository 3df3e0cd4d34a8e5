/*
 * Abstract data-binding base for a topic card header with an AvatarFrameLayout, an image, and
 * name, time and description texts. These are bound to a TopicCardViewModel that a subclass
 * applies through setViewModel. Static factories inflate cardTopicViewModelLayout or bind an
 * existing view of it through ViewDataBinding, forwarding DataBindingUtil's default component when
 * none is given.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.AvatarFrameLayout;
import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.card.TopicCardViewModel;

public abstract class TopicAvatarBinding extends ViewDataBinding {

    // views
    public final AvatarFrameLayout avatarView;
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView descText;
    // variables
    public TopicCardViewModel viewModel;

    /**
     * Only stores the views the subclass resolved from its bindings array; this constructor
     * changes nothing on the views themselves.
     */
    public TopicAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarFrameLayout avatarView
        , ImageView imageView
        , TextView nameText
        , TextView timeText
        , TextView descText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.descText = descText;
    }
    /**
     * Abstract: the base keeps the viewModel field but leaves storing it and scheduling the rebind
     * to the subclass.
     */
    public abstract void setViewModel(TopicCardViewModel viewModel);

    public static TopicAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopicAvatarBinding inflate(LayoutInflater inflater, Object component) {
        return (TopicAvatarBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.cardTopicViewModelLayout, null, false, component);
    }

    public static TopicAvatarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopicAvatarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters and the caller attaches the view.
        return (TopicAvatarBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.cardTopicViewModelLayout, root, attachToRoot, component);
    }


    public static TopicAvatarBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopicAvatarBinding bind(View view, Object component) {
        // Binds a view already inflated from cardTopicViewModelLayout; the cast assumes the
        // binding returned for that layout id is a TopicAvatarBinding.
        return (TopicAvatarBinding)ViewDataBinding.bind(component, view, LayoutIds.cardTopicViewModelLayout);
    }
}
