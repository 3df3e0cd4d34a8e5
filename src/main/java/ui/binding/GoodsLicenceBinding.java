/*
 * Connects a licence screen's view model to a pull-to-refresh layout, a list, a request button and
 * a placeholder through the data-binding framework. setModel and changes in two observed LiveData
 * values set bits in mDirtyFlags and ask for a rebind. executeBindings later reads and clears
 * those bits and updates only the views whose inputs changed. The bits are 0x1 for the loading
 * LiveData, 0x2 for the load-failed LiveData, 0x4 for a new model and 0x8 for a full invalidation.
 * Two reusable listener objects forward refresh and click events to the model they last received.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belberio.lib.report.ClickReportBinder;
import com.evrotix.home.licence.GoodsLicenceViewModel;
import com.evrotix.home.licence.LicenceAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.BR;
import com.belberio.evrotix.R;
import ui.refresh.SwipeRefreshBindings;

public class GoodsLicenceBinding extends GoodsLicenceBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.placeholder_view, 7);
    }
    // views
    @NonNull
    public final CoordinatorLayout mboundView0;
    @NonNull
    public final Button mboundView4;
    // variables
    @Nullable
    public GoodsRefreshListener mModelRefreshingListenerComBelberioLibUiRefreshSwipeRefreshLayoutOnRefresh;
    @Nullable
    public GoodsClickListener mModelRequestLicenceComBelberioLibReportClickReportViewOnClickListener;
    // state
    public long mDirtyFlags = -1L;

    public GoodsLicenceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of view slots mapBindings fills, matching the highest index 7 used by
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public GoodsLicenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many observable local fields this binding tracks: the
        // loading LiveData as field 0 and the load-failed LiveData as field 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.constraintlayout.widget.Placeholder) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.placeholder.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views reflect the model as soon as one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 is part of every mask tested in executeBindings, so
                // this bit alone makes every view update on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the model variable is accepted; any other id returns false to tell the caller this
        // layout does not declare it.
        if (BR.model == variableId) {
            setModel((GoodsLicenceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.evrotix.home.licence.GoodsLicenceViewModel Model) {
        // Bit 0x4 is in all three view masks, so a new model, including null, rebinds the refresh
        // layout, button, list and placeholder.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so 0
        // is the loading LiveData and 1 is the load-failed LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSubmitting((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingState, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; returning true tells the
        // framework a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubmitting(androidx.lifecycle.LiveData<java.lang.Boolean> Submitting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes that arrive while views are being
        // updated set fresh bits and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> modelSubmitAndroidxLifecycleLiveDataJavaLangBoolean = null;
        int modelSubmitViewGONEViewVISIBLE = 0;
        LiveData<java.lang.Boolean> modelLoadingStateAndroidxLifecycleLiveDataJavaLangBoolean = null;
        GoodsClickListener modelRequestLogicGoodsLicenceComBelberioLibReportClickReportViewOnClickListener = null;
        GoodsLicenceViewModel model = this.model;
        boolean modelSubmitBoolean1 = false;
        GoodsRefreshListener modelRefreshingListenerComBelberioLibUiRefreshSwipeRefreshLayoutOnRefreshhasPendingBi = null;
        LicenceAdapter modelAdapter = null;
        boolean modelLoadingState = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers a loading LiveData change, a new model and a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelLoadingStateAndroidxLifecycleLiveDataJavaLangBoolean = model.isLoadingValue();
                    if (mModelRefreshingListenerComBelberioLibUiRefreshSwipeRefreshLayoutOnRefresh == null) {
                        mModelRefreshingListenerComBelberioLibUiRefreshSwipeRefreshLayoutOnRefresh = new GoodsRefreshListener();
                    }
                    // setValue returns null for a null model, so the refresh layout then gets no
                    // listener rather than one holding no model.
                    modelRefreshingListenerComBelberioLibUiRefreshSwipeRefreshLayoutOnRefreshhasPendingBi = mModelRefreshingListenerComBelberioLibUiRefreshSwipeRefreshLayoutOnRefresh.setValue(model);
                }
                // Registering on every pass moves the observer from the old model's LiveData to
                // the current one, or drops it when the model or LiveData is null.
                updateLiveDataRegistration(0, modelLoadingStateAndroidxLifecycleLiveDataJavaLangBoolean);
                // safeUnbox turns a null LiveData or a null value into false, so with no model the
                // refresh indicator is off.
                modelLoadingState = ViewDataBinding.safeUnbox(modelLoadingStateAndroidxLifecycleLiveDataJavaLangBoolean != null ? modelLoadingStateAndroidxLifecycleLiveDataJavaLangBoolean.getValue() : null);
            }

            // Only a new model or a full invalidation (0xc) can change the click listener and
            // adapter; a LiveData update alone skips this block.
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                if (mModelRequestLicenceComBelberioLibReportClickReportViewOnClickListener == null) {
                    mModelRequestLicenceComBelberioLibReportClickReportViewOnClickListener = new GoodsClickListener();
                }
                modelRequestLogicGoodsLicenceComBelberioLibReportClickReportViewOnClickListener = mModelRequestLicenceComBelberioLibReportClickReportViewOnClickListener.setValue(model);
                modelAdapter = model.getAdapter();
            }

            // 0xe covers a load-failed LiveData change, a new model and a full invalidation.
            long l1 = dirtyFlags & 0xeL;
            if (l1 != 0) {
                if (model != null) {
                    modelSubmitAndroidxLifecycleLiveDataJavaLangBoolean = model.getLoadFailed();
                }
                updateLiveDataRegistration(1, modelSubmitAndroidxLifecycleLiveDataJavaLangBoolean);
                modelSubmitBoolean1 = ViewDataBinding.safeUnbox(modelSubmitAndroidxLifecycleLiveDataJavaLangBoolean != null ? modelSubmitAndroidxLifecycleLiveDataJavaLangBoolean.getValue() : null);
                if (l1 != 0) {
                    dirtyFlags |= modelSubmitBoolean1 ? 0x20L : 0x10L;
                }
                // Example: getLoadFailed holding true gives View.GONE; false, a null value or no
                // model gives View.VISIBLE.
                modelSubmitViewGONEViewVISIBLE = modelSubmitBoolean1 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // When model is null, the listener and adapter are still null here, so the button's
            // click handler and the list's adapter are both cleared.
            ClickReportBinder.INSTANCE.bindClickReport(this.mboundView4, modelRequestLogicGoodsLicenceComBelberioLibReportClickReportViewOnClickListener, "X08009001");
            this.recyclerView.setAdapter(modelAdapter);
        }
        // The loading flag and the refresh listener worked out in the same block reach
        // SwipeRefreshBindings together.
        if ((dirtyFlags & 0xdL) != 0) {
            SwipeRefreshBindings.bindRefreshing(this.refreshLayout, modelLoadingState, modelRefreshingListenerComBelberioLibUiRefreshSwipeRefreshLayoutOnRefreshhasPendingBi);
        }
        // Also runs for a load-failed change alone; with only 0x2 dirty, the button and adapter
        // are skipped and just the placeholder's visibility is updated.
        if ((dirtyFlags & 0xeL) != 0) {
            this.placeholder.setVisibility(modelSubmitViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class GoodsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        /**
         * Holds the model that refresh events go to; each bind replaces it instead of creating a
         * new listener.
         */
        public com.evrotix.home.licence.GoodsLicenceViewModel value;
        public GoodsRefreshListener setValue(com.evrotix.home.licence.GoodsLicenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // The binding gives this listener to the layout only after setValue has received a
            // non-null model.
            this.value.refresh();
        }
    }
    /**
     * Forwards button clicks to the model's onRequestLicence, then reports the click to the
     * analytics auto-track helper.
     */
    public static class GoodsClickListener implements android.view.View.OnClickListener{
        public com.evrotix.home.licence.GoodsLicenceViewModel value;
        public GoodsClickListener setValue(com.evrotix.home.licence.GoodsLicenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onRequestLicence(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
