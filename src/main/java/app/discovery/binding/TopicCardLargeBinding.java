/*
 * Concrete binding that pushes five LiveData properties of a TopicCardViewModel into an avatar
 * row, an image and three text views. setModel and each observed LiveData change set a bit in
 * dirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock
 * and re-reads only the properties whose own bit, the model bit or the full-rebind bit is set. It
 * then moves its LiveData observers onto the current objects and writes the values to the views;
 * onFieldChange receives the LiveData callbacks, routed by observer slot index.
 */
package app.discovery.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.ImageViewUtil;
import com.evrotix.discovery.BR;
import com.evrotix.discovery.card.TopicCardViewModel;
import com.belberio.evrotix.R;

public class TopicCardLargeBinding extends TopicCardBinding2  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TopicCardLargeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: index 0 is rootLayout and indexes 1 to 5 are the bound children
        // passed to the superclass below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TopicCardLargeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, one per property watched in executeBindings;
        // the casts must match the superclass constructor's parameter order.
        super(bindingComponent, root, 5
            , (com.belberio.lib.common.view.AvatarFrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.avatarLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.dateView.setTag(null);
        this.summaryView.setTag(null);
        // setRootTag attaches this binding to root so it can be found again from the view.
        setRootTag(root);
        // Replaces the all-ones initial dirtyFlags with the full-rebind bit 0x40 and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateLiveDataRegistration in executeBindings: 0 getImageUrl, 1
        // getAvatarUrls, 2 getTitle, 3 getDesc, 4 getSubtitle; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTags((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCoverUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId BR.all marks the bit and reports a change; any other id returns false and
     * leaves dirtyFlags untouched, and the same holds for the four handlers below.
     */
    public final boolean onChangeViewModelAvatarUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        switch (fieldId) {
            case BR.all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelTags(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ViewModelTags, int fieldId) {
        switch (fieldId) {
            case BR.all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case BR.all: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case BR.all: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelCoverUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCoverUrl, int fieldId) {
        switch (fieldId) {
            case BR.all: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags inside the lock, so a change arriving during this pass sets
        // fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelAvatarUrlGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAvatarUrl = null;
        java.util.List<java.lang.String> viewModelTagsGet = null;
        boolean viewModelTagsEmpty = false;
        int viewModelTagsEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelTags = null;
        java.lang.String viewModelTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelSubtitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelCoverUrlGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCoverUrl = null;
        // Reads the model once; with a null model every property stays null, so the texts and
        // image get null and the avatar row is hidden as empty.
        com.evrotix.discovery.card.TopicCardViewModel viewModel = this.model;


        // 0x7f is the union of all seven input bits, 0x1 through 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40 full rebind, 0x20 model and 0x1 imageUrl: for example setModel alone
            // gives 0x20, 0x20 & 0x61 is nonzero, so imageUrl is read again from the new model.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelAvatarUrl = viewModel.getImageUrl();
                    }
                    // Points observer slot 0 at the current LiveData and drops the previous one,
                    // so changes of a replaced model no longer reach this binding; a null argument
                    // just unregisters.
                    updateLiveDataRegistration(0, viewModelAvatarUrl);


                    if (viewModelAvatarUrl != null) {
                        // read viewModel.imageUrl.getValue()
                        viewModelAvatarUrlGet = viewModelAvatarUrl.getValue();
                    }
            }
            // Bits 0x2, 0x20 or 0x40 re-read getAvatarUrls: a null or empty list ends as GONE,
            // while, for example, a list holding one URL ends as VISIBLE.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarUrls
                        viewModelTags = viewModel.getAvatarUrls();
                    }
                    updateLiveDataRegistration(1, viewModelTags);


                    if (viewModelTags != null) {
                        // read viewModel.avatarUrls.getValue()
                        viewModelTagsGet = viewModelTags.getValue();
                    }


                    // the list counts as empty unless it holds at least one entry
                    viewModelTagsEmpty = true;
                    if (viewModelTagsGet != null && viewModelTagsGet.size() > 0) {
                        viewModelTagsEmpty = false;
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelTagsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.avatarUrls empty ? View.GONE : View.VISIBLE
                    viewModelTagsEmptyViewGONEViewVISIBLE = ((viewModelTagsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Bit 0x4 follows getTitle; its value is written to summaryView below.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            // Bit 0x8 follows getDesc, and its value ends up in nameView.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.desc
                        viewModelSubtitle = viewModel.getDesc();
                    }
                    updateLiveDataRegistration(3, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.desc.getValue()
                        viewModelSubtitleGet = viewModelSubtitle.getValue();
                    }
            }
            // Bit 0x10 follows getSubtitle, and its value ends up in dateView.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelCoverUrl = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(4, viewModelCoverUrl);


                    if (viewModelCoverUrl != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelCoverUrlGet = viewModelCoverUrl.getValue();
                    }
            }
        }
        // Visibility and URL list are applied together; a hidden row still receives the null or
        // empty list.
        if ((dirtyFlags & 0x62L) != 0) {

            this.avatarLayout.setVisibility(viewModelTagsEmptyViewGONEViewVISIBLE);
            this.avatarLayout.setAvatarUrl(viewModelTagsGet);
        }
        // Depends only on 0x40, so the avatar size is set on the first pass and after
        // invalidateAll but not on a model or data change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.avatarLayout.setImageSize(avatarLayout.getResources().getDimension(R.dimen.avatarSize));
        }
        // Also runs with a null URL when the model or its imageUrl LiveData is null.
        if ((dirtyFlags & 0x61L) != 0) {

            ImageViewUtil.loadImage(this.avatarImage, viewModelAvatarUrlGet, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelCoverUrlGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, viewModelTitleGet);
        }
    }
    // dirty flag: bits 0x1-0x10 follow the view model's live data, 0x20 the model, 0x40 a full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
    /**
     * True while any bit is set, that is, until the next executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites rather than ORs: 0x40 alone is enough because every update mask includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Accepts only BR.model; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((TopicCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the model bit 0x20, so the next pass re-reads all five properties and re-registers
     * their observers on the new model's LiveData.
     */
    @Override
    public void setModel(TopicCardViewModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
}
