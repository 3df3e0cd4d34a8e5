/*
 * Holds typed references to the views of the banner_card layout: a Banner, two CardViews with
 * their ImageViews, and a title TextView under a ConstraintLayout root. inflate builds the layout
 * and passes its root to bind. bind looks up each child by id and either builds the holder or
 * throws, naming the first id it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import com.belberio.evrotix.R;

public final class BannerCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView titleView;

    public BannerCardBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
            @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.banner = banner;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against any
     * container.
     */
    @NonNull
    public static BannerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand, so inflate returns
        // the layout root rather than the parent and bind gets the view it expects. Passing
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.banner_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerCardBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, and a null result breaks out of the block
        // with id still naming the missing view. Lookups run in the order shown, so the first
        // missing view in that order is the one reported.
        missingId: {
            id = R.id.banner;
            // findChildViewById searches the children of rootView by id.
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.card_one;
            CardView cardOne = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.card_two;
            CardView cardTwo = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            id = R.id.image_one;
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.image_two;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so binding a view of another type fails with
            // ClassCastException.
            return new BannerCardBinding((ConstraintLayout) rootView, banner, cardOne, cardTwo,
                    imageOne, imageTwo, titleView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
