/*
 * Pushes a PayChannelCardViewModel into the pay_channel_card views: the title text and its
 * background, the subtitle text with its left icon, and the radio button's checked state. setModel
 * and the LiveData change callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and refreshes only the views whose bits are
 * set. Each pass re-registers the four LiveData sources under local ids 0 to 3, which is how their
 * later emissions reach onFieldChange.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import com.belberio.evrotix.R;

public class PayChannelCardBindingImpl extends PayChannelCardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings fills the four slots from the layout's binding tags alone.
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PayChannelCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four slots, read in this order by the next constructor: 0 the root,
        // 1 the subtitle, 2 the title, 3 the radio button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PayChannelCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observed local fields. It matches ids 0 to 3 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the views show the model state before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with only bit
                // 0x20. Every view mask in executeBindings includes that bit, so a full pass
                // refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the model variable is known. Any other id returns false so the caller can tell the
        // value was not applied.
        if (BR.model == variableId) {
            setModel((com.belberio.lib.pay.channels.PayChannelCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
    public void setModel(@Nullable com.belberio.lib.pay.channels.PayChannelCardViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in every view mask, so a new model, including null, rebinds all views.
            // notifyPropertyChanged informs anything observing this binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots in executeBindings: 0 the title text, 1 the
        // subtitle text, 2 the icon, 3 the selected state. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onIconChanged((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> ModelTitle, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1 and returns true, which tells the base
        // class to schedule a rebind. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(androidx.lifecycle.LiveData<java.lang.String> ModelSubtitle, int fieldId) {
        // Same rule with bit 0x2, which drives only the subtitle text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIconChanged(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ModelIcon, int fieldId) {
        // Same rule with bit 0x4, which drives only the subtitle's left drawable.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ModelEnabled, int fieldId) {
        // Same rule with bit 0x8, which drives only the radio button's checked state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A change that lands during this
            // pass therefore sets fresh bits for another rebind instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belberio.lib.pay.channels.PayChannelCardViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        java.lang.String modelTitleGetValue = null;
        boolean modelTitleBooleanInvokeLengthJavaLangIntegerIntValueGt0 = false;
        android.graphics.drawable.Drawable titleViewBackground = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSubtitle = null;
        java.lang.String modelSubtitleGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> modelIcon = null;
        android.graphics.drawable.Drawable modelIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelEnabledGetValue = false;

        // 0x3f covers bits 0 to 5. With none of them set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means the title LiveData, the model or a full invalidate changed.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read model.advText
                    modelTitle = model != null ? model.getAdvText() : null;
                    // Registering on every pass moves the observer to the current LiveData, or
                    // drops it when the model or its getter yields null.
                    updateLiveDataRegistration(0, modelTitle);


                    if(modelTitle!=null) {
                        modelTitleGetValue = modelTitle.getValue();
                    }


                    // the title gets a background only when it has text
                    modelTitleBooleanInvokeLengthJavaLangIntegerIntValueGt0 = modelTitleGetValue != null && modelTitleGetValue.length() > 0;
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelTitleBooleanInvokeLengthJavaLangIntegerIntValueGt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // Example: a title "Card" has length 4, so the background is the
                    // title_background color. A null or "" title gives a null background, which
                    // clears it.
                    titleViewBackground = modelTitleBooleanInvokeLengthJavaLangIntegerIntValueGt0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(titleView.getContext(), R.color.title_background) : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read model.text
                    modelSubtitle = model != null ? model.getText() : null;
                    // Registers the subtitle source in slot 1, so its emissions arrive as
                    // onSubtitleChanged.
                    updateLiveDataRegistration(1, modelSubtitle);


                    if(modelSubtitle!=null) {
                        modelSubtitleGetValue = modelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read model.icon
                    modelIcon = model != null ? model.getIcon() : null;
                    updateLiveDataRegistration(2, modelIcon);


                    if(modelIcon!=null) {
                        modelIconGetValue = modelIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read model.selected
                    modelEnabled = model != null ? model.getSelected() : null;
                    updateLiveDataRegistration(3, modelEnabled);


                    // safeUnbox turns a null LiveData or a null value into false, so the radio
                    // stays unchecked until a true arrives.
                    androidxDatabindingViewDataBindingSafeUnboxModelEnabledGetValue = ViewDataBinding.safeUnbox(modelEnabled != null ? modelEnabled.getValue() : null);
            }
        }
        // View writes come after all reads, each guarded by the same mask that computed its value,
        // so views whose bits are clear keep what they show.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, androidxDatabindingViewDataBindingSafeUnboxModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, titleViewBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The icon is drawn on the subtitle view as its left drawable; this layout has no
            // separate image view.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.subtitleView, modelIconGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelSubtitleGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): model.subtitle
        flag 2 (0x4L): model.icon
        flag 3 (0x8L): model.enabled
        flag 4 (0x10L): model
        flag 5 (0x20L): null
        flag 6 (0x40L): model.title is empty, no background
        flag 7 (0x80L): model.title has text, background
    flag mapping end*/
}
