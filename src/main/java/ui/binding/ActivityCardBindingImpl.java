/*
 * Keeps an activity card's views in step with an ActivityCardViewModel by observing seven LiveData
 * values it exposes. A LiveData change, the view-model setter or invalidateAll sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * object lock, re-reads only the LiveData whose bits are set, re-registers observers on them and
 * pushes their values into the text views, the avatar frame and the image. Bits 0x80 (new view
 * model) and 0x100 (full invalidate) sit in every per-LiveData mask, so either one re-reads all
 * seven values.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belberio.lib.common.view.AvatarFrameLayout;
import com.belberio.lib.common.view.ImageViewUtil;
import com.evrotix.home.view.page.ActivityCardViewModel;
import app.BR;
import com.belberio.evrotix.R;

import java.util.List;

public class ActivityCardBindingImpl extends ActivityCardBinding {

    /**
     * Both tables are null: the layout has no included layouts and no views bound only by id, so
     * mapBindings locates all seven views by their binding tags.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Maps the inflated hierarchy into a seven-element array, index 0 being the root layout, and
     * hands it to the array constructor.
     */
    public ActivityCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the number of observable slots, matching the seven cases in
     * onFieldChange. The views come from fixed array indices, so a change of view type in the
     * layout makes these casts throw ClassCastException.
     */
    public ActivityCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
              , (AvatarFrameLayout) bindings[5]
              , (ImageView) bindings[1]
              , (TextView) bindings[6]
              , (TextView) bindings[4]
              , (TextView) bindings[3]
            );
        // Once mapping is done, each bound view's tag is cleared so the marker used to find it
        // does not stay on the view.
        this.avatarFrame.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        // Stores this binding on the root so it can later be fetched back from the view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-invalidate bit and
        // schedules the first executeBindings, so every view is bound once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of mDirtyFlags takes, since LiveData
        // callbacks, setViewModel and executeBindings all touch it.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, so pending bits are dropped. Nothing is lost
            // because 0x100 appears in every mask that executeBindings checks.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    /**
     * Routes a change from observer slot localFieldId to the handler that sets that slot's dirty
     * bit. Slot n maps to bit 1<<n; for example slot 4, which holds the LiveData from
     * getActivityTime, maps to 0x10.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeTags((LiveData<List<String>>) object, fieldId);
            case 2 :
                return onChangeSummary((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeVisible((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeName((LiveData<String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    public final boolean onChangeTitle(LiveData<String> ViewModelTitle, int fieldId) {
        // Only a whole-object change counts, and that is what a LiveData observer reports as
        // BR._all. Any other field id returns false without marking anything dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTags(LiveData<List<String>> ViewModelTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(LiveData<String> ViewModelSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(LiveData<String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(LiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(LiveData<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only the viewModel variable id. Any other id returns false, so the caller knows
        // the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((ActivityCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ActivityCardViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the rebind requested below sees the
        // new model. Bit 0x80 is part of all seven per-LiveData masks, so a new or null model
        // re-fetches and re-registers every LiveData.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The snapshot and reset of mDirtyFlags happen under the lock. A change that arrives while
        // views are being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so that one pass uses a single model even if
        // setViewModel runs meanwhile.
        ActivityCardViewModel viewModel = this.viewModel;
        LiveData<String> viewModelName = null;
        String viewModelSummaryGetValue = null;
        LiveData<String> viewModelDescription = null;
        String viewModelDescriptionGetValue = null;
        int viewModelTagsGetValueJavaLangObjectNullTagsGetValue1View = 0;
        String viewModelSubtitleGetValue = null;
        String viewModelTitleGetValue = null;
        String viewModelNameGetValue = null;
        LiveData<Boolean> viewModelVisible = null;
        int viewModelVisibleGetValueJavaLangObjectJavaLangBooleanFalseViewVISIBLEViewGONE = 0;
        List<String> viewModelTagsGetValue = null;
        LiveData<String> viewModelSummary = null;
        LiveData<List<String>> viewModelTags = null;
        boolean viewModelVisibleGetValueJavaLangObjectJavaLangBooleanFalse = false;
        LiveData<String> viewModelTitle = null;
        LiveData<String> viewModelSubtitle = null;
        boolean viewModelTagsGetValueJavaLangObjectNullTagsGetValue1 = false;

        // 0x1ff covers all nine bits this binding sets: seven LiveData slots, 0x80 and 0x100. With
        // none set, the reading phase is skipped, and every write below is gated by its own mask
        // as well.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is 0x180 plus the slot's own bit. For example, a change in slot 0 leaves
            // dirtyFlags at 0x1; 0x1 & 0x181 is non-zero, so only this block and the titleView
            // text write run.
            if ((dirtyFlags & 0x181L) != 0) {

                    // With a null model the LiveData stays null, so the value read below is null
                    // and the text is cleared.
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getStatusHint();
                    }
                    // Moves slot 0's observer to the current LiveData, or drops it when that is
                    // null, so later changes arrive as onFieldChange for slot 0.
                    updateLiveDataRegistration(0, viewModelTitle);

                    viewModelTitleGetValue = viewModelTitle != null ? viewModelTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        viewModelTags = viewModel.getTags();
                    }
                    updateLiveDataRegistration(1, viewModelTags);

                    viewModelTagsGetValue = viewModelTags != null ? viewModelTags.getValue() : null;
                    // hidden when there is nothing to show
                    viewModelTagsGetValueJavaLangObjectNullTagsGetValue1 = (viewModelTagsGetValue == null) || (viewModelTagsGetValue.size() <= 0);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelTagsGetValueJavaLangObjectNullTagsGetValue1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // For example, a null list or an empty list gives GONE, while a one-element
                    // list gives VISIBLE. The same list is passed to setAvatarUrl either way.
                    viewModelTagsGetValueJavaLangObjectNullTagsGetValue1View = (viewModelTagsGetValueJavaLangObjectNullTagsGetValue1) ? View.GONE : View.VISIBLE;
                }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // The value from getStatus ends up in timeText; see the 0x184 write at the
                        // end.
                        viewModelSummary = viewModel.getStatus();
                    }
                    updateLiveDataRegistration(2, viewModelSummary);

                    viewModelSummaryGetValue = viewModelSummary != null ? viewModelSummary.getValue() : null;
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getLocation();
                    }
                    updateLiveDataRegistration(3, viewModelSubtitle);

                    viewModelSubtitleGetValue = viewModelSubtitle != null ? viewModelSubtitle.getValue() : null;
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // The string from getActivityTime is the one handed to the image loader
                        // for avatarImage, not to a text view.
                        viewModelDescription = viewModel.getActivityTime();
                    }
                    updateLiveDataRegistration(4, viewModelDescription);

                    viewModelDescriptionGetValue = viewModelDescription != null ? viewModelDescription.getValue() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        viewModelVisible = viewModel.getHasStatusHint();
                    }
                    updateLiveDataRegistration(5, viewModelVisible);
                    // safeUnbox turns a null LiveData or a null value into false, so titleView
                    // stays GONE until the model reports true.
                    viewModelVisibleGetValueJavaLangObjectJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelVisibleGetValueJavaLangObjectJavaLangBooleanFalse) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    viewModelVisibleGetValueJavaLangObjectJavaLangBooleanFalseViewVISIBLEViewGONE = viewModelVisibleGetValueJavaLangObjectJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
                
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // The value from getActivityTitle is written to subtitleText.
                        viewModelName = viewModel.getActivityTitle();
                    }
                    updateLiveDataRegistration(6, viewModelName);

                    viewModelNameGetValue = viewModelName != null ? viewModelName.getValue() : null;
            }
        }
        // Visibility and the avatar list are written together because both derive from slot 1.
        if ((dirtyFlags & 0x182L) != 0) {

            this.avatarFrame.setVisibility(viewModelTagsGetValueJavaLangObjectNullTagsGetValue1View);
            this.avatarFrame.setAvatarUrl(viewModelTagsGetValue);
        }
        // This runs only on a full invalidate (bit 0x100), not on a view-model change. The avatar
        // size is therefore applied at construction and after each invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

            // getDimension returns the dimension resource already converted to pixels, as a float.
            this.avatarFrame.setImageSize(this.avatarFrame.getResources().getDimension(R.dimen.avatarSize));
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Passes the slot 4 string, which may be null, to ImageViewUtil.loadImage with a null
            // third argument.
            ImageViewUtil.loadImage(this.avatarImage, viewModelDescriptionGetValue, null);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text, which avoids needless relayouts.
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
        }
        // titleView's text and visibility come from different slots (0 and 5), so each can change
        // without the other.
        if ((dirtyFlags & 0x1a0L) != 0) {
                this.titleView.setVisibility(viewModelVisibleGetValueJavaLangObjectJavaLangBooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The value from getLocation goes to nameText, and the next two writes likewise cross
            // names: getActivityTitle goes to subtitleText and getStatus goes to timeText.
            TextViewBindingAdapter.setText(this.nameText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, viewModelSummaryGetValue);
        }
    }
}
