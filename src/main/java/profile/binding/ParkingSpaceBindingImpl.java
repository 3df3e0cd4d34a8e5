/*
 * Drives the parking-space screen from its view model. Three LiveData<Boolean> values decide the
 * visibility of the add button, the back button and the bottom content bar, the list's bottom
 * padding and the swipe-refresh state, while the model's adapter feeds the RecyclerView. Reasons
 * to rebind are kept as bits in mDirtyFlags: setViewModel() sets 0x8 and invalidateAll() sets
 * 0x10, each then requesting a rebind, and onFieldChange() sets 0x1, 0x2 or 0x4 for the observed
 * LiveData. executeBindings() takes and clears those bits, reruns only the steps whose masks they
 * hit, and registers each LiveData again so later changes come back through onFieldChange().
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.parkingSpace.MyParkingSpaceViewModel;
import profile.adapter.ParkingCustomerAdapter;
import com.belberio.evrotix.R;
import ui.refresh.SwipeRefreshBindings;

public class ParkingSpaceBindingImpl extends ParkingSpaceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings() fills: collapsingToolbar goes to slot
     * 6 and toolbar to slot 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ProfileIdRes.collapsingToolbar, 6);
        sViewsWithIds.put(ProfileIdRes.toolbar, 7);
    }
    /**
     * Slot 0 of the mapped array, the layout's root.
     */
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Created on the first pass that has a non-null model and reused afterwards, so each rebind
     * repoints the same listener instead of allocating a new one.
     */
    @Nullable
    public RefreshListener refreshListener;

    public ParkingSpaceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of slots, 0 through 7, that the second constructor reads from the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ParkingSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match LiveData ids 0 to 2 in onFieldChange(). Slot order is: 0 root,
        // 1 refresh layout, 2 recycler, 3 content, 4 back button, 5 add button, 6 collapsing
        // toolbar, 7 toolbar.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Tags are reset only on the views in slots 0 to 5; slots 6 and 7 come from sViewsWithIds
        // and are left as they are.
        this.contentLayout.setTag(null);
        this.addButton.setTag(null);
        this.backButton.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty before the first pass, replacing the all-ones start value of
        // mDirtyFlags with 0x10 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask in executeBindings() includes 0x10, so the next pass recomputes every
            // view. Overwriting earlier pending bits loses nothing, because 0x10 covers them.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit not yet consumed by executeBindings() counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel variable id is accepted. Any other id is ignored and reported with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.BR.viewModel == variableId) {
            setViewModel((MyParkingSpaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyParkingSpaceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask also includes 0x8, so a new model, or null, reruns all steps and moves
            // each LiveData registration to the new model's values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(app.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration(): 0 for getLoading(), 1
        // for getCanDelete() and 2 for getCanEdit(). Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsRefreshing((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeIsEmpty((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsRefreshing(LiveData<Boolean> ViewModelIsRefreshing, int fieldId) {
        // Only a change reported as app.BR._all sets the bit. Any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == app.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeIsRefreshing, for bit 0x2 and the getCanDelete() value.
     */
    public final boolean onChangeIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == app.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsEmpty(LiveData<Boolean> ViewModelIsEmpty, int fieldId) {
        if (fieldId == app.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by a change during this pass for the
        // next pass instead of wiping them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyParkingSpaceViewModel viewModel = mViewModel;
        // the bottom bar is shown when either of its buttons is shown
        boolean bottomBarShown = true;
        boolean viewModelIsRefreshing = false;
        RefreshListener viewModelRefreshListener = null;
        LiveData<Boolean> viewModelIsLoading = null;
        Boolean viewModelIsLoadingGet = null;
        boolean viewModelIsLoadingUnboxed = false;
        int backButtonVisibility = 0;
        ParkingCustomerAdapter viewModelAdapter = null;
        boolean viewModelIsEmptyUnboxed = false;
        int addButtonVisibility = 0;

        // Step masks: 0x19 refresh state (bit 0x1), 0x1a back button (0x2), 0x1e content bar and
        // padding (0x2 or 0x4), 0x1c add button (0x4), 0x18 adapter. Bits 0x8 and 0x10 appear in
        // each mask.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> viewModelIsRefreshingData = null;
                if (viewModel != null) {
                    // The refresh indicator follows getLoading(), observed under local field 0.
                    viewModelIsRefreshingData = viewModel.getLoading();
                    RefreshListener listener = refreshListener;
                    if (listener == null) {
                        listener = new RefreshListener();
                        refreshListener = listener;
                    }
                    // viewModel is non-null here, so setValue() returns the listener itself.
                    viewModelRefreshListener = listener.setValue(viewModel);
                }
                // Called even with null, so a cleared model also drops the old observation.
                updateLiveDataRegistration(0, viewModelIsRefreshingData);
                viewModelIsRefreshing = ViewDataBinding.safeUnbox(viewModelIsRefreshingData != null ? viewModelIsRefreshingData.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // The back button's visibility comes from getCanDelete(): true shows it, while
                    // false or null hides it.
                    viewModelIsLoading = viewModel.getCanDelete();
                }
                updateLiveDataRegistration(1, viewModelIsLoading);
                if (viewModelIsLoading != null) {
                    viewModelIsLoadingGet = viewModelIsLoading.getValue();
                }
                // safeUnbox maps a null value to false.
                viewModelIsLoadingUnboxed = ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
                if (viewModelIsLoadingUnboxed) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
                backButtonVisibility = viewModelIsLoadingUnboxed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                LiveData<Boolean> viewModelIsEmpty = null;
                if (viewModel != null) {
                    // getCanEdit() drives the add button: true makes it VISIBLE, false or null
                    // makes it GONE.
                    viewModelIsEmpty = viewModel.getCanEdit();
                }
                updateLiveDataRegistration(2, viewModelIsEmpty);
                viewModelIsEmptyUnboxed = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? viewModelIsEmpty.getValue() : null);
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= viewModelIsEmptyUnboxed ? 0x40L : 0x20L;
                }
                // Bit 0x800 marks that getCanEdit() is false, which makes the content bar depend
                // on getCanDelete() below.
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (viewModelIsEmptyUnboxed) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    addButtonVisibility = viewModelIsEmptyUnboxed ? View.VISIBLE : View.GONE;
                }
            }
        }
        // Re-reads getCanDelete() when 0x800 is set. A pass triggered only by bit 0x4 skipped the
        // 0x1a block and would otherwise use false here. Registering slot 1 again keeps the value
        // observed.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelIsLoading = viewModel.getCanDelete();
            }
            updateLiveDataRegistration(1, viewModelIsLoading);
            // With no LiveData, this falls back to the value read earlier in this pass, which is
            // null after a null model and unboxes to false.
            viewModelIsLoadingUnboxed = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : viewModelIsLoadingGet);
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModelIsLoadingUnboxed) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        float listSpacing = 0.0f;
        int contentLayoutVisibility = 0;
        if ((dirtyFlags & 0x1eL) != 0) {
            // The bar stays shown when getCanEdit() is true; otherwise it follows getCanDelete().
            // For example, canEdit false with canDelete true gives VISIBLE and the with-actions
            // spacing, while both false gives GONE and the without-actions spacing.
            if (!viewModelIsEmptyUnboxed) {
                bottomBarShown = viewModelIsLoadingUnboxed;
            }
            dirtyFlags |= bottomBarShown ? 0x4100L : 0x2080L;
            // getDimension returns pixels as a float, truncated to int for the bottom padding
            // below.
            listSpacing = this.recyclerView.getResources().getDimension(bottomBarShown ? R.dimen.decorate_spacing_with_actions : R.dimen.decorate_spacing_without_actions);
            contentLayoutVisibility = bottomBarShown ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x1eL) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            // Only the bottom padding is set; the other three sides are forced to 0.
            this.recyclerView.setPadding(0, 0, 0, (int) listSpacing);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.addButton.setVisibility(addButtonVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.backButton.setVisibility(backButtonVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null model passes a null adapter, leaving the list with no adapter.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs on refresh-state changes and on model changes, so the listener and the
            // indicator state are applied together.
            SwipeRefreshBindings.bindRefreshing(this.refreshLayout, viewModelIsRefreshing, viewModelRefreshListener);
        }
    }
    // Listener Stub Implementations
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        /**
         * Replaced by setValue() on each binding pass that has a model.
         */
        public MyParkingSpaceViewModel viewModel;
        @Override
        public void onRefresh() {
            viewModel.onRefresh();
        }
        public RefreshListener setValue(MyParkingSpaceViewModel value) {
            // Stores the model even when it is null, and returns null in that case, so callers get
            // no listener for a missing model.
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
