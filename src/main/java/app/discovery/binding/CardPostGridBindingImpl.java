/*
 * Keeps the views of a post grid card in step with a PostItemViewModel. setModel stores the model,
 * and the seven LiveData getters of that model are observed through updateLiveDataRegistration.
 * Each change to one of them sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears the flags under the lock, re-reads only the LiveData whose group mask is hit,
 * and writes the results to the like button, card, image and text views. A new model (bit 0x80) or
 * invalidateAll (bit 0x100) refreshes every view, because both bits are part of every group mask.
 */
package app.discovery.binding;

import android.text.Spanned;
import android.util.ArrayMap;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belberio.lib.common.model.PostButton;
import com.belberio.lib.common.view.ImageViewUtil;
import com.evrotix.discovery.BR;
import com.evrotix.discovery.card.PostItemViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import com.belberio.evrotix.R;

/**
 * Every read and write of mDirtyFlags is wrapped in synchronized(this), so setters, change
 * callbacks and executeBindings see one consistent set of bits.
 */
public class CardPostGridBindingImpl extends CardPostGridBinding  {

    /**
     * With no included layouts and no ID-only views, mapBindings finds every view through its
     * binding tag.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * This click listener is created on the first pass that has a non-null model and is reused
     * afterwards; each later pass only swaps its model through withModel.
     */
    public CardPostGridBindingImpl.PostItemClickHandler modelOnLikeClickAndroidViewViewOnClickListener;

    // Group Of Property Ids
    // Property Id 0 Of ImageUrls
    private static final int PROPERTY_INDEX_TAGS = 0;
    // Property Id 1 Of IconImage;
    private static final int PROPERTY_INDEX_ICON_IMAGE = 1;
    // Property Id 2 Of Button
    private static final int PROPERTY_INDEX_BUTTON = 2;
    // Property Id 3 of ContentText
    private static final int PROPERTY_INDEX_SUBTITLE = 3;
    // Property Id 4 Of Title;
    private static final int PROPERTY_INDEX_NAME = 4;
    // Property Id 5 of LikeCount
    private static final int PROPERTY_INDEX_LIKE_COUNT = 5;
    // Property Id 6 of LikeStatus
    private static final int PROPERTY_INDEX_LIKE_STATUS = 6;

