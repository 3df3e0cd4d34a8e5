/*
 * Binds the views of a profile screen to a ProfileViewModel. Each of seven LiveData sources has a
 * local field id from 0 to 6 and a dirty bit from 0x1 to 0x40. The view model itself uses 0x80,
 * and 0x100 forces a full rebind. Change callbacks and setViewModel set bits under the object
 * lock. executeBindings takes and clears the bits in one step, reads only the sources whose bits
 * are set, and then writes only the views that depend on them. Bits from 0x200 to 0x10000 are set
 * during a pass to record which way a boolean went; two of them decide which top-menu adapter is
 * fetched.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belberio.lib.common.service.bean.MemberPointInfo;
import com.evrotix.profile.ProfileIdRes;
import com.evrotix.profile.ProfileLimits;
import com.evrotix.profile.ProfileViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import profile.adapter.MyServiceAdapter;
import profile.adapter.ProfileItemAdapter;
import profile.adapter.ProfileShortAdapter;
import profile.adapter.TopMenuGridAdapter;

public class ProfileFragmentBinding extends FragmentProfile2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings places the views carrying these five ids into slots 12 to 16 of the bindings
        // array. The constructor reads them from there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ProfileIdRes.profile_image, 12);
        sViewsWithIds.put(ProfileIdRes.profile_icon, 13);
        sViewsWithIds.put(ProfileIdRes.banner, 14);
        sViewsWithIds.put(ProfileIdRes.profile_label, 15);
        sViewsWithIds.put(ProfileIdRes.profile_hint, 16);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ConstraintLayout profileFooter;
    @Nullable
    public ProfileFragmentBinding.ActionClickListener actionClickListener;
    @Nullable
    public ViewModelClickListener viewModelClickListener;

    /**
     * Starts as -1, with all bits set. The constructor's call to invalidateAll replaces this with
     * 0x100 before any pass runs.
     */
    public long dirtyFlags = -1L;

    public ProfileFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array: slots 0 to 16 are read by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 matches the seven local field ids, 0 to 6, handled by onFieldChange and registered
        // in executeBindings.
        super(bindingComponent, root, 7
                , (TextView) bindings[10]
                , (Banner) bindings[14]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[16]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[15]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        // Each view taken from the bindings array has its tag reset to null. setRootTag then tags
        // the root with this binding.
        this.headerText.setTag(null);
        this.iconThree.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoLayout = (ConstraintLayout) bindings[6];
        this.infoLayout.setTag(null);
        this.profileFooter = (ConstraintLayout) bindings[8];
        this.profileFooter.setTag(null);
        this.listOne.setTag(null);
        this.listTwo.setTag(null);
        this.listThree.setTag(null);
        this.labelOne.setTag(null);
        this.listFour.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        setRootTag(root);
        // Runs last, so the first executeBindings after construction is a full pass over every
        // view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any pending bits. This loses nothing, because
            // 0x100 is part of every mask that executeBindings tests on the incoming flags.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending work.
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable is accepted. Any other id returns false, so the caller knows
        // it was not handled.
        if (app.BR.viewModel == variableId) {
            setViewModel((com.evrotix.profile.ProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the registration index passed to updateLiveDataRegistration. The
        // mapping is 0 myOrderEmpty, 1 memberPointInfo, 2 nickname, 3 topMenuCount, 4
        // memberLevelText, 5 myServiceEmpty and 6 pointsText. The unchecked casts rely on that
        // pairing, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMemberInfo((LiveData<MemberPointInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCount((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSubtitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only when fieldId equals ProfileLimits.ZERO_VALUE; any other field id returns
     * false and leaves the flags alone. The six methods below follow the same pattern, each with
     * its own bit from 0x2 to 0x40.
     */
    public final boolean onChangeViewModelFlag(LiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == ProfileLimits.ZERO_VALUE) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMemberInfo(LiveData<MemberPointInfo> ViewModelMemberInfo, int fieldId) {
        if (fieldId == ProfileLimits.ZERO_VALUE) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == ProfileLimits.ZERO_VALUE) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCount(LiveData<Integer> ViewModelCount, int fieldId) {
        if (fieldId == ProfileLimits.ZERO_VALUE) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        if (fieldId == ProfileLimits.ZERO_VALUE) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == ProfileLimits.ZERO_VALUE) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == ProfileLimits.ZERO_VALUE) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        // Bit 0x80 is inside every source mask as well as 0x180. So replacing the view model makes
        // the next pass re-read all seven sources, the click listeners and the adapters.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(ProfileLimits.SENIOR_AGE);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets bits in the now-cleared field, and those bits are handled by a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        int viewModelFlagVisibility = 0;
        int viewModelMemberInfoVisibility = 0;
        int viewModelEnabledVisibility = 0;
        boolean viewModelCountGtInt4 = false;
        String viewModelTitleValue = null;
        String viewModelNameValue = null;
        String viewModelSubtitleValue = null;
        ProfileFragmentBinding.ViewModelClickListener viewModelViewModel = null;
        ProfileFragmentBinding.ActionClickListener actionViewModel = null;
        MyServiceAdapter viewModelMyServiceAdapter = null;
        ProfileShortAdapter viewModelProfileShortAdapter = null;
        ProfileItemAdapter viewModelProfileItemAdapter = null;
        TopMenuGridAdapter viewModelTopMenuGridAdapter = null;
        BaseQuickAdapter viewModelTopMenuListAdapter = null;
        BaseQuickAdapter listOneAdapter = null;

        // 0x1ff covers the seven source bits, the view model bit and the full-rebind bit, so the
        // reads below are skipped when none of them is set.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 combines source bit 0 with 0x80 and 0x100. Each later mask pairs its own
            // source bit with the same two bits in the same way.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<Boolean> viewModelFlag = viewModel != null ? viewModel.getMyOrderEmpty() : null;
                updateLiveDataRegistration(0, viewModelFlag);
                // safeUnbox turns a missing view model, source or value into false. The info
                // layout is then GONE.
                boolean viewModelFlagValue = safeUnbox(viewModelFlag != null ? viewModelFlag.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelFlagValue) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                viewModelFlagVisibility = viewModelFlagValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<MemberPointInfo> viewModelMemberInfo = viewModel != null ? viewModel.getMemberPointInfo() : null;
                updateLiveDataRegistration(1, viewModelMemberInfo);
                MemberPointInfo viewModelMemberInfoValue = viewModelMemberInfo != null ? viewModelMemberInfo.getValue() : null;
                // A true getShowErrorTips makes labelFive INVISIBLE, which keeps its space in the
                // layout. A missing value counts as false and leaves the label VISIBLE.
                boolean viewModelMemberInfoHidden = safeUnbox(viewModelMemberInfoValue != null ? viewModelMemberInfoValue.getShowErrorTips() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModelMemberInfoHidden) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                viewModelMemberInfoVisibility = viewModelMemberInfoHidden ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<String> viewModelTitle = viewModel != null ? viewModel.getNickname() : null;
                updateLiveDataRegistration(2, viewModelTitle);
                viewModelTitleValue = viewModelTitle != null ? viewModelTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<Integer> viewModelCount = viewModel != null ? viewModel.getTopMenuCount() : null;
                updateLiveDataRegistration(3, viewModelCount);
                // A missing count unboxes to 0. For example, a count of 5 sets 0x10000, so the
                // grid adapter is fetched, while 4 or none sets 0x8000, so the list adapter is
                // fetched.
                viewModelCountGtInt4 = safeUnbox(viewModelCount != null ? viewModelCount.getValue() : null) > 4;
                if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModelCountGtInt4) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            // The listeners and adapters are plain getters rather than LiveData, so they are
            // refreshed only when the view model changes or on a full pass. With a null view model
            // these locals stay null, and the views below lose their listeners and adapters.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // Each listener object is created once and reused. setViewModel only swaps the
                    // view model it forwards to.
                    if (viewModelClickListener == null) {
                        viewModelClickListener = new ProfileFragmentBinding.ViewModelClickListener();
                    }
                    viewModelViewModel = viewModelClickListener.setViewModel(viewModel);
                    viewModelMyServiceAdapter = viewModel.getMyServiceAdapter();
                    if (actionClickListener == null) {
                        actionClickListener = new ProfileFragmentBinding.ActionClickListener();
                    }
                    actionViewModel = actionClickListener.setViewModel(viewModel);
                    viewModelProfileShortAdapter = viewModel.getProfileAdapter();
                    viewModelProfileItemAdapter = viewModel.getMyOrderAdapter();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<String> viewModelName = viewModel != null ? viewModel.getMemberLevelText() : null;
                updateLiveDataRegistration(4, viewModelName);
                viewModelNameValue = viewModelName != null ? viewModelName.getValue() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Boolean> viewModelEnabled = viewModel != null ? viewModel.getMyServiceEmpty() : null;
                updateLiveDataRegistration(5, viewModelEnabled);
                boolean viewModelEnabledValue = safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModelEnabledValue) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                viewModelEnabledVisibility = viewModelEnabledValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<String> viewModelSubtitle = viewModel != null ? viewModel.getPointsText() : null;
                updateLiveDataRegistration(6, viewModelSubtitle);
                viewModelSubtitleValue = viewModelSubtitle != null ? viewModelSubtitle.getValue() : null;
            }
        }
        // Only the adapter for the branch chosen at 356 is fetched. The other one stays null.
        if ((dirtyFlags & 0x10000L) != 0) {
            viewModelTopMenuGridAdapter = viewModel != null ? viewModel.getMenuAdapterHorizontal() : null;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            viewModelTopMenuListAdapter = viewModel != null ? viewModel.getMenuAdapter() : null;
        }
        // This uses the same mask as the count read, so viewModelCountGtInt4 has been computed in
        // this pass whenever it is used here.
        if ((dirtyFlags & 0x188L) != 0) {
            // More than four top menu items are shown with the grid adapter.
            listOneAdapter = viewModelCountGtInt4 ? viewModelTopMenuGridAdapter : viewModelTopMenuListAdapter;
        }
        // All view writes happen after all reads, and each write is guarded by the same mask as
        // the value it uses.
        if ((dirtyFlags & 0x180L) != 0) {
            this.headerText.setOnClickListener(viewModelViewModel);
            this.iconThree.setOnClickListener(actionViewModel);
            this.listTwo.setAdapter(viewModelProfileItemAdapter);
            this.listThree.setAdapter(viewModelMyServiceAdapter);
            this.listFour.setAdapter(viewModelProfileShortAdapter);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // infoLayout is VISIBLE only while getMyOrderEmpty holds true.
            this.infoLayout.setVisibility(viewModelFlagVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // profileFooter is VISIBLE only while getMyServiceEmpty holds true. A missing value
            // hides it.
            this.profileFooter.setVisibility(viewModelEnabledVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.listOne.setAdapter(listOneAdapter);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, viewModelNameValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.labelFour, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.labelFive, viewModelSubtitleValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // labelFive takes its text from the points source (bit 0x40) and its visibility from
            // member info (bit 0x2). Each is updated without touching the other.
            this.labelFive.setVisibility(viewModelMemberInfoVisibility);
        }
    }
    /**
     * Forwards a click to the held view model's onAllOrderClick and then reports the click to the
     * analytics tracking helper. setViewModel returns null for a null view model, so the bound
     * view gets no listener rather than one that would dereference null.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        public ProfileViewModel value;
        public ViewModelClickListener setViewModel(ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onAllOrderClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Attached to iconThree. It forwards clicks to onMemberPointsClick and then reports them to
     * the tracking helper. Like the class above, it returns null from setViewModel when given no
     * view model.
     */
    public static class ActionClickListener implements android.view.View.OnClickListener{
        public ProfileViewModel value;
        public ActionClickListener setViewModel(ProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onMemberPointsClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
