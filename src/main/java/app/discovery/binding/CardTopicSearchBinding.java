/*
 * Abstract data-binding base for a topic search card: it holds references to the card, two images,
 * a divider and two text views, plus the TopicCardViewModel variable. A subclass such as
 * TopicCardSmallBinding maps the views and implements setViewModel and the binding pass. Every
 * static inflate and bind method ends in ViewDataBinding with the same layout id. The overloads
 * without a component argument forward DataBindingUtil's default component.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.card.TopicCardViewModel;

public abstract class CardTopicSearchBinding extends ViewDataBinding {

    // views
    public final androidx.cardview.widget.CardView cardView;
    public final ImageView coverImage;
    public final ImageView iconImage;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    // variables
    public TopicCardViewModel viewModel;

    /**
     * The subclass picks each view out of its mapped bindings array and passes them here in this
     * order; _localFieldCount is the number of LiveData observer slots the subclass uses.
     */
    public CardTopicSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , ImageView coverImage
        , ImageView iconImage
        , View divider
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Implementations store the model, mark it dirty and request a rebind; the views change only
     * on the next binding pass.
     */
    public abstract void setViewModel(TopicCardViewModel viewModel);

    public static CardTopicSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTopicSearchBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (CardTopicSearchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.cardTopicSearchViewModelLayout, null, false, component);
    }

    public static CardTopicSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardTopicSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CardTopicSearchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.cardTopicSearchViewModelLayout, root, attachToRoot, component);
    }


    public static CardTopicSearchBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardTopicSearchBinding bind(View view, Object component) {
        return (CardTopicSearchBinding)ViewDataBinding.bind(component, view, LayoutIds.cardTopicSearchViewModelLayout);
    }
}
