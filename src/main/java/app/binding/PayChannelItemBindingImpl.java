/*
 * Data binding for a payment channel item. It holds a PayChannelCardViewModel in mModel and
 * observes three of its LiveData values, icon, advText and text, in slots 0, 1 and 2. Each
 * LiveData change sets one dirty bit (0x1, 0x2 or 0x4), setModel sets 0x8 and invalidateAll sets
 * 0x10. After requestRebind, executeBindings takes and clears the bits and refreshes only the
 * affected views. advText fills the title view, while text and icon both go to the subtitle view,
 * the icon drawn on its left. The dirty bits are only read and written under the binding's lock.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belberio.lib.pay.channels.PayChannelCardViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.BR;
import com.belberio.evrotix.R;

public class PayChannelItemBindingImpl extends PayChannelItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views listed here are found by id rather than by binding tag. The channel image lands in
        // slot 3 of the mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_image, 3);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * All bits start set, so the binding is pending until the constructor's invalidateAll sets the
     * value to 0x10.
     */
    public long dirtyFlags = -1L;
    @Override
    public void setModel(@Nullable PayChannelCardViewModel model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 0x8 is in every per-field mask, so switching models re-reads and re-registers
            // all three LiveData values on the new model.
            dirtyFlags |= 0x8L;
        }
        // Tells observers of this binding's model property that it changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id leaves the binding unchanged and returns false.
        if (BR.model == variableId) {
            setModel((PayChannelCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags. 0x10 is part of each of the masks 0x19, 0x1a and 0x1c, so
                // the next pass refreshes every view.
                dirtyFlags = 0x10L;
        }
        requestRebind();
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

    public PayChannelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root ConstraintLayout, 1 and 2 are the two text
        // views, and 3 is the image found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PayChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, one for each observed model value.
        super(bindingComponent, root, 3
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the mapping tags on the views this class binds. The image was found by id and
        // carries no such tag.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is icon, 1
        // is advText and 2 is text.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIcon((androidx.lifecycle.LiveData<Drawable>) object, fieldId);
            case 1 :
                return onChangeModelAdvText((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelText((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIcon(androidx.lifecycle.LiveData<Drawable> modelIcon, int fieldId) {
        // Only a whole-value change (BR._all) marks a field dirty; other ids return false. The
        // advText and text handlers below follow the same rule with bits 0x2 and 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAdvText(androidx.lifecycle.LiveData<String> modelAdvText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelText(androidx.lifecycle.LiveData<String> modelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any bit a callback sets during this pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable modelIconGet = null;
        LiveData<Drawable> modelIcon = null;
        String modelTextGet = null;
        LiveData<String> modelAdvText = null;
        PayChannelCardViewModel model = this.mModel;
        LiveData<String> modelText = null;
        String modelAdvTextGet = null;

        // 0x1f covers all five bits. With none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the icon bit, the model bit and full refresh. Registration points slot
            // 0 at the current model's icon LiveData, or clears it when mModel is null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        modelIcon = model.getIcon();
                    }
                    updateLiveDataRegistration(0, modelIcon);


                // A missing LiveData leaves the drawable null, which clears the left drawable.
                if (modelIcon != null) {
                    modelIconGet = modelIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        modelAdvText = model.getAdvText();
                    }
                    updateLiveDataRegistration(1, modelAdvText);


                if (modelAdvText != null) {
                    modelAdvTextGet = modelAdvText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        modelText = model.getText();
                    }
                    updateLiveDataRegistration(2, modelText);


                if (modelText != null) {
                    modelTextGet = modelText.getValue();
                }
            }
        }
        // Example: a text change sets only 0x4. 0x4 & 0x1a and 0x4 & 0x19 are zero, so the title
        // and icon are skipped and only the subtitle text is rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, modelAdvTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The subtitle takes the icon and the text under separate bits, so either can change
            // without resetting the other.
            TextViewBindingAdapter.setDrawableLeft(this.subtitleView, modelIconGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, modelTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.icon
        flag 1 (0x2L): model.advText
        flag 2 (0x4L): model.text
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