    // Constructor
    public CardPostGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and collects the 7 tagged views into an array indexed by tag
        // number, and the second constructor picks them out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CardPostGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root ConstraintLayout, and indices 1 to 6 go to the superclass in the
        // order its constructor takes them. The 7 passed here is the number of observed local
        // fields, one for each PROPERTY_INDEX value from 0 to 6.
        super(bindingComponent, root, 7
            , (com.belberio.lib.common.view.like.LikeButtonView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Now that the views are found, their binding markers are cleared from the view tags.
        this.likeButton.setTag(null);
        this.cardView.setTag(null);
        this.mediaContainer.setTag(null);
        this.repostButton.setTag(null);
        this.moreButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentButton.setTag(null);
        // setRootTag links the root view back to this binding, so DataBindingUtil can find the
        // binding from that view.
        setRootTag(root);
        // The field initializer has already run at this point, so this replaces the all-ones start
        // value with 0x100 alone. The first executeBindings therefore applies every view,
        // including the fixed like sizes that only bit 0x100 triggers.
        invalidateAll();
    }

    /**
     * Returns true between any change or setModel and the next executeBindings, which resets the
     * flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * This overwrites the flags instead of OR-ing into them. Bit 0x100 alone is enough, because
     * every group mask in executeBindings contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    /**
     * localFieldId is the index that was passed to updateLiveDataRegistration, so each index leads
     * to exactly one handler and one bit. A true result tells the caller that a rebind is needed;
     * an index not listed returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case PROPERTY_INDEX_TAGS :
                return onChangeModelTags(((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object), fieldId);
            case PROPERTY_INDEX_ICON_IMAGE :
                // The icon image index goes to onChangeModelTitle, whose bit 0x2 is the bit that
                // executeBindings tests before reloading the icon image.
                return onChangeModelTitle(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case PROPERTY_INDEX_BUTTON :
                return onChangeModelButton(((androidx.lifecycle.MutableLiveData<com.belberio.lib.common.model.PostButton>) object), fieldId);
            case PROPERTY_INDEX_SUBTITLE :
                return onChangeModelSubtitle(((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object), fieldId);
            case PROPERTY_INDEX_NAME :
                return onChangeModelName(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case PROPERTY_INDEX_LIKE_COUNT :
                return onChangeModelLikeCount(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
            case PROPERTY_INDEX_LIKE_STATUS :
                return onChangeModelLikeStatus(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler here follows the same rule: only a change reported with BR._all sets
     * its bit and returns true, and any other field id is ignored. The bits are image urls 0x1,
     * icon image 0x2, button 0x4, content text 0x8, title 0x10, like count 0x20 and like status
     * 0x40.
     */
    public final boolean onChangeModelTags(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ModelImageUrls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelIconImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelButton(androidx.lifecycle.MutableLiveData<com.belberio.lib.common.model.PostButton> ModelButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelSubtitle(androidx.lifecycle.MutableLiveData<android.text.Spanned> ModelContentText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLikeCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelLikeCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLikeStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelLikeStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR.model is accepted; any other id returns false and changes nothing. A non-null value
     * of another type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x80 is in every group mask, so the next pass re-reads all seven LiveData from the new
     * model and moves every registration to them. A null model leaves texts and images null,
     * counts 0, the card and like button GONE, and the click listener cleared.
     */
    @Override
    public void setModel(PostItemViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * The flags are copied and cleared inside the lock, so a change that arrives during this pass
     * sets a fresh bit for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() { //databinding impl code
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostItemViewModel model = this.model;
        List<String> modelImageUrls = null;
        boolean modelImageUrlsCount0 = false;
        String modelIconImageGetValue = null;
        Spanned modelContentText = null;
        String modelName = null;
        int modelLikeCountInteger0 = 0;
        PostItemClickHandler viewOnClickListener = null;
        int modelLikeStatusInteger0 = 0;
        int buttonGetValueVisibility = 0;
        int integerToVisibility = 0;
        String firstImageUrl = null;

        // 0x1ff covers all seven field bits plus the two control bits. Each group mask below is
        // one field bit OR'd with 0x180, the model and invalidate-all bits.
        if ((dirtyFlags & 0x1ffL) != 0) {
            buttonGetValueVisibility = View.GONE;
            // This is the image urls group, mask 0x181. For example, a list of two urls makes
            // modelImageUrlsCount0 true and adds 0x1400, so later the card is set VISIBLE and the
            // first url is loaded. An empty or null list adds 0xa00, hides the card and loads
            // null.
            long dirtyFlagsImageUrls = dirtyFlags & 0x181L;
            if (dirtyFlagsImageUrls != 0) {
                LiveData<List<String>> modelImageUrls1 = null;
                if (model != null) {
                    modelImageUrls1 = model.getImageUrls();
                }
                // Registering under index 0 replaces whatever LiveData was observed there before,
                // and passing null just removes it.
                updateLiveDataRegistration(PROPERTY_INDEX_TAGS, modelImageUrls1);
                if (modelImageUrls1 != null) {
                    modelImageUrls = modelImageUrls1.getValue();
                }
                modelImageUrlsCount0 = modelImageUrls != null && modelImageUrls.size() > 0;
                if (dirtyFlagsImageUrls != 0) {
                    // bit 0x1000 makes the first image url be read below
                    dirtyFlags |= modelImageUrlsCount0 ? 0x1400L : 0xa00L;
                }
                integerToVisibility = modelImageUrlsCount0 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<String> modelIconImage = null;
                if (model != null) {
                    modelIconImage = model.getIconImage();
                }
                updateLiveDataRegistration(PROPERTY_INDEX_ICON_IMAGE, modelIconImage);
                if (modelIconImage != null) {
                    modelIconImageGetValue = modelIconImage.getValue();
                }
            }
            // The button LiveData is the entry at key 2 of the model's map. Visibility starts at
            // GONE and becomes VISIBLE only when that entry exists and holds a value. A null map,
            // a missing entry or a null value all keep it GONE.
            long dirtyFlagsButton = dirtyFlags & 0x184L;
            if (dirtyFlagsButton != 0) {
                ArrayMap<Integer, androidx.lifecycle.MutableLiveData<PostButton>> buttonLiveDataMap = null;
                LiveData<PostButton> modelButton = null;
                if (model != null) {
                    buttonLiveDataMap = model.getButtonLiveDataMap();
                }
                if (buttonLiveDataMap != null) {
                    modelButton = buttonLiveDataMap.get(2);
                }
                updateLiveDataRegistration(PROPERTY_INDEX_BUTTON, modelButton);
                boolean isModelButtonNull0 = (modelButton != null ? modelButton.getValue() : null) == null;
                if (dirtyFlagsButton != 0) {
                    dirtyFlags |= isModelButtonNull0 ? 0x4000L : 0x2000L;
                }
                if (!isModelButtonNull0) {
                    buttonGetValueVisibility = View.VISIBLE;
                }
            } else {
                // When the button group is not dirty, this value is never applied, because
                // setVisibility below runs under the same 0x184 mask.
                buttonGetValueVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<Spanned> modelContentText2 = null;
                if (model != null) {
                    modelContentText2 = model.getContentText();
                }
                updateLiveDataRegistration(PROPERTY_INDEX_SUBTITLE, modelContentText2);
                if (modelContentText2 != null) {
                    modelContentText = modelContentText2.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<String> modelName1 = null;
                if (model != null) {
                    modelName1 = model.getTitle();
                }
                updateLiveDataRegistration(PROPERTY_INDEX_NAME, modelName1);
                if (modelName1 != null) {
                    modelName = modelName1.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<Integer> modelLikeCount = null;
                if (model != null) {
                    modelLikeCount = model.getLikeCount();
                }
                updateLiveDataRegistration(PROPERTY_INDEX_LIKE_COUNT, modelLikeCount);
                // safeUnbox turns a missing LiveData or a null value into 0.
                modelLikeCountInteger0 = ViewDataBinding.safeUnbox(modelLikeCount != null ? modelLikeCount.getValue() : null);
            }
            // The listener is rebuilt only when the model or invalidate-all bit is set. With a
            // null model it stays null, and the setOnClickListener call below clears the like
            // button's listener.
            if ((dirtyFlags & 0x180L) != 0 && model != null) {
                PostItemClickHandler clickHandler = modelOnLikeClickAndroidViewViewOnClickListener;
                if (clickHandler == null) {
                    clickHandler = new PostItemClickHandler();
                    modelOnLikeClickAndroidViewViewOnClickListener = clickHandler;
                }
                // withModel stores the model in the shared handler and returns that same instance,
                // so every pass that has a model reuses one listener.
                viewOnClickListener = clickHandler.withModel(model);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<Integer> modelLikeStatus = null;
                if (model != null) {
                    modelLikeStatus = model.getLikeStatus();
                }
                updateLiveDataRegistration(PROPERTY_INDEX_LIKE_STATUS, modelLikeStatus);
                modelLikeStatusInteger0 = ViewDataBinding.safeUnbox(modelLikeStatus != null ? modelLikeStatus.getValue() : null);
            }
        }
        // Bit 0x1000 is added only when the list has at least one entry, so get(0) is never called
        // on an empty list.
        if ((dirtyFlags & 0x1000L) != 0 && modelImageUrls != null) {
            firstImageUrl = modelImageUrls.get(0);
        }
        long dirtyFlagsTagData = dirtyFlags & 0x181L;
        // The url is forced to null when the image group was not dirty or the list is empty. The
        // load below runs only when the group is dirty, so for an empty list moreButton is loaded
        // with null rather than a leftover url.
        if (dirtyFlagsTagData == 0 || !modelImageUrlsCount0) {
            firstImageUrl = null;
        }

        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {
            this.likeButton.setOnClickListener(viewOnClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.likeButton.setVisibility((buttonGetValueVisibility));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.likeButton.setLikeCount((modelLikeCountInteger0));
        }
        // The like size and text size are constants, so they are applied only on passes that carry
        // bit 0x100: the first pass after construction and any pass after a later invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {
            this.likeButton.setLikeSize(this.likeButton.getResources().getDimension(R.dimen.likeButtonSize));
            this.likeButton.setLikeTextSize(14f);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.likeButton.setLikeStatus((modelLikeStatusInteger0));
        }
        // cardView and moreButton share the image urls group, and the card is hidden exactly when
        // no first url is loaded.
        if (dirtyFlagsTagData != 0) {
            this.cardView.setVisibility((integerToVisibility));
            ImageViewUtil.loadImage(this.moreButton, firstImageUrl, null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // mediaContainer shows the icon image through the two-argument loadImage, which runs
            // whenever the icon bit or a control bit is set.
            ImageViewUtil.loadImage(this.mediaContainer, modelIconImageGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // repostButton shows the content text and commentButton shows the title. Each is
            // written only when its own bit or a control bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repostButton, modelContentText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentButton, modelName);
        }
    }
// Listener Stub Implementations

    public static class PostItemClickHandler implements android.view.View.OnClickListener{
        /**
         * This is the model whose onLikeClick receives the click; withModel replaces it on each
         * bind pass that rebuilds the listener.
         */
        public PostItemViewModel value;
        /**
         * Returns null for a null model, which lets the binding clear the listener; otherwise it
         * returns this same instance.
         */
        public PostItemClickHandler withModel(PostItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {

            // The click goes to the model first and is then reported to the SensorsData
            // auto-tracker.
            value.onLikeClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag: 0x1-0x40 model LiveData fields, 0x80 model, 0x100 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
