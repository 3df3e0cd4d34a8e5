/*
 * Binds a decorate list screen to a DecorateListViewModel. The RecyclerView gets the model's
 * adapter, the action button a click listener and a visibility, the action container a visibility,
 * and the swipe-refresh layout a refreshing flag plus a refresh listener. Three LiveData values
 * are observed in slots 0 to 2 with bits 0x1, 0x2 and 0x4; setting the model adds 0x8 and
 * invalidateAll sets 0x10. executeBindings snapshots these bits, re-reads only what they cover and
 * writes the matching views. Two small listener classes carry the current model from view
 * callbacks back to it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.decorate.ui.DecorateCardAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrotix.home.decorate.DecorateListViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import app.BR;
import com.belberio.evrotix.R;
import ui.refresh.SwipeRefreshBindings;

public class DecorateListBindingImpl extends DecorateListBinding {

    /**
     * Only the collapsing toolbar and the toolbar are located by id, at array slots 5 and 6. The
     * other views are found by their binding tags.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    // listeners bound to the view model
    @Nullable
    public DecorateClickListener clickListener;
    /**
     * Both listener fields start null. Each is created on the first bind with a non-null model and
     * then kept, being re-pointed at each new model.
     */
    @Nullable
    public RefreshListener refreshListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills a seven-view array, while only three LiveData slots are observed. The 3 in
     * the next constructor is the slot count.
     */
    public DecorateListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DecorateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
              , (Button) bindings[4]
              , (LinearLayout) bindings[3]
              , (CollapsingToolbarLayout) bindings[5]
              , (RecyclerView) bindings[2]
              , (SwipeRefreshLayout) bindings[1]
              , (Toolbar) bindings[6]
            );
        // Clears the binding tags on the views mapped by tag; the two id-mapped toolbars are not
        // touched.
        this.actionButton.setTag(null);
        this.actionContainer.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit 0x10, replacing the all-ones initial flags, so the
        // first pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 lies in every mask used by executeBindings, so assigning instead of OR-ing
            // loses no pending work.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1<<n. The registrations in executeBindings decide the contents: slot 0
        // holds getRefreshingLiveData, while slots 1 and 2 each hold the LiveData from
        // getEnabledLiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeErrorState((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyState(LiveData<Boolean> ViewModelEmptyState, int fieldId) {
        // Only BR._all marks the slot dirty; any other field id returns false, so no rebind is
        // requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorState(LiveData<Boolean> ViewModelErrorState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(LiveData<Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id other than viewModel returns false and leaves this binding unchanged.
        if (BR.viewModel != variableId) return false;
        setViewModel((DecorateListViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable DecorateListViewModel ViewModel) {
        // Bit 0x8 appears in every inner mask, so a new or null model re-reads all three LiveData
        // and rebinds the adapter and both listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The snapshot and reset happen under the lock, so changes arriving during the pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DecorateListViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelEmptyState = null;
        DecorateClickListener viewModelListenerAdapterJavaLangObje = null;
        boolean viewModelEmptyStateGetValueJavaLangObjectJavaLangBooleanFalse = false;
        DecorateCardAdapter viewModelEventAdapter = null;
        int viewModelErrorStateViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelErrorState = null;
        LiveData<Boolean> viewModelRefreshing = null;
        int viewModelEmptyStateViewVISIBLEViewGONE = 0;
        RefreshListener viewModelRefreshingListenerAdapter = null;
        boolean viewModelErrorStateGetValueJavaLangObjectJavaLangBooleanFalse = false;
        boolean viewModelRefreshingGetValueJavaLangObjectJavaLangBooleanFalse = false;

        // 0x1f covers the five bits this binding uses; with none set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // For example, a change in slot 0 sets 0x1; 0x1 & 0x19 is non-zero, so the refreshing
            // value and listener are re-read here and bindRefreshing runs at the end, while the
            // other blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelRefreshing = viewModel.getRefreshingLiveData();

                        // Creates the refresh listener lazily once and reuses it; withModel then
                        // points it at the current model. With a null model this block is skipped,
                        // so the listener local stays null and bindRefreshing receives null.
                        viewModelRefreshingListenerAdapter = (refreshListener == null) ? (refreshListener = new RefreshListener()) : refreshListener;


                        viewModelRefreshingListenerAdapter = viewModelRefreshingListenerAdapter.withModel(viewModel);
                    }
                    updateLiveDataRegistration(0, viewModelRefreshing);
                    // safeUnbox maps a null LiveData or a null value to false, so refreshing
                    // defaults to off.
                    viewModelRefreshingGetValueJavaLangObjectJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // Slot 1's value decides only the action button's visibility below.
                        viewModelErrorState = viewModel.getEnabledLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelErrorState);
                    viewModelErrorStateGetValueJavaLangObjectJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelErrorState != null ? viewModelErrorState.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelErrorStateGetValueJavaLangObjectJavaLangBooleanFalse) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // For example, true gives VISIBLE, while false or a null value gives GONE.
                    viewModelErrorStateViewVISIBLEViewGONE = viewModelErrorStateGetValueJavaLangObjectJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
                
            }
            // Depends only on the model and full invalidate (0x18), so a LiveData change never
            // replaces the adapter or the click listener.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        viewModelEventAdapter = viewModel.getAdapter();

                        // Inside this null check, withModel always receives a non-null model and
                        // returns the cached listener. When the model is null the local stays null
                        // and the button's click listener is cleared below.
                        viewModelListenerAdapterJavaLangObje = (clickListener == null) ? (clickListener = new DecorateClickListener()) : clickListener;


                        viewModelListenerAdapterJavaLangObje = viewModelListenerAdapterJavaLangObje.withModel(viewModel);
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelEmptyState = viewModel.getEnabledLiveData();
                    }
                    // Slot 2's value drives only the action container's visibility, separately
                    // from slot 1.
                    updateLiveDataRegistration(2, viewModelEmptyState);
                    viewModelEmptyStateGetValueJavaLangObjectJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelEmptyState != null ? viewModelEmptyState.getValue() : null);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelEmptyStateGetValueJavaLangObjectJavaLangBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    viewModelEmptyStateViewVISIBLEViewGONE = viewModelEmptyStateGetValueJavaLangObjectJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
                
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.actionButton.setOnClickListener(viewModelListenerAdapterJavaLangObje);
            // setAdapter with a null adapter, which happens when the model is null, removes the
            // list's current adapter.
            this.recyclerView.setAdapter(viewModelEventAdapter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.actionButton.setVisibility(viewModelErrorStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.actionContainer.setVisibility(viewModelEmptyStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The flag and the listener are passed together, so both are updated whenever slot 0
            // or the model changes.
            SwipeRefreshBindings.bindRefreshing(this.refreshLayout,viewModelRefreshingGetValueJavaLangObjectJavaLangBooleanFalse,viewModelRefreshingListenerAdapter);

        }
    }
    // Listener Stub Implementations
    public static class DecorateClickListener implements View.OnClickListener{
        /**
         * The model clicks are forwarded to, set by withModel before the listener is attached.
         */
        public DecorateListViewModel value;
        /**
         * A null model yields a null listener, so the caller attaches nothing rather than a
         * listener with no model behind it.
         */
        public DecorateClickListener withModel(DecorateListViewModel model) {
            this.value = model;
            return model == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The model's onApplyClick runs first, and the click is then reported to the analytics
            // auto-track helper.
            this.value.onApplyClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Follows the same pattern for pull-to-refresh: withModel stores the model, and onRefresh
     * forwards to it.
     */
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public DecorateListViewModel value;
        public RefreshListener withModel(DecorateListViewModel model) {
            this.value = model;
            return model == null ? null : this;
        }
        @Override
        public void onRefresh() { 
            this.value.onRefresh(); 
        }
    }
}
