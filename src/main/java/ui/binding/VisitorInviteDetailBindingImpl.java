/*
 * Fills a visitor invitation detail screen from a VisitorInviteDetailViewModel. Three LiveData
 * fields of the model are observed in slots 0 (payEnabled), 1 (unvisited) and 2 (inviteCard). A
 * change in any of them, a new view model or invalidateAll sets a bit in dirtyFlags and requests a
 * rebind. executeBindings takes and clears the flags under the lock, then recomputes only the
 * groups whose bits are set. thirdButton visibility comes from payEnabled, cancelInviteText
 * visibility from unvisited, nearly all texts, colors, backgrounds, paddings and visibilities from
 * the card, and the two click listeners from the view model itself.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrotix.home.model.community.InviteCardItemModel;
import com.evrotix.home.view.viewModel.VisitorInviteDetailViewModel;
import com.evrotix.home.view.visitor.VisitReason;
import com.evrotix.home.view.visitor.VisitState;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.BR;
import com.belberio.evrotix.R;

public class VisitorInviteDetailBindingImpl extends VisitorInviteDetailBinding {
    // region Optimized Resource Id Table
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views reached by id lookup, with their slots in the 56-entry bindings array; these
     * entries fill slots 33 to 55.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 33);
        sViewsWithIds.put(R.id.vid_backImage, 34);
        sViewsWithIds.put(R.id.vid_headerDivider, 35);
        sViewsWithIds.put(R.id.vid_cardImage, 36);
        sViewsWithIds.put(R.id.vid_cardDivider, 37);
        sViewsWithIds.put(R.id.vid_visitorLabel, 38);
        sViewsWithIds.put(R.id.vid_visitTimeLabel, 39);
        sViewsWithIds.put(R.id.vid_passInfoLayout, 40);
        sViewsWithIds.put(R.id.vid_passLabel, 41);
        sViewsWithIds.put(R.id.vid_reasonLabel, 42);
        sViewsWithIds.put(R.id.vid_carNumberLabel, 43);
        sViewsWithIds.put(R.id.vid_remarkLabel, 44);
        sViewsWithIds.put(R.id.vid_inviterLabel, 45);
        sViewsWithIds.put(R.id.vid_visitorInfoLayout, 46);
        sViewsWithIds.put(R.id.vid_stateLabel, 47);
        sViewsWithIds.put(R.id.dividerView, 48);
        sViewsWithIds.put(R.id.vid_tipText, 49);
        sViewsWithIds.put(R.id.contentLayout, 50);
        sViewsWithIds.put(R.id.vid_statusTitle, 51);
        sViewsWithIds.put(R.id.vid_statusHint, 52);
        sViewsWithIds.put(R.id.vid_shadowView, 53);
        sViewsWithIds.put(R.id.bottomLayout, 54);
        sViewsWithIds.put(R.id.vid_bottomText, 55);
    }
    // endregion

    public DetailClickListener detailClickListener;
    public ActionClickListener actionClickListener;
    /**
     * Bits: 0x1 payEnabled changed, 0x2 unvisited changed, 0x4 inviteCard changed, 0x8 new view
     * model, 0x10 full invalidate. The starting -1 is replaced by 16 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public final TextView cancelInviteText;
    public final ConstraintLayout selfInviteLayout;
    public final LinearLayoutCompat passCodeLayout;
    public final TextView passAddressText;
    public final ConstraintLayout otherInviteLayout;

    public VisitorInviteDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 56 is the size of the bindings array. The casts in the next constructor index into it,
        // so the two must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }

    public VisitorInviteDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, matching the three LIVE_DATA_ constants
        // below.
        super(bindingComponent, root, 3, (LinearLayoutCompat) bindings[8], (Button) bindings[30],
                (Button) bindings[28], (Button) bindings[32], (Button) bindings[29], (Button) bindings[26],
                (Button) bindings[27], (ConstraintLayout) bindings[50], (ConstraintLayout) bindings[25],
                (View) bindings[53], (ImageView) bindings[36], (ImageView) bindings[34],
                (ConstraintLayout) bindings[31], (RelativeLayout) bindings[40], (RelativeLayout) bindings[6],
                (RelativeLayout) bindings[46], (NestedScrollView) bindings[2], (TextView) bindings[47],
                (TextView) bindings[55], (ConstraintLayout) bindings[54], (TextView) bindings[22],
                (Toolbar) bindings[33], (TextView) bindings[20], (TextView) bindings[15], (TextView) bindings[10],
                (TextView) bindings[49], (TextView) bindings[7], (TextView) bindings[44], (TextView) bindings[45],
                (TextView) bindings[5], (TextView) bindings[42], (TextView) bindings[43], (TextView) bindings[4],
                (TextView) bindings[41], (TextView) bindings[11], (TextView) bindings[39], (TextView) bindings[38],
                (TextView) bindings[24], (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[51],
                (TextView) bindings[52], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[9],
                (TextView) bindings[14], (View) bindings[13], (View) bindings[35], (View) bindings[37],
                (View) bindings[48]);
        // Clears the tags that mapBindings used to place these views.
        this.layoutButtons.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        this.layoutDetail.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelInviteText = (TextView) bindings[1];
        this.cancelInviteText.setTag(null);
        this.selfInviteLayout = (ConstraintLayout) bindings[12];
        this.selfInviteLayout.setTag(null);
        this.passCodeLayout = (LinearLayoutCompat) bindings[19];
        this.passCodeLayout.setTag(null);
        this.passAddressText = (TextView) bindings[23];
        this.passAddressText.setTag(null);
        this.otherInviteLayout = (ConstraintLayout) bindings[3];
        this.otherInviteLayout.setTag(null);
        this.layoutHeader.setTag(null);
        this.layoutTime.setTag(null);
        this.scrollView.setTag(null);
        this.textTitle.setTag(null);
        this.textStatus.setTag(null);
        this.textVisitor.setTag(null);
        this.textCompany.setTag(null);
        this.textDetail2.setTag(null);
        this.textDetail5.setTag(null);
        this.textDetail8.setTag(null);
        this.textDetail10.setTag(null);
        this.textDetail13.setTag(null);
        this.textDetail14.setTag(null);
        this.textDetail15.setTag(null);
        this.textDetail18.setTag(null);
        this.textDetail19.setTag(null);
        this.textDetail20.setTag(null);
        this.textDetail21.setTag(null);
        this.viewDivider1.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so that the first executeBindings fills every view, even with no view
        // model yet.
        invalidateAll();
    }

    // field: unvisited
    private static final int LIVE_DATA_UNVISITED = 1;
    // field: payEnabled
    private static final int LIVE_DATA_PAYENABLED = 0;
    // field: inviteCard
    private static final int LIVE_DATA_INVITECARD = 2;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, meaning this layout does not accept it.
        if (BR.viewModel == variableId) {
            setViewModel((VisitorInviteDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is bit 0x10. It lies inside every group mask in executeBindings (0x1f, 0x19,
            // 0x1a, 0x1c, 0x18), so all groups are recomputed.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Chooses the handler by the observed slot, so each LiveData marks only its own bit.
        switch(localFieldId) {
            case LIVE_DATA_UNVISITED:
                return onChangeSecondObservable((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case LIVE_DATA_INVITECARD:
                return onChangeCardObservable((androidx.lifecycle.LiveData<InviteCardItemModel>) object, fieldId);
            case LIVE_DATA_PAYENABLED:
                return onChangeFirstObservable((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(VisitorInviteDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 also lies in every group mask, because a new view model can change all three
            // LiveData sources and both listeners.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onChangeFirstObservable(androidx.lifecycle.LiveData<Boolean> ViewModelPayEnabled, int fieldId) {
        // Only a change reported as BR._all marks payEnabled dirty. Any other field id returns
        // false and asks for no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the payEnabled handler, but for the unvisited LiveData. It sets bit 0x2.
     */
    public final boolean onChangeSecondObservable(androidx.lifecycle.LiveData<Boolean> ViewModelUnvisited, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again for the inviteCard LiveData. It sets bit 0x4, which drives the whole card
     * group.
     */
    public final boolean onChangeCardObservable(androidx.lifecycle.LiveData<InviteCardItemModel> ViewModelInviteCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step. A change that arrives while views are
        // being updated sets new bits and is handled by a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VisitorInviteDetailViewModel viewModel = this.viewModel;
        // Every local starts at 0, which is also View.VISIBLE. This does no harm, because each
        // value is applied only under the same mask that computed it.
        int viewModelPayEnabledViewVISIBLEViewGONE = 0;
        int viewModelUnvisitedViewVISIBLEViewGONE = 0;
        int shareButtonVisibility = 0;
        int callButtonVisibility = 0;
        int modifyButtonVisibility = 0;
        int deleteButtonVisibility = 0;
        int reinviteButtonVisibility = 0;
        int passLayoutVisibility = 0;
        int invalidPassVisibility = 0;
        int otherInviteVisibility = 0;
        int selfInviteVisibility = 0;
        int remarkLayoutVisibility = 0;
        float buttonLayoutPadding = 0;
        float actionLayoutPadding = 0;
        int inviteCardStateColor = 0;
        int inviteCardPassStatusColor = 0;
        String inviteCardVisitorName = null;
        String inviteCardPhone = null;
        String inviteCardVisitDate = null;
        String inviteCardVisitTime = null;
        String visitDateTime = null;
        String inviteCardRemark = null;
        String inviteCardAddress = null;
        String inviteCardCarNumber = null;
        String visitReasonText = null;
        String visitStateText = null;
        String inviteCardInviteTime = null;
        String inviteCardInviterName = null;
        String inviteCardInviterPhone = null;
        String inviteCardPassStatus = null;
        Drawable inviteCardCardBackground = null;
        Drawable inviteCardStatusIcon = null;
        DetailClickListener viewModelOnParkingFeePay = null;
        ActionClickListener viewModelOnCancelInviteClick = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 covers a payEnabled change, a new view model or a full invalidate; only these
            // recompute thirdButton's visibility.
            if ((dirtyFlags & 0x19L) != 0) {

                    LiveData<Boolean> ViewModelPayEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.payEnabled
                        ViewModelPayEnabled = viewModel.getPayEnabled();
                    }
                    // Re-registering on each pass moves observation to the current view model's
                    // payEnabled LiveData.
                    updateLiveDataRegistration(LIVE_DATA_PAYENABLED, ViewModelPayEnabled);

                    // read viewModel.payEnabled.getValue()
                    boolean viewModelPayEnabledGetValue = safeUnbox(ViewModelPayEnabled != null ? ViewModelPayEnabled.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPayEnabledGetValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                    // read viewModel.payEnabled.getValue() ? View.VISIBLE : View.GONE
                    viewModelPayEnabledViewVISIBLEViewGONE = (viewModelPayEnabledGetValue) ? View.VISIBLE : View.GONE;

            }

            // 0x1a covers an unvisited change, a new view model or a full invalidate. With the
            // same null-to-false rule, cancelInviteText is shown only when unvisited holds true.
            if ((dirtyFlags & 0x1aL) != 0) {

                    LiveData<Boolean> ViewModelUnvisited = null;
                    if (viewModel != null) {
                        // read viewModel.unvisited
                        ViewModelUnvisited = viewModel.getUnvisited();
                    }
                    updateLiveDataRegistration(LIVE_DATA_UNVISITED, ViewModelUnvisited);

                    // read viewModel.unvisited.getValue()
                    boolean viewModelUnvisited = safeUnbox(ViewModelUnvisited != null ? ViewModelUnvisited.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelUnvisited) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                    // read viewModel.unvisited.getValue() ? View.VISIBLE : View.GONE
                    viewModelUnvisitedViewVISIBLEViewGONE = (viewModelUnvisited) ? View.VISIBLE : View.GONE;

            }

            // 0x1c covers a card change, a new view model or a full invalidate. This is the
            // largest group and feeds almost every view below.
            if ((dirtyFlags & 0x1cL) != 0) {

                    LiveData<InviteCardItemModel> ViewModelInviteCard = null;
                    InviteCardItemModel inviteCardItem = null;
                    if (viewModel != null) {
                        // read viewModel.inviteCard
                        ViewModelInviteCard = viewModel.getInviteCard();
                    }
                    updateLiveDataRegistration(LIVE_DATA_INVITECARD, ViewModelInviteCard);

                    // read viewModel.inviteCard.getValue()
                    inviteCardItem = ViewModelInviteCard != null ? ViewModelInviteCard.getValue() : null;

                    // These defaults stand when the card is null. Share, modify, delete, reinvite
                    // and call are GONE. The pass is treated as invalid, so passLayout is GONE and
                    // the invalid-pass texts are VISIBLE. otherInvite is false, so the self-invite
                    // layout is shown with default padding, and all strings are null.
                    boolean inviteCardShareVisible = false;
                    boolean inviteCardModifyVisible = false;
                    boolean inviteCardDeleteVisible = false;
                    boolean inviteCardReinviteVisible = false;
                    boolean inviteCardPassValid = false;
                    boolean inviteCardOtherInvite = false;
                    boolean inviteCardCallVisible = false;
                    VisitState inviteCardVisitState = null;
                    VisitReason inviteCardVisitReason = null;
                // Some local names do not follow their getter: inviteCardRemark holds
                // getCarDescription, inviteCardInviterPhone holds getOrgName, and
                // inviteCardCardBackground holds getPassIcon. To trace what a view shows, go by
                // the getter.
                if(inviteCardItem != null) {
                    inviteCardShareVisible = inviteCardItem.isUnvisitedVisitor();
                    inviteCardPassStatus = inviteCardItem.getStatusMessage();
                    inviteCardRemark = inviteCardItem.getCarDescription();
                    inviteCardVisitTime = inviteCardItem.getArrivalTime();
                    inviteCardVisitState = inviteCardItem.getVisitState();
                    inviteCardPhone = inviteCardItem.getPhonenumber();
                    inviteCardModifyVisible = inviteCardItem.isResidentInvalid();
                    inviteCardCardBackground = inviteCardItem.getPassIcon();
                    inviteCardDeleteVisible = inviteCardItem.isCustomerAuditPending();
                    inviteCardInviteTime = inviteCardItem.getValidDateText();
                    inviteCardVisitDate = inviteCardItem.getDateRangeText();
                    inviteCardStateColor = inviteCardItem.getStatusColor();
                    inviteCardReinviteVisible = inviteCardItem.isUnvisitedNonTemporary();
                    inviteCardStatusIcon = inviteCardItem.getStatusIcon();
                    inviteCardPassValid = inviteCardItem.hasDoorAuthorization();
                    inviteCardPassStatusColor = inviteCardItem.getTextColor();
                    inviteCardCarNumber = inviteCardItem.getCarNumber();
                    inviteCardVisitorName = inviteCardItem.getUserName();
                    inviteCardAddress = inviteCardItem.getRoomAddr();
                    inviteCardVisitReason = inviteCardItem.getVisitReasonType();
                    inviteCardInviterPhone = inviteCardItem.getOrgName();
                    inviteCardOtherInvite = inviteCardItem.isTemporaryGuest();
                    inviteCardCallVisible = inviteCardItem.isNeedCustomerAudit();
                    inviteCardInviterName = inviteCardItem.getMaster();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(inviteCardShareVisible) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(inviteCardModifyVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(inviteCardDeleteVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(inviteCardReinviteVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(inviteCardPassValid) {
                            dirtyFlags |= 0x1000400L;
                    }
                    else {
                            dirtyFlags |= 0x800200L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(inviteCardOtherInvite) {
                            dirtyFlags |= 0x44004040L;
                    }
                    else {
                            dirtyFlags |= 0x22002020L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(inviteCardCallVisible) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    shareButtonVisibility = (inviteCardShareVisible) ? View.VISIBLE : View.GONE;
                    // TextUtils.isEmpty is true for both null and "", so layoutTime is hidden
                    // whenever the car description text is missing or blank.
                    boolean inviteCardRemarkEmpty = TextUtils.isEmpty(inviteCardRemark);
                    modifyButtonVisibility = (inviteCardModifyVisible) ? View.VISIBLE : View.GONE;
                    deleteButtonVisibility = (inviteCardDeleteVisible) ? View.VISIBLE : View.GONE;
                    // read inviteCard.visitDate + inviteCard.visitTime
                    visitDateTime = (inviteCardVisitDate == null ? "" : inviteCardVisitDate) + (inviteCardVisitTime == null ? "" : " " + inviteCardVisitTime);
                    reinviteButtonVisibility = (inviteCardReinviteVisible) ? View.VISIBLE : View.GONE;
                    // These two are always opposite. passLayoutVisibility drives both
                    // layoutButtons and passCodeLayout, while invalidPassVisibility drives
                    // textDetail19 and textDetail20.
                    invalidPassVisibility = (inviteCardPassValid) ? View.GONE : View.VISIBLE;
                    passLayoutVisibility = (inviteCardPassValid) ? View.VISIBLE : View.GONE;
                    otherInviteVisibility = (inviteCardOtherInvite) ? View.VISIBLE : View.GONE;
                    selfInviteVisibility = (inviteCardOtherInvite) ? View.GONE : View.VISIBLE;
                    // getDimension returns the resource value in pixels as a float. The
                    // layoutDetail and layoutHeader resources resolve the same dimens, so both
                    // layouts get equal padding for the same card.
                    buttonLayoutPadding = (inviteCardOtherInvite) ? this.layoutDetail.getResources().getDimension(R.dimen.visitor_other_invite_spacing) : this.layoutDetail.getResources().getDimension(R.dimen.visitor_default_spacing);
                    actionLayoutPadding = (inviteCardOtherInvite) ? this.layoutHeader.getResources().getDimension(R.dimen.visitor_other_invite_spacing) : this.layoutHeader.getResources().getDimension(R.dimen.visitor_default_spacing);
                    callButtonVisibility = (inviteCardCallVisible) ? View.VISIBLE : View.GONE;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(inviteCardRemarkEmpty) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // read inviteCard.visitState != null ? inviteCard.visitState.text : null
                    visitStateText = (inviteCardVisitState != null) ? inviteCardVisitState.getDesc() : null;
                    // read inviteCard.visitReason != null ? inviteCard.visitReason.text : null
                    visitReasonText = (inviteCardVisitReason != null) ? inviteCardVisitReason.getReason() : null;
                    remarkLayoutVisibility = (inviteCardRemarkEmpty) ? View.GONE : View.VISIBLE;

            }
            // 0x18 covers only a new view model or a full invalidate, so LiveData changes never
            // rebuild listeners. A null view model leaves both locals null.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                        // read DetailClickListener::onParkingFeePay
                        if (this.detailClickListener == null) {
                            this.detailClickListener = new DetailClickListener();
                        }
                        viewModelOnParkingFeePay = this.detailClickListener.bindModel(viewModel);
                        // read ActionClickListener::onCancelInviteClick
                        if (this.actionClickListener == null) {
                            this.actionClickListener = new ActionClickListener();
                        }
                        viewModelOnCancelInviteClick = this.actionClickListener.bindModel(viewModel);
            }
        }
        // Applies the card group in one block. Each view takes the value computed above, or the
        // null-card default when there was no card.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.layoutButtons.setVisibility(passLayoutVisibility);
            this.firstButton.setVisibility(callButtonVisibility);
            this.secondButton.setVisibility(modifyButtonVisibility);
            this.fourthButton.setVisibility(deleteButtonVisibility);
            this.fifthButton.setVisibility(shareButtonVisibility);
            this.sixthButton.setVisibility(reinviteButtonVisibility);
            // Start and end get the same value, so the detail layout is padded symmetrically.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.layoutDetail, buttonLayoutPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.layoutDetail, buttonLayoutPadding);
            this.selfInviteLayout.setVisibility(selfInviteVisibility);
            this.passCodeLayout.setVisibility(passLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passAddressText, inviteCardAddress);
            this.otherInviteLayout.setVisibility(otherInviteVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.layoutHeader, actionLayoutPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.layoutHeader, actionLayoutPadding);
            this.layoutTime.setVisibility(remarkLayoutVisibility);
            // The scroll view's background comes from the card's pass icon, and viewDivider1's
            // background from its status icon.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scrollView, inviteCardCardBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, inviteCardVisitorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStatus, inviteCardPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVisitor, inviteCardVisitDate);
            // textVisitor shows the date part alone, while textCompany shows the combined date and
            // time string built above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCompany, visitDateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail2, inviteCardRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail5, inviteCardVisitorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail8, inviteCardAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail10, inviteCardCarNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail13, visitReasonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail14, inviteCardVisitTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail15, visitStateText);
            // With no card this color is 0, which as an ARGB int is fully transparent.
            this.textDetail15.setTextColor(inviteCardStateColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail18, inviteCardInviteTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail19, inviteCardInviterName);
            // The inviter name and organisation texts are shown only when the card has no door
            // authorization.
            this.textDetail19.setVisibility(invalidPassVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail20, inviteCardInviterPhone);
            this.textDetail20.setVisibility(invalidPassVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDetail21, inviteCardPassStatus);
            this.textDetail21.setTextColor(inviteCardPassStatusColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewDivider1, inviteCardStatusIcon);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Passing null here removes any earlier listener from these views when the view model
            // is null.
            this.thirdButton.setOnClickListener(viewModelOnParkingFeePay);
            this.cancelInviteText.setOnClickListener(viewModelOnCancelInviteClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Kept separate from the listener block, so a payEnabled change can show or hide
            // thirdButton without rebinding its listener.
            this.thirdButton.setVisibility(viewModelPayEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Kept separate too, so a change in unvisited updates only cancelInviteText's
            // visibility.
            this.cancelInviteText.setVisibility(viewModelUnvisitedViewVISIBLEViewGONE);
        }
    }

    /**
     * Forwards a click on thirdButton to onParkingFeePay on the bound view model, then reports it
     * to SensorsDataAutoTrackHelper. bindModel returns null for a null model, so the listener is
     * never attached without one.
     */
    public static class DetailClickListener implements android.view.View.OnClickListener {
        public VisitorInviteDetailViewModel viewModel;
        public DetailClickListener bindModel(VisitorInviteDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            viewModel.onParkingFeePay(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    /**
     * Same pattern for cancelInviteText: the click goes to onCancelInviteClick and is then
     * reported for tracking. A null model again yields null, so no listener is attached.
     */
    public static class ActionClickListener implements android.view.View.OnClickListener {
        public VisitorInviteDetailViewModel viewModel;
        public ActionClickListener bindModel(VisitorInviteDetailViewModel viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            viewModel.onCancelInviteClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
