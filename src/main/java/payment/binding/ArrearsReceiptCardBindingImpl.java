/*
 * Binds an arrears receipt card's LiveData fields to its views and routes the card's clicks back
 * to the view model. The view model and each observed LiveData own one bit in mDirtyFlags.
 * onFieldChange and setViewModel set bits, and executeBindings takes a snapshot, clears the field,
 * re-reads only the affected values and pushes them to the views. Bit 64, set by invalidateAll,
 * forces every group to refresh. Two cached listener objects are re-pointed at the current view
 * model on each rebind rather than recreated.
 */
package payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.PaymentMipmapIds;
import com.evrotix.payment.arrears.card.ArrearsReceiptCardViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ArrearsReceiptCardBindingImpl extends ArrearsReceiptCardBinding {

    /**
     * There are no included layouts and no views located by id, so every view this binding touches
     * is found through the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Created lazily on the first rebind that has a non-null view model, and reused on every later
     * rebind.
     */
    public ReceiptCardSecondaryClickListener mReceiptCardSecondaryClickListener;

    public ReceiptCardClickListener mReceiptCardClickListener;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to bit 64.
     */
    public long mDirtyFlags = -1L;

    public ArrearsReceiptCardBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        // Six views are mapped. Index 0 is the root layout, and indices 1 to 5 are handed to the
        // parent in the order its constructor expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
            sIncludes, sViewsWithIds));
    }

    public ArrearsReceiptCardBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // The five local fields match the five LiveData slots, 0 to 4, that executeBindings
        // registers.
        super(bindingComponent, root, 5
            , (CheckBox) bindings[2]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        // Clears the tags that mapBindings used to find each view, so the tags do not remain on
        // the views afterwards.
        this.checkBox.setTag(null);
        this.container.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first pass, so the views reflect the model as
        // soon as one is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means executeBindings still has work, including the all-bits value
            // present before invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags instead of ORing them. This loses nothing, because every group
            // mask includes bit 64 and so performs a full refresh.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId,
        Object observable, int fieldId) {
        // Each slot number is the first argument passed to updateLiveDataRegistration: 0
        // hasAmount, 1 amount, 2 checked, 3 expanded, 4 title. Unknown slots return false, so no
        // rebind is requested for them.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHasAmount((LiveData<Boolean>) observable
                    ,fieldId);
            case 1 :
                return onChangeModelAmount((LiveData<String>) observable
                    ,fieldId);
            case 2 :
                return onChangeModelChecked((LiveData<Boolean>) observable
                    ,fieldId);
            case 3 :
                return onChangeModelExpanded((LiveData<Boolean>) observable
                    ,fieldId);
            case 4 :
                return onChangeModelTitle((LiveData<String>) observable
                    ,fieldId);
        }
        return false;
    }

    public final boolean onChangeModelHasAmount(LiveData<Boolean> ModelHasAmount
        ,int fieldId) {
        // LiveData changes arrive with BR._all, so any value change sets bit 1. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == com.evrotix.payment.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelAmount(LiveData<String> ModelAmount
        ,int fieldId) {
        // Bit 2 refreshes the formatted amount text.
        if (fieldId == com.evrotix.payment.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelChecked(LiveData<Boolean> ModelChecked
        ,int fieldId) {
        // Bit 4 refreshes the checkbox's checked state.
        if (fieldId == com.evrotix.payment.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelExpanded(LiveData<Boolean> ModelExpanded
        ,int fieldId) {
        // Bit 8 refreshes the list visibility and the title's end drawable.
        if (fieldId == com.evrotix.payment.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(LiveData<String> ModelTitle
        ,int fieldId) {
        // Bit 16 refreshes the detail text.
        if (fieldId == com.evrotix.payment.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings(){
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A change that arrives during this pass
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelExpandedGet = null;
        com.evrotix.payment.arrears.card.ArrearsReceiptCardViewModel paddingModel = mViewModel;
        android.graphics.drawable.Drawable modelExpandedIsTrueModelAmountAndroidRContantLineExpanedDrawable = null;
        java.lang.String modelTitleGet = null;
        int modelExpandedIsTrueVGONEVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelHasAmount = null;
        ArrearsReceiptCardBindingImpl.ReceiptCardSecondaryClickListener modelTitleSetOnClickAndroidViewViewOnClickListener = null;
        boolean modelHasAmountGet = false;
        java.lang.String modelAmountGet = null;
        ArrearsReceiptCardBindingImpl.ReceiptCardClickListener modelSelectableSetOnClickAndroidViewViewOnClickListener = null;
        java.lang.String modelAmountIsEmptyModelAmountLabelModelAmountYuanBlankModelAmountVaule = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        java.lang.Boolean modelHasAmountGet2 = null;
        androidx.lifecycle.LiveData<java.lang.String> modelAmount = null;
        java.lang.Boolean modelCheckedGet2 = null;
        boolean modelCheckedGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelExpanded = null;
        boolean modelExpandedGet2R = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelChecked = null;

        // Mask 127 covers bits 1 to 64. Each inner mask combines one LiveData bit with 32 (view
        // model replaced) and 64 (full refresh); for example 97 = 1 + 32 + 64.
        if ((dirtyFlags & 127L) != 0) {


            if ((dirtyFlags & 97L) != 0) {


                    if (paddingModel != null) {
                        // read paddingModel.hasAmount
                        modelHasAmount = paddingModel.getHasAmount();
                    }
                    // When there is no view model this registers null, which drops the observer
                    // held in slot 0. Otherwise the new LiveData replaces the old one in that
                    // slot, so a previous model can no longer mark this binding dirty.
                    updateLiveDataRegistration(0, modelHasAmount);


                    if (modelHasAmount != null) {
                        // read paddingModel.hasAmount.getValue()
                        modelHasAmountGet2 = modelHasAmount.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(paddingModel.hasAmount.getValue())
                    modelHasAmountGet = ViewDataBinding.safeUnbox(modelHasAmountGet2);
            }
            // Example: an amount value of 12.50 becomes the yuan sign, a space and 12.50. A null
            // value leaves the text null.
            if ((dirtyFlags & 98L) != 0) {


                    if (paddingModel != null) {
                        // read paddingModel.amount
                        modelAmount = paddingModel.getAmount();
                    }
                    updateLiveDataRegistration(1, modelAmount);


                    if (modelAmount != null) {
                        // read paddingModel.amount.getValue()
                        modelAmountGet = modelAmount.getValue();
                    }


                    // prefix the amount with the yuan sign
                    modelAmountIsEmptyModelAmountLabelModelAmountYuanBlankModelAmountVaule = modelAmountGet == null ? null : "\u00a5 " + modelAmountGet;
            }
            // A null checked value unboxes to false, so the checkbox shows unchecked while the
            // model has no value.
            if ((dirtyFlags & 100L) != 0) {


                    if (paddingModel != null) {
                        // read paddingModel.checked
                        modelChecked = paddingModel.getChecked();
                    }
                    updateLiveDataRegistration(2, modelChecked);


                    if (modelChecked != null) {
                        // read paddingModel.checked.getValue()
                        modelCheckedGet2 = modelChecked.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(paddingModel.checked.getValue())
                    modelCheckedGet = ViewDataBinding.safeUnbox(modelCheckedGet2);
            }
            // When expanded is true the list is shown (0 is View.VISIBLE) and the title ends with
            // the expanded icon. When expanded is false or null the list is hidden (8 is
            // View.GONE) and the collapsed icon is used.
            if ((dirtyFlags & 104L) != 0) {


                    if (paddingModel != null) {
                        // read paddingModel.expanded
                        modelExpanded = paddingModel.getExpanded();
                    }
                    updateLiveDataRegistration(3, modelExpanded);


                    if (modelExpanded != null) {
                        // read paddingModel.expanded.getValue()
                        modelExpandedGet = modelExpanded.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(paddingModel.expanded.getValue())
                    modelExpandedGet2R = ViewDataBinding.safeUnbox(modelExpandedGet);
                if((dirtyFlags & 104L) != 0) {
                    if(modelExpandedGet2R) {
                            dirtyFlags |= 1280L;
                    }
                    else {
                            dirtyFlags |= 640L;
                    }
                }


                    // pick the title arrow by paddingModel.expanded
                    modelExpandedIsTrueModelAmountAndroidRContantLineExpanedDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(titleView.getContext(), modelExpandedGet2R ? PaymentMipmapIds.expandedIcon : PaymentMipmapIds.collapsedIcon);


                    // read ViewDataBinding.safeUnbox(paddingModel.expanded.getValue()) ? View.VISIBLE : View.GONE
                    modelExpandedIsTrueVGONEVISIBLE = ViewDataBinding.safeUnbox(modelExpandedGet2R) ? 0 : 8;
            }
            // The listeners are re-pointed only when the view model is replaced or a full refresh
            // runs. With a null model both listeners stay null, so the views below lose their
            // click handlers.
            if ((dirtyFlags & 96L) != 0) {

                            if (paddingModel != null) {
                                modelTitleSetOnClickAndroidViewViewOnClickListener = (((mReceiptCardSecondaryClickListener == null) ? (mReceiptCardSecondaryClickListener = new ReceiptCardSecondaryClickListener()) : mReceiptCardSecondaryClickListener).bindViewModel(paddingModel));
                                modelSelectableSetOnClickAndroidViewViewOnClickListener = ((mReceiptCardClickListener == null)?(mReceiptCardClickListener = new ReceiptCardClickListener()): mReceiptCardClickListener).bindViewModel(paddingModel);
                            }
            }
            // The title value is passed on without conversion, so a null value empties
            // detailView's text.
            if ((dirtyFlags & 112L) != 0) {


                    if (paddingModel != null) {
                        // read paddingModel.title
                        modelTitle = paddingModel.getTitle();
                    }
                    updateLiveDataRegistration(4, modelTitle);


                    if (modelTitle != null) {
                        // read paddingModel.title.getValue()
                        modelTitleGet = modelTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 100L) != 0) {

            // In the apply phase, each view is written only when its group's mask matched, using
            // the values computed above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, modelCheckedGet);
        }
        if ((dirtyFlags & 97L) != 0) {

            // With no amount, including a null hasAmount, the checkbox is disabled, but its
            // checked state is still applied above.
            this.checkBox.setEnabled(modelHasAmountGet);
        }
        if ((dirtyFlags & 96L) != 0) {

            // Container clicks reach onSelectionClick and title clicks reach onToggleClick.
            this.container.setOnClickListener(modelSelectableSetOnClickAndroidViewViewOnClickListener);
            this.titleView.setOnClickListener(modelTitleSetOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 104L) != 0) {

            this.recyclerView.setVisibility(modelExpandedIsTrueVGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.titleView, modelExpandedIsTrueModelAmountAndroidRContantLineExpanedDrawable);
        }
        if ((dirtyFlags & 98L) != 0) {

            // titleView receives the formatted amount, while the model's title value goes to
            // detailView below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelAmountIsEmptyModelAmountLabelModelAmountYuanBlankModelAmountVaule);
        }
        if ((dirtyFlags & 112L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, modelTitleGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. Other ids return false so the caller knows this
        // binding does not own them.
        if (com.evrotix.payment.BR.viewModel == variableId) {
            setViewModel((com.evrotix.payment.arrears.card.ArrearsReceiptCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.evrotix.payment.arrears.card.ArrearsReceiptCardViewModel viewModel) {
        // Bit 32 makes every group re-read from the new model, which also re-registers all five
        // LiveData slots.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(com.evrotix.payment.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Sends title clicks to the bound model's onToggleClick, then reports the clicked view to the
     * analytics tracking helper.
     */
    public static class ReceiptCardSecondaryClickListener implements View.OnClickListener{
        public ArrearsReceiptCardViewModel value;
        public ReceiptCardSecondaryClickListener bindViewModel(ArrearsReceiptCardViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the listener instead of
            // installing one that would dereference null.
            return (value) == (null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onToggleClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Sends container clicks to onSelectionClick, then reports the view for tracking.
     */
    public static class ReceiptCardClickListener implements View.OnClickListener{
        public ArrearsReceiptCardViewModel viewModel;
        public ReceiptCardClickListener bindViewModel(ArrearsReceiptCardViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel) == (null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.viewModel.onSelectionClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

}
