/*
 * Binds a MallHeaderCard to a header of four image views and two text views. Six String LiveData
 * values from the card supply image URLs and texts, and three reused click listeners pass taps on
 * the images back to the card. Each LiveData has a local-field slot (0 to 5) and a dirty bit (0x1
 * to 0x20). Setting the card adds 0x40 and invalidateAll sets 0x80, and executeBindings ORs each
 * field bit with 0xc0. A single LiveData change therefore touches only its own view, while a new
 * card or a full invalidate refreshes everything. Slots are wired by getter: for example slot 0,
 * handled by onChangeViewModelTitle, reads getRightImageUrlLiveData and loads iconRight.
 */
package ui.binding;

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

import com.belberio.lib.common.view.ImageViewUtil;
import com.belberio.lib.common.view.StatusView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.mall.card.MallHeaderCard;
import app.BR;
import com.belberio.evrotix.R;

public class StatusBindingImpl extends StatusBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registers statusView by id at slot 7; the constructor casts it to StatusView, and no
        // binding here sets its tag or any property.
        sViewsWithIds.put(R.id.statusView, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    public BottomClickListener bottomClickListener;
    public DetailClickListener detailClickListener;
    public StatusClickListener statusClickListener;

    public StatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, iconView at 1, the two text views at 2 and 3, three icons at
        // 4 to 6, and statusView at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public StatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable local fields, matching slots 0 to 5 in onFieldChange and in the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.belberio.lib.common.view.StatusView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.iconCenter.setTag(null);
        // rootLayout and iconView are held by this class rather than the superclass and come from
        // slots 0 and 1.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser has set every bit of mDirtyFlags, and replaces that
        // value with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask that executeBindings tests (0xff, 0xc0 and each 0xc1 to
                // 0xe0), so all six values and the three listeners are rebound.
                mDirtyFlags = 0x80L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot passed to updateLiveDataRegistration for that LiveData, so
        // the handler sets the bit that executeBindings tests for the same value.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDate((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStatus((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelContent((LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLabel((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the title dirty (bit 0x1); any other field id is ignored
     * and returns false. The five handlers below keep the same rule with bits 0x2 to 0x20.
     */
    public final boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDate(LiveData<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(LiveData<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelContent(LiveData<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(LiveData<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The card is the only variable; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((MallHeaderCard) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MallHeaderCard Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized(this) {
            // 0x40 lies in every sub-mask, so a new card re-reads all six LiveData values and
            // rebuilds the three listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so bits set during the pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> ViewModelTitle = null;
        java.lang.String ViewModelTitleGet = null;
        java.lang.String ViewModelLabelGet = null;
        java.lang.String ViewModelContentGet = null;
        java.lang.String ViewModelDateGet = null;
        LiveData<java.lang.String> ViewModelSubtitle = null;
        BottomClickListener ViewModelOnLeftClickAndroidx = null;
        DetailClickListener ViewModelOnMiddleClickAndroidx = null;
        StatusClickListener ViewModelOnRightClickAndroidx = null;
        LiveData<java.lang.String> ViewModelLabel = null;
        java.lang.String ViewModelSubtitleGet = null;
        LiveData<java.lang.String> ViewModelDate = null;
        LiveData<java.lang.String> ViewModelStatus = null;
        java.lang.String ViewModelStatusGet = null;
        LiveData<java.lang.String> ViewModelContent = null;

        MallHeaderCard viewModel2 = this.mViewModel;

        // 0xff is any known bit. With no bits set every local stays null, but every write block
        // below is also skipped, so no view is cleared.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 joins slot 0's bit with the card and invalidate bits. For example, a change to
            // slot 0 alone sets 0x1: 0xc1 matches while 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 do not, so
            // only iconRight reloads.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.title
                    ViewModelTitle = viewModel2.getRightImageUrlLiveData();
                }
                // Re-registers slot 0 with the current card's LiveData, or with null when there is
                // no card; the other five slots follow the same pattern.
                updateLiveDataRegistration(0, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read viewModel.title.getValue()
                    ViewModelTitleGet = ViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.subtitle
                    ViewModelSubtitle = viewModel2.getBackgroundImageUrlLiveData();
                }
                updateLiveDataRegistration(1, ViewModelSubtitle);


                if (ViewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    ViewModelSubtitleGet = ViewModelSubtitle.getValue();
                }
            }
            // The listeners depend only on the card, so they are rebuilt only for bits 0x40 or
            // 0x80, never for a LiveData change.
            if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel::onLeftClick
                    ViewModelOnLeftClickAndroidx = bottomClickListener;
                    if (bottomClickListener == null) {
                        ViewModelOnLeftClickAndroidx = new BottomClickListener();
                        bottomClickListener = ViewModelOnLeftClickAndroidx;
                    }

                    // The block runs only for a non-null card, so withViewModel returns the
                    // listener itself. With no card all three locals stay null and the icons lose
                    // their handlers.
                    ViewModelOnLeftClickAndroidx = ViewModelOnLeftClickAndroidx.withViewModel(viewModel2);
                    // read viewModel::onMiddleClick
                    ViewModelOnMiddleClickAndroidx = detailClickListener;
                    if (detailClickListener == null) {
                        ViewModelOnMiddleClickAndroidx = new DetailClickListener();
                        detailClickListener = ViewModelOnMiddleClickAndroidx;
                    }

                    ViewModelOnMiddleClickAndroidx = ViewModelOnMiddleClickAndroidx.withViewModel(viewModel2);
                    // read viewModel::onRightClick
                    ViewModelOnRightClickAndroidx = statusClickListener;
                    if (statusClickListener == null) {
                        ViewModelOnRightClickAndroidx = new StatusClickListener();
                        statusClickListener = ViewModelOnRightClickAndroidx;
                    }

                    ViewModelOnRightClickAndroidx = ViewModelOnRightClickAndroidx.withViewModel(viewModel2);
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.date
                    ViewModelDate = viewModel2.getMiddleImageUrlLiveData();
                }
                updateLiveDataRegistration(2, ViewModelDate);


                if (ViewModelDate != null) {
                    // read viewModel.date.getValue()
                    ViewModelDateGet = ViewModelDate.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.status
                    ViewModelStatus = viewModel2.getSubtitleLiveData();
                }
                updateLiveDataRegistration(3, ViewModelStatus);


                if (ViewModelStatus != null) {
                    // read viewModel.status.getValue()
                    ViewModelStatusGet = ViewModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.content
                    ViewModelContent = viewModel2.getLeftImageUrlLiveData();
                }
                updateLiveDataRegistration(4, ViewModelContent);


                if (ViewModelContent != null) {
                    // read viewModel.content.getValue()
                    ViewModelContentGet = ViewModelContent.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel2 != null) {
                    // read viewModel.label
                    ViewModelLabel = viewModel2.getTitleLiveData();
                }
                updateLiveDataRegistration(5, ViewModelLabel);


                if (ViewModelLabel != null) {
                    // read viewModel.label.getValue()
                    ViewModelLabelGet = ViewModelLabel.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // iconLeft calls the card's onLeftClick, iconRight calls onMiddleClick, and iconCenter
            // calls onRightClick.
            this.iconLeft.setOnClickListener(ViewModelOnLeftClickAndroidx);
            this.iconRight.setOnClickListener(ViewModelOnMiddleClickAndroidx);
            this.iconCenter.setOnClickListener(ViewModelOnRightClickAndroidx);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // iconLeft takes its URL from slot 4 (getLeftImageUrlLiveData); the URL is null when
            // the card or its value is missing.
            ImageViewUtil.loadImage(this.iconLeft, ViewModelContentGet, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // iconRight loads from slot 0 (getRightImageUrlLiveData).
            ImageViewUtil.loadImage(this.iconRight, ViewModelTitleGet, null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // iconCenter loads from slot 2 (getMiddleImageUrlLiveData).
            ImageViewUtil.loadImage(this.iconCenter, ViewModelDateGet, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // iconView loads from slot 1 (getBackgroundImageUrlLiveData).
            ImageViewUtil.loadImage(this.iconView, ViewModelSubtitleGet, null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // titleText shows slot 5 (getTitleLiveData); a null value is passed straight to
            // setText.
            TextViewBindingAdapter.setText(this.titleText, ViewModelLabelGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // subtitleText shows slot 3 (getSubtitleLiveData).
            TextViewBindingAdapter.setText(this.subtitleText, ViewModelStatusGet);
        }
    }
    public static class BottomClickListener implements android.view.View.OnClickListener{
        public MallHeaderCard viewModel;
        /**
         * Stores the card and returns this, or null for a null card, so the binding can attach no
         * listener instead of an empty one; the other two listener classes do the same.
         */
        public BottomClickListener withViewModel(MallHeaderCard viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the card's onLeftClick, then reports the click to the
            // SensorsData tracker.
            this.viewModel.onLeftClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class DetailClickListener implements android.view.View.OnClickListener{
        public MallHeaderCard viewModel;
        public DetailClickListener withViewModel(MallHeaderCard viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards to the card's onMiddleClick, then reports the click.
            this.viewModel.onMiddleClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class StatusClickListener implements android.view.View.OnClickListener{
        public MallHeaderCard viewModel;
        public StatusClickListener withViewModel(MallHeaderCard viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards to the card's onRightClick, then reports the click.
            this.viewModel.onRightClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.date
        flag 3 (0x8L): viewModel.status
        flag 4 (0x10L): viewModel.content
        flag 5 (0x20L): viewModel.label
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
