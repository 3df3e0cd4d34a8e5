/*
 * Defines the abstract binding type for the post grid card layout: it holds the like button, card,
 * media image, repost, more and comment views. The static inflate and bind helpers all resolve to
 * the same layout id through ViewDataBinding. The view model is supplied through setModel.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.like.LikeButtonView;
import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.card.PostItemViewModel;

public abstract class CardPostGridBinding extends ViewDataBinding {

    public final LikeButtonView likeButton;

    public final CardView cardView;

    public final ImageView mediaContainer;

    public final TextView repostButton;

    public final ImageView moreButton;

    public final TextView commentButton;

    public PostItemViewModel model;

    /**
     * Stores each passed view in its field in argument order. The object, view and int are handed
     * unchanged to the ViewDataBinding constructor.
     */
    public CardPostGridBinding(Object obj, View view, int i, LikeButtonView likeButtonView, CardView cardView, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2) {
        super(obj, view, i);
        this.likeButton = likeButtonView;
        this.cardView = cardView;
        this.mediaContainer = imageView;
        this.repostButton = textView;
        this.moreButton = imageView2;
        this.commentButton = textView2;
    }

    /**
     * Inflates with no parent and without attaching, using the default component, so the caller
     * must add the returned root view to a hierarchy itself.
     */
    public static CardPostGridBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true the inflated root is attached to viewGroup; when false, viewGroup only
     * supplies layout parameters.
     */
    public static CardPostGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardPostGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CardPostGridBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.cardPostGridLayout, viewGroup, z, obj);
    }

    @Deprecated
    public static CardPostGridBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (CardPostGridBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.cardPostGridLayout, null, false, obj);
    }

    /**
     * Wraps an already inflated view; the cast assumes the view came from cardPostGridLayout.
     */
    public static CardPostGridBinding bind(View view) {
        return bind3(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardPostGridBinding bind3(View view, Object obj) {
        return (CardPostGridBinding) ViewDataBinding.bind(obj, view, LayoutIds.cardPostGridLayout);
    }

    /**
     * Lets callers hand a PostItemViewModel to any concrete binding without knowing its type.
     */
    public abstract void setModel(PostItemViewModel postItemViewModel);
}
