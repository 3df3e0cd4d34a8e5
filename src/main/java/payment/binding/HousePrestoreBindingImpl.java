/*
 * Binds the asset-selection header of a prestore screen to a HousePrestoreViewModel, showing the
 * asset name on actionView, an end drawable when several assets exist, and a click handler that
 * opens the view model's asset picker. Two LiveData slots, asset info and asset name, plus the
 * view model and a full-invalidate flag are tracked as bits 0x1, 0x2, 0x4 and 0x8 of mDirtyFlags.
 * Changes set bits under the lock and request a rebind; executeBindings clears them, re-reads the
 * affected sources and updates only the matching view properties. The included layout, icon,
 * label, divider and recycler view are only mapped here, not bound to data.
 */
package payment.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentMipmapIds;
import com.evrotix.payment.PaymentResourceIds;
import com.evrotix.payment.api.bean.AuthorizedAsset;
import com.evrotix.payment.api.bean.AuthorizedAssetInfo;
import com.evrotix.payment.deposit.HousePrestoreViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HousePrestoreBindingImpl extends HousePrestoreBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout view ids to slots 2 to 7 of the bindings array; slot 0 (root) and slot 1
     * (actionView) are not in this map.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(PaymentResourceIds.includedView, 2);
        VIEW_ID_MAP.put(PaymentResourceIds.contentLayout, 3);
        VIEW_ID_MAP.put(PaymentResourceIds.iconView, 4);
        VIEW_ID_MAP.put(PaymentResourceIds.labelView, 5);
        VIEW_ID_MAP.put(PaymentResourceIds.dividerView, 6);
        VIEW_ID_MAP.put(PaymentResourceIds.recyclerView, 7);
    }

    /**
     * Cached between passes so a view-model change reuses the same listener object.
     */
    public PrestoreClickListener clickListener;
    /**
     * Bits: 0x1 asset info, 0x2 asset name, 0x4 view model, 0x8 full invalidate; starts all-set
     * until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;


    public HousePrestoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root, actionView and the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }
    public HousePrestoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots are declared; the included view is wrapped with IncludeBinding.bind
        // only when present, otherwise the superclass receives null.
        super(bindingComponent, root, 2,
                (View) bindings[6], (ImageView) bindings[4], (ConstraintLayout) bindings[3],
                bindings[2] != null ? IncludeBinding.bind((View) bindings[2]) : null, (RecyclerView) bindings[7], (TextView) bindings[5],
                (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in every mask used below (0xc, 0xd, 0xe), so all three groups run on the next
            // pass.
            mDirtyFlags = 0x8L;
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
        // Slot 0 is the asset-info LiveData and slot 1 the asset-name LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeInfoLiveData((androidx.lifecycle.LiveData<AuthorizedAssetInfo>) object, fieldId);
            case 1 :
                return onChangeNameLiveData((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInfoLiveData(androidx.lifecycle.LiveData<AuthorizedAssetInfo> InfoLiveData, int fieldId) {
        // Only a whole-value change marks the slot dirty and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNameLiveData(androidx.lifecycle.LiveData<String> NameLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HousePrestoreViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in every group mask, so a new view model refreshes the listener, drawable and
            // text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared under the lock so changes made during binding schedule a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAssetName = null;
        LiveData<AuthorizedAssetInfo> viewModelInfo = null;
        AuthorizedAssetInfo infoGet = null;
        PrestoreClickListener viewModelClickListener = null;
        LiveData<String> viewModelName = null;
        List<AuthorizedAsset> infoGetAuthAssetList = null;
        Drawable multipleAssetsDrawable = null;
        HousePrestoreViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // the click listener instance is reused across rebinds
                PrestoreClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new PrestoreClickListener();
                    this.clickListener = listener;
                }
                viewModelClickListener = listener.withModel(viewModel);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelInfo = viewModel.getAssetInfo();
                }
                // Registering even a null LiveData releases any observer on the previous view
                // model's info object.
                updateLiveDataRegistration(0, viewModelInfo);

                if (viewModelInfo != null) {
                    infoGet = viewModelInfo.getValue();
                }

                if (infoGet != null) {
                    infoGetAuthAssetList = infoGet.getAuthAssetList();
                }

                // A null info, null list or a list of 0 or 1 entries counts as single; for example
                // a list of 2 assets sets the drawable, a list of 1 leaves it null.
                boolean hasMultipleAssets = infoGetAuthAssetList != null && infoGetAuthAssetList.size() > 1;
                if((dirtyFlags & 0xdL) != 0) {
                    if(hasMultipleAssets) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // the drawable is only shown when more than one asset can be picked
                if (hasMultipleAssets) {
                    multipleAssetsDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(actionView.getContext(), PaymentMipmapIds.iconMoreAssets);
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getAssetName();
                }
                // Slot 1 holds the name LiveData whose value becomes actionView's text.
                updateLiveDataRegistration(1, viewModelName);

                if (viewModelName != null) {
                    viewModelAssetName = viewModelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null drawable removes any end drawable set on an earlier pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.actionView, multipleAssetsDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionView.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, viewModelAssetName);
        }
    }

    /**
     * Holds the current view model and forwards each click on actionView to its showAssetPicker,
     * then reports the click to the SensorsData auto-track helper.
     */
    public static class PrestoreClickListener implements View.OnClickListener {
        public HousePrestoreViewModel value;
        public PrestoreClickListener withModel(HousePrestoreViewModel modelImpl) {
                this.value = modelImpl;
            // A null model yields a null listener, so passing the result to setOnClickListener
            // removes the handler.
            return (modelImpl == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
                this.value.showAssetPicker(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
