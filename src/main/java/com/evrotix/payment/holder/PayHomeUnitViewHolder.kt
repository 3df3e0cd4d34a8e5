/*
 * Binds one payable asset's PayHomeUnitModel into a list row and sends the row's taps to other
 * payment screens. setViewData parses the model's string amounts as doubles. Together with
 * isPaySwitchON and isPrestoreSwitchON, those amounts decide the texts, colours, icons and
 * visibility of the amount, prestore, pay, recharge and frozen-bill views. Each bind sets click
 * listeners that call the companion handlers, which either navigate by ARouter path or call back
 * into navigateToCombinePay, navigateToPrestore or getPrestoreDetail. findView must run before any
 * bind, because every view field is lateinit.
 */
package com.evrotix.payment.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.constant.AssetsType
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.google.gson.Gson
import com.evrotix.payment.R as PaymentR
import com.evrotix.payment.bill.BillAssetInfo
import com.evrotix.payment.manager.ChargeManager
import com.evrotix.payment.model.arrears.BillModel
import com.evrotix.payment.model.arrears.PayHomeUnitModel
import com.evrotix.payment.view.PaymentHomeActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util.AppInfoUtil
import app.util.ToastUtil
import util.formatString
import cardlist.BaseServiceSubCardAdapter as BillItemAdapter
import com.evrotix.payment.PaymentMipmapIds
import list.ListItem
import viewholder.ListItemViewHolder
import payment.binding.ListSummaryBinding

/**
 * 待缴费详情（单个资产）
 */
