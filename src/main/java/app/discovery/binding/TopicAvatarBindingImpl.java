/*
 * Binds a TopicCardViewModel whose five LiveData properties feed an avatar view, an image and
 * three text views. setViewModel stores the model and sets bit 0x20, and invalidateAll sets 0x40.
 * Each LiveData is registered through updateLiveDataRegistration and reports changes to
 * onFieldChange, which maps local field ids 0 to 4 onto bits 0x1 to 0x10. executeBindings
 * snapshots and clears the bits and re-reads only the properties whose own bit, the model bit or
 * the full bit is set. It re-registers each LiveData it re-reads and writes only the views that
 * depend on it.
 */
package app.discovery.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belberio.lib.common.view.AvatarFrameLayout;
import com.belberio.lib.common.view.ImageViewUtil;
import com.evrotix.discovery.BR;
import com.evrotix.discovery.card.TopicCardViewModel;
import com.belberio.evrotix.R;

import java.util.List;

public class TopicAvatarBindingImpl extends TopicAvatarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TopicAvatarBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots are filled: the root at 0 and the five bound views at 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public TopicAvatarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 5 is the number of observable fields this binding can register, matching local ids 0
        // to 4 used with updateLiveDataRegistration.
        super(bindingComponent, view, 5
                , (AvatarFrameLayout) objects[4]
                , (ImageView) objects[1]
                , (TextView) objects[5]
                , (TextView) objects[3]
                , (TextView) objects[2]
        );
        this.avatarView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.descText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (0 != mDirtyFlags) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone forces a full refresh because every mask tested in executeBindings
            // includes it, and it is the only bit that applies the avatar image size.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration. Returning true
        // reports that the change needs a rebind, and any unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelTags((androidx.lifecycle.MutableLiveData<List<String>>) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelAuthor((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 holds the LiveData from getImageUrl and sets bit 0x1. Any field id other than
     * BR._all is ignored and returns false.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> viewModel_1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1 holds the list from getAvatarUrls and sets bit 0x2.
     */
    private boolean onChangeViewModelTags(androidx.lifecycle.MutableLiveData<List<String>> viewModel_1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 holds the LiveData from getDesc and sets bit 0x4.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<String> viewModel_1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 holds the LiveData from getTitle and sets bit 0x8.
     */
    private boolean onChangeViewModelAuthor(androidx.lifecycle.MutableLiveData<String> viewModel_1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4 holds the LiveData from getSubtitle and sets bit 0x10.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<String> viewModel_1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. A value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TopicCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TopicCardViewModel
                                     ViewModel) {
        // Replacing the model sets 0x20, which every property mask includes, so all five LiveData
        // are fetched again from the new model and registered in place of the old ones.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<String> viewModelTagsGetValue = null;
        int viewModelTagsViewVISIBLEViewGONE = 0;
        LiveData<String> viewModelTitle = null;
        LiveData<String> viewModelStatus = null;
        String viewModelTitleGetValue = null;
        String viewModelStatusGetValue = null;
        LiveData<String> viewModelAuthor = null;
        LiveData<List<String>> viewModelTags = null;
        String viewModel_Author3 = null;
        LiveData<String> viewModelSubTitle = null;
        TopicCardViewModel ViewModel = this.viewModel;
        String viewModelSubTitleGetValue = null;

        // 0x7f is the union of the five field bits, the model bit and the full bit.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61 matches field 0, a new model or a full refresh. With a null model the
            // LiveData stays null, slot 0 is registered with null, and the image is loaded with a
            // null url.
            if ((dirtyFlags & 0x61L) != 0) {
                if (ViewModel != null) {
                    viewModelTitle = ViewModel.getImageUrl();
                }
                // Registering before reading means a value set later still sets bit 0x1 and
                // triggers another pass.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            // A list of two urls gives tagsEmpty false and visibility 0, which is View.VISIBLE. A
            // null or empty list gives 8, which is View.GONE, and is still passed on to
            // setAvatarUrl.
            if ((dirtyFlags & 0x62L) != 0) {
                if (ViewModel != null) {
                    viewModelTags = ViewModel.getAvatarUrls();
                }
                updateLiveDataRegistration(1, viewModelTags);


                if (viewModelTags != null) {
                    viewModelTagsGetValue = viewModelTags.getValue();
                }


                // the avatar row is hidden when there are no avatar urls
                boolean tagsEmpty = !(viewModelTagsGetValue != null && viewModelTagsGetValue.size() > 0);
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= tagsEmpty ? 0x100L : 0x80L;
                }
                viewModelTagsViewVISIBLEViewGONE = tagsEmpty ? (8) : (0);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (ViewModel != null) {
                    viewModelSubTitle = ViewModel.getDesc();
                }
                updateLiveDataRegistration(2, viewModelSubTitle);


                if (viewModelSubTitle != null) {
                    viewModelSubTitleGetValue = viewModelSubTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (ViewModel != null) {
                    viewModelAuthor = ViewModel.getTitle();
                }
                updateLiveDataRegistration(3, viewModelAuthor);


                if (viewModelAuthor != null) {
                    viewModel_Author3 = viewModelAuthor.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (ViewModel != null) {
                    viewModelStatus = ViewModel.getSubtitle();
                }
                updateLiveDataRegistration(4, viewModelStatus);


                if (viewModelStatus != null) {
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.avatarView.setVisibility(viewModelTagsViewVISIBLEViewGONE);
            this.avatarView.setAvatarUrl(viewModelTagsGetValue);
        }
        // Only invalidateAll sets 0x40, so the image size from R.dimen.avatarSize is applied after
        // each full invalidation, such as the one in the constructor, and not on data changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.avatarView.setImageSize(this.avatarView.getResources().getDimension(R.dimen.avatarSize));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ImageViewUtil.loadImage(this.imageView, viewModelTitleGetValue, null);
        }
        // nameText shows getTitle, timeText shows getSubtitle and descText shows getDesc. Each is
        // written only when its own bit, the model bit or the full bit is set.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModel_Author3);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, viewModelSubTitleGetValue);
        }
    }
}
