/*
 * Concrete binding that fills a topic search card from a TopicCardViewModel: the image URL goes
 * into iconImage, title and subtitle into their texts, and the selected flag into coverImage
 * visibility. setViewModel or a LiveData callback through onFieldChange sets a bit and requests a
 * rebind. executeBindings clears the bits under the lock, re-reads only the dirty properties,
 * re-registers their observers and updates the views. cardView and divider are mapped by id only
 * and receive no values.
 */
package app.discovery.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.ImageViewUtil;
import com.evrotix.discovery.BR;
import com.evrotix.discovery.ViewIds;
import com.evrotix.discovery.card.TopicCardViewModel;

public class TopicCardSmallBinding extends CardTopicSearchBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // cardView and divider carry no binding expressions, so mapBindings finds them by view id
        // and stores them at indexes 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.cardView, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TopicCardSmallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 rootLayout, 1 iconImage, 2 subtitleText, 3 titleText, 4 coverImage, 5
        // cardView, 6 divider, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TopicCardSmallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 LiveData observer slots: 0 getImageUrl, 1 getTitle, 2 getSubtitle, 3 getSelected; the
        // casts follow CardTopicSearchBinding's parameter order cardView, coverImage, iconImage,
        // divider, titleText, subtitleText.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the five views mapBindings found by tag; cardView and divider
        // were found by id.
        this.coverImage.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // invalidateAll swaps the all-ones start value for the full-rebind bit 0x20 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot index matches the first argument of updateLiveDataRegistration; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoverUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowBadge((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR.all sets the bit; other field ids return false without scheduling anything, as in
     * the three handlers below.
     */
    private boolean onChangeViewModelCoverUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCoverUrl, int fieldId) {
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
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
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
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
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
    private boolean onChangeViewModelShowBadge(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowBadge, int fieldId) {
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

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock so a change during the pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelCoverUrlGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCoverUrl = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSubtitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        int viewModelShowBadgeZeroViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean viewModelShowBadgeValue = null;
        boolean viewModelShowBadgeGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowBadge = null;
        // A null viewModel leaves every LiveData and value null: texts become null, the image
        // loads a null URL and coverImage turns INVISIBLE.
        com.evrotix.discovery.card.TopicCardViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is imageUrl 0x1, viewModel 0x10 and full rebind 0x20; the masks 0x32, 0x34 and
            // 0x38 pair the same two bits with title, subtitle and selected.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelCoverUrl = viewModel.getImageUrl();
                    }
                    // Re-points slot 0 at the current LiveData and drops the old one, so a
                    // replaced view model stops triggering this binding.
                    updateLiveDataRegistration(0, viewModelCoverUrl);


                    if (viewModelCoverUrl != null) {
                        // read viewModel.imageUrl.getValue()
                        viewModelCoverUrlGet = viewModelCoverUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGet = viewModelSubtitle.getValue();
                    }
            }
            // The selected flag is a Boolean LiveData; safeUnbox below turns a null value into
            // false.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelShowBadge = viewModel.getSelected();
                    }
                    updateLiveDataRegistration(3, viewModelShowBadge);


                    if (viewModelShowBadge != null) {
                        // read viewModel.selected.getValue()
                        viewModelShowBadgeValue = viewModelShowBadge.getValue();
                    }

                    // read safeUnbox(viewModel.selected.getValue())
                    viewModelShowBadgeGet = ViewDataBinding.safeUnbox(viewModelShowBadgeValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelShowBadgeGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read safeUnbox(viewModel.selected.getValue()) ? View.VISIBLE : View.INVISIBLE
                    viewModelShowBadgeZeroViewVISIBLEViewINVISIBLE = (viewModelShowBadgeGet) ? (
                android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
        }
        // Worked example: selected holding null or false gives INVISIBLE, so coverImage keeps its
        // space in the layout; true gives VISIBLE.
        if ((dirtyFlags & 0x38L) != 0) {

            this.coverImage.setVisibility(viewModelShowBadgeZeroViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // iconImage loads imageUrl, titleText shows the title (0x2) and subtitleText shows
            // the subtitle (0x4).
            ImageViewUtil.loadImage(this.iconImage, viewModelCoverUrlGet, null);
        }
        // subtitleText follows getSubtitle and titleText follows getTitle; the two updates touch
        // different views, so their order does not matter.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
    // dirty flag: bits 0x1-0x8 follow the view model's live data, 0x10 the view model, 0x20 a full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
    /**
     * True until executeBindings clears the flags.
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
     * Overwrites all bits with 0x20, which every update mask contains, so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Only BR.viewModel is accepted; for any other id nothing changes and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TopicCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x10, which sits in all four masks, so the next pass re-reads every property of
     * the new model and moves all observers to it.
     */
    @Override
    public void setViewModel(TopicCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
