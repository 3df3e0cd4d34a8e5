/*
 * Keeps the licence detail views in step with a LicenceDetailViewModel. Changes to the view model,
 * or to its record, status and loading LiveData, set bits in mDirtyFlags. executeBindings reads
 * the flags once and rewrites only the views those bits feed. Data also flows back: mCallback
 * copies the status picked in the bottom view into viewModel.status, and RefreshListener forwards
 * pull-to-refresh to viewModel.onRefreshing. The constructor maps seven views and ends with
 * invalidateAll, so the first pass binds everything.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrotix.home.licence.LicenceDetailViewModel;
import com.evrotix.home.licence.binding.LicenceBinding;
import com.evrotix.home.licence.service.LicenceRecord;
import com.evrotix.home.licence.widget.LicenceBottomView;
import com.evrotix.home.licence.widget.LicenceDetailView;
import com.evrotix.home.licence.widget.LicenceStatusView;

import app.BR;
import com.belberio.evrotix.R;
import ui.refresh.SwipeRefreshBindings;

public class ActivityLicenceDetailBindingImpl extends ActivityLicenceDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar is the only view mapped by id alone. It lands in slot 6 of the seven-slot
        // bindings array, whose other slots are 0 root, 1 refresh layout, 2 container, 3 status, 4
        // detail and 5 bottom view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout statusContainer;
    // listeners
    @Nullable
    public RefreshListener mRefreshListener;
    // Inverse Binding Event Handlers
    public InverseBindingListener mCallback =
            new InverseBindingListener() {
                // Reads the status the user picked and stores it in viewModel.status, skipping the
                // write while no view model or status LiveData exists. The stored value comes back
                // through onChangeCount as bit 0x2.
                @Override
                public void onChange() {
                    // push the status picked in the bottom view back into the view model
                    int status = LicenceBinding.getStatus(bottomView);
                    LicenceDetailViewModel viewModel = ActivityLicenceDetailBindingImpl.this.mViewModel;
                    if (viewModel != null) {
                        MutableLiveData<Integer> status2 = viewModel.getStatus();
                        if (status2 != null) {
                            status2.setValue(status);
                        }
                    }
                }

    };
    // state
    public long mDirtyFlags = -1L;
    public ActivityLicenceDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityLicenceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: slot 0 record, 1 status, 2 loading, the
        // same slots that onFieldChange switches on.
        super(bindingComponent, root, 3
            , (LicenceBottomView) bindings[5]
            , (LicenceDetailView) bindings[4]
            , (LicenceStatusView) bindings[3]
            , (Toolbar) bindings[6]
            );
        this.bottomView.setTag(null);
        this.detailView.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.statusContainer = (LinearLayout) bindings[2];
        this.statusContainer.setTag(null);
        // invalidateAll must come last, because the rebind it requests reads the fields assigned
        // above.
        setRootTag(root);
        // invalidate all to trigger bindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including every bit of the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 stands for everything. Every mask tested in
            // executeBindings (0x19, 0x1a, 0x1b, 0x1c, 0x1f) contains it, so each branch runs.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecord((MutableLiveData<LicenceRecord>) object, fieldId);
            case 1 :
                return onChangeCount((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeRefreshing((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LicenceDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LicenceDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in every dependent mask, so a new view model rereads all its values and
            // registrations.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeRecord(MutableLiveData<LicenceRecord> ViewModelRecord, int fieldId) {
        // Only a change to the whole value (BR._all) marks the record dirty. Any
        // other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, the status LiveData. Bit 0x2 falls in masks 0x1a and 0x1b, so the
     * bottom view's status and the detail and status views are redrawn.
     */
    private boolean onChangeCount(MutableLiveData<Integer> ViewModelStatusCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, the loading LiveData. Bit 0x4 falls only in mask 0x1c, so only the
     * refresh layout is rebound.
     */
    public final boolean onChangeRefreshing(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Dirty bits: 0x1 record, 0x2 status, 0x4 loading, 0x8 viewModel, 0x10 invalidate all.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LicenceDetailViewModel viewModel = this.mViewModel;
        LicenceRecord recordValue = null;
        boolean loading = false;
        boolean arrearage = false;
        int detailVisibility = 0;
        int statusVisibility = 0;
        int containerVisibility = 0;
        int status = 0;
        String username = null;
        int position = 0;
        RefreshListener refreshListener = null;
        String passId = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means record, view model or all, and only then are position, passId and the
            // record-based visibilities recomputed. For example, a status change alone (0x2) gives
            // 0 here, so the bottom view is not rebound with position.
            long positionFlags = dirtyFlags & 0x19L;
            if (positionFlags != 0 && viewModel != null) {
                // read viewModel.position
                position = viewModel.getPosition();
                // read viewModel.passId
                passId = viewModel.getPassId();
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    // Runs only with a view model, and points the one cached listener at it. With
                    // no view model, refreshListener stays null and bindRefreshing receives no
                    // listener.
                    RefreshListener listener = mRefreshListener;
                    if (listener == null) {
                        listener = new RefreshListener();
                        mRefreshListener = listener;
                    }
                    refreshListener = listener.setValue(viewModel);
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Reregistering slot 2 swaps in the current view model's loading LiveData, or
                // stops observing when there is none. A null value unboxes to false.
                updateLiveDataRegistration(2, viewModelLoading);
                loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                LiveData viewModelRecord = null;
                LiveData viewModelStatus = null;
                if (viewModel != null) {
                    // read viewModel.record
                    viewModelRecord = viewModel.getRecord();
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                updateLiveDataRegistration(0, viewModelRecord);
                updateLiveDataRegistration(1, viewModelStatus);
                if (viewModelRecord != null) {
                    recordValue = (LicenceRecord) viewModelRecord.getValue();
                }
                Integer statusValue = viewModelStatus != null ? (Integer) viewModelStatus.getValue() : null;
                // With no record, detailView is GONE, statusContainer is INVISIBLE and statusView
                // keeps 0, which is View.VISIBLE. With a record, detailView and statusContainer
                // are VISIBLE and statusView takes its visibility from the record.
                if (positionFlags != 0) {
                    if (recordValue != null) {
                        username = recordValue.getUsername();
                        statusVisibility = recordValue.getOwnerFieldVisibility();
                    }
                    boolean hasRecord = recordValue != null;
                    boolean noRecord = recordValue == null;
                    if (positionFlags != 0) {
                        dirtyFlags |= hasRecord ? 0x40L : 0x20L;
                    }
                    if ((dirtyFlags & 0x19L) != 0) {
                        dirtyFlags |= noRecord ? 0x100L : 0x80L;
                    }
                    detailVisibility = hasRecord ? View.VISIBLE : View.GONE;
                    containerVisibility = noRecord ? View.INVISIBLE : View.VISIBLE;
                }
                // A missing record counts as arrearage 0, and only the value 1 sets arrearage, so
                // a value of 2 gives false.
                int arrearageValue = recordValue != null ? recordValue.getArrearage() : 0;
                status = ViewDataBinding.safeUnbox(statusValue);
                arrearage = arrearageValue == 1;
            }
        }
        // The mask 0x1a leaves out the record bit, so a record update alone does not overwrite the
        // status shown in the bottom view.
        if ((dirtyFlags & 0x1aL) != 0) {
            LicenceBinding.setStatus(this.bottomView, status);
        }
        // mCallback never changes, so it is attached only on the invalidate-all pass.
        if ((dirtyFlags & 0x10L) != 0) {
            LicenceBinding.setStatusListeners(this.bottomView, mCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            LicenceBottomView.bind(this.bottomView, position, passId, username);
            this.detailView.setVisibility(detailVisibility);
            this.statusView.setVisibility(statusVisibility);
            this.statusContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Runs on record or status changes, so a new status alone redraws both views with the
            // current record.
            LicenceDetailView.bind(this.detailView, recordValue, status);
            LicenceStatusView.bind(this.statusView, arrearage, status);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            SwipeRefreshBindings.bindRefreshing(this.refreshLayout, loading, refreshListener);
        }
    }
    // Listener Stub Implementations
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public LicenceDetailViewModel value;
        @Override
        public void onRefresh() {
            // executeBindings sets value to a non-null view model before handing this listener to
            // the refresh layout.
            this.value.onRefreshing();
        }
        public ActivityLicenceDetailBindingImpl.RefreshListener setValue(LicenceDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
