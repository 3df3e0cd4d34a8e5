/*
 * Binds the decorate detail screen to a DecorateDetailViewModel: a trace list in a RecyclerView
 * and a bottom container with two buttons. Three LiveData values from the view model are observed
 * in slots 0 to 2: edit permission, delete permission and status text. A change to one of them
 * sets a bit in mDirtyFlags through onFieldChange, and setViewModel sets the view-model bit.
 * executeBindings then takes and clears the bits under the lock and reads only the values whose
 * bits are set. It writes each view only when one of that view's inputs changed.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.decorate.ui.TraceInfoAdapter;
import com.evrotix.home.decorate.DecorateDetailViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belberio.evrotix.R;
import app.BR;

public class DecorateDetailBindingImpl extends DecorateDetailBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the toolbar gets an id slot, slot 5. Slots 0 to 4 are views that the layout binds by
     * expression, and the constructor clears their tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
    }

    // Dirty bits: 0x1 loading, 0x2 canDelete, 0x4 decorateStatus, 0x8 view model, 0x10 everything
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout coordinator;
    /**
     * Created on the first pass that has a view model and reused afterwards; only its model is
     * replaced.
     */
    public ClickListener clickListener;
    public DecorateDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,  View root) {
        // Six slots: 0 the root, 1 the list, 2 the container, 3 and 4 the buttons, 5 the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    public DecorateDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        // The three observed local fields match cases 0 to 2 of onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[5]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.containerLayout.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the everything bit so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 0x10, the bit that makes every mask in executeBindings match.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings registers slot 0 with the view model's canEdit LiveData, slot 1 with
        // canDelete and slot 2 with decorateStatus. Each handler marks its own bit and returns
        // true so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTotal((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only BR._all counts here; any other field id leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTotal(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false. A value that is not a DecorateDetailViewModel fails
        // the cast.
        if (BR.viewModel != variableId) return false;
        setViewModel((DecorateDetailViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(DecorateDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Bit 0x8 makes the next pass re-read the adapter, the listener and all three LiveData
        // values from the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the bits together under the lock means a change that arrives
            // during this pass sets fresh bits and gets its own pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DecorateDetailViewModel viewModel = this.viewModel;
        // Starts true so that the container stays visible whenever canEdit is true; see the
        // container step below.
        boolean containerVisible = true;
        androidx.lifecycle.LiveData<Boolean> viewModelCanDeleteData = null;
        ClickListener viewModelOnOperateClick;
        TraceInfoAdapter viewModelAdapter;
        boolean viewModelLoading;
        int firstButtonVisibility;
        Boolean viewModelCanDeleteValue;
        boolean viewModelCanDelete;
        int viewModelDecorateStatus;
        int secondButtonVisibility;

        // 0x1f covers all five input bits. When none is set nothing is read, and the defaults in
        // the else branch apply.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The adapter and the listener depend only on the view model itself (0x8) or a full
            // rebind (0x10). A null view model clears both.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                ClickListener listener = clickListener;
                if (listener == null) {
                    listener = new ClickListener();
                    clickListener = listener;
                }
                viewModelOnOperateClick = listener.withModel(viewModel);
                viewModelAdapter = viewModel.getAdapter();
            } else {
                viewModelOnOperateClick = null;
                viewModelAdapter = null;
            }
            // Mask 0x1b covers canEdit, canDelete, the view model and full rebind, because canEdit
            // feeds both the first button and the container.
            if ((dirtyFlags & 0x1bL) != 0) {
                LiveData viewModelLoadingData;
                if (viewModel != null) {
                    viewModelLoadingData = viewModel.getCanEdit();
                } else {
                    viewModelLoadingData = null;
                }
                // Observes canEdit in slot 0; the loading-named locals hold this value. A null
                // LiveData drops the previous observer, and safeUnbox turns a missing value into
                // false.
                updateLiveDataRegistration(0, viewModelLoadingData);
                viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingData != null ? (Boolean) viewModelLoadingData.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    // Bits 0x20/0x40 and 0x200/0x400 record the canEdit outcome. Of these, only
                    // 0x200 (canEdit false) is tested again later.
                    dirtyFlags |= viewModelLoading ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModelLoading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // canEdit false hides the first button (8, GONE); canEdit true shows it (0,
                // VISIBLE).
                if ((dirtyFlags & 0x19L) != 0 && !viewModelLoading) {
                    firstButtonVisibility = 8;
                } else {
                    firstButtonVisibility = 0;
                }
            } else {
                viewModelLoading = false;
                firstButtonVisibility = 0;
            }
            // Mask 0x1a covers canDelete, the view model and full rebind.
            long canDeleteFlags = dirtyFlags & 0x1aL;
            if (canDeleteFlags != 0) {
                if (viewModel != null) {
                    viewModelCanDeleteData = viewModel.getCanDelete();
                } else {
                    viewModelCanDeleteData = null;
                }
                updateLiveDataRegistration(1, viewModelCanDeleteData);
                if (viewModelCanDeleteData != null) {
                    viewModelCanDeleteValue = viewModelCanDeleteData.getValue();
                } else {
                    viewModelCanDeleteValue = null;
                }
                viewModelCanDelete = ViewDataBinding.safeUnbox(viewModelCanDeleteValue);
                if (canDeleteFlags != 0) {
                    if (viewModelCanDelete) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // canDelete true shows the second button (0); false hides it (8).
                if (viewModelCanDelete) {
                    secondButtonVisibility = 0;
                } else {
                    secondButtonVisibility = 8;
                }
            } else {
                viewModelCanDeleteData = null;
                viewModelCanDeleteValue = null;
                secondButtonVisibility = 0;
                viewModelCanDelete = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelDecorateStatusData;
                if (viewModel != null) {
                    viewModelDecorateStatusData = viewModel.getDecorateStatus();
                } else {
                    viewModelDecorateStatusData = null;
                }
                updateLiveDataRegistration(2, viewModelDecorateStatusData);
                // A missing status becomes 0. The value is later passed to setText(int), which
                // treats it as a string resource id.
                viewModelDecorateStatus = ViewDataBinding.safeUnbox(viewModelDecorateStatusData != null ? (Integer) viewModelDecorateStatusData.getValue() : null);
            } else {
                viewModelDecorateStatus = 0;
            }
        } else {
            viewModelOnOperateClick = null;
            viewModelAdapter = null;
            viewModelCanDeleteValue = null;
            secondButtonVisibility = 0;
            viewModelLoading = false;
            firstButtonVisibility = 0;
            viewModelDecorateStatus = 0;
            viewModelCanDelete = false;
        }
        // When canEdit is false the container depends on canDelete, so canDelete is read here even
        // when the 0x1a block skipped it. For example, flags 0x1 with canEdit false become 0x221
        // above. 0x221 & 0x1a is 0, so only this block reads canDelete.
        if ((dirtyFlags & 0x200L) != 0) {
            LiveData canDeleteData = viewModel != null ? viewModel.getCanDelete() : viewModelCanDeleteData;
            updateLiveDataRegistration(1, canDeleteData);
            viewModelCanDelete = ViewDataBinding.safeUnbox(canDeleteData != null ? (Boolean) canDeleteData.getValue() : viewModelCanDeleteValue);
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= viewModelCanDelete ? 0x100L : 0x80L;
            }
        }
        // The container is shown when canEdit is true, or when canEdit is false and canDelete is
        // true. With both false, containerVisible is false, visibility is 8 and the
        // without-actions dimension is used.
        long containerFlags = dirtyFlags & 0x1bL;
        float listDimension;
        int containerVisibility;
        if (containerFlags != 0) {
            if (!viewModelLoading) {
                containerVisible = viewModelCanDelete;
            }
            if (containerFlags != 0) {
                dirtyFlags |= containerVisible ? 0x5000L : 0x2800L;
            }
            // The chosen dimension becomes the list's bottom padding below, cast to whole pixels.
            listDimension = this.recyclerView.getResources().getDimension(containerVisible ? R.dimen.decorate_spacing_with_actions : R.dimen.decorate_spacing_without_actions);
            containerVisibility = containerVisible ? 0 : 8;
        } else {
            listDimension = 0.0F;
            containerVisibility = 0;
        }
        // Each view is written only when one of its inputs is in the snapshot, so an unrelated
        // change leaves it untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.firstButton.setVisibility(firstButtonVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // When the view model is null, both values are null here, which removes the click
            // handler and the adapter.
            this.secondButton.setOnClickListener(viewModelOnOperateClick);
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.secondButton.setText(viewModelDecorateStatus);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.secondButton.setVisibility(secondButtonVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.containerLayout.setVisibility(containerVisibility);
            // Keeps the left, top and right padding and changes only the bottom.
            this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), (int) listDimension);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        public DecorateDetailViewModel model;

        /**
         * Returns null for a null model, so passing the result to setOnClickListener removes the
         * click handler.
         */
        public ClickListener withModel(DecorateDetailViewModel model) {
            this.model = model;
            return (model == null) ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Forwards the click to the onOperateClick of the model last given to withModel, then
            // reports the click to the auto-track helper.
            this.model.onOperateClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
