/*
 * Drives a data-bound licence status row: depending on the row's position it shows a container
 * with a correct or error icon, or an icon-and-text row, and it wires a click handler to the title
 * text. The setters for position and the PaymentStatusHelper store their value, set a dirty bit
 * and request a rebind. executeBindings later reads and clears those bits and pushes only the
 * affected values onto the views. The helper's payment-enabled LiveData is observed in local field
 * slot 0, so its changes come back through onFieldChange and mark the checked bit; all access to
 * mDirtyFlags is synchronized on this binding.
 */
package ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belberio.lib.report.ClickReportBinder;
import com.evrotix.home.licence.widget.PaymentStatusHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.BR;
import com.belberio.evrotix.R;

public class LicenceStatusBinding extends LicenceHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    // listeners
    @Nullable
    public ClickListener mClickListener;
    // state
    public long mDirtyFlags = -1L;
    /**
     * mapBindings collects six views into the array that the other constructor reads by index.
     */
    public LicenceStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LicenceStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local field slots, matching slot 0 used for the
        // payment-enabled LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // invalidate all to trigger bindings.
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
            // Assigns 8 rather than ORing it in, since the invalidate-all bit already takes in
            // every individual bit.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, by updateLiveDataRegistration in executeBindings, so any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Handles exactly the two variables this layout declares; any other id returns false
        // without touching state.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (BR.viewModel == variableId) {
            setLicenceInfo((PaymentStatusHelper) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setLicenceInfo(@Nullable PaymentStatusHelper LicenceInfo) {
        this.mLicenceInfo = LicenceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeChecked(MutableLiveData<Boolean> PaymentStatusHelperChecked, int fieldId) {
        // A LiveData change arrives with BR._all, which marks bit 0x1 and returns true so a rebind
        // is scheduled; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Dirty bits: 0x1 checked, 0x2 position, 0x4 licenceInfo, 0x8 invalidate all.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means setters that run during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = this.mPosition;
        PaymentStatusHelper licenceInfo = this.mLicenceInfo;
        int titleRes = 0;
        int positionValue = 0;
        int itemVisibility = 0;
        int containerVisibility = 0;

        // 0xe covers position, licenceInfo and invalidate-all; safeUnbox maps a null position to
        // 0, which counts as the first row.
        if ((dirtyFlags & 0xeL) != 0) {
            // read ViewDataBinding.safeUnbox(position)
            positionValue = ViewDataBinding.safeUnbox(position);
            if ((dirtyFlags & 0xaL) != 0) {
                boolean isFirst = positionValue == 0;
                boolean isAfterFirst = positionValue > 0;
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= isFirst ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= isAfterFirst ? 0x80L : 0x40L;
                }
                // (position) == (0) ? View.VISIBLE : View.GONE
                containerVisibility = isFirst ? View.VISIBLE : View.GONE;
                // (position) > (0) ? View.VISIBLE : View.GONE
                itemVisibility = isAfterFirst ? View.VISIBLE : View.GONE;
            }
        }
        ClickListener clickListener = null;
        Drawable statusIconDrawable = null;
        Drawable titleIconBackground = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // Drawable and text resource both depend on position, so they are recomputed when
            // either position or the helper changes; with no helper they stay null and 0.
            if ((dirtyFlags & 0xeL) != 0 && licenceInfo != null) {
                // read licenceInfo.getStatusDrawable(position)
                titleIconBackground = licenceInfo.getStatusDrawable(positionValue);
                // read licenceInfo.getStatusTextRes(position)
                titleRes = licenceInfo.getStatusTextRes(positionValue);
            }
            // 0xd fires on the LiveData's own change as well as on a new helper; re-registering
            // slot 0 each time moves the observer to the current helper's LiveData, or drops it
            // when the helper is null.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData licenceInfoChecked = null;
                if (licenceInfo != null) {
                    licenceInfoChecked = licenceInfo.getPaymentEnabled();
                }
                updateLiveDataRegistration(0, licenceInfoChecked);
                // A null helper, a null LiveData value or false all unbox to false and select the
                // error drawable.
                boolean checked = ViewDataBinding.safeUnbox(licenceInfoChecked != null ? (Boolean) licenceInfoChecked.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= checked ? 0x20L : 0x10L;
                }
                Context context;
                int drawableId;
                if (checked) {
                    context = statusIcon.getContext();
                    drawableId = R.drawable.icon_correct;
                } else {
                    context = statusIcon.getContext();
                    drawableId = R.drawable.icon_error;
                }
                statusIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableId);
            }
            // One ClickListener is created lazily and reused across passes, with only its helper
            // swapped; when the helper is null clickListener stays null.
            if ((dirtyFlags & 0xcL) != 0 && licenceInfo != null) {
                ClickListener listener = mClickListener;
                if (listener == null) {
                    listener = new ClickListener();
                    mClickListener = listener;
                }
                clickListener = listener.setValue(licenceInfo);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconImage, titleIconBackground);
            this.statusText.setText(titleRes);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.iconImage.setVisibility(itemVisibility);
            this.container.setVisibility(containerVisibility);
            this.statusText.setVisibility(itemVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.statusIcon.setImageDrawable( statusIconDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Rebinds the click reporting on titleText whenever the helper changes, passing the
            // listener together with a fixed event code string.
            ClickReportBinder.INSTANCE.bindTextClickReport(this.titleText, clickListener, "X08012004");
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements View.OnClickListener{
        public PaymentStatusHelper value;
        /**
         * Returning null for a null helper lets a caller treat the result as no listener at all.
         */
        public ClickListener setValue(PaymentStatusHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Delegates to the helper first, then records the click with the analytics tracker.
            this.value.onPayClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
