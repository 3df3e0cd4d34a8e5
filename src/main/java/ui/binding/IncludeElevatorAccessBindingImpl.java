/*
 * Binds a door-open view model to an elevator panel made of a button, a floor RecyclerView and a
 * clickable TextView. Setting the model, or a change in the model's elevator-loading LiveData,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits, reads the model, and writes the button text, list visibility, adapter and click listener.
 * Bit 0x1 stands for the loading LiveData, 0x2 for the model and 0x4 for invalidateAll. Taps on
 * the text view go through one reused DoorOpenClickListener that holds the current model.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.home.openDoor.DoorOpenViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.databinding.adapters.TextViewBindingAdapter;
import opendoor.ElevatorFloorAdapter;
import app.BR;
import com.belberio.evrotix.R;

public class IncludeElevatorAccessBindingImpl extends IncludeElevatorAccessBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Registering door_icon by id puts that view in slot 4 of the mapBindings array, which the
        // constructor passes on as the ImageView.
        sViewsWithIds.put(R.id.door_icon, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    public DoorOpenClickListener mClickListenerOInvokeShowElevatorPermissionTipAndroidViewViewOnClickListener;
    // state
    public long mDirtyFlags = -1L;

    public IncludeElevatorAccessBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array (indices 0 to 4) from the root, and the second
        // constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public IncludeElevatorAccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: slot 0, the loading LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings read to locate each bound view.
        this.button.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone meets both masks in executeBindings (0x7 and
                // 0x6), so text, visibility, adapter and listener are all rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The model is the only variable this binding knows; any other id returns false so the
        // caller can see it was not bound.
        if (BR.model == variableId) {
            setModel((DoorOpenViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.evrotix.home.openDoor.DoorOpenViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x2 lies in both 0x7 and 0x6, so a new model refreshes the button text, list
            // visibility, adapter and click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loading LiveData registered by
                // updateLiveDataRegistration(0, ...).
                return onChangeDoorOpen((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDoorOpen(androidx.lifecycle.LiveData<java.lang.Boolean> DoorOpen, int fieldId) {
        // Bit 0x1 lies in 0x7 but not 0x6, so a loading change rewrites only the button text and
        // list visibility and leaves the adapter and listener alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a bit set by another thread during this pass stays
        // for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> doorOpenAndroidxLifecycleLiveDataJavaLangBoolean = null;
        boolean doorOpenBoolean = false;
        java.lang.String doorOpenViewTextViewTextAltOpenDoorOpenDoor = null;
        ElevatorFloorAdapter modelElevatorAdapter = null;
        DoorOpenViewModel model = this.model;
        int doorOpenViewGONEViewVISIBLE = 0;
        DoorOpenClickListener modelOInvokeShowElevatorPermissionTipAndroidViewViewOnClickListener = null;

        long l0 = dirtyFlags & 0x7L;
        if (l0 != 0) {

                if (model != null) {
                    doorOpenAndroidxLifecycleLiveDataJavaLangBoolean = model.getElevatorLoadingLiveData();
                }
                // Re-registering slot 0 on each pass moves observation to the current model's
                // LiveData; with a null model it registers null.
                updateLiveDataRegistration(0, doorOpenAndroidxLifecycleLiveDataJavaLangBoolean);


                // safeUnbox turns a null value, or a missing LiveData, into false. A missing model
                // therefore shows the open-door text and a visible list.
                doorOpenBoolean = ViewDataBinding.safeUnbox(doorOpenAndroidxLifecycleLiveDataJavaLangBoolean != null ? doorOpenAndroidxLifecycleLiveDataJavaLangBoolean.getValue() : null);


                doorOpenViewTextViewTextAltOpenDoorOpenDoor = doorOpenBoolean ? this.button.getResources().getString(R.string.door_elevator_loading) : this.button.getResources().getString(R.string.door_elevator_open_door);
            if((dirtyFlags & 0x7L) != 0) {
                if(doorOpenBoolean) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


                // For example, loading true hides the floor list (GONE) while the button reads
                // elevator_loading. Loading false shows the list and shows elevator_open_door.
                doorOpenViewGONEViewVISIBLE = doorOpenBoolean ? android.view.View.GONE : android.view.View.VISIBLE;

        }
        long l1 = dirtyFlags & 0x6L;
        if (l1 != 0) {

                if (model != null) {
                    modelElevatorAdapter = model.getElevatorAdapter();
                }

                if (model != null) {
                    // The listener is created once and then reused; only its model reference
                    // changes. With a null model the local stays null, so the text view gets no
                    // listener.
                    if (mClickListenerOInvokeShowElevatorPermissionTipAndroidViewViewOnClickListener == null) {
                        mClickListenerOInvokeShowElevatorPermissionTipAndroidViewViewOnClickListener = new IncludeElevatorAccessBindingImpl.DoorOpenClickListener();
                    }
                    modelOInvokeShowElevatorPermissionTipAndroidViewViewOnClickListener = mClickListenerOInvokeShowElevatorPermissionTipAndroidViewViewOnClickListener.setValue(model);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.button, doorOpenViewTextViewTextAltOpenDoorOpenDoor);
            this.recyclerView.setVisibility(doorOpenViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model the adapter passed here is null.
            this.recyclerView.setAdapter(modelElevatorAdapter);
            this.textView.setOnClickListener(modelOInvokeShowElevatorPermissionTipAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class DoorOpenClickListener implements android.view.View.OnClickListener{
        public com.evrotix.home.openDoor.DoorOpenViewModel value;
        /**
         * Returns null for a null model, so the binding sets no listener at all rather than one
         * holding nothing.
         */
        public DoorOpenClickListener setValue(com.evrotix.home.openDoor.DoorOpenViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Passes the clicked view to the model first, then reports the click to the
            // SensorsData tracker.
            this.value.showElevatorPermissionTip(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
