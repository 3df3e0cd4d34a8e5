/*
 * Declares the view references and the single viewModel variable for the card_mall_header_layout
 * data-binding layout: three image views, a StatusView and two text views. The static inflate and
 * bind methods hand the work to ViewDataBinding, which resolves the concrete subclass for that
 * layout id and fills the fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mall.card.MallHeaderCard;
import com.belberio.lib.common.view.StatusView;

import com.belberio.evrotix.R;

public abstract class StatusBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final ImageView iconCenter;

    @NonNull
    public final StatusView statusView2;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * This field starts null, and nothing in this class assigns it. Its value depends on the
     * concrete subclass's setViewModel.
     */
    public MallHeaderCard mViewModel;


    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it as the number of observable
     * local fields it tracks for this layout.
     */
    public StatusBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView iconLeft,
            ImageView iconRight,
            ImageView iconCenter,
            StatusView statusView2,
            TextView titleText,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconCenter = iconCenter;
        this.statusView2 = statusView2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The setter accepts null. Because it is abstract, the effect on the views of setting or
     * clearing the model is defined by the concrete subclass.
     */
    public abstract void setViewModel(@Nullable MallHeaderCard mViewModel);

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable Object dataBindingComponent) {
        // This inflates with no parent and does not attach. Only the deprecated overloads let a
        // caller pass a component other than the default.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_mall_header_layout, null, false, dataBindingComponent);
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent,
                                        @Nullable Object dataBindingComponent) {
        // When attachToParent is true the view is added to parent, so parent must be non-null in
        // that case.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_mall_header_layout, parent, attachToParent, dataBindingComponent);
    }

    public static StatusBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StatusBinding bindWith(@NonNull View view,
                                         @Nullable Object dataBindingComponent) {
        // The cast relies on ViewDataBinding.bind resolving a subclass for
        // card_mall_header_layout, so the view passed in must come from that layout.
        return (StatusBinding) ViewDataBinding.bind(dataBindingComponent, view, R.layout.card_mall_header_layout);
    }


}
