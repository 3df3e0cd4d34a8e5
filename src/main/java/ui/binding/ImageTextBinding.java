/*
 * Binds a view model's three string LiveData values to an image and two text views inside a
 * ConstraintLayout using the data-binding framework. setModel sets bit 0x8, invalidateAll sets
 * 0x10, and a change in an observed LiveData sets 0x1, 0x2 or 0x4 according to its local field
 * index. executeBindings then reads and clears the bits and refreshes only the affected views.
 * Local field 0 is the URL LiveData feeding the image, field 1 is the title feeding titleText, and
 * field 2 is the price feeding priceText.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belberio.lib.common.view.ImageViewUtil;

import binding.BindingAdapters;
import res.BindingVariables;
import res.DimenIds;
import viewmodel.GViewModel;

public class ImageTextBinding extends ImageTextBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // With no id-only views, every slot mapBindings fills comes from a view that carries a
        // binding expression.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // state
    public long mDirtyFlags = -1L;

    public ImageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, the image at 1, the title at 2 and the price at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields registered in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks, so this bit alone rebinds the image and both texts.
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

    @Override
    public void setModel(@Nullable GViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x8 is in every mask, so a new or null model refreshes all three views and
            // re-registers all three observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index matches the updateLiveDataRegistration calls, so onChangeTitle handles the URL
        // LiveData, onChangeSubtitle the title and onChangeDescription the price.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.f0_2<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.lifecycle.f0_2<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDescription((androidx.lifecycle.f0_2<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.f0_2<java.lang.String> Title, int fieldId) {
        // Only a whole-value change marks the field dirty; returning true asks the framework for a
        // rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.f0_2<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(androidx.lifecycle.f0_2<java.lang.String> Description, int fieldId) {
        if (fieldId == BindingVariables._all) {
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
        // Copy and clear under the lock so updates that arrive during binding lead to another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> modelUrlAndroidxLifecycleLiveDataJavaLangString = null;
        LiveData<java.lang.String> modelTitleAndroidxLifecycleLiveDataJavaLangString = null;
        GViewModel model = this.model;
        LiveData<java.lang.String> modelPriceAndroidxLifecycleLiveDataJavaLangString = null;
        java.lang.String modelUrl = null;
        java.lang.String modelTitle = null;
        java.lang.String modelPrice = null;

        // 0x19 combines a URL change (0x1), a new model (0x8) and a full invalidation (0x10).
        long l0 = dirtyFlags & 0x19L;


        if (l0 != 0) {
                if (model != null) {
                    modelUrlAndroidxLifecycleLiveDataJavaLangString = model.getUrlLiveData();
                }
                // Registering on each pass moves the observer to the current model's LiveData, or
                // removes it when there is none.
                updateLiveDataRegistration(0, modelUrlAndroidxLifecycleLiveDataJavaLangString);


                // A null model or LiveData leaves modelUrl null, and that null is still passed to
                // loadImage below.
                if (modelUrlAndroidxLifecycleLiveDataJavaLangString != null) {
                    modelUrl = modelUrlAndroidxLifecycleLiveDataJavaLangString.getValue();
                }
        }
        // 0x1a is a title change, a new model or an invalidation; a title update alone (0x2) skips
        // the URL and price blocks.
        long l1 = dirtyFlags & 0x1aL;
        if (l1 != 0) {
                if (model != null) {
                    modelTitleAndroidxLifecycleLiveDataJavaLangString = model.getTitleLiveData();
                }
                updateLiveDataRegistration(1, modelTitleAndroidxLifecycleLiveDataJavaLangString);


                if (modelTitleAndroidxLifecycleLiveDataJavaLangString != null) {
                    modelTitle = modelTitleAndroidxLifecycleLiveDataJavaLangString.getValue();
                }
        }
        // 0x1c is a price change, a new model or an invalidation.
        long l2 = dirtyFlags & 0x1cL;
        if (l2 != 0) {
                if (model != null) {
                    modelPriceAndroidxLifecycleLiveDataJavaLangString = model.getPriceLiveData();
                }
                updateLiveDataRegistration(2, modelPriceAndroidxLifecycleLiveDataJavaLangString);


                if (modelPriceAndroidxLifecycleLiveDataJavaLangString != null) {
                    modelPrice = modelPriceAndroidxLifecycleLiveDataJavaLangString.getValue();
                }
        }


        if ((dirtyFlags & 0x19L) != 0) {
            // The corner radius is read in pixels from a dimension resource each time the image is
            // bound.
            ImageViewUtil.loadImage(this.imageView, modelUrl, this.imageView.getResources().getDimension(DimenIds.image_corner_radius));
        }
        // Only views whose mask matched are touched, so a price update leaves the image and title
        // as they are.
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setText(this.priceText, modelPrice);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setText(this.titleText, modelTitle);
        }
    }
}
