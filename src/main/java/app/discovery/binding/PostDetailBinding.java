/*
 * Binds the post detail screen to a PostDetailViewModel. Post info sets the author icon, its
 * visibility and the title, and a total count shows or hides the button view and the like group.
 * Two post buttons are picked from a map by key, and the like count and like status go to the like
 * button. Six LiveData slots, each with a dirty bit from 0x1 to 0x20, feed onFieldChange, while
 * 0x40 marks a new view model and 0x80 a full rebind. executeBindings snapshots and clears the
 * bits, re-reads only the LiveData whose mask matches and applies each value under that same mask,
 * and four cached listeners route clicks to view model methods.
 */
package app.discovery.binding;

import android.util.ArrayMap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberio.lib.common.model.PostButton;
import com.belberio.lib.common.model.PostInfo;
import com.belberio.lib.common.view.ImageViewUtil;
import com.belberio.lib.common.view.like.LikeButtonView;
import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.discovery.BR;
import com.evrotix.discovery.ViewIds;
import com.evrotix.discovery.detail.PostDetailViewModel;
import com.evrotix.discovery.widget.PostButtonView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.belberio.evrotix.R;

public class PostDetailBinding extends AbstractPostDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 8);
        sViewsWithIds.put(ViewIds.pageView, 9);
        sViewsWithIds.put(ViewIds.divider, 10);
        // These views carry only an id; mapBindings finds the toolbar, pageView, divider and
        // bottomBar by id and stores them at indexes 8 to 11.
        sViewsWithIds.put(ViewIds.bottomBar, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final PostButtonView postButtonView;
    @NonNull
    public final Group likeGroup;
    /**
     * The click listeners are created on the first pass that has a non-null view model, cached in
     * these fields and reused, with only their view model swapped.
     */
    @Nullable
    public CommentClickListener commentListener;
    @Nullable
    public LikeClickListener likeListener;
    @Nullable
    public ShareClickListener shareListener;
    @Nullable
    public FollowClickListener followListener;

    public PostDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has twelve slots: indexes 0 to 7 hold the views with binding expressions,
        // found by tag, and 8 to 11 hold the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }
    public PostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (View) bindings[11], (View) bindings[10], (StateDataPageView) bindings[9]
            , (LikeButtonView) bindings[6], (PostButtonView) bindings[5], (Toolbar) bindings[8]
            , (TextView) bindings[7]);
        // The bound views' tags are cleared once mapped, while the id-only views at indexes 8 to
        // 11 keep theirs.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImageView = (ImageView) bindings[1];
        this.iconImageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.postButtonView = (PostButtonView) bindings[3];
        this.postButtonView.setTag(null);
        this.likeGroup = (Group) bindings[4];
        this.likeGroup.setTag(null);
        this.likeButton.setTag(null);
        this.secondaryButtonView.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // This sets 0x80 so the first pass reads every value and applies the like button's size
        // setup, overwriting the all-ones initial field value.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own dirty bits are checked.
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
                // Assigning is enough because every apply mask in executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the registrations in executeBindings: 0 post info, 1 the post button under
        // key 4, 2 total count, 3 like count, 4 like status, 5 the post button under key 1. An
        // unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInfo((MutableLiveData<PostInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonCount((MutableLiveData<PostButton>) object, fieldId);
            case 2 :
                return onChangeViewModelCommentCount((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelShareCount((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelFollowCount((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelLikeButton((MutableLiveData<PostButton>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, the post info, sets 0x1. Only BR._all counts, and returning true asks the runtime
     * for a rebind.
     */
    public final boolean onChangeViewModelInfo(MutableLiveData<PostInfo> ViewModelInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, the key-4 post button shown in postButtonView, sets 0x2.
     */
    public final boolean onChangeViewModelButtonCount(MutableLiveData<PostButton> ViewModelButtonCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, the total count that drives button visibility, sets 0x4.
     */
    public final boolean onChangeViewModelCommentCount(MutableLiveData<Integer> ViewModelCommentCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, the like count, sets 0x8.
     */
    public final boolean onChangeViewModelShareCount(MutableLiveData<Integer> ViewModelShareCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, the like status, sets 0x10.
     */
    public final boolean onChangeViewModelFollowCount(MutableLiveData<Integer> ViewModelFollowCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, the key-1 post button shown in secondaryButtonView, sets 0x20.
     */
    public final boolean onChangeViewModelLikeButton(MutableLiveData<PostButton> ViewModelLikeButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PostDetailViewModel ViewModel) {
        // 0x40 is in every value mask, so the next pass re-reads all slots from the new model and
        // moves their registrations there. With null, the icon, button view and like group become
        // GONE, the title and buttons become null and all four click listeners are removed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is scheduled, so repeated setter calls fold into one pass.
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock the change handlers take, so a change arriving
        // mid-pass starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostDetailViewModel viewModel = mViewModel;
        String viewModelInfoIconImage;
        int viewModelLikeCount;
        LikeClickListener viewModelLikeClickListener;
        ShareClickListener viewModelShareClickListener;
        FollowClickListener viewModelFollowClickListener;
        PostButton viewModelSecondaryButton;
        PostButton viewModelMainButton;
        int iconVisibility;
        CommentClickListener viewModelCommentClickListener;
        String viewModelInfoTitle;
        int viewModelLikeStatus;
        int buttonVisibility;

        if ((dirtyFlags & 0xffL) != 0) {
            // Visibility starts as GONE and is switched to VISIBLE only when the total count turns
            // out to be above zero.
            buttonVisibility = View.GONE;
            long infoFlags = dirtyFlags & 0xc1L;
            if (infoFlags != 0) {
                LiveData viewModelInfo;
                if (viewModel != null) {
                    // One PostInfo supplies the icon image, title and user id together, so any
                    // change to the info re-reads all three.
                    viewModelInfo = viewModel.getPostInfoData();
                } else {
                    viewModelInfo = null;
                }
                updateLiveDataRegistration(0, viewModelInfo);
                PostInfo viewModelInfoData;
                if (viewModelInfo != null) {
                    viewModelInfoData = (PostInfo) viewModelInfo.getValue();
                } else {
                    viewModelInfoData = null;
                }
                String viewModelInfoUserId;
                if (viewModelInfoData != null) {
                    viewModelInfoIconImage = viewModelInfoData.getIconImage();
                    viewModelInfoTitle = viewModelInfoData.getTitle();
                    viewModelInfoUserId = viewModelInfoData.getUserId();
                } else {
                    viewModelInfoUserId = null;
                    viewModelInfoIconImage = null;
                    viewModelInfoTitle = null;
                }
                // When the info value itself is null, the user id counts as null too, so the icon
                // is hidden and the image and title are null.
                boolean viewModelInfoUserIdNull = viewModelInfoUserId == null;
                if (infoFlags != 0) {
                    dirtyFlags |= viewModelInfoUserIdNull ? 0x800L : 0x400L;
                }
                // the icon is hidden while the post has no author id
                if (viewModelInfoUserIdNull) {
                    iconVisibility = View.GONE;
                } else {
                    iconVisibility = View.VISIBLE;
                }
            } else {
                // These defaults are never applied, because the views they feed are only updated
                // under 0xc1, which is not set in this branch.
                iconVisibility = View.VISIBLE;
                viewModelInfoIconImage = null;
                viewModelInfoTitle = null;
            }

            // The button map is fetched once when either button slot or the view model is dirty;
            // 0xe2 is 0x2, 0x20 and 0xc0 combined.
            if ((dirtyFlags & 0xe2L) != 0) {
                ArrayMap<Integer, MutableLiveData<PostButton>> viewModelPostButtons;
                if (viewModel != null) {
                    viewModelPostButtons = viewModel.getPostButtons();
                } else {
                    viewModelPostButtons = null;
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    LiveData viewModelMainButtonData;
                    if (viewModelPostButtons != null) {
                        // The main button is the map entry under key 4, and the secondary one
                        // below uses key 1. A missing key gives null, leaving that slot with no
                        // LiveData and passing null to the button view.
                        viewModelMainButtonData = viewModelPostButtons.get(4);
                    } else {
                        viewModelMainButtonData = null;
                    }
                    updateLiveDataRegistration(1, viewModelMainButtonData);
                    if (viewModelMainButtonData != null) {
                        viewModelMainButton = (PostButton) viewModelMainButtonData.getValue();
                    } else {
                        viewModelMainButton = null;
                    }
                } else {
                    viewModelMainButton = null;
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    LiveData viewModelSecondaryButtonData;
                    if (viewModelPostButtons != null) {
                        viewModelSecondaryButtonData = viewModelPostButtons.get(1);
                    } else {
                        viewModelSecondaryButtonData = null;
                    }
                    updateLiveDataRegistration(5, viewModelSecondaryButtonData);
                    if (viewModelSecondaryButtonData != null) {
                        viewModelSecondaryButton = (PostButton) viewModelSecondaryButtonData.getValue();
                    } else {
                        viewModelSecondaryButton = null;
                    }
                } else {
                    viewModelSecondaryButton = null;
                }
            } else {
                viewModelSecondaryButton = null;
                viewModelMainButton = null;
            }

            long countFlags = dirtyFlags & 0xc4L;
            if (countFlags != 0) {
                LiveData viewModelTotalCount;
                if (viewModel != null) {
                    viewModelTotalCount = viewModel.getTotalCount();
                } else {
                    viewModelTotalCount = null;
                }
                updateLiveDataRegistration(2, viewModelTotalCount);
                // For example, a total count of 3 passes the > 0 test, so postButtonView and
                // likeGroup become VISIBLE; a count of 0 or less, a null value or a null LiveData
                // leaves them GONE.
                boolean hasCount = ViewDataBinding.safeUnbox(
                        viewModelTotalCount != null ? (Integer) viewModelTotalCount.getValue() : null) > 0;
                if (countFlags != 0) {
                    dirtyFlags |= hasCount ? 0x200L : 0x100L;
                }
                if (hasCount) {
                    buttonVisibility = View.VISIBLE;
                }
            } else {
                // This value is never applied, because visibility is only set under 0xc4.
                buttonVisibility = View.VISIBLE;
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

            // All four listeners depend only on the view model, so they are refreshed together on
            // 0x40 or 0x80. Without a view model all four stay null and the views' click listeners
            // are cleared.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                CommentClickListener commentValue = this.commentListener;
                if (commentValue == null) {
                    commentValue = new CommentClickListener();
                    this.commentListener = commentValue;
                }
                viewModelCommentClickListener = commentValue.setViewModel(viewModel);
                LikeClickListener likeValue = this.likeListener;
                if (likeValue == null) {
                    likeValue = new LikeClickListener();
                    this.likeListener = likeValue;
                }
                viewModelLikeClickListener = likeValue.setViewModel(viewModel);
                ShareClickListener shareValue = this.shareListener;
                if (shareValue == null) {
                    shareValue = new ShareClickListener();
                    this.shareListener = shareValue;
                }
                viewModelShareClickListener = shareValue.setViewModel(viewModel);
                FollowClickListener followValue = this.followListener;
                if (followValue == null) {
                    followValue = new FollowClickListener();
                    this.followListener = followValue;
                }
                viewModelFollowClickListener = followValue.setViewModel(viewModel);
            } else {
                viewModelCommentClickListener = null;
                viewModelFollowClickListener = null;
                viewModelLikeClickListener = null;
                viewModelShareClickListener = null;
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelLikeStatusData;
                if (viewModel != null) {
                    viewModelLikeStatusData = viewModel.getLikeStatus();
                } else {
                    viewModelLikeStatusData = null;
                }
                updateLiveDataRegistration(4, viewModelLikeStatusData);
                viewModelLikeStatus = ViewDataBinding.safeUnbox(
                        viewModelLikeStatusData != null ? (Integer) viewModelLikeStatusData.getValue() : null);
            } else {
                viewModelLikeStatus = 0;
            }
        } else {
            // No value bit is set here, so nothing below runs, since every apply check is a subset
            // of 0xff.
            buttonVisibility = View.VISIBLE;
            viewModelLikeStatus = 0;
            viewModelInfoIconImage = null;
            iconVisibility = View.VISIBLE;
            viewModelLikeCount = 0;
            viewModelInfoTitle = null;
            viewModelCommentClickListener = null;
            viewModelFollowClickListener = null;
            viewModelMainButton = null;
            viewModelLikeClickListener = null;
            viewModelShareClickListener = null;
            viewModelSecondaryButton = null;
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Visibility, image and title are applied together because they all come from the same
            // info value.
            this.iconImageView.setVisibility(iconVisibility);
            ImageViewUtil.loadImage(this.iconImageView, viewModelInfoIconImage);
            TextViewBindingAdapter.setText(this.titleView, viewModelInfoTitle);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // postButtonView calls onMore, likeButton onLike, secondaryButtonView onShare and the
            // comment bar's actionText onCommentClick.
            this.postButtonView.setOnClickListener(viewModelLikeClickListener);
            this.likeButton.setOnClickListener(viewModelShareClickListener);
            this.secondaryButtonView.setOnClickListener(viewModelFollowClickListener);
            this.actionText.setOnClickListener(viewModelCommentClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The button view and the like group share one visibility, tied to the total count.
            this.postButtonView.setVisibility(buttonVisibility);
            this.likeGroup.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.postButtonView.setPostButton(viewModelMainButton);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.likeButton.setLikeCount(viewModelLikeCount);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // This fixed like button look is applied only on full rebinds; the size is read from a
            // dimension resource in pixels and the text size is the literal 14.
            this.likeButton.setLikeSize(this.likeButton.getResources().getDimension(R.dimen.postDetailLikeSize));
            this.likeButton.setLikeTextSize(14.0f);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.likeButton.setLikeStatus(viewModelLikeStatus);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.secondaryButtonView.setPostButton(viewModelSecondaryButton);
        }
    }

    // Listener Stub Implementations
    public static class CommentClickListener implements android.view.View.OnClickListener{
        public PostDetailViewModel viewModel;
        /**
         * This returns this for a non-null model and null otherwise, so the result can go straight
         * to setOnClickListener.
         */
        public CommentClickListener setViewModel(@Nullable PostDetailViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The click is forwarded to onCommentClick and then reported to the analytics tracker.
            this.viewModel.onCommentClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * This has the same shape as CommentClickListener, but its onClick calls onMore.
     */
    public static class LikeClickListener implements android.view.View.OnClickListener{
        public PostDetailViewModel viewModel;
        public LikeClickListener setViewModel(@Nullable PostDetailViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.onMore(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * This has the same shape as CommentClickListener, but its onClick calls onLike.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public PostDetailViewModel viewModel;
        public ShareClickListener setViewModel(@Nullable PostDetailViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.onLike(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * This has the same shape as CommentClickListener, but its onClick calls onShare.
     */
    public static class FollowClickListener implements android.view.View.OnClickListener{
        public PostDetailViewModel viewModel;
        public FollowClickListener setViewModel(@Nullable PostDetailViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.onShare(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag: one bit per observed LiveData, 0x40 for the view model, 0x80 for the one-time setup
    public long mDirtyFlags = 0xffffffffffffffffL;
}
