/*
 * Binds a licence detail view model and a bottom view model onto five buttons inside a
 * ConstraintLayout. The detail model supplies a LicenceRecord LiveData. Its value sets each
 * button's visibility and shows the whole layout only while the audit is pending, and the detail
 * model also handles the reject, agree and copy clicks. The bottom model handles the telephone and
 * WeChat share clicks. Bits 0x1 (record LiveData), 0x2 (detail model), 0x4 (bottom model) and 0x8
 * (invalidateAll) meet the masks 0xb, 0xa and 0xc in executeBindings, so each pass redoes only the
 * parts whose inputs changed.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.home.licence.LicenceDetailViewModel;
import com.evrotix.home.licence.service.LicenceRecord;
import com.evrotix.home.licence.widget.LicenceBottomViewModel;
import com.belberio.lib.report.ClickReportBinder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.BR;

public class LicenceBottomBindingImpl extends LicenceBottomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No view is registered by id alone, so the binding tags in the layout fill all six slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    public LicenceDetailFirstClickListener mDetailModelOnRejectAndroidViewViewOnClickListener;
    @Nullable
    public LicenceDetailSecondClickListener mDetailModelOnAgreeAndroidViewViewOnClickListener;
    @Nullable
    public LicenceBottomFirstClickListener mBottomModelShareByTelephoneAndroidViewViewOnClickListener;
    @Nullable
    public LicenceDetailThirdClickListener mDetailModelOnCopyAndroidViewViewOnClickListener;
    @Nullable
    public LicenceBottomSecondClickListener mBottomModelShareByWechatAndroidViewViewOnClickListener;
    // state
    public long mDirtyFlags = -1L;

    public LicenceBottomBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root ConstraintLayout at index 0 and the five buttons at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LicenceBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: slot 0, the record LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each button and the root.
        this.agreeButton.setTag(null);
        this.copyButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rejectButton.setTag(null);
        this.shareTelephoneButton.setTag(null);
        this.shareWechatButton.setTag(null);
        setRootTag(root);
        // Forces a full first pass so every visibility and listener is set before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask (0xb = 0x8|0x2|0x1, 0xa = 0x8|0x2, 0xc = 0x8|0x4), so
                // a full invalidate refreshes visibilities, detail listeners and share listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Two variables are known; an unknown id returns false and touches nothing.
        if (BR.detailModel == variableId) {
            setDetailModel((com.evrotix.home.licence.LicenceDetailViewModel) variable);
        } else if (BR.bottomModel == variableId) {
            setBottomModel((com.evrotix.home.licence.widget.LicenceBottomViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDetailModel(@Nullable com.evrotix.home.licence.LicenceDetailViewModel DetailModel) {
        this.detailModel = DetailModel;
        synchronized(this) {
            // 0x2 lies in 0xb and 0xa but not 0xc. A new detail model re-reads the record and
            // rebinds reject, agree and copy, and leaves the share listeners as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.detailModel);
        super.requestRebind();
    }
    @Override
    public void setBottomModel(@Nullable com.evrotix.home.licence.widget.LicenceBottomViewModel BottomModel) {
        this.bottomModel = BottomModel;
        synchronized(this) {
            // 0x4 lies only in 0xc, so a new bottom model rebinds just the two share buttons.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the record LiveData passed to updateLiveDataRegistration(0, ...).
                return onChangeDetailModelRecord((androidx.lifecycle.LiveData<com.evrotix.home.licence.service.LicenceRecord>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDetailModelRecord(androidx.lifecycle.LiveData<com.evrotix.home.licence.service.LicenceRecord> DetailModelRecord, int fieldId) {
        // Bit 0x1 lies in 0xb only. A new record value reruns the visibility block and skips both
        // listener blocks, so the existing click handlers stay attached.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock so bits set during the pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean detailModelRecordIsPending = false;
        int detailModelRecordAuditVisibility = 0;
        int detailModelRecordShareVisibility = 0;
        int detailModelRecordCopyVisibility = 0;
        int detailModelRecordIsPendingViewVISIBLEViewGONE = 0;
        LicenceRecord detailModelRecord = null;
        LicenceDetailFirstClickListener detailModelOnRejectAndroidViewViewOnClickListener = null;
        LicenceDetailSecondClickListener detailModelOnAgreeAndroidViewViewOnClickListener = null;
        LicenceDetailThirdClickListener detailModelOnCopyAndroidViewViewOnClickListener = null;
        LicenceBottomFirstClickListener bottomModelShareByTelephoneAndroidViewViewOnClickListener = null;
        LicenceBottomSecondClickListener bottomModelShareByWechatAndroidViewViewOnClickListener = null;
        LicenceBottomViewModel bottomModel = this.bottomModel;
        LicenceDetailViewModel detailModel = this.detailModel;
        LiveData<LicenceRecord> detailModelRecordAndroidxLifecycleLiveDataComEvrotixHomeLicenceServiceLicenceRecord = null;


        long l0 = dirtyFlags & 0xbL;
        if (l0 != 0) {

                // Handlers depend only on detailModel, so they are rebuilt only for bits 0x2 or
                // 0x8. On a record-only pass (0x1) these locals stay null, but the matching
                // setters under 0xa are skipped too, so nothing is cleared.
                if ((dirtyFlags & 0xaL) != 0 && detailModel != null) {
                    if (mDetailModelOnRejectAndroidViewViewOnClickListener == null) {
                        mDetailModelOnRejectAndroidViewViewOnClickListener = new LicenceBottomBindingImpl.LicenceDetailFirstClickListener();
                    }
                    // The listener instances are created once per binding and reused; setValue
                    // just points them at the current detail model.
                    detailModelOnRejectAndroidViewViewOnClickListener = mDetailModelOnRejectAndroidViewViewOnClickListener.setValue(detailModel);

                    if (mDetailModelOnAgreeAndroidViewViewOnClickListener == null) {
                        mDetailModelOnAgreeAndroidViewViewOnClickListener = new LicenceBottomBindingImpl.LicenceDetailSecondClickListener();
                    }
                    detailModelOnAgreeAndroidViewViewOnClickListener = mDetailModelOnAgreeAndroidViewViewOnClickListener.setValue(detailModel);

                    if (mDetailModelOnCopyAndroidViewViewOnClickListener == null) {
                        mDetailModelOnCopyAndroidViewViewOnClickListener = new LicenceBottomBindingImpl.LicenceDetailThirdClickListener();
                    }
                    detailModelOnCopyAndroidViewViewOnClickListener = mDetailModelOnCopyAndroidViewViewOnClickListener.setValue(detailModel);
                }
                if (detailModel != null) {
                    // A null detail model leaves the LiveData null. The registration below then
                    // takes null, the record stays null, and the visibilities fall back to their
                    // defaults.
                    detailModelRecordAndroidxLifecycleLiveDataComEvrotixHomeLicenceServiceLicenceRecord = detailModel.getRecord();
                }
                // Registering on each pass moves observation to whichever LiveData the current
                // detail model returns.
                updateLiveDataRegistration(0, detailModelRecordAndroidxLifecycleLiveDataComEvrotixHomeLicenceServiceLicenceRecord);


                if (detailModelRecordAndroidxLifecycleLiveDataComEvrotixHomeLicenceServiceLicenceRecord != null) {
                    // getValue may still be null before the LiveData is first set; that case
                    // behaves like a missing record.
                    detailModelRecord = detailModelRecordAndroidxLifecycleLiveDataComEvrotixHomeLicenceServiceLicenceRecord.getValue();
                }


                // the record supplies the button visibilities directly
                if (detailModelRecord != null) {
                    detailModelRecordAuditVisibility = detailModelRecord.getAuditButtonVisibility();
                    detailModelRecordShareVisibility = detailModelRecord.getContactOwnerButtonVisibility();
                    detailModelRecordCopyVisibility = detailModelRecord.getContactPropertyButtonVisibility();
                    detailModelRecordIsPending = detailModelRecord.isAuditPending();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(detailModelRecordIsPending) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // Pending gives VISIBLE and otherwise GONE. A null record counts as not pending,
                // so the root is hidden while the three button visibility ints stay 0, which is
                // View.VISIBLE.
                detailModelRecordIsPendingViewVISIBLEViewGONE = ((detailModelRecordIsPending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        long l1 = dirtyFlags & 0xcL;
        if (l1 != 0) {

                // A null bottomModel leaves both share listener locals null, so the share buttons
                // are bound with no handler.
                if (bottomModel != null) {
                    if (mBottomModelShareByTelephoneAndroidViewViewOnClickListener == null) {
                        mBottomModelShareByTelephoneAndroidViewViewOnClickListener = new LicenceBottomBindingImpl.LicenceBottomFirstClickListener();
                    }
                    bottomModelShareByTelephoneAndroidViewViewOnClickListener = mBottomModelShareByTelephoneAndroidViewViewOnClickListener.setValue(bottomModel);
                }

                if (bottomModel != null) {
                    if (mBottomModelShareByWechatAndroidViewViewOnClickListener == null) {
                        mBottomModelShareByWechatAndroidViewViewOnClickListener = new LicenceBottomBindingImpl.LicenceBottomSecondClickListener();
                    }
                    bottomModelShareByWechatAndroidViewViewOnClickListener = mBottomModelShareByWechatAndroidViewViewOnClickListener.setValue(bottomModel);
                }
        }
        // Agree and reject share the audit visibility, both share buttons share the contact-owner
        // visibility, and copy uses the contact-property one. The root's visibility follows the
        // pending flag, so it can hide all five at once.
        if ((dirtyFlags & 0xbL) != 0) {
            this.agreeButton.setVisibility(detailModelRecordAuditVisibility);
            this.copyButton.setVisibility(detailModelRecordCopyVisibility);
            this.rejectButton.setVisibility(detailModelRecordAuditVisibility);
            this.shareTelephoneButton.setVisibility(detailModelRecordShareVisibility);
            this.shareWechatButton.setVisibility(detailModelRecordShareVisibility);
            this.mboundView0.setVisibility(detailModelRecordIsPendingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Agree and reject are wired through ClickReportBinder with a fixed report code each,
            // while copy gets a plain click listener with no report code.
            ClickReportBinder.INSTANCE.bindClickReport(this.agreeButton, detailModelOnAgreeAndroidViewViewOnClickListener, "X08012002");
            this.copyButton.setOnClickListener(detailModelOnCopyAndroidViewViewOnClickListener);
            ClickReportBinder.INSTANCE.bindClickReport(this.rejectButton, detailModelOnRejectAndroidViewViewOnClickListener, "X08012003");
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both share buttons also go through ClickReportBinder, each with its own fixed report
            // code.
            ClickReportBinder.INSTANCE.bindClickReport(this.shareTelephoneButton, bottomModelShareByTelephoneAndroidViewViewOnClickListener, "X08011003");
            ClickReportBinder.INSTANCE.bindClickReport(this.shareWechatButton, bottomModelShareByWechatAndroidViewViewOnClickListener, "X08011002");
        }
    }
    // Listener Stub Implementations
    public static class LicenceDetailFirstClickListener implements android.view.View.OnClickListener{
        public com.evrotix.home.licence.LicenceDetailViewModel value;
        /**
         * Returns null for a null model, so the binding attaches no listener instead of an empty
         * one; the other four listener classes follow the same rule.
         */
        public LicenceDetailFirstClickListener setValue(com.evrotix.home.licence.LicenceDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the detail model's reject handler, then reports the
            // click to the SensorsData tracker.
            this.value.onReject(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class LicenceDetailSecondClickListener implements android.view.View.OnClickListener{
        public com.evrotix.home.licence.LicenceDetailViewModel value;
        public LicenceDetailSecondClickListener setValue(com.evrotix.home.licence.LicenceDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards to the detail model's agree handler, then reports the click.
            this.value.onAgree(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class LicenceDetailThirdClickListener implements android.view.View.OnClickListener{
        public com.evrotix.home.licence.LicenceDetailViewModel value;
        public LicenceDetailThirdClickListener setValue(com.evrotix.home.licence.LicenceDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards to the detail model's copy handler, then reports the click.
            this.value.onCopy(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class LicenceBottomFirstClickListener implements android.view.View.OnClickListener{
        public com.evrotix.home.licence.widget.LicenceBottomViewModel value;
        public LicenceBottomFirstClickListener setValue(com.evrotix.home.licence.widget.LicenceBottomViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards to the bottom model's telephone share handler, then reports the click.
            this.value.onTelShare(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class LicenceBottomSecondClickListener implements android.view.View.OnClickListener{
        public com.evrotix.home.licence.widget.LicenceBottomViewModel value;
        public LicenceBottomSecondClickListener setValue(com.evrotix.home.licence.widget.LicenceBottomViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Forwards to the bottom model's WeChat share handler, then reports the click.
            this.value.onWechatShare(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
