/*
 * Binds a licence request screen's views to a RequestLicenceViewModel through Android data
 * binding: nine LiveData values from the view model drive texts, visibilities, the radio group's
 * checked value and the action button, and two inverse listeners write user input back. Setting
 * the view model or any observed LiveData change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads and re-registers only the LiveData
 * whose bits are set, and applies the results only to the matching views. Click handlers are
 * cached listener objects rebound to the current view model, each forwarding to one view model
 * method before reporting the click to the analytics auto-track helper.
 */
package ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapter.InputParkingCardBindings;
import com.belberio.lib.common.service.bean.HouseInfo;
import com.belberio.lib.common.utils.DateUtilsKt;
import com.belberio.lib.report.ClickReportBinder;
import com.evrotix.home.licence.GoodsCategoryAdapter;
import com.evrotix.home.licence.RequestLicenceViewModel;
import com.evrotix.home.licence.binding.LicenceBinding;
import com.evrotix.home.licence.widget.GoodsCountView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belberio.evrotix.R;
import app.BR;

public class RequestLicenceBinding extends LicenceRequestBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps views that carry no binding expressions to their slots 18 to 38 in the bindings array;
     * slots 0 to 17 hold the tagged views that do carry expressions.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.collapsingToolbar, 18);
        VIEW_IDS.put(R.id.toolbar, 19);
        VIEW_IDS.put(R.id.label1, 20);
        VIEW_IDS.put(R.id.divider1, 21);
        VIEW_IDS.put(R.id.label2, 22);
        VIEW_IDS.put(R.id.firstOption, 23);
        VIEW_IDS.put(R.id.divider2, 24);
        VIEW_IDS.put(R.id.label3, 25);
        VIEW_IDS.put(R.id.divider3, 26);
        VIEW_IDS.put(R.id.label4, 27);
        VIEW_IDS.put(R.id.divider4, 28);
        VIEW_IDS.put(R.id.divider5, 29);
        VIEW_IDS.put(R.id.label5, 30);
        VIEW_IDS.put(R.id.divider6, 31);
        VIEW_IDS.put(R.id.label6, 32);
        VIEW_IDS.put(R.id.divider7, 33);
        VIEW_IDS.put(R.id.label7, 34);
        VIEW_IDS.put(R.id.divider8, 35);
        VIEW_IDS.put(R.id.label8, 36);
        VIEW_IDS.put(R.id.divider9, 37);
        VIEW_IDS.put(R.id.bottomLayout, 38);
    }
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Slot 17 of the bindings array; it is enabled only while the total count is positive, and its
     * click listener is passed through the click reporter rather than set directly.
     */
    public final android.widget.Button actionButton;
    // cached click listeners
    public ClickHandlerSubmit mClickListenerSubmit;
    public ClickHandlerLicenceToggle mClickListenerLicenceToggle;
    public ClickHandlerDue mClickListenerDue;
    public ClickHandlerTotal mClickListenerTotal;
    public ClickHandlerArea mClickListenerArea;
    public ClickHandlerTypeToggle mClickListenerTypeToggle;
    // listeners
    // pushes the entered card number back into the view model
    public InverseBindingListener mStringCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text from the card input view and stores it in getRemark; nothing
            // is written when the view model or that LiveData is null. Because getRemark is
            // observed under local id 1, the write sets bit 0x2 and a later pass calls setInput
            // with the same text.
            java.lang.String inputValue = InputParkingCardBindings.getInput(parkingCard);
            RequestLicenceViewModel viewModel = RequestLicenceBinding.this.mViewModel;

            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInput = viewModel.getRemark();

                if (viewModelInput != null) {
                    viewModelInput.setValue(inputValue);
                }
            }
        }
    };
    // pushes the checked car type back into the view model
    public InverseBindingListener mIntCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the checked radio button's tag as an int and stores it in getReasonCode, which
            // is observed under local id 5; with no view model or a null LiveData the choice is
            // dropped.
            int carTypeValue = LicenceBinding.getCheckedTag(radioGroup);
            RequestLicenceViewModel viewModel = RequestLicenceBinding.this.mViewModel;

            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLiveData0 = viewModel.getReasonCode();

                if (viewModelLiveData0 != null) {
                    viewModelLiveData0.setValue(carTypeValue);
                }
            }
        }
    };
    // dirty flags: bits 0x1..0x100 follow the observed live data, 0x200 the view model, 0x400 a full rebind
    public long mDirtyFlags = -1L;

    /**
     * Collects all 39 views into one array, the tagged ones by tag and the others by the ids in
     * VIEW_IDS, then delegates to the array constructor.
     */
    public RequestLicenceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, INCLUDES, VIEW_IDS));
    }
    /**
     * The 9 tells the base class how many local observable ids this binding uses, 0 to 8, matching
     * the cases in onFieldChange; the casts must match the slot order the layout lookup produced.
     */
    public RequestLicenceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (android.view.View) bindings[37]
                , (com.belberio.lib.common.view.parking.InputParkingCardView) bindings[16]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
                , (com.evrotix.home.licence.widget.GoodsCountView) bindings[9]
                , (android.view.View) bindings[33]
                , (android.view.View) bindings[31]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[29]
                , (android.view.View) bindings[24]
                , (android.widget.RadioButton) bindings[23]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioGroup) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.appcompat.widget.Toolbar) bindings[19]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[38]
        );
        // The tags only served the view lookup in mapBindings; clearing them leaves getTag free
        // for other use on these views.
        this.parkingCard.setTag(null);
        this.goodsCount.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.actionButton = (android.widget.Button) bindings[17];
        this.actionButton.setTag(null);
        this.radioOpen.setTag(null);
        this.radioClosed.setTag(null);
        this.radioPending.setTag(null);
        this.radioGroup.setTag(null);
        this.licenceList.setTag(null);
        this.typeList.setTag(null);
        this.pictureList.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.amountText.setTag(null);
        this.dueText.setTag(null);
        this.contactText.setTag(null);
        this.areaText.setTag(null);
        this.totalText.setTag(null);
        // Links the root view to this binding, then invalidateAll sets the full rebind bit so the
        // first executeBindings sets every view and attaches the inverse listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because every test mask in executeBindings contains 0x400, so
        // no other bit is needed for a full pass.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported while any bit is set, including the full rebind bit;
        // executeBindings clears them all in one step.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is handled; any other id returns false so the caller knows
        // it was not consumed. A value of another type makes the cast throw ClassCastException.
        if (BR.viewModel != variableId) return false;
        setViewModel((com.evrotix.home.licence.RequestLicenceViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(com.evrotix.home.licence.RequestLicenceViewModel viewModel) {
        // The field is assigned before the flag is set, so the pass triggered by requestRebind
        // reads the new view model; 0x200 is part of every test mask, so each LiveData is re-read
        // and re-registered against it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one passed to updateLiveDataRegistration in executeBindings, e.g. 4
        // for the apply time; an unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeField0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeField1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeField2((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeField3((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeField4((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 5 :
                return onChangeField5((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeField6((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeField7((androidx.lifecycle.LiveData<com.belberio.lib.common.service.bean.HouseInfo>) object, fieldId);
            case 8 :
                return onChangeField8((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeField0(androidx.lifecycle.LiveData<java.lang.Boolean> Field, int fieldId) {
        // Like every onChangeField method, this marks its bit only for BR._all, the id with which
        // LiveData changes are reported, and returns true so the base class schedules a rebind;
        // any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField1(androidx.lifecycle.LiveData<java.lang.String> Field, int fieldId) {
        // Remark changes set 0x2, which reruns only the blocks tested with 0x602, i.e. the card
        // input text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField2(androidx.lifecycle.LiveData<java.lang.Boolean> Field, int fieldId) {
        // Furniture expanded state sets 0x4, rerunning the typeList visibility and phoneText label
        // blocks.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField3(androidx.lifecycle.LiveData<java.lang.String> Field, int fieldId) {
        // House display text sets 0x8, rerunning only the amountText block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField4(androidx.lifecycle.LiveData<java.lang.Long> Field, int fieldId) {
        // Apply time sets 0x10, rerunning only the formatted date shown in contactText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField5(androidx.lifecycle.LiveData<java.lang.Integer> Field, int fieldId) {
        // Reason code sets 0x20, rerunning only the radio group's checked value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField6(androidx.lifecycle.LiveData<java.lang.Boolean> Field, int fieldId) {
        // Other goods flag sets 0x40, rerunning only pictureList visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField7(androidx.lifecycle.LiveData<com.belberio.lib.common.service.bean.HouseInfo> Field, int fieldId) {
        // Current house sets 0x80, rerunning the three radio button visibilities.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField8(androidx.lifecycle.LiveData<java.lang.Integer> Field, int fieldId) {
        // Total count sets 0x100, rerunning only the action button's enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one view model.
        RequestLicenceViewModel viewModel = this.mViewModel;
        ClickHandlerSubmit submitListener;
        GoodsCategoryAdapter typeAdapter;
        java.lang.String licenceToggleText;
        int licenceVisibility;
        ClickHandlerDue dueListener;
        ClickHandlerTotal totalListener;
        ClickHandlerArea areaListener;
        ClickHandlerTypeToggle typeToggleListener;
        GoodsCategoryAdapter pictureAdapter;
        GoodsCategoryAdapter licenceAdapter;
        java.lang.String cardInput;
        java.lang.String typeToggleText;
        java.lang.String amountValue;
        java.lang.String timeValue;
        int carType;
        int pictureVisibility;
        ClickHandlerLicenceToggle licenceToggleListener;
        boolean actionEnabled;
        int typeVisibility;
        int pendingVisibility;
        int optionVisibility;

        // 0x7ff is the union of all eleven dirty bits; when none is set, the else branch fills
        // defaults and every apply step below is skipped, since each test mask lies inside 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Runs on a new view model (0x200), a full rebind (0x400) or a field 0 change (0x1).
            // Example: if only the remark changed, the bits are 0x2, 0x2 & 0x601 is 0, and this
            // block is skipped.
            if ((dirtyFlags & 0x601L) != 0) {
                LiveData licenceListVisible;
                if (viewModel != null) {
                    licenceListVisible = viewModel.getElectricExpanded();
                } else {
                    licenceListVisible = null;
                }
                // Registering under local id 0 replaces any earlier observer for that id, so
                // switching view models stops updates from the old LiveData; a null LiveData just
                // drops the registration.
                updateLiveDataRegistration(0, licenceListVisible);
                // safeUnbox turns a missing LiveData or a null value into false, so the licence
                // list starts collapsed.
                boolean visible = ViewDataBinding.safeUnbox(licenceListVisible != null ? (Boolean) licenceListVisible.getValue() : null);

                if ((dirtyFlags & 0x601L) != 0) {
                    dirtyFlags |= visible ? 266240L : 133120L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE: an expanded state shows the licence
                // list, a collapsed one removes it from layout.
                if (visible) {
                    licenceVisibility = 0;
                } else {
                    licenceVisibility = 8;
                }
                Resources resources;
                int textId;
                // The label shows the collapse string while expanded and the expand string while
                // collapsed, so it always names the action a click on nameText will take.
                if (visible) {
                    resources = this.nameText.getResources();
                    textId = R.string.licence_collapse;
                } else {
                    resources = this.nameText.getResources();
                    textId = R.string.licence_expand;
                }
                licenceToggleText = resources.getString(textId);
            } else {
                licenceToggleText = null;
                licenceVisibility = 0;
            }
            // Listeners and adapters depend only on the view model, so they are rebuilt only on
            // 0x200 or 0x400; with a null view model they stay null, and the apply step below
            // clears the click listeners and adapters.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                // The cached handler is created on first use, then bind points it at the current
                // view model and returns it, or null when the view model is null.
                submitListener = (((mClickListenerSubmit == null) ? (mClickListenerSubmit = new ClickHandlerSubmit()) : mClickListenerSubmit).bind(viewModel));
                licenceToggleListener = (((mClickListenerLicenceToggle == null) ? (mClickListenerLicenceToggle = new ClickHandlerLicenceToggle()) : mClickListenerLicenceToggle).bind(viewModel));
                dueListener = (((mClickListenerDue == null) ? (mClickListenerDue = new ClickHandlerDue()) : mClickListenerDue).bind(viewModel));
                pictureAdapter = viewModel.getOtherAdapter();
                licenceAdapter = viewModel.getElectricAdapter();
                totalListener = (((mClickListenerTotal == null) ? (mClickListenerTotal = new ClickHandlerTotal()) : mClickListenerTotal).bind(viewModel));
                areaListener = (((mClickListenerArea == null) ? (mClickListenerArea = new ClickHandlerArea()) : mClickListenerArea).bind(viewModel));
                typeToggleListener = (((mClickListenerTypeToggle == null) ? (mClickListenerTypeToggle = new ClickHandlerTypeToggle()) : mClickListenerTypeToggle).bind(viewModel));
                typeAdapter = viewModel.getFurnitureAdapter();
            } else {
                licenceToggleListener = null;
                dueListener = null;
                submitListener = null;
                totalListener = null;
                areaListener = null;
                typeToggleListener = null;
                typeAdapter = null;
                pictureAdapter = null;
                licenceAdapter = null;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData cardInputData;
                if (viewModel != null) {
                    cardInputData = viewModel.getRemark();
                } else {
                    cardInputData = null;
                }
                // The remark LiveData is observed under id 1 and its String value goes into the
                // card input view.
                updateLiveDataRegistration(1, cardInputData);
                if (cardInputData != null) {
                    cardInput = (java.lang.String) cardInputData.getValue();
                } else {
                    cardInput = null;
                }
            } else {
                cardInput = null;
            }
            // Same pattern as the licence toggle for the second list: bit 0x4, typeList visibility
            // and the phoneText label.
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData typeListVisible;
                if (viewModel != null) {
                    typeListVisible = viewModel.getFurnitureExpanded();
                } else {
                    typeListVisible = null;
                }
                updateLiveDataRegistration(2, typeListVisible);
                boolean visible = ViewDataBinding.safeUnbox(typeListVisible != null ? (Boolean) typeListVisible.getValue() : null);

                if ((dirtyFlags & 0x604L) != 0) {
                    dirtyFlags |= visible ? 16793600L : 8396800L;
                }
                if (visible) {
                    typeVisibility = 0;
                } else {
                    typeVisibility = 8;
                }
                Resources resources;
                int textId;
                if (visible) {
                    resources = this.phoneText.getResources();
                    textId = R.string.licence_collapse;
                } else {
                    resources = this.phoneText.getResources();
                    textId = R.string.licence_expand;
                }
                typeToggleText = resources.getString(textId);
            } else {
                typeToggleText = null;
                typeVisibility = 0;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData amountData;
                if (viewModel != null) {
                    amountData = viewModel.getHouseDisplayText();
                } else {
                    amountData = null;
                }
                // The house display text is observed under id 3 and shown unchanged in amountText.
                updateLiveDataRegistration(3, amountData);
                if (amountData != null) {
                    amountValue = (java.lang.String) amountData.getValue();
                } else {
                    amountValue = null;
                }
            } else {
                amountValue = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData timeData;
                if (viewModel != null) {
                    timeData = viewModel.getApplyTime();
                } else {
                    timeData = null;
                }
                updateLiveDataRegistration(4, timeData);
                // A null apply time is unboxed to 0 before formatDate, so formatDate always
                // receives a long.
                timeValue = DateUtilsKt.formatDate(ViewDataBinding.safeUnbox(timeData != null ? (Long) timeData.getValue() : null));
            } else {
                timeValue = null;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData carTypeData;
                if (viewModel != null) {
                    carTypeData = viewModel.getReasonCode();
                } else {
                    carTypeData = null;
                }
                updateLiveDataRegistration(5, carTypeData);
                // A null reason code is unboxed to 0, which is then passed to setCheckedValue.
                carType = ViewDataBinding.safeUnbox(carTypeData != null ? (Integer) carTypeData.getValue() : null);
            } else {
                carType = 0;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData pictureListVisible;
                if (viewModel != null) {
                    pictureListVisible = viewModel.getHasOtherGoods();
                } else {
                    pictureListVisible = null;
                }
                updateLiveDataRegistration(6, pictureListVisible);
                boolean visible = ViewDataBinding.safeUnbox(pictureListVisible != null ? (Boolean) pictureListVisible.getValue() : null);

                if ((dirtyFlags & 0x640L) != 0) {
                    dirtyFlags |= visible ? 4194304L : 2097152L;
                }
                // The pictures list is shown only while getHasOtherGoods holds true; null counts
                // as false and hides it.
                if (!visible) {
                    pictureVisibility = 8;
                } else {
                    pictureVisibility = 0;
                }
            } else {
                pictureVisibility = 0;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData houseInfoData;
                if (viewModel != null) {
                    houseInfoData = viewModel.getCurrentHouse();
                } else {
                    houseInfoData = null;
                }
                updateLiveDataRegistration(7, houseInfoData);
                HouseInfo houseInfo;
                if (houseInfoData != null) {
                    houseInfo = (HouseInfo) houseInfoData.getValue();
                } else {
                    houseInfo = null;
                }
                boolean specialHouse;
                // A missing LiveData or null house counts as not family type.
                if (houseInfo != null) {
                    specialHouse = houseInfo.isFamilyType();
                } else {
                    specialHouse = false;
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    dirtyFlags |= specialHouse ? 65536L : 32768L;
                }
                boolean notSpecialHouse = !specialHouse;
                // Family type shows only radioPending; otherwise radioOpen and radioClosed are
                // shown and radioPending is gone. Example: isFamilyType true gives
                // pendingVisibility 0 and optionVisibility 8.
                pendingVisibility = specialHouse ? 0 : 8;
                if ((dirtyFlags & 0x680L) != 0) {
                    dirtyFlags |= notSpecialHouse ? 1048576L : 524288L;
                }
                if (!notSpecialHouse) {
                    optionVisibility = 8;
                } else {
                    optionVisibility = 0;
                }
            } else {
                pendingVisibility = 0;
                optionVisibility = 0;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData goodsCountData;
                if (viewModel != null) {
                    goodsCountData = viewModel.getTotalCount();
                } else {
                    goodsCountData = null;
                }
                // A null total count is unboxed to 0, which leaves the action button disabled.
                updateLiveDataRegistration(8, goodsCountData);
                // the action is only enabled once at least one item is chosen
                actionEnabled = ViewDataBinding.safeUnbox(goodsCountData != null ? (Integer) goodsCountData.getValue() : null) > 0;
            } else {
                actionEnabled = false;
            }
        } else {
            // No tracked bit is set, so these defaults only satisfy definite assignment; none of
            // them reaches a view.
            totalListener = null;
            dueListener = null;
            areaListener = null;
            typeToggleListener = null;
            cardInput = null;
            submitListener = null;
            licenceAdapter = null;
            pictureAdapter = null;
            licenceToggleListener = null;
            typeAdapter = null;
            licenceToggleText = null;
            typeToggleText = null;
            amountValue = null;
            timeValue = null;
            pendingVisibility = 0;
            optionVisibility = 0;
            actionEnabled = false;
            pictureVisibility = 0;
            typeVisibility = 0;
            licenceVisibility = 0;
            carType = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x602L) != 0) {
            // This runs before the full rebind block, so on the first pass the input text is set
            // before mStringCallback is attached.
            InputParkingCardBindings.setInput(this.parkingCard, cardInput);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // One-time wiring that no LiveData drives: the two inverse listeners and the goods
            // count title are set only on a full rebind, i.e. after invalidateAll.
            InputParkingCardBindings.bindInputComplete(this.parkingCard, mStringCallback);
            GoodsCountView countView = this.goodsCount;
            GoodsCountView.bind(countView, countView.getResources().getString(R.string.licence_goods_count_title), 1);
            LicenceBinding.bindCheckedChange(this.radioGroup, mIntCallback);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.actionButton.setEnabled(actionEnabled);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Listener and adapter changes are applied together whenever the view model is set or
            // replaced; the submit listener goes through the click reporter with a fixed event
            // code instead of setOnClickListener.
            ClickReportBinder.INSTANCE.bindClickReport(this.actionButton, submitListener, "X08010001");

            this.licenceList.setAdapter(licenceAdapter);

            this.typeList.setAdapter(typeAdapter);

            this.pictureList.setAdapter(pictureAdapter);

            this.nameText.setOnClickListener(licenceToggleListener);

            this.phoneText.setOnClickListener(typeToggleListener);

            this.dueText.setOnClickListener(dueListener);

            this.areaText.setOnClickListener(areaListener);

            this.totalText.setOnClickListener(totalListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // radioOpen and radioClosed share one visibility, the opposite of radioPending's.
            this.radioOpen.setVisibility(optionVisibility);
            this.radioClosed.setVisibility(optionVisibility);
            this.radioPending.setVisibility(pendingVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            LicenceBinding.setCheckedValue(this.radioGroup, carType);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Visibility and label come from the same boolean, so the nameText label always
            // matches whether the licence list is shown.
            this.licenceList.setVisibility(licenceVisibility);

            TextViewBindingAdapter.setText(this.nameText, licenceToggleText);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Same pairing for typeList and its phoneText label.
            this.typeList.setVisibility(typeVisibility);

            TextViewBindingAdapter.setText(this.phoneText, typeToggleText);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.pictureList.setVisibility(pictureVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The formatted apply time is shown in contactText.
            TextViewBindingAdapter.setText(this.contactText, timeValue);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandlerSubmit implements View.OnClickListener {
        public RequestLicenceViewModel viewModel;
        /**
         * bind stores the view model and returns this, or null when the view model is null, so
         * setOnClickListener or the click reporter receives null rather than a handler with no
         * view model.
         */
        public ClickHandlerSubmit bind(RequestLicenceViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model call runs first and the click is reported to the auto-track helper
            // afterwards, so the report follows the action.
            viewModel.onGenerateLicence(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class ClickHandlerLicenceToggle implements View.OnClickListener {
        public RequestLicenceViewModel viewModel;
        /**
         * Installed on nameText; same bind contract as ClickHandlerSubmit, and a click flips the
         * licence list through toggleElectric.
         */
        public ClickHandlerLicenceToggle bind(RequestLicenceViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            viewModel.toggleElectric(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class ClickHandlerDue implements View.OnClickListener {
        public RequestLicenceViewModel viewModel;
        /**
         * Installed on dueText; a click asks the view model to pick a date, and the chosen time
         * comes back through getApplyTime as bit 0x10.
         */
        public ClickHandlerDue bind(RequestLicenceViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            viewModel.onPickDate(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class ClickHandlerTotal implements View.OnClickListener {
        public RequestLicenceViewModel viewModel;
        /**
         * Installed on totalText; a click calls onAddOtherGoods, with the same null-returning bind
         * contract.
         */
        public ClickHandlerTotal bind(RequestLicenceViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            viewModel.onAddOtherGoods(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class ClickHandlerArea implements View.OnClickListener {
        public RequestLicenceViewModel viewModel;
        /**
         * Installed on areaText; a click calls onSelectHouse, and a changed current house comes
         * back through bit 0x80 to switch the radio buttons.
         */
        public ClickHandlerArea bind(RequestLicenceViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            viewModel.onSelectHouse(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class ClickHandlerTypeToggle implements View.OnClickListener {
        public RequestLicenceViewModel viewModel;
        /**
         * Installed on phoneText; a click flips the second list through toggleFurniture, whose
         * expanded state comes back through bit 0x4.
         */
        public ClickHandlerTypeToggle bind(RequestLicenceViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            viewModel.toggleFurniture(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
