/*
 * Binds one post item view to a PostItemViewModel by observing eleven LiveData values and pushing
 * them into the avatar, name, time, count, content, media container and four action buttons. Each
 * observed LiveData is registered in a numbered slot; when it changes, onFieldChange routes the
 * slot to a handler that sets that slot's bit in dirtyFlags. executeBindings then takes and clears
 * the flags under the lock, rereads only values whose bit, or the view model or full-rebind bit,
 * is set, and updates only the matching views. Click listeners are small cached classes that
 * forward to the current view model.
 */
package app.discovery.binding;

import android.util.ArrayMap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.belberio.evrotix.R;

import com.belberio.lib.common.model.MediaContent;
import com.belberio.lib.common.model.PostButton;
import com.belberio.lib.common.view.like.LikeButtonView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.evrotix.discovery.card.PostItemViewModel;
import com.evrotix.discovery.widget.OnMediaClickListener;
import com.evrotix.discovery.widget.PostButtonView;
import com.evrotix.discovery.widget.PostImageContainer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ItemPostLayoutBindingImpl extends ItemPostLayoutBinding {

    /**
     * Root of the bound layout, taken from index 0 of the mapped views; it is not passed to the
     * superclass constructor, so it is kept here.
     */
    public final ConstraintLayout rootLayout;

    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray viewsWithIds = null;

    // One bit per observed LiveData field; bit 0x800 is the view model, 0x1000 a full rebind.
    public long dirtyFlags = -1L;

    /**
     * Listener instances are created on the first binding that has a view model and then reused,
     * each rebind only pointing them at the current model.
     */
    public MediaClickListener mediaClickListener;

    public LikeClickListener likeClickListener;

    public CommentClickListener commentClickListener;

    public ShareClickListener shareClickListener;

    public MoreClickListener moreClickListener;

    /**
     * mapBindings walks the inflated view tree and returns the 11 tagged views as an array, which
     * the three-argument constructor casts by index.
     */
    public ItemPostLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
    }

    /**
     * Every onChange handler keeps the same rule: only a change reported with BR._all sets this
     * slot's bit, here 128 for the avatar, and returns true so the base class schedules a rebind;
     * any other field id returns false and leaves the flags alone.
     */
    private boolean onChangeAvatar(androidx.lifecycle.MutableLiveData<String> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128L;
            return true;
        }
    }

    /**
     * Bit 4 is tested by mask 6148 to recompute the like button's visibility.
     */
    private boolean onChangeLikeButton(androidx.lifecycle.MutableLiveData<PostButton> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Bit 1 covers slot 0, the share button entry of the button map.
     */
    private boolean onChangeShareButton(androidx.lifecycle.MutableLiveData<PostButton> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    /**
     * Bit 32 covers slot 5, the collect button entry.
     */
    private boolean onChangeCollectButton(androidx.lifecycle.MutableLiveData<PostButton> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
            return true;
        }
    }

    /**
     * Bit 256 reaches only the like count: the mask 6400 that reads it is 256 plus the view model
     * and full-rebind bits.
     */
    private boolean onChangeLikeCount(androidx.lifecycle.MutableLiveData<Integer> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256L;
            return true;
        }
    }

    /**
     * Bit 1024 drives setLikeStatus through mask 7168.
     */
    private boolean onChangeLikeStatus(androidx.lifecycle.MutableLiveData<Integer> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024L;
            return true;
        }
    }

    /**
     * Bit 512 refreshes timeText.
     */
    private boolean onChangeTime(androidx.lifecycle.MutableLiveData<String> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512L;
            return true;
        }
    }

    /**
     * Bit 8 refreshes countText from getAuditStatusDesc.
     */
    private boolean onChangeCount(androidx.lifecycle.MutableLiveData<String> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Reports pending work while any bit is set; because dirtyFlags starts at -1, a new binding
     * counts as pending until its first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Overwrites rather than ORs: bit 4096 alone is enough because every mask in executeBindings
     * includes it, e.g. 4096 & 6145 is nonzero, and it is the only bit that reapplies the like
     * size and text size.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4096L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration, so cases 0 to 10 must
     * stay in step with those calls; any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShareButton((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 1:
                return onChangeCommentButton((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 2:
                return onChangeLikeButton((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 3:
                return onChangeCount((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 4:
                return onChangeName((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 5:
                return onChangeCollectButton((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 6:
                return onChangeMediaContents((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 7:
                return onChangeAvatar((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 8:
                return onChangeLikeCount((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 9:
                return onChangeTime((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 10:
                return onChangeLikeStatus((androidx.lifecycle.MutableLiveData) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 64 rereads the media list and recomputes the container's visibility.
     */
    public final boolean onChangeMediaContents(androidx.lifecycle.MutableLiveData<List<MediaContent>> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64L;
            return true;
        }
    }

    /**
     * Bit 16 refreshes nameText from getTitle.
     */
    public final boolean onChangeName(androidx.lifecycle.MutableLiveData<String> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
            return true;
        }
    }

    /**
     * Bit 2 covers slot 1, the comment button entry.
     */
    public final boolean onChangeCommentButton(androidx.lifecycle.MutableLiveData<PostButton> value, int fieldId) {
        if (fieldId != com.evrotix.discovery.BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Only BR.viewModel is accepted; any other id sets nothing and returns false so the caller can
     * tell.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.evrotix.discovery.BR.viewModel == variableId) {
            setViewModel((PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is assigned outside the lock, then bit 2048 makes the next executeBindings reread
     * every value and re-register every LiveData of the new model; requestRebind schedules the
     * view update rather than running it here.
     */
    @Override
    public void setViewModel(PostItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(com.evrotix.discovery.BR.viewModel);
        super.requestRebind();
    }

    /**
     * objArr follows the order mapBindings assigned: index 0 is the root ConstraintLayout, indices
     * 1 to 10 go to the superclass, and 11 is the number of observed slots.
     */
    public ItemPostLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 11, (LikeButtonView) objArr[9], (ImageView) objArr[1], (PostImageContainer) objArr[6], (PostButtonView) objArr[10], (ExpandableTextView) objArr[5], (PostButtonView) objArr[7], (PostButtonView) objArr[8], (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[2]);
        // Clears the tags that were used to locate each view during mapping.
        this.likeButton.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.imageContainer.setTag(null);
        this.commentButton.setTag(null);
        this.contentText.setTag(null);
        this.shareButton.setTag(null);
        this.collectButton.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(view);
        // Sets the full-rebind bit and requests a rebind, so the first pass fills every view and
        // applies the like size.
        invalidateAll();
    }

    /**
     * Each view group is updated only when its mask meets the taken flags. Example: a like count
     * change alone gives j = 256; 6400 & 256 is nonzero, so the count is reread and set, while
     * 6183 & 256 is zero, so the button map is not fetched and the button views keep their state.
     */
    @Override
    public void executeBindings() {
        long j;
        // Taking and clearing the flags together means a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PostItemViewModel postItemViewModel = this.viewModel;
        int commentVisibility;
        MediaClickListener mediaListener;
        int mediaVisibility;
        String time;
        int collectVisibility;
        PostButton shareButtonData;
        String count;
        List mediaContents;
        MoreClickListener moreListener;
        String name;
        PostButton collectButtonData;
        int likeStatus;
        LikeClickListener likeListener;
        int likeCount;
        CommentClickListener commentListener;
        ShareClickListener shareListener;
        int shareVisibility;
        int likeVisibility;
        String avatar;
        PostButton commentButtonData;
        // 8191 is all thirteen bits; with none set, every local takes a default and no mask below
        // matches.
        if ((j & 8191L) != 0L) {
            // 6183 is the four button bits (1, 2, 4, 32) plus the view model and full-rebind bits,
            // so the button map is fetched only when one of those buttons or the model changed.
            if ((j & 6183L) != 0L) {
                ArrayMap<Integer, androidx.lifecycle.MutableLiveData<PostButton>> map;
                if (postItemViewModel != null) {
                    map = postItemViewModel.getButtonLiveDataMap();
                } else {
                    map = null;
                }
                // Share button: key 4 of the map, observed in slot 0; a missing entry or a null
                // value hides the button.
                if ((j & 6145L) != 0L) {
                    LiveData liveData;
                    if (map != null) {
                        liveData = map.get(4);
                    } else {
                        liveData = null;
                    }
                    // Slot 0 is pointed at whatever LiveData the current map holds, null included,
                    // so later changes to it arrive as localFieldId 0.
                    updateLiveDataRegistration(0, liveData);
                    if (liveData != null) {
                        shareButtonData = (PostButton) liveData.getValue();
                    } else {
                        shareButtonData = null;
                    }
                    boolean isMissing = shareButtonData == null;
                    if ((j & 6145L) != 0L) {
                        j |= isMissing ? 65536L : 32768L;
                    }
                    // 8 is View.GONE
                    shareVisibility = isMissing ? 8 : 0;
                } else {
                    shareVisibility = 0;
                    shareButtonData = null;
                }
                // Comment button: key 3, slot 1, hidden when its PostButton is null.
                if ((j & 6146L) != 0L) {
                    LiveData liveData;
                    if (map != null) {
                        liveData = map.get(3);
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(1, liveData);
                    if (liveData != null) {
                        commentButtonData = (PostButton) liveData.getValue();
                    } else {
                        commentButtonData = null;
                    }
                    boolean isMissing = commentButtonData == null;
                    if ((j & 6146L) != 0L) {
                        j |= isMissing ? 1048576L : 524288L;
                    }
                    if (isMissing) {
                        commentVisibility = 8;
                    } else {
                        commentVisibility = 0;
                    }
                } else {
                    commentButtonData = null;
                    commentVisibility = 0;
                }
                // Like button: key 2, slot 2; only its visibility is taken from the map, as its
                // count and status come from their own LiveData below.
                if ((j & 6148L) != 0L) {
                    LiveData liveData;
                    if (map != null) {
                        liveData = map.get(2);
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(2, liveData);
                    boolean isMissing = (liveData != null ? (PostButton) liveData.getValue() : null) == null;
                    if ((j & 6148L) != 0L) {
                        j |= isMissing ? 262144L : 131072L;
                    }
                    if (isMissing) {
                        likeVisibility = 8;
                    } else {
                        likeVisibility = 0;
                    }
                } else {
                    likeVisibility = 0;
                }
                // Collect button: key 1, slot 5, hidden when its PostButton is null.
                if ((j & 6176L) != 0L) {
                    LiveData liveData;
                    if (map != null) {
                        liveData = map.get(1);
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(5, liveData);
                    if (liveData != null) {
                        collectButtonData = (PostButton) liveData.getValue();
                    } else {
                        collectButtonData = null;
                    }
                    boolean isMissing = collectButtonData == null;
                    if ((j & 6176L) != 0L) {
                        j |= isMissing ? 4194304L : 2097152L;
                    }
                    if (isMissing) {
                        collectVisibility = 8;
                    } else {
                        collectVisibility = 0;
                    }
                } else {
                    collectButtonData = null;
                    collectVisibility = 0;
                }
            } else {
                // No button, model or full-rebind bit is set here, so masks 6145, 6146, 6148 and
                // 6176 all fail and these defaults are never written to the views.
                collectButtonData = null;
                shareVisibility = 0;
                commentButtonData = null;
                collectVisibility = 0;
                shareButtonData = null;
                commentVisibility = 0;
                likeVisibility = 0;
            }
            // Listeners change only with the model or a full rebind; a null model leaves all five
            // null, which clears the click handlers set below.
            if ((j & 6144L) != 0L && postItemViewModel != null) {
                MediaClickListener mediaListenerValue = this.mediaClickListener;
                if (mediaListenerValue == null) {
                    mediaListenerValue = new MediaClickListener();
                    this.mediaClickListener = mediaListenerValue;
                }
                // setValue returns the listener itself for a non-null model, so the same instance
                // is reused across rebinds.
                mediaListener = mediaListenerValue.setValue(postItemViewModel);
                LikeClickListener likeListenerValue = this.likeClickListener;
                if (likeListenerValue == null) {
                    likeListenerValue = new LikeClickListener();
                    this.likeClickListener = likeListenerValue;
                }
                likeListener = likeListenerValue.setValue(postItemViewModel);
                CommentClickListener commentListenerValue = this.commentClickListener;
                if (commentListenerValue == null) {
                    commentListenerValue = new CommentClickListener();
                    this.commentClickListener = commentListenerValue;
                }
                commentListener = commentListenerValue.setValue(postItemViewModel);
                ShareClickListener shareListenerValue = this.shareClickListener;
                if (shareListenerValue == null) {
                    shareListenerValue = new ShareClickListener();
                    this.shareClickListener = shareListenerValue;
                }
                shareListener = shareListenerValue.setValue(postItemViewModel);
                MoreClickListener moreListenerValue = this.moreClickListener;
                if (moreListenerValue == null) {
                    moreListenerValue = new MoreClickListener();
                    this.moreClickListener = moreListenerValue;
                }
                moreListener = moreListenerValue.setValue(postItemViewModel);
            } else {
                shareListener = null;
                moreListener = null;
                commentListener = null;
                likeListener = null;
                mediaListener = null;
            }
            // countText shows getAuditStatusDesc, observed in slot 3.
            if ((j & 6152L) != 0L) {
                LiveData liveData;
                if (postItemViewModel != null) {
                    liveData = postItemViewModel.getAuditStatusDesc();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    count = (String) liveData.getValue();
                } else {
                    count = null;
                }
            } else {
                count = null;
            }
            // nameText shows getTitle, observed in slot 4.
            if ((j & 6160L) != 0L) {
                LiveData liveData;
                if (postItemViewModel != null) {
                    liveData = postItemViewModel.getTitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    name = (String) liveData.getValue();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((j & 6208L) != 0L) {
                LiveData liveData;
                if (postItemViewModel != null) {
                    liveData = postItemViewModel.getMediaContents();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    mediaContents = (List) liveData.getValue();
                } else {
                    mediaContents = null;
                }
                // A null or empty list hides the media container, e.g. size 0 gives visibility 8;
                // one or more items shows it.
                boolean isEmpty = mediaContents == null || mediaContents.size() == 0;
                if ((j & 6208L) != 0L) {
                    j |= isEmpty ? 16384L : 8192L;
                }
                if (isEmpty) {
                    mediaVisibility = 8;
                } else {
                    mediaVisibility = 0;
                }
            } else {
                mediaContents = null;
                mediaVisibility = 0;
            }
            // Avatar string from getIconImage, observed in slot 7.
            if ((j & 6272L) != 0L) {
                LiveData liveData;
                if (postItemViewModel != null) {
                    liveData = postItemViewModel.getIconImage();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    avatar = (String) liveData.getValue();
                } else {
                    avatar = null;
                }
            } else {
                avatar = null;
            }
            if ((j & 6400L) != 0L) {
                LiveData liveData;
                if (postItemViewModel != null) {
                    liveData = postItemViewModel.getLikeCount();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                // safeUnbox turns a missing LiveData or a null value into 0, so the like count
                // becomes 0 instead of failing on unboxing.
                likeCount = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                likeCount = 0;
            }
            // timeText shows getSubtitle, observed in slot 9.
            if ((j & 6656L) != 0L) {
                LiveData liveData;
                if (postItemViewModel != null) {
                    liveData = postItemViewModel.getSubtitle();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    time = (String) liveData.getValue();
                } else {
                    time = null;
                }
            } else {
                time = null;
            }
            if ((j & 7168L) != 0L) {
                LiveData liveData;
                if (postItemViewModel != null) {
                    liveData = postItemViewModel.getLikeStatus();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                // Same null-to-0 rule as the like count, applied to the like status in slot 10.
                likeStatus = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                likeStatus = 0;
            }
        } else {
            // Nothing is dirty: the locals get defaults only so they are definitely assigned; no
            // view mask below can match.
            likeCount = 0;
            likeStatus = 0;
            mediaVisibility = 0;
            moreListener = null;
            commentButtonData = null;
            likeVisibility = 0;
            shareListener = null;
            mediaContents = null;
            commentListener = null;
            likeListener = null;
            commentVisibility = 0;
            avatar = null;
            mediaListener = null;
            collectVisibility = 0;
            shareVisibility = 0;
            shareButtonData = null;
            collectButtonData = null;
            name = null;
            time = null;
            count = null;
        }
        // Click wiring as written: likeButton reaches onLikeClick through ShareClickListener,
        // collectButton reaches onShare through LikeClickListener, commentButton reaches
        // onPostClick, and imageContainer and contentText both reach onDetailClick; shareButton
        // gets no listener here.
        if ((j & 6144L) != 0L) {
            this.likeButton.setOnClickListener(shareListener);
            this.imageContainer.setOnClickListener(moreListener);
            this.imageContainer.setOnMediaClick(mediaListener);
            this.commentButton.setOnClickListener(commentListener);
            this.contentText.setOnClickListener(moreListener);
            this.collectButton.setOnClickListener(likeListener);
        }
        if ((j & 6148L) != 0L) {
            this.likeButton.setVisibility(likeVisibility);
        }
        if ((j & 6400L) != 0L) {
            this.likeButton.setLikeCount(likeCount);
        }
        // Runs only on a full rebind (bit 4096 from invalidateAll): the like icon size comes from
        // the likeSize dimension resource and the text size is fixed at 14.
        if ((j & 4096L) != 0L) {
            LikeButtonView likeButtonView = this.likeButton;
            likeButtonView.setLikeSize(likeButtonView.getResources().getDimension(R.dimen.likeSize));
            this.likeButton.setLikeTextSize(14.0f);
        }
        if ((j & 7168L) != 0L) {
            this.likeButton.setLikeStatus(likeStatus);
        }
        // loadImage receives the avatar string as is, null included.
        if ((j & 6272L) != 0L) {
            com.belberio.lib.common.view.ImageViewUtil.loadImage(this.avatarImage, avatar);
        }
        // Visibility and contents are set together, so a hidden container still receives the null
        // or empty list.
        if ((j & 6208L) != 0L) {
            this.imageContainer.setVisibility(mediaVisibility);
            this.imageContainer.setMediaContents(mediaContents);
        }
        // Each button gets its visibility and PostButton together; a hidden button is handed a
        // null PostButton.
        if ((j & 6146L) != 0L) {
            this.commentButton.setVisibility(commentVisibility);
            this.commentButton.setPostButton(commentButtonData);
        }
        if ((j & 6145L) != 0L) {
            this.shareButton.setVisibility(shareVisibility);
            this.shareButton.setPostButton(shareButtonData);
        }
        if ((j & 6176L) != 0L) {
            this.collectButton.setVisibility(collectVisibility);
            this.collectButton.setPostButton(collectButtonData);
        }
        // TextViewBindingAdapter.setText skips the update when the new text equals the current
        // one.
        if ((j & 6160L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((j & 6656L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, time);
        }
        if ((j & 6152L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, count);
        }
    }

    /**
     * Forwards media clicks to onImageClick of the view model last given to setValue.
     */
    public static class MediaClickListener implements OnMediaClickListener {
        public PostItemViewModel value;

        @Override
        public void onMediaClick(View view, int position, List<MediaContent> list) {
            value.onImageClick(view, position, list);
        }

        /**
         * Returns null for a null model so the view gets no listener at all; onMediaClick does not
         * check value and depends on this.
         */
        public MediaClickListener setValue(PostItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards a click to onShare; executeBindings attaches it to collectButton.
     */
    public static class LikeClickListener implements View.OnClickListener {
        public PostItemViewModel value;

        public LikeClickListener setValue(PostItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The model handler runs first; the click is reported to the auto-track helper only if
            // it returns normally.
            value.onShare(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Forwards a click to onPostClick; executeBindings attaches it to commentButton.
     */
    public static class CommentClickListener implements View.OnClickListener {
        public PostItemViewModel value;

        public CommentClickListener setValue(PostItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            value.onPostClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Forwards a click to onLikeClick; executeBindings attaches it to likeButton.
     */
    public static class ShareClickListener implements View.OnClickListener {
        public PostItemViewModel value;

        public ShareClickListener setValue(PostItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            value.onLikeClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Forwards a click to onDetailClick; executeBindings attaches the same instance to both
     * imageContainer and contentText.
     */
    public static class MoreClickListener implements View.OnClickListener {
        public PostItemViewModel value;

        public MoreClickListener setValue(PostItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            value.onDetailClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
