/*
 * Holds typed references to the views of the home banner layout, found once by id. inflate creates
 * the layout and hands its root to bind. bind looks up each required child in turn and builds the
 * holder only if every one exists; otherwise it throws an exception naming the first missing id.
 * The root must be a ConstraintLayout, since bind casts it.
 */
package payment.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belberio.lib.page.mixc.StatePageView;
import com.evrotix.payment.PaymentLayoutIds;
import com.evrotix.payment.PaymentResourceIds;
import com.youth.banner.Banner;

public final class HomeBannerBinding implements androidx.viewbinding.ViewBinding {
    public final Banner bannerView;
    public final ImageView bottomImage;
    /**
     * contentLayout is the child with the bannerLayout id, not the root; topImage below is the
     * child with the iconImage id.
     */
    public final ConstraintLayout contentLayout;
    public final TextView moreView;
    public final StatePageView pageView;
    public final ConstraintLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView topImage;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public HomeBannerBinding(ConstraintLayout rootView, Banner bannerView, ImageView topImage, ConstraintLayout contentLayout, ImageView bottomImage, StatePageView pageView, TextView titleView, TextView subtitleView, TextView moreView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.topImage = topImage;
        this.contentLayout = contentLayout;
        this.bottomImage = bottomImage;
        this.pageView = pageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.moreView = moreView;
    }

    public static HomeBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToParent false lets the parent supply layout
        // parameters without adding the view. The view is added only afterwards, and only when
        // asked, so parent must be non-null in that case.
        View rootView = inflater.inflate(PaymentLayoutIds.homeBanner, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static HomeBannerBinding bind(View rootView) {
        // id is set before every lookup, so when one fails the exception below names exactly that
        // view. For example, a missing bannerTitle leaves id at bannerTitle and skips the
        // remaining lookups.
        int id = PaymentResourceIds.banner;
        Banner banner = (Banner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (banner != null) {
            id = PaymentResourceIds.iconImage;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = PaymentResourceIds.bannerLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = PaymentResourceIds.bottomImage;
                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (imageView2 != null) {
                        id = PaymentResourceIds.pageView;
                        StatePageView statePageView = (StatePageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (statePageView != null) {
                            id = PaymentResourceIds.bannerTitle;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = PaymentResourceIds.bannerSubtitle;
                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (textView2 != null) {
                                    id = PaymentResourceIds.moreText;
                                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (textView3 != null) {
                                        // The argument order differs from the lookup order:
                                        // imageView, found by iconImage, becomes topImage, and
                                        // imageView2 becomes bottomImage.
                                        return new HomeBannerBinding((ConstraintLayout) rootView, banner, imageView, constraintLayout, imageView2, statePageView, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
