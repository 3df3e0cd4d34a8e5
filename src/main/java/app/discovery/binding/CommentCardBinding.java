/*
 * Binds a comment card view to a CommentCardViewModel, feeding six LiveData values into the
 * avatar's key and level, the name and time texts, and the like button's count and status, and
 * wiring the like button's click to the model. Each observed LiveData has its own slot 0 to 5 and
 * its own dirty bit 0x1 to 0x20, and a change in one of them reaches onFieldChange, sets that bit
 * and asks for a rebind. executeBindings then snapshots and clears the bits and re-reads only the
 * LiveData whose bit, the view-model bit 0x40 or the full-rebind bit 0x80 is set. It pushes just
 * those values into the views. setViewModel makes every value re-read from the new model, while
 * invalidateAll also reapplies the like button's fixed direction and size.
 */
package app.discovery.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberio.lib.common.view.like.LikeButtonView;
import com.belberio.lib.common.view.like.LikeDirection;
import com.evrotix.discovery.BR;
import com.evrotix.discovery.ViewIds;
import com.evrotix.discovery.card.CommentCardViewModel;
import com.evrotix.discovery.widget.CommentAvatarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.belberio.evrotix.R;

public class CommentCardBinding extends AbstractCommentCardBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // replyText carries only an id and no binding expression, so mapBindings finds it by id
        // and stores it at index 5 of the bindings array.
        sViewsWithIds.put(ViewIds.replyText, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The listener is created on the first pass that has a non-null view model and is then reused,
     * with only its view model swapped on later passes.
     */
    @Nullable
    public CommentCardClickListener clickListener;

    public CommentCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-entry array: the tagged views land at indexes 0 to 4 and
        // replyText at 5 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    public CommentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots, matching the local field ids 0 to 5 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (LikeButtonView) bindings[4], (CommentAvatarView) bindings[1], (TextView) bindings[5]
            , (TextView) bindings[3], (TextView) bindings[2]);
        // The views with binding expressions were located through their binding tags, which are
        // cleared once mapped; replyText was found by id and keeps its tag.
        this.likeButton.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // This sets the full-rebind bit so the first executeBindings pass reads every value and
        // applies the like button setup. It runs after the field initializer, so it replaces the
        // all-ones start value with 0x80.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own dirty bits are checked; no child bindings are consulted.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because every mask in executeBindings
                // includes 0x80, so any pending single bit is covered by this pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The runtime calls this when a LiveData registered under localFieldId changes. Slot
        // numbers follow the registrations in executeBindings: 0 getLevel, 1 getCommentIcon, 2
        // getCommentName, 3 getLikeCount, 4 getCommentTime, 5 getLikeStatus. An unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLikeCount((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvatarKey((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAvatarLevel((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelLikeStatus((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, the view model's level LiveData, sets bit 0x1. Only a whole-object change (BR._all)
     * counts, and returning true tells the runtime to schedule a rebind.
     */
    public final boolean onChangeViewModelLikeCount(MutableLiveData<Integer> ViewModelLikeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, the comment icon used as avatar key, sets bit 0x2.
     */
    private boolean onChangeViewModelContent(MutableLiveData<String> ViewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, the comment name, sets bit 0x4.
     */
    private boolean onChangeViewModelAvatarKey(MutableLiveData<String> ViewModelAvatarKey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, the like count, sets bit 0x8.
     */
    private boolean onChangeViewModelAvatarLevel(MutableLiveData<Integer> ViewModelAvatarLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, the comment time, sets bit 0x10.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, the like status, sets bit 0x20.
     */
    private boolean onChangeViewModelLikeStatus(MutableLiveData<Integer> ViewModelLikeStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This is the generic entry for callers that only know a variable id. Only BR.viewModel is
        // accepted, and any other id returns false without touching the binding.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.evrotix.discovery.card.CommentCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.evrotix.discovery.card.CommentCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x40 is part of every value mask, so the next pass re-reads all six LiveData from
        // the new model and moves each slot's registration there. With null, the texts and avatar
        // key become null, the level, count and status become 0, and the like button loses its
        // click listener.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is scheduled instead of run here, so several setter calls in a row fold into
        // one executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the same lock the change handlers take, so a change
        // that lands mid-pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentCardViewModel viewModel = mViewModel;
        // 0x80 comes only from invalidateAll, so the like button's fixed look is applied on the
        // first pass and after a full invalidation, not on each data change.
        long setupFlags = 0x80L & dirtyFlags;
        int likeDirectionVertical = setupFlags != 0 ? LikeDirection.VERTICAL.getValue() : 0;
        String viewModelCommentName;
        int viewModelLikeCount;
        String viewModelCommentTime;
        int viewModelLikeStatus;
        String viewModelCommentIcon;
        CommentCardClickListener viewModelClickListener;
        int viewModelLevel;

        // 0xff covers every value bit. When none is set, all values keep null or 0 defaults, and
        // no view is touched below because every apply check is a subset of these bits.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is the value's own bit plus 0x40 and 0x80. For example, a level change
            // alone gives dirtyFlags 0x1, which passes 0xc1 but fails 0xc2, 0xc4, 0xc8, 0xd0 and
            // 0xe0, so only the avatar level is re-read and reapplied.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelLevelData;
                if (viewModel != null) {
                    viewModelLevelData = viewModel.getLevel();
                } else {
                    viewModelLevelData = null;
                }
                // Registering under slot 0 routes later changes of this LiveData back to
                // onFieldChange. Registering a different LiveData, or null, replaces the earlier
                // observer for that slot.
                updateLiveDataRegistration(0, viewModelLevelData);
                // safeUnbox turns a missing LiveData or a null value into 0, so the avatar level
                // is 0 until a value is loaded.
                viewModelLevel = ViewDataBinding.safeUnbox(
                        viewModelLevelData != null ? (Integer) viewModelLevelData.getValue() : null);
            } else {
                viewModelLevel = 0;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelCommentIconData;
                if (viewModel != null) {
                    viewModelCommentIconData = viewModel.getCommentIcon();
                } else {
                    viewModelCommentIconData = null;
                }
                updateLiveDataRegistration(1, viewModelCommentIconData);
                if (viewModelCommentIconData != null) {
                    viewModelCommentIcon = (String) viewModelCommentIconData.getValue();
                } else {
                    viewModelCommentIcon = null;
                }
            } else {
                viewModelCommentIcon = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelCommentNameData;
                if (viewModel != null) {
                    viewModelCommentNameData = viewModel.getCommentName();
                } else {
                    viewModelCommentNameData = null;
                }
                updateLiveDataRegistration(2, viewModelCommentNameData);
                if (viewModelCommentNameData != null) {
                    viewModelCommentName = (String) viewModelCommentNameData.getValue();
                } else {
                    viewModelCommentName = null;
                }
            } else {
                viewModelCommentName = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelLikeCountData;
                if (viewModel != null) {
                    viewModelLikeCountData = viewModel.getLikeCount();
                } else {
                    viewModelLikeCountData = null;
                }
                updateLiveDataRegistration(3, viewModelLikeCountData);
                viewModelLikeCount = ViewDataBinding.safeUnbox(
                        viewModelLikeCountData != null ? (Integer) viewModelLikeCountData.getValue() : null);
            } else {
                viewModelLikeCount = 0;
            }
            // The listener depends only on the view model, so it is refreshed on 0x40 or 0x80.
            // Without a view model it stays null and the like button's click listener is cleared.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                CommentCardClickListener clickValue = this.clickListener;
                if (clickValue == null) {
                    clickValue = new CommentCardClickListener();
                    this.clickListener = clickValue;
                }
                // Because viewModel is non-null here, setViewModel returns the cached listener
                // itself.
                viewModelClickListener = clickValue.setViewModel(viewModel);
            } else {
                viewModelClickListener = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelCommentTimeData;
                if (viewModel != null) {
                    viewModelCommentTimeData = viewModel.getCommentTime();
                } else {
                    viewModelCommentTimeData = null;
                }
                updateLiveDataRegistration(4, viewModelCommentTimeData);
                if (viewModelCommentTimeData != null) {
                    viewModelCommentTime = (String) viewModelCommentTimeData.getValue();
                } else {
                    viewModelCommentTime = null;
                }
            } else {
                viewModelCommentTime = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelLikeStatusData;
                if (viewModel != null) {
                    viewModelLikeStatusData = viewModel.getLikeStatus();
                } else {
                    viewModelLikeStatusData = null;
                }
                updateLiveDataRegistration(5, viewModelLikeStatusData);
                viewModelLikeStatus = ViewDataBinding.safeUnbox(
                        viewModelLikeStatusData != null ? (Integer) viewModelLikeStatusData.getValue() : null);
            } else {
                viewModelLikeStatus = 0;
            }
        } else {
            viewModelCommentIcon = null;
            viewModelClickListener = null;
            viewModelCommentName = null;
            viewModelLikeStatus = 0;
            viewModelLikeCount = 0;
            viewModelLevel = 0;
            viewModelCommentTime = null;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The listener, like count, fixed setup and like status all go to the same like
            // button, each under its own mask.
            this.likeButton.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.likeButton.setLikeCount(viewModelLikeCount);
        }
        if (setupFlags != 0) {
            this.likeButton.setLikeDirection(likeDirectionVertical);
            // The size is read from a dimension resource in pixels, while the text size is the
            // literal 11.
            this.likeButton.setLikeSize(this.likeButton.getResources().getDimension(R.dimen.commentLikeSize));
            this.likeButton.setLikeTextSize(11.0f);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.likeButton.setLikeStatus(viewModelLikeStatus);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The comment icon string is handed to the avatar as its key.
            this.avatarView.setAvatarKey(viewModelCommentIcon);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.avatarView.setLevel(viewModelLevel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so repeated passes don't reset it.
            TextViewBindingAdapter.setText(this.timeText, viewModelCommentTime);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelCommentName);
        }
    }

    // Listener Stub Implementations
    public static class CommentCardClickListener implements android.view.View.OnClickListener{
        public com.evrotix.discovery.card.CommentCardViewModel viewModel;
        /**
         * This returns this for a non-null model and null otherwise, so the result can go straight
         * to setOnClickListener and clears the listener when there is no model.
         */
        public CommentCardClickListener setViewModel(@Nullable com.evrotix.discovery.card.CommentCardViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model handles the click first, and then the click is reported to the
            // analytics tracker.
            this.viewModel.onLikeClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag: one bit per observed LiveData, 0x40 for the view model, 0x80 for the one-time setup
    public long mDirtyFlags = 0xffffffffffffffffL;
}
