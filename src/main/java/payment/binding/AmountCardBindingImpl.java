/*
 * Binds one amount card layout to an AmountCardViewModel: four LiveData sources, for points value,
 * selected state, label and title, drive the text, visibility, text colour and background of the
 * card's views. Each LiveData change or view-model swap sets a bit in mDirtyFlags under the
 * instance lock, and requestRebind schedules executeBindings. executeBindings takes and clears the
 * bits, re-reads only the sources whose bits are set, re-registers each LiveData in its slot, and
 * pushes the results to the views. Bits 0x1, 0x2, 0x4 and 0x8 belong to the four sources, 0x10 to
 * the view model and 0x20 to a full invalidation.
 */
package payment.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentMipmapIds;
import com.evrotix.payment.deposit.card.AmountCardViewModel;

import com.belberio.evrotix.R;

/**
 * Maps the view model's four LiveData values onto contentLayout, titleView, valueView and
 * actionView, which are held by the AmountCardBinding superclass.
 */
public class AmountCardBindingImpl extends AmountCardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_ID_MAP = null;

    /**
     * Starts with every bit set, so the object reports pending bindings before the constructor's
     * invalidateAll narrows it to 0x20.
     */
    public long mDirtyFlags = -1L;


    public AmountCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the root's views into a four-slot array; the second constructor casts slots 0
        // to 3 to the layout and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }
    public AmountCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]
        );
        // Tags used to find the views during mapping are cleared so the views carry no leftover
        // binding tags.
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if no view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x20 is set, but every mask in executeBindings (0x31, 0x32, 0x34, 0x38)
            // includes it, so all four groups are recomputed on the next pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // points value, 1 selected, 2 label, 3 title; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangePointsValue((androidx.lifecycle.LiveData<Spanned>) object, fieldId);
            case 1 :
                return onChangeSelected((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeLabel((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePointsValue(androidx.lifecycle.LiveData<Spanned> PointsValue, int fieldId) {
        // Only a whole-value change (BR._all) marks the slot dirty; returning true tells the base
        // class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelected(androidx.lifecycle.LiveData<Boolean> Selected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLabel(androidx.lifecycle.LiveData<String> Label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.lifecycle.LiveData<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted; any other id returns false so the caller
        // knows it was not set here.
        if (com.evrotix.payment.BR.viewModel == variableId) {
            setViewModel((AmountCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AmountCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every group mask, so a new view model refreshes all four sources and
            // moves every LiveData registration to the new model's objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving while views are
            // being set marks fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelSelectedGet = null;
        String viewModelTitleGet = null;
        CharSequence viewModelPointsValueGet = null;
        LiveData<Spanned> viewModelPointsValue = null;
        LiveData<Boolean> viewModelSelected = null;
        LiveData<String> viewModelLabel = null;
        LiveData<String> viewModelTitle = null;
        int pointsValueVisibility = 0;
        int titleVisibility = 0;
        int valueTextColor = 0;
        Drawable contentBackground = null;
        String viewModelLabelGet = null;
        AmountCardViewModel viewModel = this.viewModel;

        // 0x3f is the union of all source, view-model and full-invalidate bits; with none of them
        // set, no value is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelPointsValue = viewModel.getPointsValue();
                }
                // Registration happens even when the LiveData is null, which drops any observer
                // left on a previous view model's object.
                updateLiveDataRegistration(0, viewModelPointsValue);

                if (viewModelPointsValue != null) {
                    viewModelPointsValueGet = viewModelPointsValue.getValue();
                }

                // Null or zero-length text counts as empty; for example an empty Spanned hides
                // actionView with GONE, while "12" shows it.
                boolean pointsValueIsEmpty = !(viewModelPointsValueGet != null && viewModelPointsValueGet.length() > 0);
                if((dirtyFlags & 0x31L) != 0) {
                    if(pointsValueIsEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                pointsValueVisibility = pointsValueIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelSelected = viewModel.getSelected();
                }
                updateLiveDataRegistration(1, viewModelSelected);

                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a selected LiveData with no value
                // yet renders the normal background and default text colour.
                boolean selected = ViewDataBinding.safeUnbox(viewModelSelectedGet);
                if((dirtyFlags & 0x32L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }
                // The colour is resolved against valueView's resources; selected picks
                // textHighlight, unselected textDefault.
                valueTextColor = ViewDataBinding.getColorFromResource(valueView, selected ? R.color.textHighlight : R.color.textDefault);
                if (selected) {
                    contentBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(contentLayout.getContext(), PaymentMipmapIds.bgCardSelected);
                } else {
                    contentBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(contentLayout.getContext(), PaymentMipmapIds.bgCardNormal);
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // Slot 2 holds the view model's money LiveData; its value becomes valueView's
                    // text further down.
                    viewModelLabel = viewModel.getMoney();
                }
                updateLiveDataRegistration(2, viewModelLabel);

                if (viewModelLabel != null) {
                    viewModelLabelGet = viewModelLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // Slot 3 holds the view model's info LiveData, shown in titleView.
                    viewModelTitle = viewModel.getInfo();
                }
                updateLiveDataRegistration(3, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.getValue();
                }

                boolean viewModelTitleGetIsEmpty = TextUtils.isEmpty(viewModelTitleGet);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelTitleGetIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing title removes titleView
                // from the layout with GONE rather than leaving a blank gap.
                titleVisibility = !viewModelTitleGetIsEmpty ? View.VISIBLE : View.GONE;
            }
        }
        // Views are only touched for groups whose bits were set; for example a points-value change
        // alone (0x1) updates actionView and leaves background, colour and both other texts as
        // they are.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, contentBackground);
            this.valueView.setTextColor(valueTextColor);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelLabelGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, viewModelPointsValueGet);
            this.actionView.setVisibility(pointsValueVisibility);
        }
    }
}
