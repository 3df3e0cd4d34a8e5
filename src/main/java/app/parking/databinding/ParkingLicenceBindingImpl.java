/*
 * Concrete binding for the licence form. It maps the inflated view tree into sixteen slots, keeps
 * the views that carry expressions, and pushes values from an AddParkingLicenceViewModel onto
 * them. Changes arrive through setViewModel and through two observed LiveData values; each one
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and updates only the views whose inputs changed. Selections made in the two document
 * pickers reach the view model through two small listener classes that are created once and
 * reused.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.belberio.evrotix.parking.api.bean.ParkingLicenceItem;
import com.belberio.evrotix.parking.view.licence.AddParkingLicenceViewModel;
import com.belberio.lib.common.view.forms.FormChoiceView;
import com.belberio.lib.common.view.forms.FormInputParkingNumView;
import com.belberio.lib.common.view.forms.FormSelectDocumentView;
import com.belberio.lib.common.view.forms.FormSelectTextView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.entity.LocalMedia;

import app.binding.SimpleViewBinding;
import app.BR;
import com.belberio.evrotix.R;

public class ParkingLicenceBindingImpl extends ParkingLicenceBinding  {

    /**
     * No included layouts are declared through this table, so mapBindings receives null; the three
     * SimpleViewBinding fields below are built from their slots separately.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expressions to their slot in the bindings array;
        // for example R.id.toolbar lands in slot 13, which the constructor casts to Toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsingToolbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.choiceView, 14);
        sViewsWithIds.put(R.id.linearLayout, 15);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * The mboundView fields hold views that have expressions but no public field; each number is
     * the slot the view came from.
     */
    @NonNull
    public final LinearLayoutCompat mboundView1;
    /**
     * May be null because the constructor binds slot 9 only when mapBindings found a view there.
     */
    @Nullable
    public final SimpleViewBinding mboundView9;
    @Nullable
    public final SimpleViewBinding mboundView10;
    @Nullable
    public final SimpleViewBinding mboundView11;
    @NonNull
    public final View mboundView3;
    @NonNull
    public final View mboundView7;
    // variables
    @Nullable
    public DocumentMediaListener mViewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener;
    /**
     * Cached listener, created on the first pass that has a view model and reused on later passes;
     * the DocumentMediaListener cache above works the same way.
     */
    @Nullable
    public TextMediaListener mViewModelViewModelDriveLicenceAndroidxLifecycleVie;

    /**
     * mapBindings walks the tree once and returns a 16-element array in which each slot holds the
     * view for that index, or null; the next constructor casts the slots into fields.
     */
    public ParkingLicenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ParkingLicenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed as local field count matches the two LiveData registrations, ids 0 and 1,
        // made in executeBindings.
        super(bindingComponent, root, 2
            , (Button) bindings[8]
            , (LinearLayout) bindings[15]
            , (FormChoiceView) bindings[14]
            , (CollapsingToolbarLayout) bindings[12]
            , (FormSelectDocumentView) bindings[5]
            , (FormSelectTextView) bindings[2]
            , (FormInputParkingNumView) bindings[4]
            , (FormSelectDocumentView) bindings[6]
            , (Toolbar) bindings[13]
            );
        // Clears the layout tags by which mapBindings located each bound view.
        this.button.setTag(null);
        this.documentView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // The included view in slot 9 is optional; an empty slot leaves the field null instead of
        // failing.
        this.mboundView9 = (bindings[9] != null) ? SimpleViewBinding.bind((View) bindings[9]) : null;
        this.mboundView10 = (bindings[10] != null) ? SimpleViewBinding.bind((View) bindings[10]) : null;
        this.mboundView11 = (bindings[11] != null) ? SimpleViewBinding.bind((View) bindings[11]) : null;
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.textView.setTag(null);
        this.parkingNumView.setTag(null);
        this.secondDocumentView.setTag(null);
        // Links the root view back to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Leaves only the invalidateAll bit set, and every mask in executeBindings includes that
        // bit, so the first pass computes and applies every value.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; nothing is lost because
                // 0x8 already forces every section to run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is the isFamily
        // LiveData and 1 is the submitEnabled one; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirst((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSecond((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelFirst(LiveData<Boolean> ViewModelIs, int fieldId) {
        // Only a whole-object change (BR._all) sets the flag; returning true tells the base class
        // a rebind is needed, and false ignores the event.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecond(LiveData<Boolean> ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddParkingLicenceViewModel ViewModel) {
        // The field is written before the flag, so a pass started by the rebind request reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        AddParkingLicenceViewModel viewModel = mViewModel;
        boolean viewModelSubmitEnabledValue = false;
        TextMediaListener viewModelViewModelDriveLicenceAndroidxLifecycleVie;
        String viewModelLicenceItemValuePlate;
        DocumentMediaListener viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener;
        int viewModelIsFamilyVisibility;
        int viewModelIsNewCarVisibility;
        String viewModelTitleGetValue;

        // 0xf covers the four source bits; with none of them set, the else branch only fills
        // defaults and every apply block below is skipped.
        if ((dirtyFlags & 0xfL) != 0) {
            viewModelIsFamilyVisibility = View.GONE;
            // 0xc selects view model or invalidateAll; only those cases recompute the listeners,
            // plate, title and new-car visibility, none of which depend on the LiveData values.
            long viewModelDirtyFlags = dirtyFlags & 0xcL;
            if (viewModelDirtyFlags != 0) {
                ParkingLicenceItem viewModelLicenceItem;
                boolean viewModelIsNewCar;
                if (viewModel != null) {
                    viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener = mViewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener;
                    if (viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener == null) {
                        viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener = new DocumentMediaListener();
                        mViewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener = viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener;
                    }
                    // setViewModel returns the same listener, now pointing at viewModel, or null
                    // when viewModel is null, so a missing view model leaves the picker with no
                    // callback.
                    viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener = viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener.setViewModel(viewModel);
                    viewModelLicenceItem = viewModel.getLicenceItem();
                    viewModelIsNewCar = viewModel.isNewCar();
                    viewModelViewModelDriveLicenceAndroidxLifecycleVie = mViewModelViewModelDriveLicenceAndroidxLifecycleVie;
                    if (viewModelViewModelDriveLicenceAndroidxLifecycleVie == null) {
                        viewModelViewModelDriveLicenceAndroidxLifecycleVie = new TextMediaListener();
                        mViewModelViewModelDriveLicenceAndroidxLifecycleVie = viewModelViewModelDriveLicenceAndroidxLifecycleVie;
                    }
                    viewModelViewModelDriveLicenceAndroidxLifecycleVie = viewModelViewModelDriveLicenceAndroidxLifecycleVie.setViewModel(viewModel);
                    viewModelTitleGetValue = viewModel.getTitle();
                } else {
                    viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener = null;
                    viewModelLicenceItem = null;
                    viewModelViewModelDriveLicenceAndroidxLifecycleVie = null;
                    viewModelIsNewCar = false;
                    viewModelTitleGetValue = null;
                }
                if (viewModelDirtyFlags != 0) {
                    if (viewModelIsNewCar) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                viewModelLicenceItemValuePlate = viewModelLicenceItem != null ? viewModelLicenceItem.getPlate() : null;
                // Example: isNewCar true hides the plate picker and the view in slot 3; false, or
                // no view model, shows them.
                viewModelIsNewCarVisibility = viewModelIsNewCar ? View.GONE : View.VISIBLE;
            } else {
                viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener = null;
                viewModelLicenceItemValuePlate = null;
                viewModelViewModelDriveLicenceAndroidxLifecycleVie = null;
                viewModelIsNewCarVisibility = View.VISIBLE;
                viewModelTitleGetValue = null;
            }
            // 0xd selects isFamily, view model or invalidateAll, so a change to submitEnabled
            // alone (0x2) leaves the family views untouched.
            long viewModelIsFamilyDirtyFlags = dirtyFlags & 0xdL;
            if (viewModelIsFamilyDirtyFlags != 0) {
                LiveData viewModelIs;
                if (viewModel != null) {
                    viewModelIs = viewModel.isFamily();
                } else {
                    viewModelIs = null;
                }
                // Registers slot 0 again on each such pass, so the isFamily LiveData of a new view
                // model is observed in place of the old one; a null LiveData clears the slot.
                updateLiveDataRegistration(0, viewModelIs);
                // safeUnbox turns a null LiveData or a null value into false, so the family views
                // stay hidden until the value is true.
                boolean viewModelIsFamily = ViewDataBinding.safeUnbox(viewModelIs != null ? (Boolean) viewModelIs.getValue() : null);
                if (viewModelIsFamilyDirtyFlags != 0) {
                    if (viewModelIsFamily) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Visibility starts at GONE from the top of the block and becomes VISIBLE only for
                // true; for example, isFamily false leaves both the second document picker and the
                // view in slot 7 hidden.
                if (viewModelIsFamily) {
                    viewModelIsFamilyVisibility = View.VISIBLE;
                }
            } else {
                viewModelIsFamilyVisibility = View.VISIBLE;
            }
            // 0xe selects submitEnabled, view model or invalidateAll; a change to isFamily alone
            // (0x1) skips this step.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelSubmitEnabled;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                } else {
                    viewModelSubmitEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelSubmitEnabled);
                // A null LiveData or a null value unboxes to false, so the button stays disabled
                // until submitEnabled holds true.
                viewModelSubmitEnabledValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.getValue() : null);
            }
        } else {
            viewModelIsNewCarVisibility = View.VISIBLE;
            viewModelIsFamilyVisibility = View.VISIBLE;
            viewModelLicenceItemValuePlate = null;
            viewModelTitleGetValue = null;
            viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener = null;
            viewModelViewModelDriveLicenceAndroidxLifecycleVie = null;
        }

        // Values are applied only when their inputs changed; for example, flags of just 0x1 reach
        // only the family visibility block at the end.
        if ((dirtyFlags & 0xeL) != 0) {
            this.button.setEnabled(viewModelSubmitEnabledValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // documentView gets the TextMediaListener, whose selections go to setDriveLicence;
            // secondDocumentView below gets the DocumentMediaListener, whose selections go to
            // setRelationship.
            com.belberio.lib.common.utils.ViewUtilsKt.setSelectedCallback(this.documentView, viewModelViewModelDriveLicenceAndroidxLifecycleVie);
            this.mboundView3.setVisibility(viewModelIsNewCarVisibility);
            this.textView.setVisibility(viewModelIsNewCarVisibility);
            this.textView.setSelectText(viewModelLicenceItemValuePlate);
            this.parkingNumView.setFormTitle(viewModelTitleGetValue);
            com.belberio.lib.common.utils.ViewUtilsKt.setSelectedCallback(this.secondDocumentView, viewModelSubmitMediaAndroidxLifecycleViewJavaLangObedit2CompatDocumentMediaListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Shows or hides the view in slot 7 and secondDocumentView together, using the same
            // isFamily value.
            this.mboundView7.setVisibility(viewModelIsFamilyVisibility);
            this.secondDocumentView.setVisibility(viewModelIsFamilyVisibility);
        }
    }
    // Listener Stub Implementations
    public static class DocumentMediaListener implements com.belberio.lib.common.view.forms.FormSelectDocumentView.OnSelectedCallback{
        public com.belberio.evrotix.parking.view.licence.AddParkingLicenceViewModel value;
        /**
         * Returns null for a null view model, so the picker is bound with no callback at all
         * rather than one holding a null view model.
         */
        public DocumentMediaListener setViewModel(com.belberio.evrotix.parking.view.licence.AddParkingLicenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onSelected(com.luck.picture.lib.entity.LocalMedia localMedia, com.luck.picture.lib.entity.LocalMedia localMedia1) {
            value.setRelationship(localMedia, localMedia1);
        }
    }
    public static class TextMediaListener implements com.belberio.lib.common.view.forms.FormSelectDocumentView.OnSelectedCallback{
        public com.belberio.evrotix.parking.view.licence.AddParkingLicenceViewModel value;
        public TextMediaListener setViewModel(com.belberio.evrotix.parking.view.licence.AddParkingLicenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onSelected(com.luck.picture.lib.entity.LocalMedia localMedia, com.luck.picture.lib.entity.LocalMedia localMedia1) {
            value.setDriveLicence(localMedia, localMedia1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFamily()
        flag 1 (0x2L): viewModel.getSubmitEnabled()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewModel.isFamily() is false
        flag 5 (0x20L): viewModel.isFamily() is true
        flag 6 (0x40L): viewModel.isNewCar() is false
        flag 7 (0x80L): viewModel.isNewCar() is true
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the viewModel variable id is accepted; the cast throws ClassCastException for an object
    // of another type, and any other id returns false so the caller knows nothing was set.
    if (BR.viewModel == variableId) {
      setViewModel((AddParkingLicenceViewModel) variable);
      return true;
    }
    return false;
  }
}
