/*
 * Concrete binding for the topic detail screen, driven by a TopicDetailViewModel. From it the
 * binding sets the toolbar icons, the fade of the title and status view, the tab bar style, the
 * empty-state views and three click listeners. Setting the view model sets bit 0x8 and
 * invalidateAll sets 0x10. Three LiveData values (alpha, loading and empty state) are observed
 * through local field slots 0 to 2, whose change callbacks set 0x1, 0x2 and 0x4. executeBindings
 * reads and clears these bits, re-reads and re-registers only the LiveData whose bit or a broader
 * bit is set, and updates just the views tied to them.
 */
package app.discovery.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belberio.lib.common.view.NoscrollRecyclerView;
import com.belberio.lib.common.view.StatusView;
import com.belberio.lib.page.pager2.NestedViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evrotix.discovery.topic.TopicDetailViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belberio.evrotix.R;

public class TopicDetailBindingImpl extends TopicDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created lazily once and then reused; each rebind only points them at the current view model.
     */
    public CollectClickListener collectListener;
    public FollowClickListener followListener;
    public ShareClickListener shareListener;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10.
     */
    public long mDirtyFlags = -1L;

    public final ImageView imageView;

    public final ConstraintLayout constraintContainer;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take slots 8 to 11; slots 0 to 7 hold the root
        // refresh layout and the views that carry bindings.
        sViewsWithIds.put(com.evrotix.discovery.ViewIds.appBarLayout, 8);
        sViewsWithIds.put(com.evrotix.discovery.ViewIds.listView, 9);
        sViewsWithIds.put(com.evrotix.discovery.ViewIds.toolbar, 10);
        sViewsWithIds.put(com.evrotix.discovery.ViewIds.viewPager, 11);
    }

    public TopicDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, matching the highest index, 11, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public TopicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, matching updateLiveDataRegistration
        // indexes 0, 1 and 2.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[8]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (NoscrollRecyclerView) bindings[9]
            , (NestedViewPager) bindings[11]
            , (StatusView) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            , (TabLayout) bindings[6]
            , (Toolbar) bindings[10]
            , (TextView) bindings[2]
            );
        this.navigationIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.constraintContainer = (ConstraintLayout) bindings[5];
        this.constraintContainer.setTag(null);
        this.imageView = (ImageView) bindings[7];
        this.imageView.setTag(null);
        this.statusView.setTag(null);
        this.refreshLayout.setTag(null);
        this.tabLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings refresh every view, including installing the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public void setViewModel(TopicDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside every mask in executeBindings, so a new view model refreshes all
            // views and re-registers all three LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.evrotix.discovery.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false; a value of the wrong type throws
        // ClassCastException.
        if (com.evrotix.discovery.BR.viewModel == variableId) {
            setViewModel((TopicDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is alpha, 1 is loading
        // and 2 is empty state. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFloatLiveData((androidx.lifecycle.MutableLiveData<Float>) object, fieldId);
            case 1 :
                return onChangeVisibilityLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeBooleanLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFloatLiveData(androidx.lifecycle.MutableLiveData<Float> FloatLiveData, int fieldId) {
        // Only the catch-all field id counts as a change; returning true lets ViewDataBinding
        // schedule a rebind, and that rebind sees bit 0x1.
        if (fieldId == com.evrotix.discovery.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisibilityLiveData(androidx.lifecycle.MutableLiveData<Boolean> VisibilityLiveData, int fieldId) {
        if (fieldId == com.evrotix.discovery.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBooleanLiveData(androidx.lifecycle.MutableLiveData<Boolean> BooleanLiveData, int fieldId) {
        if (fieldId == com.evrotix.discovery.BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicDetailViewModel viewModel = this.viewModel;
        float tabElevation = 0.0F;
        ShareClickListener shareClick;
        FollowClickListener followClick;
        CollectClickListener collectClick;
        float alpha;
        Drawable moreDrawable;
        int tabColor;
        int visibility;
        Drawable backDrawable;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 means a new view model or a full rebind; with no view model the listeners stay
            // null, so the views lose their click handlers.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                shareClick = (shareListener == null) ? (shareListener = new ShareClickListener()) : shareListener;
                // setViewModel returns this for a non-null view model, so shareClick keeps the
                // reused instance.
                shareClick = shareClick.setViewModel(viewModel);
                followClick = (followListener == null) ? (followListener = new FollowClickListener()) : followListener;
                followClick = followClick.setViewModel(viewModel);
                collectClick = (collectListener == null) ? (collectListener = new CollectClickListener()) : collectListener;
                collectClick = collectClick.setViewModel(viewModel);
            } else {
                shareClick = null;
                followClick = null;
                collectClick = null;
            }
            // 0x19 covers an alpha change, a new view model or a full rebind.
            long alphaFlags = dirtyFlags & 0x19L;
            if (alphaFlags != 0) {
                LiveData alphaLiveData = viewModel != null ? viewModel.getAlpha() : null;
                // Moves the observer in slot 0 to the current alpha LiveData, so later alpha
                // changes reach onChangeFloatLiveData; a null argument just drops the observer.
                updateLiveDataRegistration(0, alphaLiveData);
                // A missing LiveData or a null value unboxes to 0.0, which counts as transparent.
                alpha = ViewDataBinding.safeUnbox(alphaLiveData != null ? (Float) alphaLiveData.getValue() : null);
                // the bar counts as opaque once it is more than half visible
                boolean opaque = alpha > 0.5F;
                if (alphaFlags != 0) {
                    dirtyFlags |= opaque ? 0x4100L : 0x2080L;
                }
                // For example, alpha 0.7 picks icon_back and moreOpaque, while alpha 0.5 or lower
                // picks icon_back_white and moreTransparent.
                backDrawable = androidx.core.content.ContextCompat.getDrawable(navigationIcon.getContext(), opaque ? R.drawable.icon_back : R.drawable.icon_back_white);
                moreDrawable = androidx.core.content.ContextCompat.getDrawable(moreIcon.getContext(), opaque ? com.evrotix.discovery.DrawableIds.moreOpaque : com.evrotix.discovery.DrawableIds.moreTransparent);
            } else {
                backDrawable = null;
                moreDrawable = null;
                alpha = 0.0F;
            }
            // 0x1a covers a loading change, a new view model or a full rebind.
            long loadingFlags = dirtyFlags & 0x1aL;
            if (loadingFlags != 0) {
                LiveData loadingLiveData = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(1, loadingLiveData);
                boolean loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
                if (loadingFlags != 0) {
                    dirtyFlags |= loading ? 0x1040L : 0x820L;
                }
                // Loading true selects the elevationOn dimension and the tabBackgroundOn color;
                // false or null selects the Off variants.
                tabElevation = tabLayout.getResources().getDimension(loading ? R.dimen.elevationOn : R.dimen.elevationOff);
                tabColor = ViewDataBinding.getColorFromResource(tabLayout, loading ? R.color.tabBackgroundOn : R.color.tabBackgroundOff);
            } else {
                tabColor = 0;
            }
            // 0x1c covers an empty-state change, a new view model or a full rebind.
            long visibilityFlags = dirtyFlags & 0x1cL;
            if (visibilityFlags != 0) {
                LiveData visibilityLiveData = viewModel != null ? viewModel.getEmptyState() : null;
                updateLiveDataRegistration(2, visibilityLiveData);
                boolean visible = ViewDataBinding.safeUnbox(visibilityLiveData != null ? (Boolean) visibilityLiveData.getValue() : null);
                if (visibilityFlags != 0) {
                    dirtyFlags |= visible ? 0x400L : 0x200L;
                }
                // Empty state true shows the container and the image; false or null hides them
                // with GONE.
                visibility = visible ? View.VISIBLE : View.GONE;
            } else {
                visibility = 0;
            }
        } else {
            backDrawable = null;
            shareClick = null;
            followClick = null;
            visibility = 0;
            collectClick = null;
            tabColor = 0;
            tabElevation = 0.0F;
            moreDrawable = null;
            alpha = 0.0F;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // navigationIcon gets CollectClickListener, moreIcon gets ShareClickListener and
                // imageView gets FollowClickListener. Each one forwards to the view model method
                // called in its class.
                this.navigationIcon.setOnClickListener(collectClick);
                this.moreIcon.setOnClickListener(shareClick);
                this.imageView.setOnClickListener(followClick);
        }
        // The icons switch at the opacity threshold, while the status view and title fade by the
        // raw alpha; for example, 0.3 gives them 30 percent opacity.
        if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.navigationIcon, backDrawable);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.moreIcon, moreDrawable);
                // View.setAlpha needs API 11, hence the guard.
                if(getBuildSdkInt() >= 11) {
                        this.statusView.setAlpha(alpha);
                        this.titleText.setAlpha(alpha);
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                this.constraintContainer.setVisibility(visibility);
                this.imageView.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // tabColor is wrapped in a ColorDrawable and set as the tab bar background.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tabLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(tabColor));
                // View.setElevation needs API 21, so on older devices the background changes but
                // the elevation does not.
                if(getBuildSdkInt() >= 21) {
                        this.tabLayout.setElevation(tabElevation);
                }
        }
    }

    /**
     * Forwards a click to the view model's onShareClick, then reports the click to the Sensors
     * Data auto-track helper.
     */
    public static class ShareClickListener implements View.OnClickListener{
        public TopicDetailViewModel viewModel;
        public ShareClickListener setViewModel(TopicDetailViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets a caller clear a view's listener in the
            // same step.
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.onShareClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class FollowClickListener implements View.OnClickListener{
        public TopicDetailViewModel viewModel;
        public FollowClickListener setViewModel(TopicDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Calls the view model's onPublishClick, then reports the click to the Sensors Data
            // auto-track helper.
            this.viewModel.onPublishClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class CollectClickListener implements View.OnClickListener{
        public TopicDetailViewModel viewModel;
        public CollectClickListener setViewModel(TopicDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Calls the view model's onBackClick; this listener is set on navigationIcon.
            this.viewModel.onBackClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
