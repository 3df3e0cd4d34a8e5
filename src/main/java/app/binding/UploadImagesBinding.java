/*
 * Data binding for an upload-images layout. The container is visible only while the view model's
 * uploading LiveData holds true, and the title and subtitle come from the view model's bean.
 * setViewModel, invalidateAll and changes to the observed uploading value each set a bit in
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * recomputes visibility for any bit and recomputes text only for the view-model and full-rebind
 * bits. The uploading LiveData sits in local field slot 0, so onFieldChange routes its
 * notifications to onChangeLoadingState.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.BR;
import com.belberio.lib.common.media.UploadImagesBean;
import com.belberio.lib.common.media.UploadImagesViewModel;
import com.belberio.evrotix.R;

public class UploadImagesBinding extends BaseUploadImagesBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_list, 3);
  }
  @NonNull
  public final ConstraintLayout container;

  public UploadImagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots: container at 0, the two text views at 1 and 2, and the image list at 3.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public UploadImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the slot for the observed uploading LiveData.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags are cleared only on the three views mapped by tag; image_list, mapped by id, is left as
    // is.
    this.container.setTag(null);
    this.subTitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 requests a full rebind; 0x1 stands for the uploading value and 0x2 for the view
        // model.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only viewModel is accepted; an object of another class makes the cast throw.
    if (BR.viewModel == variableId) {
      setViewModel((com.belberio.lib.common.media.UploadImagesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the uploading LiveData registered in executeBindings; no other slot exists here.
    switch (localFieldId) {
        case 0 :
            return onChangeLoadingState((LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingState(LiveData<java.lang.Boolean> LoadingState, int fieldId) {
    // Only a whole-value change (BR._all) sets bit 0x1. Returning true tells the caller a rebind
    // is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.belberio.lib.common.media.UploadImagesViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 causes both visibility and text to be recomputed on the next pass.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The view model is read once into a local, so the whole pass uses the same object even if
    // setViewModel runs meanwhile.
    UploadImagesViewModel ViewModel = this.viewModel;
    java.lang.String ViewModelBeanTitle = null;
    LiveData<java.lang.Boolean> LoadingState = null;
    java.lang.String ViewModelBeanSubTitle = null;
    int LoadingStateViewVISIBLEViewGONE = 0;
    java.lang.Boolean LoadingStateGet = null;
    UploadImagesBean ViewModelBean = null;
    boolean SafeUnboxLoadingStateGet = false;

    // Mask 0x7 recomputes visibility for any bit, since a new view model or a full rebind may
    // bring a different uploading LiveData.
    if ((dirtyFlags & 0x7L) != 0) {

        if (ViewModel != null) {
            // read viewModel.uploading
            LoadingState = ViewModel.getUploading();
        }
        // Registering slot 0 on each pass moves the observer to the current view model's LiveData.
        // With no view model, null is passed and the slot is cleared.
        updateLiveDataRegistration(0, LoadingState);

        if (LoadingState != null) {
            // read viewModel.uploading.getValue()
            LoadingStateGet = LoadingState.getValue();
        }

        // read safeUnbox(viewModel.uploading.getValue())
        SafeUnboxLoadingStateGet = ViewDataBinding.safeUnbox(LoadingStateGet);
        // safeUnbox maps a null value to false. For example, a LiveData holding nothing yet gives
        // GONE, while true gives VISIBLE.
        if((dirtyFlags & 0x7L) != 0) {
            if(SafeUnboxLoadingStateGet) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read safeUnbox(viewModel.uploading.getValue()) ? View.VISIBLE : View.GONE
        LoadingStateViewVISIBLEViewGONE = ((SafeUnboxLoadingStateGet) ? (View.VISIBLE) : (View.GONE));
    }
    // Mask 0x6 skips the text lookup when only the uploading value changed, so a LiveData update
    // never rewrites the titles.
    if ((dirtyFlags & 0x6L) != 0) {

            if (ViewModel != null) {
                // read viewModel.bean
                ViewModelBean = ViewModel.getBean();
            }

            // With no view model or no bean, both strings stay null and the text views are set to
            // null.
            if (ViewModelBean != null) {
                // read viewModel.bean.title
                ViewModelBeanTitle = ViewModelBean.getTitle();
                // read viewModel.bean.subTitle
                ViewModelBeanSubTitle = ViewModelBean.getSubTitle();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Hides the whole container, not just the list, whenever uploading is false or unknown.
        this.container.setVisibility(LoadingStateViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.subTitleText, ViewModelBeanSubTitle);
        TextViewBindingAdapter.setText(this.titleText, ViewModelBeanTitle);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
