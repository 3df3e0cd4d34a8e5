/*
 * Connects a door-opening screen's views to a DoorOpenViewModel. Each LiveData the model exposes
 * is observed under a fixed local id, and a change to it sets one bit in mDirtyFlags.
 * executeBindings then recomputes only the values whose own bit, or the shared view-model or
 * invalidate bit, is set, and writes them into views captured once in the constructor. With no
 * view model set, every value falls back to false, zero or null. An included elevator-access
 * binding receives the same model and lifecycle owner and is bound at the end of each pass.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belberio.lib.common.service.bean.CommunityInfo;
import com.evrotix.home.openDoor.DoorOpenViewModel;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.belberio.evrotix.R;
import opendoor.AccessDeviceAdapter;
import app.BR;

/**
 * DoorOpenBindingBase receives most view references; the four panel and status views it does not
 * take are kept in the final fields below. The state that changes is the two dirty-flag words and
 * the view model. This class reads and writes the flag words only inside synchronized(this), so
 * listener callbacks and the binding pass agree on which bits are set.
 */
public class DoorOpenBinding extends DoorOpenBindingBase {

    /**
     * Describes the 32 view slots that mapBindings fills. INCLUDES says the view in slot 7
     * contains the elevator-access layout, whose binding goes into slot 23. Slot numbers are
     * shared with the casts in the constructor, so adding or moving a view means changing both
     * places together.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        INCLUDES.setIncludes(7, new String[] {"include_elevator_access"}, new int[] {23}, new int[] {R.layout.include_elevator_access});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Views found by resource id rather than by binding tag land in slots 24 through 31. For
        // example, R.id.toolbar maps to slot 24, which the constructor casts to the Toolbar
        // argument.
        VIEWS_WITH_IDS.put(R.id.toolbar, 24);
        VIEWS_WITH_IDS.put(R.id.layout_header, 25);
        VIEWS_WITH_IDS.put(R.id.scroll_view, 26);
        VIEWS_WITH_IDS.put(R.id.layout_content, 27);
        VIEWS_WITH_IDS.put(R.id.image_banner, 28);
        VIEWS_WITH_IDS.put(R.id.text_device_title, 29);
        VIEWS_WITH_IDS.put(R.id.view_divider, 30);
        VIEWS_WITH_IDS.put(R.id.image_back, 31);
    }
    /**
     * These come from slots 1, 21, 0 and 10 of the bindings array and are assigned here rather
     * than passed to the base. All four are written during binding: container visibility, footer
     * visibility, panel background and countdown text.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mContainerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout mFooterLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout mPanelLayout;
    public final android.widget.TextView mStatusText;

    /**
     * Collects all view slots from the root in one walk, using the same count of 32 as INCLUDES,
     * then delegates to the array constructor.
     */
    public DoorOpenBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, INCLUDES, VIEWS_WITH_IDS));
    }
    public DoorOpenBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 15 passed to the base matches the local field ids 0 to 14 handled in onFieldChange
        // and used with updateLiveDataRegistration. Each cast picks a slot by index. If a view's
        // type in the layout changes, its cast here must change too, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 15
            , (android.widget.ImageView) bindings[31]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[14]
            , (IncludeElevatorAccessBinding) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (android.view.View) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (android.view.View) bindings[20]
            );
        // Clears the tag that mapBindings used to locate each view, so the view's tag is free
        // again once lookup is done.
        this.mTitleText.setTag(null);
        this.mDiscoveryText.setTag(null);
        this.btnEnableNearby.setTag(null);
        this.btnEmpty.setTag(null);
        this.mPanelIcon.setTag(null);
        this.mAutoOpenLayout.setTag(null);
        // Registers the elevator layout as a child binding. invalidateAll, setLifecycleOwner and
        // hasPendingBindings in this class also pass through to layoutElevator.
        setContainedBinding(this.layoutElevator);
        this.ivFaceKey.setTag(null);
        this.mPanelLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mPanelLayout.setTag(null);
        this.mContainerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mContainerLayout.setTag(null);
        this.mStatusText = (android.widget.TextView) bindings[10];
        this.mStatusText.setTag(null);
        this.mFooterLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        this.mFooterLayout.setTag(null);
        this.btnToggleQrcode.setTag(null);
        this.mAutoOpenProgress.setTag(null);
        this.mAutoOpenIcon.setTag(null);
        this.mDeviceList.setTag(null);
        this.tvCommunitySwitch.setTag(null);
        this.mListHintText.setTag(null);
        this.tvSortMode.setTag(null);
        this.mSortTipText.setTag(null);
        this.mStatusLabel.setTag(null);
        this.mAutoOpenStatusText.setTag(null);
        this.mEditOrderHint.setTag(null);
        this.mStatusBadge.setTag(null);
        // Tagging the root lets this binding be found again from its root view. invalidateAll then
        // marks everything dirty, so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. Bit 0x10000 alone is enough because
        // every update mask in executeBindings includes it, and the second word is zeroed. The
        // included binding keeps its own flags, so it is invalidated separately. requestRebind
        // schedules the pass instead of running it here.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
                mDirtyFlags2 = 0L;
        }
        layoutElevator.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutElevator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        if (layoutElevator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeElevator((IncludeElevatorAccessBinding) object, fieldId);
            case 1 :
                return onChangeIntValue2((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeLiveBoolean((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeBooleanValue5((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeBooleanValue((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeBooleanValue6((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeBooleanValue2((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeCommunityInfo((androidx.lifecycle.LiveData<com.belberio.lib.common.service.bean.CommunityInfo>) object, fieldId);
            case 8 :
                return onChangeIntValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeBooleanValue8((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeBooleanValue7((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeIntValue3((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeBooleanValue3((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeBooleanValue4((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeStringValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler has this shape. Only a BR._all notification, meaning the whole value
     * changed, marks the field's bit and returns true; any other field id returns false. The bit
     * is ORed under the lock, so it stays set until executeBindings takes its snapshot.
     */
    public final boolean onChangeIntValue(androidx.lifecycle.LiveData<java.lang.Integer> IntValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIntValue2(androidx.lifecycle.LiveData<java.lang.Integer> IntValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCommunityInfo(androidx.lifecycle.LiveData<com.belberio.lib.common.service.bean.CommunityInfo> CommunityInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIntValue3(androidx.lifecycle.LiveData<java.lang.Integer> IntValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStringValue(androidx.lifecycle.LiveData<java.lang.String> StringValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanValue(androidx.lifecycle.LiveData<java.lang.Boolean> BooleanValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanValue2(androidx.lifecycle.LiveData<java.lang.Boolean> BooleanValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanValue3(androidx.lifecycle.LiveData<java.lang.Boolean> BooleanValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanValue4(androidx.lifecycle.LiveData<java.lang.Boolean> BooleanValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanValue5(androidx.lifecycle.LiveData<java.lang.Boolean> BooleanValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 is outside the 0x1fffe mask that gates every view-model read. A change inside the
     * included layout alone therefore skips all of them and only reaches executeBindingsOn at the
     * end of the pass.
     */
    public final boolean onChangeIncludeElevator(IncludeElevatorAccessBinding IncludeElevator, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLiveBoolean(androidx.lifecycle.LiveData<java.lang.Boolean> LiveBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanValue6(androidx.lifecycle.LiveData<java.lang.Boolean> BooleanValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanValue7(androidx.lifecycle.LiveData<java.lang.Boolean> BooleanValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBooleanValue8(androidx.lifecycle.LiveData<java.lang.Boolean> BooleanValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DoorOpenViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.evrotix.home.openDoor.DoorOpenViewModel ViewModel) {
        // The model is stored before 0x8000 is set. Every update mask includes 0x8000, so the next
        // pass re-reads each LiveData from the new model and re-registers the observed fields
        // against it. notifyPropertyChanged reports the new model to observers of this binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // Reads the view model's values for every dirty flag and pushes them into the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears both words under the lock. A listener that
        // fires during the rest of this pass sets bits on the cleared word, so its change is
        // picked up by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlags2 = 0L;
        }
        // Read once into a local, so every block in this pass works with the same model reference.
        DoorOpenViewModel viewModel = mViewModel;
        String discoveryText;
        int panelBackgroundColor;
        boolean autoOpenDoorOn;
        Boolean autoOpenDoorOnValue;
        String communityName;
        int editOrderTextColor;
        String autoOpenStatusText;
        int autoOpenIconForeground;
        boolean autoOpenDoorEnabled;
        int statusTitle;
        int panelIconVisibility;
        int sortTipVisibility;
        boolean sortStatusZero;
        Boolean sortModeValue;
        int titleVisibility;
        int autoOpenDoorVisibility;
        int elevatorAccessVisibility;
        String autoOpenButtonText;
        int statusLabel;
        String editOrderText;
        LiveData<Boolean> sortMode;
        int expiredQrcodeVisibility;
        int containerVisibility;
        boolean sortModeOn;
        int elevatorHintVisibility;
        Drawable communityDrawable;
        int loadingVisibility;
        String elevatorHint;
        LiveData<Boolean> autoOpenDoorOnData;
        int footerVisibility;
        int editOrderVisibility;
        // 0x1fffe covers every observed field bit plus the view-model and invalidate bits, but not
        // the include bit 0x1. When none of these is set, the else branch gives every value a
        // neutral default. Those defaults are never written, because each view update checks a
        // mask that is also zero then.
        if ((dirtyFlags & 0x1fffeL) != 0L) {
            // Each block below follows one pattern. It masks the snapshot with the field's own bit
            // plus 0x18000, fetches the LiveData from the model, and registers it under its local
            // id so later changes call back. safeUnbox makes a null model or null value read as
            // false or 0. The large constants ORed into dirtyFlags afterwards record which branch
            // was taken; they live only in this local copy and are never written back to
            // mDirtyFlags.
            long communityCountFlags = dirtyFlags & 0x18002L;
            if (communityCountFlags != 0L) {
                LiveData<Integer> communityCount;
                if (viewModel != null) {
                    communityCount = viewModel.getHouseCountLiveData();
                } else {
                    communityCount = null;
                }
                updateLiveDataRegistration(1, communityCount);
                // Example: a house count of 2 makes severalCommunities true and puts the
                // community_switch drawable at the end of tvCommunitySwitch. A count of 1, or no
                // count yet, leaves the end drawable empty.
                boolean severalCommunities = ViewDataBinding.safeUnbox(communityCount != null ? communityCount.getValue() : null) > 1;
                if (communityCountFlags != 0L) {
                    dirtyFlags |= severalCommunities ? 16777216L : 8388608L;
                }
                if (severalCommunities) {
                    communityDrawable = AppCompatResources.getDrawable(tvCommunitySwitch.getContext(), R.drawable.community_switch);
                } else {
                    communityDrawable = null;
                }
            } else {
                communityDrawable = null;
            }
            long elevatorPermissionFlags = dirtyFlags & 0x18004L;
            if (elevatorPermissionFlags != 0L) {
                LiveData<Boolean> elevatorPermission;
                if (viewModel != null) {
                    elevatorPermission = viewModel.getHasElevatorItemsLiveData();
                } else {
                    elevatorPermission = null;
                }
                updateLiveDataRegistration(2, elevatorPermission);
                // A null elevator LiveData or value reads as false, which hides the whole included
                // elevator layout with GONE.
                boolean showElevatorAccess = ViewDataBinding.safeUnbox(elevatorPermission != null ? elevatorPermission.getValue() : null);
                if (elevatorPermissionFlags != 0L) {
                    dirtyFlags |= showElevatorAccess ? 288230376151711744L : 144115188075855872L;
                }
                if (!showElevatorAccess) {
                    elevatorAccessVisibility = View.GONE;
                } else {
                    elevatorAccessVisibility = View.VISIBLE;
                }
            } else {
                elevatorAccessVisibility = 0;
            }
            // This block also runs when the running flag (id 9) or the discovery flag (id 13) is
            // dirty, because the progress and layout visibilities later in the pass combine
            // autoOpenDoorEnabled with those values. When auto-open is enabled, the 0x18208 check
            // sets the bit that lets the running value be read. The 0x1a008 check sets the bit
            // that lets the discovery value be re-read.
            if ((0x1a208L & dirtyFlags) != 0L) {
                LiveData<Boolean> autoOpenDoorEnabledData;
                if (viewModel != null) {
                    autoOpenDoorEnabledData = viewModel.getAutoOpenLiveData();
                } else {
                    autoOpenDoorEnabledData = null;
                }
                updateLiveDataRegistration(3, autoOpenDoorEnabledData);
                autoOpenDoorEnabled = ViewDataBinding.safeUnbox(autoOpenDoorEnabledData != null ? autoOpenDoorEnabledData.getValue() : null);
                if ((dirtyFlags & 0x18008L) != 0L) {
                    dirtyFlags |= autoOpenDoorEnabled ? 1077936128L : 538968064L;
                }
                if ((dirtyFlags & 0x18208L) != 0L) {
                    if (autoOpenDoorEnabled) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if ((dirtyFlags & 0x1a008L) != 0L) {
                    if (autoOpenDoorEnabled) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // Icon, status text and button text follow this flag only when the flag itself,
                // the model or invalidation is dirty. Enabled shows the icon and status text and
                // labels the button door_auto_open_enabled. Disabled hides both with GONE and uses
                // door_auto_open_disabled.
                if ((dirtyFlags & 0x18008L) != 0L) {
                    if (autoOpenDoorEnabled) {
                        autoOpenDoorVisibility = View.VISIBLE;
                    } else {
                        autoOpenDoorVisibility = View.GONE;
                    }
                    autoOpenButtonText = btnEnableNearby.getResources().getString(autoOpenDoorEnabled ? R.string.door_auto_open_enabled : R.string.door_auto_open_disabled);
                } else {
                    autoOpenDoorVisibility = 0;
                    autoOpenButtonText = null;
                }
            } else {
                autoOpenDoorEnabled = false;
                autoOpenDoorVisibility = 0;
                autoOpenButtonText = null;
            }
            long loadingFlags = dirtyFlags & 0x18010L;
            if (loadingFlags != 0L) {
                LiveData<Boolean> loading;
                if (viewModel != null) {
                    loading = viewModel.getLoadingLiveData();
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(4, loading);
                // True shows ivFaceKey; false or a missing value hides it with GONE. No other view
                // depends on the loading flag.
                boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= isLoading ? 4503599627370496L : 2251799813685248L;
                }
                if (!isLoading) {
                    loadingVisibility = View.GONE;
                } else {
                    loadingVisibility = View.VISIBLE;
                }
            } else {
                loadingVisibility = 0;
            }
            long discoveringFlags = dirtyFlags & 0x18020L;
            if (discoveringFlags != 0L) {
                LiveData<Boolean> discovering;
                if (viewModel != null) {
                    discovering = viewModel.getDiscoveryLiveData();
                } else {
                    discovering = null;
                }
                updateLiveDataRegistration(5, discovering);
                // Chooses between the door_discovering and door_discovered strings. A missing
                // value reads as false and shows door_discovered.
                boolean isDiscovering = ViewDataBinding.safeUnbox(discovering != null ? discovering.getValue() : null);
                if (discoveringFlags != 0L && !isDiscovering) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                if (isDiscovering) {
                    discoveryText = mDiscoveryText.getResources().getString(R.string.door_discovering);
                } else {
                    discoveryText = mDiscoveryText.getResources().getString(R.string.door_discovered);
                }
            } else {
                discoveryText = null;
            }
            long expiredQrcodeFlags = dirtyFlags & 0x18040L;
            if (expiredQrcodeFlags != 0L) {
                LiveData<Boolean> hasExpiredQrcode;
                if (viewModel != null) {
                    hasExpiredQrcode = viewModel.getQrcodeExpiredLiveData();
                } else {
                    hasExpiredQrcode = null;
                }
                updateLiveDataRegistration(6, hasExpiredQrcode);
                // btnToggleQrcode is shown only while the expired value is true.
                boolean showExpiredQrcode = ViewDataBinding.safeUnbox(hasExpiredQrcode != null ? hasExpiredQrcode.getValue() : null);
                if (expiredQrcodeFlags != 0L) {
                    dirtyFlags |= showExpiredQrcode ? 68719476736L : 34359738368L;
                }
                if (!showExpiredQrcode) {
                    expiredQrcodeVisibility = View.GONE;
                } else {
                    expiredQrcodeVisibility = View.VISIBLE;
                }
            } else {
                expiredQrcodeVisibility = 0;
            }
            if ((0x18080L & dirtyFlags) != 0L) {
                LiveData<CommunityInfo> communityInfoData;
                if (viewModel != null) {
                    communityInfoData = viewModel.getCommunityLiveData();
                } else {
                    communityInfoData = null;
                }
                updateLiveDataRegistration(7, communityInfoData);
                CommunityInfo communityInfo;
                // A null LiveData, a null current value or a null info object all give a null
                // name, which leaves tvCommunitySwitch without text.
                if (communityInfoData != null) {
                    communityInfo = communityInfoData.getValue();
                } else {
                    communityInfo = null;
                }
                if (communityInfo != null) {
                    communityName = communityInfo.getCommunityName();
                } else {
                    communityName = null;
                }
            } else {
                communityName = null;
            }
            long statusFlags = dirtyFlags & 0x18100L;
            if (statusFlags != 0L) {
                LiveData<Integer> statusData;
                if (viewModel != null) {
                    statusData = viewModel.getPageStatusLiveData();
                } else {
                    statusData = null;
                }
                updateLiveDataRegistration(8, statusData);
                // The page status drives five outputs at once. Status 0 shows the panel icon,
                // hides the container with GONE and paints the panel door_inactive. Status 3 keeps
                // the container visible on door_panel_background but makes the title INVISIBLE,
                // which keeps its space. Any other non-zero status shows title and container and
                // hides the icon.
                int status = ViewDataBinding.safeUnbox(statusData != null ? statusData.getValue() : null);
                if (viewModel != null) {
                    // Title and label are string resource ids that the model picks for this
                    // status; with no model both stay 0.
                    statusTitle = viewModel.getPageTitleRes(status);
                    statusLabel = viewModel.getStatusTextRes(status);
                } else {
                    statusTitle = 0;
                    statusLabel = 0;
                }
                boolean statusIsThree = status == 3;
                boolean statusNotZero = status != 0;
                boolean statusIsZero = status == 0;
                if (statusFlags != 0L) {
                    dirtyFlags |= statusIsThree ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x18100L) != 0L) {
                    dirtyFlags |= statusNotZero ? 1152925902653358080L : 576462951326679040L;
                }
                if ((dirtyFlags & 0x18100L) != 0L) {
                    dirtyFlags |= statusIsZero ? 1099511627776L : 549755813888L;
                }
                titleVisibility = statusIsThree ? View.INVISIBLE : View.VISIBLE;
                containerVisibility = statusNotZero ? View.VISIBLE : View.GONE;
                if (statusNotZero) {
                    panelBackgroundColor = ViewDataBinding.getColorFromResource(this.mPanelLayout, R.color.door_panel_background);
                } else {
                    panelBackgroundColor = ViewDataBinding.getColorFromResource(this.mPanelLayout, R.color.door_inactive);
                }
                panelIconVisibility = statusIsZero ? View.VISIBLE : View.GONE;
            } else {
                panelBackgroundColor = 0;
                panelIconVisibility = 0;
                titleVisibility = 0;
                containerVisibility = 0;
                statusTitle = 0;
                statusLabel = 0;
            }
            // In sort mode the edit-order text reads door_finish_editing in door_text_highlight
            // and the sort tip appears. Outside it, the text reads door_edit_order in
            // door_text_normal and the tip is GONE. sortMode and sortModeValue are kept so the
            // list-hint step can fall back on them.
            long sortModeFlags = dirtyFlags & 0x18400L;
            if (sortModeFlags != 0L) {
                if (viewModel != null) {
                    sortMode = viewModel.getSortModeLiveData();
                } else {
                    sortMode = null;
                }
                updateLiveDataRegistration(10, sortMode);
                if (sortMode != null) {
                    sortModeValue = sortMode.getValue();
                } else {
                    sortModeValue = null;
                }
                sortModeOn = ViewDataBinding.safeUnbox(sortModeValue);
                if (sortModeFlags != 0L) {
                    dirtyFlags |= sortModeOn ? 4611686293372403712L : 2305843146686201856L;
                }
                editOrderTextColor = ViewDataBinding.getColorFromResource(tvSortMode, sortModeOn ? R.color.door_text_highlight : R.color.door_text_normal);
                if (sortModeOn) {
                    editOrderText = tvSortMode.getResources().getString(R.string.door_finish_editing);
                } else {
                    editOrderText = tvSortMode.getResources().getString(R.string.door_edit_order);
                }
                sortTipVisibility = sortModeOn ? View.VISIBLE : View.GONE;
            } else {
                editOrderText = null;
                sortTipVisibility = 0;
                editOrderTextColor = 0;
                sortMode = null;
                sortModeValue = null;
                sortModeOn = false;
            }
            // Runs when either the result flag (id 11) or sort mode (id 10) changed, since the
            // list hint needs both. A result of 0, or no result yet, makes sortStatusZero true.
            if ((dirtyFlags & 0x18c00L) != 0L) {
                LiveData<Integer> deviceSortStatus;
                if (viewModel != null) {
                    deviceSortStatus = viewModel.getResultLiveData();
                } else {
                    deviceSortStatus = null;
                }
                updateLiveDataRegistration(11, deviceSortStatus);
                sortStatusZero = ViewDataBinding.safeUnbox(deviceSortStatus != null ? deviceSortStatus.getValue() : null) == 0;
                if ((dirtyFlags & 0x18800L) != 0L) {
                    dirtyFlags |= sortStatusZero ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x18c00L) != 0L) {
                    dirtyFlags |= sortStatusZero ? 1125899906842624L : 562949953421312L;
                }
                // Edit-order views are hidden only for a non-zero result. When only the sort-mode
                // bit is dirty, this branch yields VISIBLE, but that value is not written: the
                // edit-order views update only under the 0x18800 mask.
                if ((dirtyFlags & 0x18800L) != 0L && !sortStatusZero) {
                    editOrderVisibility = View.GONE;
                } else {
                    editOrderVisibility = View.VISIBLE;
                }
            } else {
                editOrderVisibility = 0;
                sortStatusZero = false;
            }
            // The QR-visible flag shows or hides the footer layout and the status badge together.
            long footerFlags = dirtyFlags & 0x19000L;
            if (footerFlags != 0L) {
                LiveData<Boolean> showFooter;
                if (viewModel != null) {
                    showFooter = viewModel.getQrcodeVisibleLiveData();
                } else {
                    showFooter = null;
                }
                updateLiveDataRegistration(12, showFooter);
                boolean footerShown = ViewDataBinding.safeUnbox(showFooter != null ? showFooter.getValue() : null);
                if (footerFlags != 0L) {
                    dirtyFlags |= footerShown ? 4294967296L : 2147483648L;
                }
                if (!footerShown) {
                    footerVisibility = View.GONE;
                } else {
                    footerVisibility = View.VISIBLE;
                }
            } else {
                footerVisibility = 0;
            }
            // The status text and icon tint here read the same discovery LiveData as the discovery
            // text, registered under id 13. While it is true they show door_auto_open_on with
            // door_active; otherwise door_auto_open_off with door_inactive.
            long autoOpenDoorOnFlags = dirtyFlags & 0x1a000L;
            if (autoOpenDoorOnFlags != 0L) {
                if (viewModel != null) {
                    autoOpenDoorOnData = viewModel.getDiscoveryLiveData();
                } else {
                    autoOpenDoorOnData = null;
                }
                updateLiveDataRegistration(13, autoOpenDoorOnData);
                if (autoOpenDoorOnData != null) {
                    autoOpenDoorOnValue = autoOpenDoorOnData.getValue();
                } else {
                    autoOpenDoorOnValue = null;
                }
                autoOpenDoorOn = ViewDataBinding.safeUnbox(autoOpenDoorOnValue);
                if (autoOpenDoorOnFlags != 0L) {
                    dirtyFlags |= autoOpenDoorOn ? 90071992547409920L : 45035996273704960L;
                }
                autoOpenStatusText = mAutoOpenStatusText.getResources().getString(autoOpenDoorOn ? R.string.door_auto_open_on : R.string.door_auto_open_off);
                if (autoOpenDoorOn) {
                    autoOpenIconForeground = ViewDataBinding.getColorFromResource(mAutoOpenIcon, R.color.door_active);
                } else {
                    autoOpenIconForeground = ViewDataBinding.getColorFromResource(mAutoOpenIcon, R.color.door_inactive);
                }
            } else {
                autoOpenIconForeground = 0;
                autoOpenDoorOnData = null;
                autoOpenStatusText = null;
                autoOpenDoorOnValue = null;
                autoOpenDoorOn = false;
            }
            if ((dirtyFlags & 0x1c000L) != 0L) {
                LiveData<String> elevatorHintData;
                if (viewModel != null) {
                    elevatorHintData = viewModel.getCountdownTextLiveData();
                } else {
                    elevatorHintData = null;
                }
                updateLiveDataRegistration(14, elevatorHintData);
                if (elevatorHintData != null) {
                    elevatorHint = elevatorHintData.getValue();
                } else {
                    elevatorHint = null;
                }
                // An empty or null countdown string hides mStatusText with INVISIBLE, which keeps
                // its space, rather than GONE.
                elevatorHintVisibility = TextUtils.isEmpty(elevatorHint) ? View.INVISIBLE : View.VISIBLE;
            } else {
                elevatorHint = null;
                elevatorHintVisibility = 0;
            }
        } else {
            elevatorHint = null;
            statusTitle = 0;
            titleVisibility = 0;
            autoOpenButtonText = null;
            panelIconVisibility = 0;
            loadingVisibility = 0;
            containerVisibility = 0;
            statusLabel = 0;
            discoveryText = null;
            elevatorAccessVisibility = 0;
            autoOpenDoorEnabled = false;
            autoOpenDoorVisibility = 0;
            autoOpenDoorOnData = null;
            editOrderVisibility = 0;
            communityDrawable = null;
            sortTipVisibility = 0;
            editOrderText = null;
            panelBackgroundColor = 0;
            sortStatusZero = false;
            autoOpenIconForeground = 0;
            expiredQrcodeVisibility = 0;
            footerVisibility = 0;
            elevatorHintVisibility = 0;
            sortMode = null;
            sortModeValue = null;
            sortModeOn = false;
            autoOpenDoorOnValue = null;
            autoOpenDoorOn = false;
            communityName = null;
            editOrderTextColor = 0;
            autoOpenStatusText = null;
        }
        boolean autoOpenDoorRunning;
        // This value is read only when the auto-open block found auto-open enabled and set
        // 0x400000000; otherwise it stays false without touching the discovery LiveData. It is
        // registered under id 9, so a later change arrives through onChangeBooleanValue8 and sets
        // 0x200.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            LiveData<Boolean> autoOpenDoorRunningData;
            if (viewModel != null) {
                autoOpenDoorRunningData = viewModel.getDiscoveryLiveData();
            } else {
                autoOpenDoorRunningData = null;
            }
            updateLiveDataRegistration(9, autoOpenDoorRunningData);
            autoOpenDoorRunning = ViewDataBinding.safeUnbox(autoOpenDoorRunningData != null ? autoOpenDoorRunningData.getValue() : null);
        } else {
            autoOpenDoorRunning = false;
        }
        boolean showListHint;
        // Entered only when the result was 0, which the result step marks with 0x4000000000000;
        // the hint then shows when sort mode is off. Sort mode is re-read from the model, so it is
        // current even if the sort-mode block did not run this pass. Without a model it falls back
        // on sortMode and sortModeValue.
        if ((dirtyFlags & 0x4000000000000L) != 0L) {
            LiveData<Boolean> sortModeData = viewModel != null ? viewModel.getSortModeLiveData() : sortMode;
            updateLiveDataRegistration(10, sortModeData);
            sortModeOn = ViewDataBinding.safeUnbox(sortModeData != null ? sortModeData.getValue() : sortModeValue);
            if ((dirtyFlags & 0x18400L) != 0L) {
                dirtyFlags |= sortModeOn ? 4611686293372403712L : 2305843146686201856L;
            }
            showListHint = !sortModeOn;
        } else {
            showListHint = false;
        }
        // When auto-open is enabled, the discovery value that drives the auto-open layout is
        // re-read. If the 0x2000 block did not run this pass, autoOpenDoorOnData is still null and
        // is fetched from the model here.
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            if (viewModel != null) {
                autoOpenDoorOnData = viewModel.getDiscoveryLiveData();
            }
            updateLiveDataRegistration(13, autoOpenDoorOnData);
            autoOpenDoorOn = ViewDataBinding.safeUnbox(autoOpenDoorOnData != null ? autoOpenDoorOnData.getValue() : autoOpenDoorOnValue);
            if ((dirtyFlags & 0x1a000L) != 0L) {
                dirtyFlags |= autoOpenDoorOn ? 90071992547409920L : 45035996273704960L;
            }
        }
        // Progress shows only when auto-open is enabled and the discovery value is true. Example:
        // enabled with discovery true gives VISIBLE. Enabled with discovery false gives GONE, and
        // so does disabled, because a disabled flag forces the running value to false first.
        long progressFlags = dirtyFlags & 0x18208L;
        int autoOpenProgressVisibility;
        if (progressFlags != 0L) {
            if (!autoOpenDoorEnabled) {
                autoOpenDoorRunning = false;
            }
            if (progressFlags != 0L) {
                dirtyFlags |= autoOpenDoorRunning ? 70368744177664L : 35184372088832L;
            }
            if (!autoOpenDoorRunning) {
                autoOpenProgressVisibility = View.GONE;
            } else {
                autoOpenProgressVisibility = View.VISIBLE;
            }
        } else {
            autoOpenProgressVisibility = 0;
        }
        // Same rule for the auto-open layout, using the re-read discovery value: it is visible
        // only when auto-open is enabled and that value is true.
        long autoOpenLayoutFlags = dirtyFlags & 0x1a008L;
        int autoOpenLayoutVisibility;
        if (autoOpenLayoutFlags != 0L) {
            if (!autoOpenDoorEnabled) {
                autoOpenDoorOn = false;
            }
            if (autoOpenLayoutFlags != 0L) {
                dirtyFlags |= autoOpenDoorOn ? 281474976710656L : 140737488355328L;
            }
            if (!autoOpenDoorOn) {
                autoOpenLayoutVisibility = View.GONE;
            } else {
                autoOpenLayoutVisibility = View.VISIBLE;
            }
        } else {
            autoOpenLayoutVisibility = 0;
        }
        // The list hint needs both a zero result and sort mode off. Example: result 0 with sort
        // mode off gives VISIBLE. Result 0 in sort mode, or any non-zero result, gives GONE.
        long listHintFlags = dirtyFlags & 0x18c00L;
        int listHintVisibility;
        if (listHintFlags != 0L) {
            if (!sortStatusZero) {
                showListHint = false;
            }
            if (listHintFlags != 0L) {
                dirtyFlags |= showListHint ? 1048576L : 524288L;
            }
            listHintVisibility = showListHint ? View.VISIBLE : View.GONE;
        } else {
            listHintVisibility = 0;
        }
        // Only the adapter for the branch chosen earlier is fetched; the other stays null. Sort
        // mode sets 0x4000000000000000 and takes the drag adapter; otherwise 0x2000000000000000
        // takes the device adapter. The list's adapter changes only when sort mode, the model or
        // invalidation is dirty.
        BaseQuickAdapter deviceAdapter = (dirtyFlags & 0x2000000000000000L) != 0L && viewModel != null ? viewModel.getDeviceAdapter() : null;
        AccessDeviceAdapter dragDeviceAdapter = (dirtyFlags & 0x4000000000000000L) != 0L && viewModel != null ? viewModel.getDragAdapter() : null;
        long adapterFlags = dirtyFlags & 0x18400L;
        BaseQuickAdapter listAdapter;
        if (adapterFlags != 0L) {
            listAdapter = sortModeOn ? dragDeviceAdapter : deviceAdapter;
        } else {
            listAdapter = null;
        }
        // Views are written only after every value is computed. Each group uses the same mask that
        // produced its values, so a view is touched only when one of its inputs, the model or
        // invalidation is dirty.
        if ((dirtyFlags & 0x18100L) != 0L) {
            this.mTitleText.setText(statusTitle);
            this.mTitleText.setVisibility(titleVisibility);
            this.mPanelIcon.setVisibility(panelIconVisibility);
            ViewBindingAdapter.setBackground(this.mPanelLayout, Converters.convertColorToDrawable(panelBackgroundColor));
            this.mContainerLayout.setVisibility(containerVisibility);
            this.mStatusLabel.setText(statusLabel);
        }
        if ((0x18020L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mDiscoveryText, discoveryText);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            TextViewBindingAdapter.setText(this.btnEnableNearby, autoOpenButtonText);
            this.mAutoOpenIcon.setVisibility(autoOpenDoorVisibility);
            this.mAutoOpenStatusText.setVisibility(autoOpenDoorVisibility);
        }
        if ((dirtyFlags & 0x1a008L) != 0L) {
            this.mAutoOpenLayout.setVisibility(autoOpenLayoutVisibility);
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            this.layoutElevator.getRoot().setVisibility(elevatorAccessVisibility);
        }
        if ((0x18000L & dirtyFlags) != 0L) {
            // The included layout receives the model only when the model itself changes or
            // everything is invalidated, since 0x18000 holds no field bit.
            this.layoutElevator.setModel(viewModel);
        }
        if ((0x18010L & dirtyFlags) != 0L) {
            this.ivFaceKey.setVisibility(loadingVisibility);
        }
        if ((0x1c000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mStatusText, elevatorHint);
            this.mStatusText.setVisibility(elevatorHintVisibility);
        }
        if ((0x19000L & dirtyFlags) != 0L) {
            this.mFooterLayout.setVisibility(footerVisibility);
            this.mStatusBadge.setVisibility(footerVisibility);
        }
        if ((0x18040L & dirtyFlags) != 0L) {
            this.btnToggleQrcode.setVisibility(expiredQrcodeVisibility);
        }
        if ((dirtyFlags & 0x18208L) != 0L) {
            this.mAutoOpenProgress.setVisibility(autoOpenProgressVisibility);
        }
        if ((dirtyFlags & 0x1a000L) != 0L) {
            // View.setForeground is available only from API 23. Older devices skip the icon tint
            // but still get the status text.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                this.mAutoOpenIcon.setForeground(Converters.convertColorToDrawable(autoOpenIconForeground));
            }
            TextViewBindingAdapter.setText(this.mAutoOpenStatusText, autoOpenStatusText);
        }
        // The adapter, edit-order text and colour, and sort tip all follow sort mode, so they
        // share one mask.
        if (adapterFlags != 0L) {
            this.mDeviceList.setAdapter(listAdapter);
            TextViewBindingAdapter.setText(this.tvSortMode, editOrderText);
            this.tvSortMode.setTextColor(editOrderTextColor);
            this.mSortTipText.setVisibility(sortTipVisibility);
        }
        if ((dirtyFlags & 0x18002L) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(this.tvCommunitySwitch, communityDrawable);
        }
        if ((0x18080L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCommunitySwitch, communityName);
        }
        if ((dirtyFlags & 0x18c00L) != 0L) {
            this.mListHintText.setVisibility(listHintVisibility);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            this.tvSortMode.setVisibility(editOrderVisibility);
            this.mEditOrderHint.setVisibility(editOrderVisibility);
        }
        // Runs the included binding's pending work in this same pass, after its model and
        // visibility have been set above.
        ViewDataBinding.executeBindingsOn(layoutElevator);
    }

    /**
     * Both words start with every bit set. The constructor's invalidateAll then replaces the first
     * with 0x10000 and zeroes the second.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public long mDirtyFlags2 = 0xffffffffffffffffL;

}
