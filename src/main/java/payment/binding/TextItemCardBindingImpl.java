/*
 * Binds a TextItemCardViewModel to a card layout of eight tagged views with one dirty bit per
 * source. Bits 0x1 to 0x8 belong to the four observed LiveData values, 0x10 to setViewModel and
 * 0x20 to invalidateAll. executeBindings snapshots and clears the flags under the lock, re-reads
 * only the sources whose bit or a global bit is set, and writes each view from the values that
 * feed it. The style type picks which of four views are visible, the show-extra flag toggles three
 * views, and the title and subtitle texts are each copied into more than one view.
 */
package payment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.evrotix.payment.BR;
import com.evrotix.payment.deposit.card.TextItemCardViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextItemCardBindingImpl extends TextItemCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no views are mapped by id alone, so all 8 binding slots are filled from tagged
     * views.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 show-extra, 0x2 subtitle, 0x4 style type and 0x8 title (local field ids 0 to 3),
     * 0x10 view model, 0x20 full invalidate. The constructor's invalidateAll replaces the initial
     * -1 with 0x20.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final TextView mboundView2;
    public final View mboundView7;

    public TextItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 1 is registered to getSubtitle, so its changes set 0x2 and refresh the text of
     * mboundView2 and subtitleView.
     */
    private boolean onChangeModelSubtitle(LiveData<java.lang.String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3 is registered to getTitle, so its changes set 0x8 and refresh the text of
     * titleView, valueView and hintView.
     */
    private boolean onChangeModelHint(LiveData<java.lang.String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone matches every mask tested in executeBindings, so the next pass rebinds
            // every view.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id that executeBindings passed to updateLiveDataRegistration
        // for each source.
        switch (localFieldId) {
            case 0 :
                return onChangeModelVisible((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelStatus((LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeModelHint((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.evrotix.payment.BR.viewModel == variableId) {
            setViewModel((TextItemCardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TextItemCardViewModel ViewModel) {
        // 0x10 is part of every mask in executeBindings, so a new view model makes all four
        // sources get fetched and registered again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so changes during the writes below set
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextItemCardViewModel viewModel = this.viewModel;
        java.lang.String modelTitle = null;
        int modelVisibleViewVISIBLEViewGONE = 0;
        int modelStatusTwoViewVISIBLEViewGONE = 0;
        int modelStatusOneViewVISIBLEViewGONE = 0;
        int modelStatusFourViewVISIBLEViewGONE = 0;
        java.lang.String modelSubtitle = null;

        // 0x3f covers all six flag bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            long visibleDirtyFlags = dirtyFlags & 0x31L;
            if (visibleDirtyFlags != 0) {
                LiveData<java.lang.Boolean> modelVisible = viewModel != null ? viewModel.getShowExtra() : null;
                updateLiveDataRegistration(0, modelVisible);
                // A null view model or value unboxes to false, which hides mboundView7,
                // subtitleView and hintView.
                boolean visible = ViewDataBinding.safeUnbox(modelVisible != null ? modelVisible.getValue() : null);
                if (visibleDirtyFlags != 0) {
                    dirtyFlags |= visible ? 8192L : 4096L;
                }
                modelVisibleViewVISIBLEViewGONE = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<java.lang.String> subtitle = viewModel != null ? viewModel.getSubtitle() : null;
                updateLiveDataRegistration(1, subtitle);
                modelSubtitle = subtitle != null ? subtitle.getValue() : null;
            }
            long statusDirtyFlags = dirtyFlags & 0x34L;
            if (statusDirtyFlags != 0) {
                LiveData<java.lang.Integer> modelStatus = viewModel != null ? viewModel.getStyleType() : null;
                updateLiveDataRegistration(2, modelStatus);
                // safeUnbox turns a null style type into 0. That matches none of the cases, so all
                // four status-driven views are GONE.
                int status = ViewDataBinding.safeUnbox(modelStatus != null ? modelStatus.getValue() : null);
                // the status value decides which of the text views is shown
                boolean statusIsTwo = status == 2;
                // Example: status 1 shows mboundView2 and valueView and hides titleView and
                // iconView; 2 shows only titleView; 4 shows only iconView; 3 hides all four.
                boolean statusIsOne = status == 1;
                boolean statusIsFour = status == 4;
                if (statusDirtyFlags != 0) {
                    dirtyFlags |= statusIsTwo ? 512L : 256L;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= statusIsOne ? 128L : 64L;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= statusIsFour ? 2048L : 1024L;
                }
                modelStatusTwoViewVISIBLEViewGONE = statusIsTwo ? View.VISIBLE : View.GONE;
                modelStatusFourViewVISIBLEViewGONE = statusIsFour ? View.VISIBLE : View.GONE;
                modelStatusOneViewVISIBLEViewGONE = statusIsOne ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<java.lang.String> title = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(3, title);
                // A null title source leaves modelTitle null, which clears all three texts it
                // feeds.
                if (title != null) {
                    modelTitle = title.getValue();
                }
            }
        }
        // mboundView2 and valueView share the status-1 visibility.
        if ((dirtyFlags & 0x34L) != 0) {
            this.iconView.setVisibility(modelStatusFourViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(modelStatusOneViewVISIBLEViewGONE);
            this.titleView.setVisibility(modelStatusTwoViewVISIBLEViewGONE);
            this.valueView.setVisibility(modelStatusOneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The same subtitle text goes to both mboundView2 and subtitleView.
            TextViewBindingAdapter.setText(this.mboundView2, modelSubtitle);
            TextViewBindingAdapter.setText(this.subtitleView, modelSubtitle);
        }
        if ((0x31L & dirtyFlags) != 0) {
            this.mboundView7.setVisibility(modelVisibleViewVISIBLEViewGONE);
            this.subtitleView.setVisibility(modelVisibleViewVISIBLEViewGONE);
            this.hintView.setVisibility(modelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
            TextViewBindingAdapter.setText(this.valueView, modelTitle);
            TextViewBindingAdapter.setText(this.hintView, modelTitle);
        }
    }

    /**
     * Local field 0 is registered to getShowExtra, so its changes set 0x1.
     */
    public final boolean onChangeModelVisible(LiveData<java.lang.Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is registered to getStyleType, so its changes set 0x4.
     */
    public final boolean onChangeModelStatus(LiveData<java.lang.Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public TextItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData fields. The five views passed here are held by the
        // base class, while slots 0, 2 and 7 are kept as fields of this class.
        super(bindingComponent, root, 4
                , (ImageView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                );
        // Clears the tags that mapBindings used to find these views.
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.hintView.setTag(null);
        // setRootTag links the root back to this binding, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }
}