class PayHomeUnitViewHolder(
    mItemView: View
) : ListItemViewHolder<ListItem>(mItemView) {

    lateinit var mTvCommunityName: TextView // 房屋名称

    lateinit var mTvAmount: TextView // 应缴金额

    lateinit var mTvPastArrears: TextView // 包含往期欠款标识

    lateinit var mLlFreezeBill: LinearLayout // 挂起账单

    lateinit var mTvFreezeAmount: TextView // 挂起金额

    lateinit var mBtnGoPayment: Button // 缴费按钮

    lateinit var mBtnPreStoreRecharge: Button // 预存充值按钮

    lateinit var preStoreAmount: TextView // 预存信息总额显示控件

    lateinit var allBillTv: TextView // 全部账单控件

    /**
     * Looks up each view by id once and casts it to its widget type; an id that resolves to
     * another widget type makes the cast throw.
     */
    override fun findView() {

        mTvCommunityName = getViewById(PaymentR.id.arrearsFeeAssetName) as TextView
        mTvAmount = getViewById(PaymentR.id.arrearsFeeTotalAmount) as TextView
        mTvPastArrears = getViewById(PaymentR.id.arrearsFeeContainPay) as TextView

        mLlFreezeBill = getViewById(PaymentR.id.arrearsFeeFreezeLayout) as LinearLayout
        mTvFreezeAmount = getViewById(PaymentR.id.arrearsFreezeFeeAmount) as TextView

        mBtnGoPayment = getViewById(PaymentR.id.arrearsItemPayBtn) as Button
        mBtnPreStoreRecharge = getViewById(PaymentR.id.arrearsItemRecharge) as Button
        preStoreAmount = getViewById(PaymentR.id.arrearsFeePrestore) as TextView

        allBillTv = getViewById(PaymentR.id.arrearsItemAllBills) as TextView
    }

    /**
     * Sets the view states on every call, because a recycled holder keeps whatever an earlier bind
     * left; the model must be a PayHomeUnitItem or the cast throws.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun setViewData(model: ListItem, context: Context) {
        // 房屋信息
        val payHomeUnit = (model as PayHomeUnitItem).payHomeUnit

        // 房屋名称
        mTvCommunityName.text = payHomeUnit.houseName

        // 应缴总额大于0则说明有欠费
        payHomeUnit.mustPayAmount.toDoubleOrNull()?.let {
            // For example "12.50" parses to 12.5, so the row shows "￥" plus the formatted amount;
            // "0" shows the no-arrears text. An unparseable amount skips this block and leaves the
            // text and colour untouched.
            val hasArrears = it > 0

            // 缴费金额显示
            mTvAmount.text = if (hasArrears) "￥${payHomeUnit.mustPayAmount.formatString()}"
            else context.resources.getString(PaymentR.string.noArrearsAmount)

            // The colour follows the same hasArrears test as the text, so the two always agree for
            // a parsed amount.
            mTvAmount.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (hasArrears) PaymentR.color.paymentColor4
                    else PaymentR.color.paymentColor1
                )
            )
        }

        // The switch picks between two scenes. In the arrears-payment scene, paying and prestore
        // are offered. In the switched-off scene, the pay button opens the bill detail instead
        // (see onPaymentClick).
        val isArrearsPayScene = payHomeUnit.isPaySwitchON

        if (isArrearsPayScene) // 欠费缴纳模式
        {
            // 预存总额
            preStoreAmount.text = context.resources
                .getString(PaymentR.string.preStoreAmountFormat)
                .format(payHomeUnit.preStoreAmount.formatString())

            // Any non-zero value, negative included, shows the ball icon: "-5.00" shows it and
            // "0.00" clears it. An unparseable value leaves the drawable as it was.
            payHomeUnit.preStoreAmount.toDoubleOrNull()?.let {
                val hasPreStoreAmount = it != 0.0
                // 预存小球显示
                preStoreAmount.setCompoundDrawablesWithIntrinsicBounds(
                    if (hasPreStoreAmount) ContextCompat.getDrawable(
                        context,
                        PaymentMipmapIds.paymentMipmap3
                    )
                    else null,
                    null,
                    null,
                    null
                )
            }

            // The mustPayAmount branch below sets both buttons again, so that branch decides their
            // final state.
            mBtnPreStoreRecharge.visibility =
                if (payHomeUnit.isPrestoreSwitchON) View.VISIBLE else View.GONE

            // 缴费按钮正常显示
            mBtnGoPayment.background = ContextCompat.getDrawable(context, PaymentMipmapIds.paymentMipmap6)
            mBtnGoPayment.setTextColor(ContextCompat.getColor(context, PaymentR.color.paymentColor5))
            mBtnGoPayment.text = context.resources.getText(PaymentR.string.payButtonText)
            mBtnGoPayment.visibility = View.VISIBLE

            // Tapping the prestore total opens the breakdown only for a non-zero amount; see
            // onPrestoreClick.
            preStoreAmount.setOnClickListener { onPrestoreClick(payHomeUnit, this, context, it) }

            // A missing or unparseable mustPayAmount counts as 0.0, so "abc" takes the else branch
            // just like "0".
            if ((payHomeUnit.mustPayAmount.toDoubleOrNull() ?: 0.0) > 0) {
                mBtnPreStoreRecharge.visibility =
                    if (payHomeUnit.isPrestoreSwitchON) View.VISIBLE else View.GONE

                // 缴费按钮正常显示
                mBtnGoPayment.background =
                    ContextCompat.getDrawable(context, PaymentMipmapIds.paymentMipmap6)
                mBtnGoPayment.setTextColor(ContextCompat.getColor(context, PaymentR.color.paymentColor5))
                mBtnGoPayment.text = context.resources.getText(PaymentR.string.payButtonText)
                mBtnGoPayment.visibility = View.VISIBLE
            } else {
                mBtnPreStoreRecharge.visibility = View.GONE

                // 缴费按钮禁用样式显示
                mBtnGoPayment.background =
                    ContextCompat.getDrawable(context, PaymentMipmapIds.paymentMipmap7)
                mBtnGoPayment.setTextColor(ContextCompat.getColor(context, PaymentR.color.paymentColor2))
                mBtnGoPayment.text = context.resources.getText(PaymentR.string.payButtonNoArrearsText)
                // With no arrears, the pay button stays visible only when prestore is enabled, and
                // onPaymentClick then opens the prestore page. INVISIBLE rather than GONE keeps
                // the button's space in the layout.
                mBtnGoPayment.visibility =
                    if (payHomeUnit.isPrestoreSwitchON) View.VISIBLE else View.INVISIBLE
            }
        } else {
        // 不可预存样式显示
            // 预存小球禁用样式显示
            preStoreAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            // In this scene the prestore text also drops the click listener that an earlier bind
            // of this holder may have set.
            preStoreAmount.text = context.resources.getText(PaymentR.string.preStoreSwitchOffText)
            preStoreAmount.setOnClickListener(null)

            mBtnPreStoreRecharge.visibility = View.GONE

            // 缴费按钮禁用样式显示
            mBtnGoPayment.background =
                ContextCompat.getDrawable(context, PaymentMipmapIds.paymentMipmap7)
            mBtnGoPayment.setTextColor(ContextCompat.getColor(context, PaymentR.color.paymentColor2))
            // The button stays visible with the switched-off text; a tap opens the arrears bill
            // detail through onPaymentClick's else branch.
            mBtnGoPayment.text = context.resources.getText(PaymentR.string.payButtonSwitchOffText)

            mBtnGoPayment.visibility = View.VISIBLE
        }

        // 包含往期欠款
        if (payHomeUnit.isContainLastPayment)
            mTvPastArrears.visibility = View.VISIBLE
        else
            mTvPastArrears.visibility = View.GONE

        // Each bind replaces these listeners, and they capture this bind's payHomeUnit, so taps
        // act on the item currently shown.
        mBtnGoPayment.setOnClickListener { onPaymentClick(payHomeUnit, this, context, it) }
        mBtnPreStoreRecharge.setOnClickListener { onPreStoreRechargeClick(this, payHomeUnit, it) }
        allBillTv.setOnClickListener { onAllBillClick(payHomeUnit, it) }

        // The same 0.0 fallback applies here: the frozen-bill row appears only for a positive
        // hangupAmount, so "30" shows it while "0" or "abc" hides it.
        if ((payHomeUnit.hangupAmount.toDoubleOrNull() ?: 0.0) > 0) {
            mLlFreezeBill.visibility = View.VISIBLE
            mTvFreezeAmount.text = context.resources
                .getString(
                    PaymentR.string.freezeAmountFormat,
                    payHomeUnit.hangupAmount.formatString()
                )
                .format()
        } else
            mLlFreezeBill.visibility = View.GONE

        // This listener is set even when the row is hidden; a tap opens the hung-up bills through
        // onFreezeBillClick.
        mTvFreezeAmount.setOnClickListener { onFreezeBillClick(payHomeUnit, it) }
    }

    companion object {

        @JvmStatic
        @SensorsDataInstrumented
        private fun onFreezeBillClick(payHomeUnit: PayHomeUnitModel, view: View) {
            // The bill detail screen receives the hung-up bill list serialized to a JSON string,
            // plus its total. Type "freezeBill" tells it apart from the "mustPay" use of the same
            // route in onPaymentClick.
            ARouter.getInstance()
                .build("/payment/go/bill/detail")
                .withString("billModelArrayListGsonString", Gson().toJson(payHomeUnit.hangUpBillList))
                .withString("community_name", payHomeUnit.communityName)
                .withString("house_name", payHomeUnit.houseName)
                .withString("totalAmount", payHomeUnit.hangupAmount)
                .withString("type", "freezeBill")
                .navigation()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onAllBillClick(payHomeUnit: PayHomeUnitModel, view: View) {
            ReportManager.trackEventWithApplication("X02001006")

            // Packs the asset into a BillAssetInfo, which is passed as a Serializable extra;
            // assetType here is the HOUSE value whatever houseType holds.
            val assetInfo = BillAssetInfo(
                communityId = payHomeUnit.communityId,
                communityName = payHomeUnit.communityName,
                assetId = payHomeUnit.houseId,
                assetName = payHomeUnit.houseName,
                assetType = AssetsType.HOUSE.value.toString(),
                communityMsId = payHomeUnit.communityMsId,
                houseMsId = payHomeUnit.houseMsId
            )

            ARouter.getInstance()
                .build("/payment/go/all/bill")
                .withString("from", "ALL_BILL")
                .withSerializable("asset_info", assetInfo)
                .navigation()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onPreStoreRechargeClick(holder: PayHomeUnitViewHolder, payHomeUnit: PayHomeUnitModel, view: View) {
            // Delegates to the holder, so the recharge button and the no-arrears pay button share
            // one prestore navigation with its event reporting.
            holder.navigateToPrestore(payHomeUnit)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onPaymentClick(payHomeUnit: PayHomeUnitModel, holder: PayHomeUnitViewHolder, context: Context, view: View) {
            // There are three outcomes. With the switch on and a positive mustPayAmount, it
            // reports an event and opens combined payment. With the switch on and a zero or
            // unparseable amount, it opens prestore. With the switch off, it opens the arrears
            // bill detail with type "mustPay".
            val isArrearsPayScene = payHomeUnit.isPaySwitchON

            if (isArrearsPayScene) {
                if ((payHomeUnit.mustPayAmount.toDoubleOrNull() ?: 0.0) > 0)
                {
                    ReportManager.trackEventWithApplication("X02001002")

                    holder.navigateToCombinePay(context, payHomeUnit)
                }
                else
                    holder.navigateToPrestore(payHomeUnit)
            } else ARouter.getInstance()
                .build("/payment/go/bill/detail")
                .withString(
                    "billModelArrayListGsonString",
                    Gson().toJson(payHomeUnit.arrearsBillList)
                )
                .withString("house_name", payHomeUnit.houseName)
                .withString("community_name", payHomeUnit.communityName)
                .withString("totalAmount", payHomeUnit.mustPayAmount)
                .withString("type", "mustPay")
                .navigation()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onPrestoreClick(payHomeUnit: PayHomeUnitModel, holder: PayHomeUnitViewHolder, context: Context, view: View) {
            // An unparseable or zero amount such as "0.00" does nothing. A tap is also dropped
            // when AppInfoUtil.isFastClick() returns true.
            if ((payHomeUnit.preStoreAmount.toDoubleOrNull() ?: 0.0) != 0.0) {
                if (!AppInfoUtil.isFastClick())
                    holder.getPrestoreDetail(
                        payHomeUnit.communityId,
                        payHomeUnit.communityMsId,
                        payHomeUnit.houseId,
                        "YUEHOME_PAY",
                        context
                    )
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * The context must be a PaymentHomeActivity: it is cast to show and hide the loading view, and
     * it serves as the dialog's layout inflater source and lifecycle owner. The success callback
     * hides the state view before it looks at the response; failures go to onPrestoreDetailError.
     */
    fun getPrestoreDetail(
        communityId: String,
        communityMsId: String,
        houseId: String,
        businessType: String,
        context: Context
    ) {
        (context as PaymentHomeActivity).showLoadingView()

        ChargeManager(context).getPreStoreDetailList(
            communityId,
            communityMsId,
            houseId,
            businessType,
            ).subscribe({ response ->
            context.hideStateView()

            if (response.code == 200) {
                // A 200 response with null data only hides the loading view and shows nothing.
                response.data?.let { result ->
                    ListSummaryBinding.inflate(context.layoutInflater).let { binding ->
                        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                            // The bottom sheet wraps the inflated summary layout with no vertical
                            // padding, and lifecycleOwner ties the dialog to the activity's
                            // lifecycle.
                            customView(view = binding.root, noVerticalPadding = true)
                            lifecycleOwner(context)
                        }

                        // The adapter receives this list while it is still empty; the rows are
                        // added to it further down.
                        val billItems = arrayListOf<ListItem>()

                        // The title shows the total available money, for example "￥" followed by
                        // the formatted totalAvailableMoney.
                        binding.titleView.text = "￥${result.totalAvailableMoney.formatString()}"
                        binding.recyclerView.layoutManager = LinearLayoutManager(context)
                        binding.recyclerView.adapter = BillItemAdapter(billItems, context)

                        // Only entries with a positive availableMoney become rows, so an entry
                        // with 50 is listed and one with 0 is dropped. Each row is a BillModel
                        // whose month field carries the entry's item name.
                        result
                            .detailList
                            .filter { it.availableMoney.toDouble() > 0 }
                            .map {
                                BillModel(
                                    month = it.itemName,
                                    amount = it.availableMoney,
                                )
                            }
                            .forEach { billItems.add(BillItem(it)) }
                    }
                }
            } else {
                // For a non-200 code, the response code and message are logged and shown in a
                // toast; no dialog opens.
                Logger.e(context.TAG, "getPreStoreDetailList failure: code = ${response.code}, msg = ${response.message}")
                ToastUtil.showToastWithDetail(
                    "获取预存详情失败",
                    response.message.toString()
                )
            }
        }, { throwable -> onPrestoreDetailError(context, throwable) })
    }

    /**
     * This is the request's error path: it hides the loading view, then logs the throwable's
     * message and shows it in a toast.
     */
    private fun onPrestoreDetailError(context: Context, throwable: Throwable) {
        (context as PaymentHomeActivity).hideStateView()
        Logger.error(context.TAG, "getPreStoreDetailList failure: msg = ${throwable.message}")
        ToastUtil.showToastWithDetail("获取预存详情失败", throwable.message.toString())
    }

    /**
     * 前往混合缴费
     */
    fun navigateToCombinePay(context: Context, unitModel: PayHomeUnitModel) {
        // Passes the community and house ids and names as string extras; house_id tells the
        // combined payment page which house to pay for.
        ARouter.getInstance()
            .build("/payment/go/combine/pay")
            .withString("community_id", unitModel.communityId)
            .withString("communityMsId", unitModel.communityMsId)
            .withString("community_name", unitModel.communityName)
            .withString("house_id", unitModel.houseId) // 需要传递房屋id到统一缴费页面
            .withString("house_name", unitModel.houseName)
            .navigation()
    }

    /**
     * 前往预存充值
     */
    fun navigateToPrestore(unitModel: PayHomeUnitModel) {
        // Both events are reported on every call, before navigating, whichever button triggered
        // it.
        ReportManager.trackEventWithApplication("X02001005")
        ReportManager.trackOtherButtonClick("预存充值", "缴费页", 2)

        // A houseType of "position" sends the PARKING asset type, and any other value sends HOUSE.
        // house_name joins the community and house names with no separator, so "A" and "1-101"
        // give "A1-101".
        ARouter.getInstance()
            .build("/payment/go/asset/prestore")
            .withString("communityId", unitModel.communityId)
            .withString("communityMsId", unitModel.communityMsId)
            .withString("house_id", unitModel.houseId)
            .withString("house_ms_Id", unitModel.houseMsId)
            .withString("house_name", "${unitModel.communityName}${unitModel.houseName}")
            .withInt(
                "assetType",
                if (unitModel.houseType == "position") AssetsType.PARKING.value else AssetsType.HOUSE.value
            )
            .withBoolean("prestore_enabled", unitModel.isPrestoreSwitchON)
            .navigation()
    }

}
