/*
 * Declares the data-binding type for R.layout.parking_activity_home. It holds five views as fields
 * and a ParkingHomeViewModel variable, and leaves setViewModel to a concrete subclass. Every
 * inflate and bind overload passes either DataBindingUtil's default component or a given one to
 * ViewDataBinding. ViewDataBinding inflates or binds the layout and returns the binding it
 * creates, typed as this class.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belberio.evrotix.parking.view.ParkingHomeViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belberio.evrotix.R;

public abstract class ParkingHomeBinding extends ViewDataBinding {

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds the view model this binding currently uses; it stays null until a subclass stores one.
     */
    public ParkingHomeViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks; the
     * five views are stored exactly as given.
     */
    public ParkingHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CollapsingToolbarLayout collapsingToolbar, AppBarLayout appBar, RecyclerView recyclerView,
        SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    /**
     * Abstract here, so how the view model is stored and applied to the views is decided by the
     * concrete subclass.
     */
    public abstract void setViewModel(@Nullable ParkingHomeViewModel viewModel);

    @NonNull
    public static ParkingHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ParkingHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.parking_activity_home, root,
            attachToRoot, component);
    }

    @NonNull
    public static ParkingHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ParkingHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.parking_activity_home, null,
            false, component);
    }

    /**
     * Binds an already inflated view; the overload below tells the base class that the view
     * belongs to R.layout.parking_activity_home and casts the result to this type.
     */
    public static ParkingHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ParkingHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ParkingHomeBinding)ViewDataBinding.bind(component, view, R.layout.parking_activity_home);
    }
}
