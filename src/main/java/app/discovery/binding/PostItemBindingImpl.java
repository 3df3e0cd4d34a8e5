/*
 * Binds a post card view model to an image carousel and two text views. Setters and LiveData
 * change callbacks set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes a snapshot of those bits, reads only the view-model LiveData whose
 * bits are set and re-registers observers on them. It then pushes the new values to just the views
 * that depend on them. One ImageClickListener is created lazily, kept in a field and pointed at
 * whichever view model is current, so rebinding never allocates a new listener.
 */
package app.discovery.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrotix.discovery.BR;

public class PostItemBindingImpl extends PostItemBinding {

    /**
     * Passed to mapBindings: no included layouts and no views located by id, so the bindings array
     * is filled from tagged views alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public PostItemBindingImpl.ImageClickListener mViewModelOnImageClickAndroidViewViewOnClickListener;

    public PostItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the carousel, 2 the content text and 3 the footer
        // text, matching the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PostItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, one per LiveData slot used by updateLiveDataRegistration and
        // onFieldChange: 0 content, 1 image URLs, 2 subtitle.
        super(bindingComponent, root, 3
            , (com.belberio.lib.ui.photoview.CarouselPhotoViewer) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags mapBindings used to find these views, so no binding tag stays on
        // them.
        this.mboundView0.setTag(null);
        this.carouselViewer.setTag(null);
        this.contentText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to read every source and set every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is part of every mask tested in executeBindings
                // (0x1f, 0x19, 0x1a, 0x1c, 0x18), so all blocks run on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so the caller knows nothing was
     * applied. A null variable is accepted and clears the view model.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.evrotix.discovery.card.PostItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.evrotix.discovery.card.PostItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in each of the masks 0x19, 0x1a, 0x1c and 0x18, so a new view model re-reads
            // all three LiveData and re-targets the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration. Unknown slots
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeImageUrls((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(androidx.lifecycle.MutableLiveData<android.text.Spanned> ViewModelContent, int fieldId) {
        // Only a whole-value change (BR._all) marks the content bit. Returning true tells the base
        // class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUrls(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ViewModelImageUrls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being set leaves fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<android.text.Spanned> viewModelContent = null;
        boolean viewModelImageUrlsNotEmpty = false;
        com.evrotix.discovery.card.PostItemViewModel viewModel = mViewModel;
        java.lang.String viewModelSubtitleGetValue = null;
        PostItemBindingImpl.ImageClickListener viewModelOnImageClickAndroidViewViewOnClickListener = null;
        android.text.Spanned viewModelContentGetValue = null;
        java.util.List<java.lang.String> viewModelImageUrlsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelImageUrls = null;
        int viewModelImageUrlsGetValueSizeI0CarouselViewerAndroidVisibilityVISIBLEViewGONE = 0;

        // 0x1f covers bits 0 to 4. With none of them set, the read phase is skipped and every
        // later mask test fails too, so nothing is written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is content, view model or invalidate-all.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContentText();
                    }
                    // Runs even when the LiveData is null, so slot 0 follows the current view
                    // model; later content changes come back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();
                }
            }
            // Mask 0x1a is image URLs, view model or invalidate-all.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageUrls
                        viewModelImageUrls = viewModel.getImageUrls();
                    }
                    updateLiveDataRegistration(1, viewModelImageUrls);


                if (viewModelImageUrls != null) {
                    // read viewModel.imageUrls.getValue()
                    viewModelImageUrlsGetValue = viewModelImageUrls.getValue();
                }


                // read viewModel.imageUrls.getValue().size() > 0
                viewModelImageUrlsNotEmpty = (viewModelImageUrlsGetValue != null) && (viewModelImageUrlsGetValue.size() > 0);

                // Records which branch was taken in bits 0x40 and 0x20. For example, a list of two
                // URLs gives true, sets 0x40 and yields VISIBLE; a null or empty list sets 0x20
                // and yields GONE.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelImageUrlsNotEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.imageUrls.getValue().size() > 0 ? View.VISIBLE : View.GONE
                    viewModelImageUrlsGetValueSizeI0CarouselViewerAndroidVisibilityVISIBLEViewGONE = ((viewModelImageUrlsNotEmpty) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x1c is subtitle, view model or invalidate-all.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
            }
            // The listener depends only on the view model object itself, not on any LiveData
            // value, so mask 0x18 leaves out bits 0 to 2.
            if ((dirtyFlags & 0x18L) != 0) {



                // Entered only for a non-null view model. When it is null the local stays null and
                // the carousel gets no click listener.
                if (viewModel != null) {
                    // reuse the image click listener, bound to the current viewModel
                    viewModelOnImageClickAndroidViewViewOnClickListener = (((mViewModelOnImageClickAndroidViewViewOnClickListener == null) ? (mViewModelOnImageClickAndroidViewViewOnClickListener = new ImageClickListener()) : mViewModelOnImageClickAndroidViewViewOnClickListener)).setValue(viewModel);
                }
            }
        }
        // Each view write uses the same mask as its read. For example, a subtitle change sets only
        // 0x4, which matches 0x1c but not 0x1a, 0x18 or 0x19, so only footerText is updated.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.carouselViewer.setVisibility(viewModelImageUrlsGetValueSizeI0CarouselViewerAndroidVisibilityVISIBLEViewGONE);
            // The list can be null here; visibility has just been set to GONE in that case.
            this.carouselViewer.setImageUrls(viewModelImageUrlsGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Receives null when there is no view model, which removes the click handling.
            this.carouselViewer.setOnImageClick(viewModelOnImageClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Content is a Spanned, so formatting in the view model's text reaches the view.
            TextViewBindingAdapter.setText(this.contentText, viewModelContentGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelSubtitleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class ImageClickListener implements com.belberio.lib.ui.photoview.PhotoClickListener{
        public com.evrotix.discovery.card.PostItemViewModel value;
        /**
         * Returns null for a null view model, so the caller assigns no listener instead of one
         * with no target.
         */
        public ImageClickListener setValue(com.evrotix.discovery.card.PostItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onPhotoClick(android.view.View view, int position, java.util.List<java.lang.String> data) {
            this.value.previewImages(view, position, data);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.imageUrls
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.imageUrls.getValue() is null or empty
        flag 6 (0x40L): viewModel.imageUrls.getValue() has items
    flag mapping end*/
}
