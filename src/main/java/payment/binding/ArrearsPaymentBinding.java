/*
 * Binds a PaymentArrearsViewModel to the arrears payment layout with the data binding dirty-flag
 * scheme. Each of nine observed LiveData sources owns one low bit, 0x1 through 0x100, which
 * onFieldChange sets when that source changes. Setting the view model sets bit 0x200 and a full
 * invalidate sets bit 0x400, and either one marks every binding stale. executeBindings snapshots
 * and clears the flags under the object lock, re-reads and re-registers only the sources whose bit
 * or a global bit is set, and then writes only the views those bits feed. Six nested listener
 * classes forward clicks on six views to view model handlers and then report each click to the
 * Sensors analytics helper.
 */
package payment.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.belberio.lib.common.service.bean.CommunityInfo;
import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.payment.BR;
import com.evrotix.payment.PaymentMipmapIds;
import com.evrotix.payment.R;
import com.evrotix.payment.arrears.ArrearsPageShowViewModel;
import com.evrotix.payment.arrears.ArrearsReceiptSelection;
import com.evrotix.payment.arrears.PaymentArrearsViewModel;
import com.evrotix.payment.deposit.data.DepositInfoModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;

public class ArrearsPaymentBinding extends PaymentArrearsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that have an id but no binding expression a slot in the bindings array, slots 11
     * to 17 here, so that mapBindings can place them after the tagged views in slots 0 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Listener instances for the six clickable views. Each is created on the first bind that has a
     * view model and is reused on later binds, and setValue points it at the current view model
     * each time.
     */
    public PrimaryActionListener mModelJumpSchemeClickComEvrotixPaymentArrearsPaymentArrearsViewModel;
    public EmptyAction mModelPaymentRecordClickComEvrotixPaymentArrearsPaymentArrearsViewModel;
    public DetailActionListener mModelPayForOthersClickComEvrotixPaymentArrearsPaymentArrearsViewModel;
    public ConfirmActionListener mModelSelectCommunityClickComEvrotixPaymentArrearsPaymentArrearsViewModel;
    public CancelActionListener mModelPayNowClickComEvrotixPaymentArrearsPaymentArrearsViewModel;
    public HelpActionListener mModelDepositClickComEvrotixPaymentArrearsPaymentArrearsViewModel;
    /**
     * Holds one bit per stale binding: 0x1 to 0x100 for the nine LiveData sources (local field ids
     * 0 to 8), 0x200 for the view model variable and 0x400 for invalidateAll. It is read and
     * written only under synchronized(this), and the constructor's invalidateAll replaces the
     * initial -1 with 0x400.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.line_top, 11);
        sViewsWithIds.put(R.id.line_right, 12);
        sViewsWithIds.put(R.id.line_left, 13);
        sViewsWithIds.put(R.id.line_bottom, 14);
        sViewsWithIds.put(R.id.listView, 15);
        sViewsWithIds.put(R.id.pageView, 16);
        sViewsWithIds.put(R.id.line_x, 17);
    }

    public ArrearsPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the total number of slots: the root and ten tagged views in 0 to 10, plus the
        // seven id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ArrearsPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData local fields this binding can observe, which matches the
        // cases handled in onFieldChange.
        super(bindingComponent, root, 9
                , (FrameLayout) bindings[5]
                , (Group) bindings[7]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[13]
                , (ImageView) bindings[12]
                , (StateDataPageView) bindings[15]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[17]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[14]
                );
        // Clears the tags that mapBindings used to find these views, so later uses of View tags on
        // them start empty.
        this.container.setTag(null);
        this.emptyGroup.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.noticeView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.amountView.setTag(null);
        this.payView.setTag(null);
        this.remarkView.setTag(null);
        this.hintView.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do, including the 0x200 and
            // 0x400 bits from setViewModel and invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough here, because 0x400 alone matches every mask
            // tested in executeBindings, so the next pass refreshes every view.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false. The cast fails with
        // ClassCastException if an object of another type is passed for that id.
        if (BR.viewModel == variableId) {
            setViewModel((PaymentArrearsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PaymentArrearsViewModel ViewModel) {
        // The field is assigned before the flag is set, so the bind that the flag triggers reads
        // the new view model. Bit 0x200 is part of every mask in executeBindings, which makes all
        // nine sources get fetched and registered again from the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateLiveDataRegistration: 0 is
        // getPayEnabled, 1 getAvailable, 2 the state holder's getBottomView, 3 the selection's
        // getTotalPriceText, 4 getDepositInfo, 5 getTopView, 6 getCommunityName, 7
        // getCommunityList and 8 getTipsText. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSelectAll((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelLoading((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelCanSubmit((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelAmount((LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelDepositInfo((LiveData<DepositInfoModel>) object, fieldId);
            case 5 :
                return onChangeModelSubmitEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelTitleFlag((LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeModelCommunityList((LiveData<List<CommunityInfo>>) object, fieldId);
            case 8 :
                return onChangeModelRemark((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1, which executeBindings tests with mask 0x601 to re-read the pay-enabled value
     * for statusView and payView. Only BR._all, the whole-value change that LiveData reports,
     * marks the bit; any other fieldId is ignored.
     */
    public final boolean onChangeModelSelectAll(LiveData<java.lang.Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 feeds the visibility of remarkView through mask 0x602.
     */
    public final boolean onChangeModelLoading(LiveData<java.lang.Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 feeds the visibility of emptyGroup through mask 0x604. It also makes the 0x624 block
     * fetch the state holder.
     */
    public final boolean onChangeModelCanSubmit(LiveData<java.lang.Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 feeds the currency-prefixed total on titleView through mask 0x608.
     */
    public final boolean onChangeModelAmount(LiveData<java.lang.String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 feeds the text, end drawable and visibility of amountView through mask 0x610.
     */
    public final boolean onChangeModelDepositInfo(LiveData<DepositInfoModel> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 feeds the visibility of hintView through mask 0x620, using the state holder's
     * top-view value.
     */
    public final boolean onChangeModelSubmitEnabled(LiveData<java.lang.Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds the text of hintView through mask 0x640.
     */
    private boolean onChangeModelTitleFlag(LiveData<java.lang.String> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 feeds the right drawable of hintView through mask 0x680.
     */
    public final boolean onChangeModelCommunityList(LiveData<List<CommunityInfo>> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 feeds the visibility of container and the text of dateView through mask 0x700.
     */
    public final boolean onChangeModelRemark(LiveData<java.lang.String> liveData, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives while views are
        // being written then sets fresh bits and schedules another pass, so it is not lost.
        // Example: if only getCommunityName changed, dirtyFlags is 0x40, only the 0x640 block
        // runs, and only the text of hintView is rewritten.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block below works from the same view model.
        PaymentArrearsViewModel viewModel = this.viewModel;
        PrimaryActionListener modelJumpSchemeClick = null;
        EmptyAction modelPaymentRecordClick = null;
        DetailActionListener modelPayForOthersClick = null;
        ConfirmActionListener modelSelectCommunityClick = null;
        CancelActionListener modelPayNowClick = null;
        HelpActionListener modelDepositClick = null;
        // A computed value is written to a view only under the same mask as the block that
        // computed it, so these defaults never reach a view whose block was skipped.
        boolean modelPayEnabled = false;
        int modelAvailableViewGONEViewVISIBLE = 0;
        int modelBottomViewViewGONEViewVISIBLE = 0;
        int modelTopViewViewGONEViewVISIBLE = 0;
        DepositInfoModel modelDepositInfoValue = null;
        java.lang.String modelDepositInfoInfo = null;
        boolean modelDepositInfoNotNull = false;
        int modelDepositInfoViewVISIBLEViewGONE = 0;
        java.lang.String modelCommunityName = null;
        java.lang.String modelTotalPriceTextWithCurrency = null;
        Drawable sizeGt1Drawable = null;
        java.lang.String modelTipsText = null;
        int modelTipsTextViewVISIBLEViewGONE = 0;

        // 0x7ff covers all eleven flag bits. When none are set, every view write below is skipped
        // as well, because each write mask lies inside 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Listeners change only with the view model (0x200) or a full invalidate (0x400). With
            // a null view model they stay null, and the setOnClickListener calls below then remove
            // any earlier listener.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                // listener instances are created once and rebound to the current view model
                modelJumpSchemeClick = (((mModelJumpSchemeClickComEvrotixPaymentArrearsPaymentArrearsViewModel == null) ? (mModelJumpSchemeClickComEvrotixPaymentArrearsPaymentArrearsViewModel = new PrimaryActionListener()) : mModelJumpSchemeClickComEvrotixPaymentArrearsPaymentArrearsViewModel).setValue(viewModel));
                modelPaymentRecordClick = (((mModelPaymentRecordClickComEvrotixPaymentArrearsPaymentArrearsViewModel == null) ? (mModelPaymentRecordClickComEvrotixPaymentArrearsPaymentArrearsViewModel = new EmptyAction()) : mModelPaymentRecordClickComEvrotixPaymentArrearsPaymentArrearsViewModel).setValue(viewModel));
                modelPayForOthersClick = (((mModelPayForOthersClickComEvrotixPaymentArrearsPaymentArrearsViewModel == null) ? (mModelPayForOthersClickComEvrotixPaymentArrearsPaymentArrearsViewModel = new DetailActionListener()) : mModelPayForOthersClickComEvrotixPaymentArrearsPaymentArrearsViewModel).setValue(viewModel));
                modelSelectCommunityClick = (((mModelSelectCommunityClickComEvrotixPaymentArrearsPaymentArrearsViewModel == null) ? (mModelSelectCommunityClickComEvrotixPaymentArrearsPaymentArrearsViewModel = new ConfirmActionListener()) : mModelSelectCommunityClickComEvrotixPaymentArrearsPaymentArrearsViewModel).setValue(viewModel));
                modelPayNowClick = (((mModelPayNowClickComEvrotixPaymentArrearsPaymentArrearsViewModel == null) ? (mModelPayNowClickComEvrotixPaymentArrearsPaymentArrearsViewModel = new CancelActionListener()) : mModelPayNowClickComEvrotixPaymentArrearsPaymentArrearsViewModel).setValue(viewModel));
                modelDepositClick = (((mModelDepositClickComEvrotixPaymentArrearsPaymentArrearsViewModel == null) ? (mModelDepositClickComEvrotixPaymentArrearsPaymentArrearsViewModel = new HelpActionListener()) : mModelDepositClickComEvrotixPaymentArrearsPaymentArrearsViewModel).setValue(viewModel));
            }
            if ((dirtyFlags & 0x601L) != 0) {
                // If the view model is null, null is registered, which drops the previous observer
                // for local field 0. safeUnbox turns a missing value into false, so both pay
                // buttons end up disabled.
                LiveData<java.lang.Boolean> payEnabled = viewModel != null ? viewModel.getPayEnabled() : null;
                updateLiveDataRegistration(0, payEnabled);
                modelPayEnabled = ViewDataBinding.safeUnbox(payEnabled != null ? payEnabled.getValue() : null);
            }
            long availableDirtyFlags = dirtyFlags & 0x602L;
            if (availableDirtyFlags != 0) {
                LiveData<java.lang.Boolean> modelAvailable = viewModel != null ? viewModel.getAvailable() : null;
                updateLiveDataRegistration(1, modelAvailable);
                boolean available = ViewDataBinding.safeUnbox(modelAvailable != null ? modelAvailable.getValue() : null);
                if (availableDirtyFlags != 0) {
                    // These branch bits are ORed only into the local copy of the flags to record
                    // which side was taken; mDirtyFlags itself is not changed.
                    dirtyFlags |= available ? 4194304L : 2097152L;
                }
                // A null source or a false value leaves remarkView GONE.
                modelAvailableViewGONEViewVISIBLE = available ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x624L) != 0) {
                // The state holder is fetched when bit 0x4 or bit 0x20 is set. A null holder gives
                // null sources, so both the bottom and top values unbox to false and resolve to
                // GONE.
                ArrearsPageShowViewModel stateHolder = viewModel != null ? viewModel.getStateHolder() : null;
                long bottomViewDirtyFlags = dirtyFlags & 0x604L;
                if (bottomViewDirtyFlags != 0) {
                    LiveData<java.lang.Boolean> modelBottomView = stateHolder != null ? stateHolder.getBottomView() : null;
                    updateLiveDataRegistration(2, modelBottomView);
                    boolean bottomView = ViewDataBinding.safeUnbox(modelBottomView != null ? modelBottomView.getValue() : null);
                    if (bottomViewDirtyFlags != 0) {
                        dirtyFlags |= bottomView ? 16384L : 8192L;
                    }
                    modelBottomViewViewGONEViewVISIBLE = bottomView ? View.VISIBLE : View.GONE;
                }
                long topViewDirtyFlags = dirtyFlags & 0x620L;
                if (topViewDirtyFlags != 0) {
                    LiveData<java.lang.Boolean> modelTopView = stateHolder != null ? stateHolder.getTopView() : null;
                    updateLiveDataRegistration(5, modelTopView);
                    boolean topView = ViewDataBinding.safeUnbox(modelTopView != null ? modelTopView.getValue() : null);
                    if (topViewDirtyFlags != 0) {
                        dirtyFlags |= topView ? 262144L : 131072L;
                    }
                    modelTopViewViewGONEViewVISIBLE = topView ? View.VISIBLE : View.GONE;
                }
            }
            long depositInfoDirtyFlags = dirtyFlags & 0x610L;
            if (depositInfoDirtyFlags != 0) {
                // A present DepositInfoModel shows amountView with its getInfo text. A null value
                // sets both the text and the visibility flag from null, so amountView is hidden.
                LiveData<DepositInfoModel> modelDepositInfo = viewModel != null ? viewModel.getDepositInfo() : null;
                updateLiveDataRegistration(4, modelDepositInfo);
                modelDepositInfoValue = modelDepositInfo != null ? modelDepositInfo.getValue() : null;
                modelDepositInfoInfo = modelDepositInfoValue != null ? modelDepositInfoValue.getInfo() : null;
                modelDepositInfoNotNull = modelDepositInfoValue != null;
                if (depositInfoDirtyFlags != 0) {
                    // 17825792 is 0x1100000 and 8912896 is 0x880000. A present deposit therefore
                    // sets bit 0x100000, which the detail check after this block reads.
                    dirtyFlags |= modelDepositInfoNotNull ? 17825792L : 8912896L;
                }
                modelDepositInfoViewVISIBLEViewGONE = modelDepositInfoNotNull ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<java.lang.String> communityName = viewModel != null ? viewModel.getCommunityName() : null;
                updateLiveDataRegistration(6, communityName);
                modelCommunityName = communityName != null ? communityName.getValue() : null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // Registration 3 goes to the selection's LiveData, not to one owned directly by
                // the view model. A null selection unregisters it and leaves the total null.
                ArrearsReceiptSelection modelSelection = viewModel != null ? viewModel.getSelection() : null;
                LiveData<java.lang.String> modelTotalPriceText = modelSelection != null ? modelSelection.getTotalPriceText() : null;
                updateLiveDataRegistration(3, modelTotalPriceText);
                java.lang.String totalPriceTextValue = modelTotalPriceText != null ? modelTotalPriceText.getValue() : null;
                modelTotalPriceTextWithCurrency = totalPriceTextValue != null ? "\uffe5" + totalPriceTextValue : null;
            }
            long communityListDirtyFlags = dirtyFlags & 0x680L;
            if (communityListDirtyFlags != 0) {
                LiveData<List<CommunityInfo>> modelCommunityList2 = viewModel != null ? viewModel.getCommunityList() : null;
                updateLiveDataRegistration(7, modelCommunityList2);
                List<CommunityInfo> communityList = modelCommunityList2 != null ? modelCommunityList2.getValue() : null;
                // More than one community selects the switch icon; a null, empty or single-entry
                // list gets community_single. Example: a list of 2 gives sizeGt1 true and the
                // PaymentMipmapIds.switchCommunityIcon drawable.
                boolean sizeGt1 = communityList != null && communityList.size() > 1;
                if (communityListDirtyFlags != 0) {
                    dirtyFlags |= sizeGt1 ? 65536L : 32768L;
                }
                Context context;
                int drawableId;
                if (sizeGt1) {
                    context = this.hintView.getContext();
                    drawableId = PaymentMipmapIds.switchCommunityIcon;
                } else {
                    context = this.hintView.getContext();
                    drawableId = com.belberio.evrotix.R.drawable.community_single;
                }
                // The drawable is resolved through the context of hintView, so it follows that
                // view's theme.
                sizeGt1Drawable = ContextCompat.getDrawable(context, drawableId);
            }
            long tipsTextDirtyFlags = dirtyFlags & 0x700L;
            if (tipsTextDirtyFlags != 0) {
                LiveData<java.lang.String> modelTipsText2 = viewModel != null ? viewModel.getTipsText() : null;
                updateLiveDataRegistration(8, modelTipsText2);
                modelTipsText = modelTipsText2 != null ? modelTipsText2.getValue() : null;
                // TextUtils.isEmpty treats null and zero-length text alike, so a missing tip hides
                // container. dateView still receives the value, null included.
                boolean tipsTextEmpty = TextUtils.isEmpty(modelTipsText);
                if (tipsTextDirtyFlags != 0) {
                    dirtyFlags |= tipsTextEmpty ? 4096L : 2048L;
                }
                modelTipsTextViewVISIBLEViewGONE = !tipsTextEmpty ? View.VISIBLE : View.GONE;
            }
        }
        // bit 0x100000 is only set above when the deposit info is present
        boolean modelDepositInfoDepositInfoDetailNotNull = (dirtyFlags & 0x100000L) != 0
                && (modelDepositInfoValue != null ? modelDepositInfoValue.getDepositInfoDetail() : null) != null;
        // The amountView drawable is chosen only when mask 0x610 matches. Outside that mask it
        // stays null but is never written, because amountView is updated under the same mask.
        long depositDrawableDirtyFlags = dirtyFlags & 0x610L;
        Drawable modelDepositInfoDepositInfoDetailNotNullDrawable;
        if (depositDrawableDirtyFlags != 0) {
            // Clears the detail flag when the deposit value is null, so a missing deposit takes
            // the community_single branch.
            if (!modelDepositInfoNotNull) {
                modelDepositInfoDepositInfoDetailNotNull = false;
            }
            if (depositDrawableDirtyFlags != 0) {
                dirtyFlags |= modelDepositInfoDepositInfoDetailNotNull ? 67108864L : 33554432L;
            }
            // When deposit detail is present, amountView ends with detail_arrow. Otherwise,
            // including a deposit that has no detail, it ends with community_single.
            if (modelDepositInfoDepositInfoDetailNotNull) {
                modelDepositInfoDepositInfoDetailNotNullDrawable = ContextCompat.getDrawable(this.amountView.getContext(), com.belberio.evrotix.R.drawable.detail_arrow);
            } else {
                modelDepositInfoDepositInfoDetailNotNullDrawable = ContextCompat.getDrawable(this.amountView.getContext(), com.belberio.evrotix.R.drawable.community_single);
            }
        } else {
            modelDepositInfoDepositInfoDetailNotNullDrawable = null;
        }
        // Each write block reuses the mask of the block that computed its value, so a view is
        // touched only when one of its sources, the view model, or a full invalidate changed.
        if ((dirtyFlags & 0x700L) != 0) {
            this.container.setVisibility(modelTipsTextViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.dateView, modelTipsText);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.emptyGroup.setVisibility(modelBottomViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelTotalPriceTextWithCurrency);
        }
        // Through the listener classes below, noticeView goes to onJumpSchemeClick, statusView to
        // onPayNowClick, amountView to onDepositClick, payView to onPayForOthersClick, remarkView
        // to onPaymentRecordClick and hintView to onSelectCommunityClick.
        if ((dirtyFlags & 0x600L) != 0) {
            this.noticeView.setOnClickListener(modelJumpSchemeClick);
            this.statusView.setOnClickListener(modelPayNowClick);
            this.amountView.setOnClickListener(modelDepositClick);
            this.payView.setOnClickListener(modelPayForOthersClick);
            this.remarkView.setOnClickListener(modelPaymentRecordClick);
            this.hintView.setOnClickListener(modelSelectCommunityClick);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // statusView and payView always share the same enabled state.
            this.statusView.setEnabled(modelPayEnabled);
            this.payView.setEnabled(modelPayEnabled);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.amountView, modelDepositInfoDepositInfoDetailNotNullDrawable);
            TextViewBindingAdapter.setText(this.amountView, modelDepositInfoInfo);
            this.amountView.setVisibility(modelDepositInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.remarkView.setVisibility(modelAvailableViewGONEViewVISIBLE);
        }
        // hintView is fed by several sources: the list size sets its right drawable (0x80), the
        // community name its text (0x40) and the top-view value its visibility (0x20). Each is
        // written under its own mask, so a change to one leaves the others as they were.
        if ((0x680L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableRight(this.hintView, sizeGt1Drawable);
        }
        if ((0x640L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.hintView, modelCommunityName);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.hintView.setVisibility(modelTopViewViewGONEViewVISIBLE);
        }
    }

    /**
     * Forwards a click to onJumpSchemeClick and then reports it to SensorsDataAutoTrackHelper.
     */
    public static class PrimaryActionListener implements View.OnClickListener {
        public PaymentArrearsViewModel value;

        /**
         * Returns null for a null view model, so the binding installs no listener instead of one
         * that holds null. Otherwise it returns this, which allows the lazy create-or-reuse
         * expression in executeBindings.
         */
        public PrimaryActionListener setValue(PaymentArrearsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The view model handler runs before tracking, so an exception from the handler skips
            // the analytics call.
            this.value.onJumpSchemeClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern as PrimaryActionListener, forwarding to onPaymentRecordClick; remarkView uses
     * it.
     */
    public static class EmptyAction implements View.OnClickListener {
        public PaymentArrearsViewModel value;

        public EmptyAction setValue(PaymentArrearsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onPaymentRecordClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onPayForOthersClick; payView uses it.
     */
    public static class DetailActionListener implements View.OnClickListener {
        public PaymentArrearsViewModel value;

        public DetailActionListener setValue(PaymentArrearsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onPayForOthersClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onSelectCommunityClick; hintView uses it.
     */
    public static class ConfirmActionListener implements View.OnClickListener {
        public PaymentArrearsViewModel value;

        public ConfirmActionListener setValue(PaymentArrearsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onSelectCommunityClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onPayNowClick; statusView uses it.
     */
    public static class CancelActionListener implements View.OnClickListener {
        public PaymentArrearsViewModel value;

        public CancelActionListener setValue(PaymentArrearsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onPayNowClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onDepositClick; amountView uses it.
     */
    public static class HelpActionListener implements View.OnClickListener {
        public PaymentArrearsViewModel value;

        public HelpActionListener setValue(PaymentArrearsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onDepositClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
