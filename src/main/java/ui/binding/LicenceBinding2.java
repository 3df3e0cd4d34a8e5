/*
 * Declares the view references and bound variables for the view_licence_detail_layout data-binding
 * layout: a divider, a RecyclerView, eight text views, and three variables set through abstract
 * setters. The static inflate and bind methods hand the work to ViewDataBinding, which resolves
 * the concrete subclass for that layout id and fills these fields. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.home.licence.service.LicenceRecord;
import com.evrotix.home.licence.widget.AuthDrawableProvider;
import com.evrotix.home.licence.widget.LicenceViewModel;

import com.belberio.evrotix.R;

public abstract class LicenceBinding2 extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TextView textSeven;

    @NonNull
    public final TextView textEight;

    /**
     * These three variable fields start null, and nothing in this class assigns them. Their values
     * come from the setter implementations in the concrete subclass.
     */
    public LicenceViewModel mLicenceWidget;

    public LicenceRecord mLicence;

    public AuthDrawableProvider mLicenceDialog;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it as the number of observable
     * local fields it tracks for this layout.
     */
    public LicenceBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                              View divider, RecyclerView recyclerView, TextView textOne,
                              TextView textTwo, TextView textThree, TextView textFour,
                              TextView textFive, TextView textSix, TextView textSeven,
                              TextView textEight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }

    /**
     * Each setter accepts null. Because the setters are abstract, what setting a variable does to
     * the views is decided by the concrete subclass.
     */
    public abstract void setLicenceWidget(@Nullable LicenceViewModel mLicenceWidget);

    public abstract void setLicence(@Nullable LicenceRecord mLicence);

    public abstract void setLicenceDialog(@Nullable AuthDrawableProvider mLicenceDialog);

    @NonNull
    public static LicenceBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LicenceBinding2 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object dataBindingComponent) {
        // This inflates without a parent and without attaching. The deprecated overloads are the
        // only way to pass a component other than the default.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_licence_detail_layout, null, false, dataBindingComponent);
    }

    @NonNull
    public static LicenceBinding2 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LicenceBinding2 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent,
                                          @Nullable Object dataBindingComponent) {
        // When attachToParent is true the inflated view is added to parent, so parent must be
        // non-null in that case.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_licence_detail_layout, parent, attachToParent, dataBindingComponent);
    }

    public static LicenceBinding2 bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LicenceBinding2 bindWith(@NonNull View view,
                                           @Nullable Object dataBindingComponent) {
        // The cast relies on ViewDataBinding.bind resolving a subclass for
        // view_licence_detail_layout, so the view passed in must come from that layout.
        return (LicenceBinding2) ViewDataBinding.bind(dataBindingComponent, view, R.layout.view_licence_detail_layout);
    }
}
