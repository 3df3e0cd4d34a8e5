/*
 * Declares the data-binding type for the licence form layout R.layout.parking_licence_add. It
 * holds nine views, among them a choice view, two document pickers, a text picker and a
 * parking-number input, plus an AddParkingLicenceViewModel variable. ParkingLicenceBindingImpl,
 * the concrete subclass, fills these fields from its mapped view slots and drives them from the
 * view model. Every static factory here routes through ViewDataBinding with either the default
 * component or a given one.
 */
package app.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.parking.view.licence.AddParkingLicenceViewModel;
import com.belberio.lib.common.view.forms.FormChoiceView;
import com.belberio.lib.common.view.forms.FormInputParkingNumView;
import com.belberio.lib.common.view.forms.FormSelectDocumentView;
import com.belberio.lib.common.view.forms.FormSelectTextView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belberio.evrotix.R;

public abstract class ParkingLicenceBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FormChoiceView choiceView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final FormSelectDocumentView documentView;

    @NonNull
    public final FormSelectTextView textView;

    @NonNull
    public final FormInputParkingNumView parkingNumView;

    /**
     * A second document picker of the same type; the subclass gives it a different selection
     * callback from documentView and ties its visibility to the family flag.
     */
    @NonNull
    public final FormSelectDocumentView secondDocumentView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Current view model; executeBindings in the subclass copies it into a local at the start of
     * each pass.
     */
    public AddParkingLicenceViewModel mViewModel;

    /**
     * ParkingLicenceBindingImpl passes 2 for _localFieldCount, one for each LiveData it observes.
     */
    public ParkingLicenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, LinearLayout linearLayout, FormChoiceView choiceView,
        CollapsingToolbarLayout collapsingToolbar,
        FormSelectDocumentView documentView, FormSelectTextView textView,
        FormInputParkingNumView parkingNumView, FormSelectDocumentView secondDocumentView,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.linearLayout = linearLayout;
        this.choiceView = choiceView;
        this.collapsingToolbar = collapsingToolbar;
        this.documentView = documentView;
        this.textView = textView;
        this.parkingNumView = parkingNumView;
        this.secondDocumentView = secondDocumentView;
        this.toolbar = toolbar;
    }

    /**
     * ParkingLicenceBindingImpl implements this by recording the view model, setting its dirty bit
     * and requesting a rebind.
     */
    public abstract void setViewModel(@Nullable AddParkingLicenceViewModel viewModel);

    @NonNull
    public static ParkingLicenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ParkingLicenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when asked, and returns
        // the binding created for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.parking_licence_add,
            root, attachToRoot, component);
    }

    @NonNull
    public static ParkingLicenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ParkingLicenceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as above with no parent and no attaching, so the caller must place the returned
        // root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.parking_licence_add,
            null, false, component);
    }

    public static ParkingLicenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ParkingLicenceBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view as this layout and casts the base result to this type.
        return (ParkingLicenceBinding)ViewDataBinding.bind(component, view, R.layout.parking_licence_add);
    }
}
