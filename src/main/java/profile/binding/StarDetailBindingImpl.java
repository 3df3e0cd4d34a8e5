/*
 * Implements the star detail binding: it resolves six views, keeps a word of dirty flags, and on
 * each rebind puts the view model's star adapter into the RecyclerView and an introduce-click
 * listener onto the title text. Changes arrive only through setViewModel (or setVariable with
 * BR.viewModel) and invalidateAll, each of which sets a flag bit and requests a rebind.
 * executeBindings then takes and clears the flags under the object lock and applies them. No
 * observable fields are tracked, so changes made inside the view model do not trigger a rebind on
 * their own.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLimits;
import com.evrotix.profile.star.StarDetailViewModel;
import com.evrotix.profile.star.StarListAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StarDetailBindingImpl extends StarDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These are slot indices for views located by id. Slots 0 to 2 (root, title text, recycler
        // view) have no entry here; they are found through their binding tags, which the
        // constructor then clears.
        sViewsWithIds.put(ProfileIdRes.toolbar, 3);
        sViewsWithIds.put(ProfileIdRes.starSubtitleText, 4);
        sViewsWithIds.put(ProfileIdRes.starRefreshLayout, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    public profile.binding.StarDetailBindingImpl.StarDetailClickListener mViewModelOnIntroduceClickAndroidViewViewOnClickListener;

    public StarDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 root, 1 titleText, 2 recyclerView, 3 toolbar, 4 subtitleText, 5
        // refreshLayout, matching the casts in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public StarDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing in the layout is observed, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no model set yet, it sets a null adapter and a null click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning drops any pending 0x1 bit, and nothing is lost by that, because
            // executeBindings treats both bits under the same 0x3 mask.
            mDirtyFlags = 0x2L;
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
        // Any other variable id is rejected with false and leaves the binding unchanged.
        if (app.BR.viewModel == variableId) {
            setViewModel((com.evrotix.profile.star.StarDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable StarDetailViewModel ViewModel) {
        // The field is written before the flag is raised, so the rebind that the flag triggers
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are notified first, then the rebind is scheduled rather than
        // run inline.
        notifyPropertyChanged(app.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setViewModel racing with this pass sets
            // its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        profile.binding.StarDetailBindingImpl.StarDetailClickListener viewModelOnIntroduceClickAndroidViewViewOnClickListener = null;
        StarListAdapter viewModelRecyclerViewAdapter = null;
        StarDetailViewModel viewModel = mViewModel;

        // Either bit triggers the work. For example, right after construction the flags are 0x2,
        // and 0x2 & 0x3 = 2, so this runs with a null model and both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.onIntroduceClick(v)
                if (mViewModelOnIntroduceClickAndroidViewViewOnClickListener == null) {
                    // One listener instance is created lazily and kept; withModel only retargets
                    // it at the current model.
                    mViewModelOnIntroduceClickAndroidViewViewOnClickListener = new profile.binding.StarDetailBindingImpl.StarDetailClickListener();
                }
                viewModelOnIntroduceClickAndroidViewViewOnClickListener = mViewModelOnIntroduceClickAndroidViewViewOnClickListener.withModel(viewModel);
                // read viewModel.getStarAdapter()
                viewModelRecyclerViewAdapter = viewModel.getStarAdapter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both setters run even when the model is null, so clearing the model detaches the
            // adapter and removes the click listener.
            this.recyclerView.setAdapter(viewModelRecyclerViewAdapter);
            this.titleText.setOnClickListener(viewModelOnIntroduceClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static class StarDetailClickListener implements android.view.View.OnClickListener{
        public StarDetailViewModel value;
        /**
         * Returns null for a null model, so a view given the result gets no listener rather than
         * one without a target.
         */
        public StarDetailBindingImpl.StarDetailClickListener withModel(final StarDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The model is called first, then the click is reported to the analytics auto-track
            // helper; value is non-null here because withModel hands this object out only when it
            // has a model.
            this.value.onIntroduceClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
