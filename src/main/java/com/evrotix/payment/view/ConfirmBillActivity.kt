/*
 * Drives the bill confirmation screen: the user reviews the chosen arrears, optionally applies
 * points, picks a pay channel and pays. initData parses the chosen arrears from a JSON route
 * extra, starts a two-step point deduction query and loads pay channels. All of these feed
 * itemList, which the adapter renders. Paying builds a pre-pay request and hands the returned
 * payInfo to PayManager. Results come back through EventBus events or through onStart, and are
 * synced to the server before the screen moves to the payment detail page. payId, orderNum,
 * remainingAmount and pointPayType are shared across these steps, so each stage reads what the one
 * before it wrote.
 */
package com.evrotix.payment.view

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import payment.binding.RecyclerLayoutBinding
import app.event.ConsumableEvent
import app.event.EventBus
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.view.createPayWebView
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrotix.payment.PaymentStringRes
import com.evrotix.payment.arrears.PayChannelItem
import com.evrotix.payment.holder.ChosenArrearsItem
import com.evrotix.payment.holder.PointsScoreItem
import com.evrotix.payment.manager.ChargeManager
import com.evrotix.payment.model.arrears.ArrearsOrderModel
import com.evrotix.payment.model.arrears.BillModel
import com.evrotix.payment.model.arrears.ChosenArrearsModel
import com.evrotix.payment.model.arrears.PrePayOrderRequest
import com.evrotix.payment.model.arrears.ScoreModel
import com.evrotix.payment.model.point.PointDeductRequest
import com.evrotix.payment.model.point.PointDeductResult
import delegate.LazyServiceDelegate
import ui.refresh.ActivityHost
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import list.ListItem
import cardlist.BaseServiceSubCardAdapter as ConfirmBillAdapter
import com.evrotix.payment.PaymentStringRes as ResStrings
import app.util.NumberUtil
import app.util.ToastUtil

/**
 * Reached through this ARouter path, and serves as the ActivityHost handed to the list adapter.
 */
@Route(path = "/payment/go/confirm/bill")
class ConfirmBillActivity : BaseActivity(), ActivityHost {
    /**
     * Order id from the last successful pre-pay response, used for result sync and event reports.
     */
    private var payId: String? = null
    /**
     * Amount left after the point deduction, written only by updatePayAmount and null until that
     * runs.
     */
    private var remainingAmount: String? = null
    private var deductAmount: String? = null
    /**
     * A value above zero means points are applied, which switches the request and the result page
     * to remainingAmount.
     */
    private var pointPayType = 0
    private var memberId: String? = null
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: ConfirmBillAdapter
    /**
     * Lazy, so the binding is inflated on first access from getLayoutViews or initView.
     */
    val viewBinding by lazy { RecyclerLayoutBinding.inflate(layoutInflater) }

    @Autowired(name = "communityMsId")
    @JvmField
    var communityMsId: String? = null

    /**
     * JSON array of ChosenArrearsModel that initData parses into chosenArrears.
     */
    @Autowired(name = "choosedBillModelArrayListGsonString")
    @JvmField
    var choosedBillModelArrayListGsonString: String? = null

    /**
     * When true, the screen finishes after a success event, and the flag is forwarded to the
     * detail page.
     */
    @Autowired(name = "from_push")
    @JvmField
    var fromPush: Boolean = false

    private var chosenArrears = arrayListOf<ChosenArrearsModel>()
    /**
     * Set when the payment uses pay type 3, so onStart syncs the result once the user returns to
     * this screen.
     */
    private var waitingForPayResult = false
    /**
     * Sent with every payResultSync call, so it must come from the same pre-pay response as payId.
     */
    private var orderNum: String? = null

    /**
     * Shared with the adapter by reference, so every add must be followed by a notify call on the
     * adapter.
     */
    val itemList = mutableListOf<ListItem>()
    /**
     * Set once the server rejects the point deduction (code 15005001); it gates whether
     * scoreHolder is added again.
     */
    private var pointDeductFailed: Boolean = false

    val profileService: IProfileService by LazyServiceDelegate(null, IProfileService::class)
    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    private val scoreModel by lazy { ScoreModel() }
    /**
     * True until the first point deduct query returns successfully; it selects the 250-point probe
     * over the real balance.
     */
    private var firstDeduct: Boolean = true

    /**
     * Wraps the same scoreModel that handlePointDeductResult fills in, so updates show after a
     * notify.
     */
    private val scoreHolder by lazy { PointsScoreItem(scoreModel) }

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    override fun initData() {
        // Handles both the server-side success and the locally sent points-only success, keyed by
        // the pre_pay_id entry.
        EventBus.observe("wx_pay_result_success", this) { event ->
            event.consumeOnce {
                val prePayId = (event.value as HashMap<String, String>)["pre_pay_id"]
                payResultSuccessSync(prePayId)
                if (fromPush) {
                    finish()
                }
            }
        }
        EventBus.observe("wx_pay_result_fail", this) { event ->
            event.consumeOnce {
                // The event value must be a map whose wx_pay_code is an Int, or this cast throws.
                val wxPayCode = (event.value as HashMap<String, Any>)["wx_pay_code"] as Int
                // -2 is treated as a user cancel, reported with status -2; any other code is
                // reported with status 1.
                if (wxPayCode == -2) {
                    showToast(resources.getString(ResStrings.payCancelled))
                    ReportManager.trackEventWithApplication(
                        "app_pay_result", mapOf("order_type" to 0, "order_status" to -2, "order_id" to payId.orEmpty()))
                } else {
                    ReportManager.trackEventWithApplication(
                        "app_pay_result", mapOf("order_type" to 0, "order_status" to 1, "order_id" to payId.orEmpty()))
                }
                // Syncs the failure with order status 1 and channel "4", whatever channel was
                // actually used.
                payId?.let {
                    payResultSync(communityMsId.orEmpty(), it, "YUEHOME_PAY", "4", 1) { _ -> }
                }
                refreshMemberInfo()
            }
        }

        // If fromJson throws, chosenArrears keeps its empty default and no arrears rows are shown.
        choosedBillModelArrayListGsonString?.also {
            val arrearsListTypeToken = object : TypeToken<ArrayList<ChosenArrearsModel>>() {}.type
            try {
                val gson = Gson()
                chosenArrears = gson.fromJson(it, arrearsListTypeToken)
                Logger.e("ConfirmBillActivity", chosenArrears.toString())
                for (chosenArrearsModel in chosenArrears) {
                    // Houses with no chosen bills get no list row, but they stay in chosenArrears
                    // for the requests.
                    if (chosenArrearsModel.chosenBillList.size > 0) {
                        itemList.add(ChosenArrearsItem(chosenArrearsModel))
                    }
                }
            } catch (e: Throwable) {
                Logger.warn(TAG, "parse house arrears data error: msg: ${e.message}")
            }
        }

        // Without a community id, neither the point query nor the pay channels run.
        communityMsId?.also {
            pointDeductSearch(it)
            val payManager = PayManager.getInstance()
            payManager.getPayChannels(communityMsId.orEmpty())
                .onStart { showLoadingView() }
                .catch {
                    hideStateView()
                }
                .collectIn(lifecycleScope) { payTypeInfo ->
                    val payChannels: MutableMap<Int, String> = mutableMapOf()
                    // Maps each numeric trade pay type to its ad text, e.g. "3" becomes key 3.
                    // Unparsable types fall to key 0, and duplicates overwrite earlier entries.
                    payTypeInfo.payTypeInfoList?.forEach {
                        val payType = it.tradePayType?.toIntOrNull() ?: 0
                        val content = payTypeInfo.payType2AdvMap?.get(it.tradePayType)?.content.orEmpty()
                        payChannels[payType] = content
                    }
                    // Falls back to 4 when the server gives no default.
                    val topTradePayType = payTypeInfo.defaultTradePayType?.toInt() ?: 4
                    val topSelectedMap = mapOf(topTradePayType to "")
                    // The channel row is appended last, which buildPrePayOrderRequest relies on
                    // when it reads the selected channel.
                    itemList.add(PayChannelItem(payChannels, topSelectedMap))
                    adapter.notifyItemInserted(itemList.lastIndex)
                }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initView() {
        viewBinding.footerBinding.layoutDetail.visibility = View.GONE
        viewBinding.arrearsInfo.ivBack.setOnClickListener {
            finish()
        }
        viewBinding.arrearsInfo.tvTitle.text = getString(PaymentStringRes.confirmBillTitle)
        viewBinding.footerBinding.tvTotalLabel.text = getString(PaymentStringRes.totalLabel)
        viewBinding.footerBinding.btnPay.text = getString(PaymentStringRes.confirmPay)

        // Shown as received; updatePayAmount later replaces this text with the remaining amount.
        val totalAmount = (intent?.extras?.get("totalAmount") as String?)
        viewBinding.footerBinding.tvTotalAmount.text = "￥$totalAmount"

        viewBinding.footerBinding.btnPay.isEnabled = true
        viewBinding.footerBinding.layoutPay.isEnabled = true

        // Creates the adapter over itemList; the notify below draws any rows that were added
        // already.
        setupRecyclerView()
        recyclerView.adapter?.notifyDataSetChanged()

        viewBinding.footerBinding.btnPay.setOnClickListener {
            // Reports whether points are used before building the request from the current state.
            ReportManager.trackEventWithApplication("X02002002", mapOf("pay_with_mixc_point" to (pointPayType > 0).toString()))
            getPrePayOrderInfoAndPayment(buildPrePayOrderRequest())
        }
    }

    private fun setupRecyclerView() {
        recyclerView = viewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ConfirmBillAdapter(itemList, this)
        recyclerView.adapter = adapter
    }

    private fun buildPrePayOrderRequest(): PrePayOrderRequest {
        val totalAmount = (intent?.extras?.get("totalAmount") as String?)
        lateinit var communityName: String
        lateinit var communityMsId: String
        val arrearsOrderList = arrayListOf<ArrearsOrderModel>()
        // Community name and id are overwritten on each pass, so the request carries those of the
        // last chosen house.
        chosenArrears.forEach {
            communityName = it.communityName
            communityMsId = it.communityMsId

            val houseId = it.houseId
            val houseMsId = it.houseMsId
            val houseName = it.houseName
            val houseCode = it.houseCode
            val houseType = it.houseType
            val houseTotalAmount = NumberUtil.format2Decimal(it.totalAmount) ?: "0.00"
            // Drops paid detail lines from each bill in place; see filterUnpaidBills.
            val arrearsBillList = filterUnpaidBills(it.chosenBillList)

            val arrearsOrder =
                ArrearsOrderModel(houseId, houseMsId, houseName, houseCode, houseType, houseTotalAmount, arrearsBillList)
            // A house whose bill list came back empty is left out of the order.
            if (arrearsOrder.arrearsBillList?.isNotEmpty() == true) {
                arrearsOrderList.add(arrearsOrder)
            }
        }
        val needPayAmount = if (pointPayType > 0) {
            remainingAmount
        } else {
            totalAmount
        }
        // 10: paid with points only; otherwise the channel selected in the last list item, 4 by default
        val payChannel = if (remainingAmount?.toDouble() == 0.0) {
            10
        } else {
            // If the last row is not the channel row (for example, channels have not loaded), the
            // safe cast yields null and channel 4 is used.
            val lastItem = itemList[itemList.lastIndex] as? PayChannelItem
            lastItem?.selectedType ?: 4
        }
        return PrePayOrderRequest(
            communityMsId,
            communityName,
            "YUEHOME_PAY",
            payChannel.toString(),
            "0",
            totalAmount ?: "0.00",
            needPayAmount ?: "0.00",
            deductAmount ?: "0.00",
            pointPayType,
            memberId ?: "",
            "生活缴费",
            "生活缴费",
            "0",
            arrearsOrderList,
            true
        )
    }

    /**
     * Processes the result of each of the two deduct queries. The first (250-point probe) stores
     * the discount and ratio for display. The second stores the real discount and points, then
     * shows the score row.
     */
    private fun handlePointDeductResult(result: PointDeductResult?) {
        val totalAmount = (intent?.extras?.get("totalAmount") as String?)
        if (result != null) {
            if (firstDeduct) {
                scoreModel.totalAmount = totalAmount
                scoreModel.totalDiscountForSearch = result.totalDiscount
                scoreModel.radio = result.ratio
            } else {
                scoreModel.totalDiscount = result.totalDiscount
                scoreModel.totalPoints = result.totalPoints

                // 避免重复添加积分项
                if (!pointDeductFailed) {
                    // Inserts before the current last row, e.g. [house A, house B, channel]
                    // becomes [house A, house B, score, channel].
                    itemList.add(itemList.lastIndex, scoreHolder)
                }
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Keeps every bill but rewrites its detailList to hold only details with orderStatusId "0". It
     * mutates the caller's objects, and calling it again on the same bills changes nothing
     * further.
     */
    private fun filterUnpaidBills(chosenBillList: ArrayList<BillModel>): ArrayList<BillModel> {
        val billList: ArrayList<BillModel> = arrayListOf()
        for (bill in chosenBillList) {
            val billDetailList = bill.detailList?.filter { it.orderStatusId == "0" }
            bill.detailList = billDetailList
            billList.add(bill)
        }
        return billList
    }


    /**
     * Requests a pre-pay order, then branches on the response: finish directly with points, start
     * a payment, or handle an error.
     */
    private fun getPrePayOrderInfoAndPayment(request: PrePayOrderRequest) {
        showLoadingView()
        val prePayOrdersObservable = ChargeManager(this).getPrePayOrder(request)
        prePayOrdersObservable.subscribe({ payOrderModelBaseResponse ->
            hideStateView()
            if (payOrderModelBaseResponse.code == 200) {
                payId = payOrderModelBaseResponse.data?.id
                orderNum = payOrderModelBaseResponse.data?.orderNum
                val payInfo = payOrderModelBaseResponse.data?.payInfo
                // A null payInfo counts as success only when points covered everything
                // (remainingAmount 0.0); otherwise it is shown as a failure.
                if (payInfo == null) {
                    // 无需支付， 直接完成动作
                    if (remainingAmount?.toDouble() == 0.0) {
                        // Sent locally so the success observer in initData runs
                        // payResultSuccessSync, the same path a real payment takes.
                        EventBus.send(
                            "wx_pay_result_success",
                            ConsumableEvent(value = hashMapOf("pre_pay_id" to payId.orEmpty()))
                        )
                        Logger.info(TAG, "only used score to pay, result success, payId: $payId")
                    } else {
                        // 生成预支付单失败
                        ToastUtil.showToastWithDetail("生成预支付订单失败，请重试")
                        Logger.info(TAG, "only used score to pay, result failed, payId: $payId")
                    }
                } else {
                    val payType_2 = payOrderModelBaseResponse.data!!.getPayType()
                    // For pay type 3 the loading view stays up, and onStart performs the success
                    // sync when the user comes back.
                    waitingForPayResult = payType_2 == 3
                    if (waitingForPayResult) {
                        showLoadingView()
                    }
                    // The web-view callback hides loading and shows the reason only when method is
                    // non-zero.
                    PayManager.getInstance().pay(
                        this, payType_2, payInfo, payId, "live_data_bus",
                        createPayWebView(this) { method, reason ->
                            hideStateView()
                            if (method != 0) {
                                ToastUtil.showToastWithDetail(reason)
                            }
                        })
                }
            } else {
                // For this code the deduction is reset to "0" with type 0, the failure is flagged,
                // and the point query runs again. With firstDeduct already false, that query uses
                // the real balance.
                if (payOrderModelBaseResponse.code == 15005001) {
                    pointDeductFailed = true
                    updatePayAmount("0", 0)
                    communityMsId?.also {
                        pointDeductSearch(it)
                    }
                }
                Logger.info(
                    TAG,
                    "get prePay order failed, code = ${payOrderModelBaseResponse.code}, msg: ${payOrderModelBaseResponse.message}"
                )
                ToastUtil.showToastWithDetail(payOrderModelBaseResponse.message.toString())
            }
        }, { t ->
            ToastUtil.showToastWithDetail("生成预支付订单异常，请重试", t.message.toString())
            Logger.info(TAG, "get prePay order error, msg: ${t.message}")
            hideStateView()
        })
    }

    /**
     * Records the deduction and recomputes remainingAmount from the intent's totalAmount. If
     * totalAmount is null, remainingAmount keeps its old value but is still displayed.
     */
    fun updatePayAmount(amount: String, pointPayType: Int) {
        deductAmount = amount
        this.pointPayType = pointPayType
        val totalAmount = (intent?.extras?.get("totalAmount") as String?)
        if (totalAmount != null) {
            remainingAmount =
                NumberUtil.format2Decimal(NumberUtil.subtract2(totalAmount.toDouble(), amount.toDouble()))
        }
        viewBinding.footerBinding.tvTotalAmount.text = "￥$remainingAmount"
    }

    /**
     * Reports success, then syncs order status 0 with the given channel. Only a confirmed sync
     * clears waitingForPayResult and opens the detail page. The point balance is refreshed whether
     * or not the sync succeeds.
     */
    fun payResultSuccessSync(payId: String?, payType: Int = 4) {
        ReportManager.trackEventWithApplication(
            "app_pay_result",
            mapOf("order_type" to 0, "order_status" to 0, "order_id" to payId.orEmpty())
        )
        payId?.also {
             payResultSync(communityMsId.orEmpty(), it, "YUEHOME_PAY", payType.toString(), 0) { success ->
                if (success) {
                    waitingForPayResult = false
                    val totalAmount = (intent?.extras?.get("totalAmount") as String?)
                    // e.g. with pointPayType 2 the detail page shows remainingAmount; with 0 it
                    // shows the full total.
                    val payResultPrice = if (pointPayType > 0) remainingAmount else totalAmount

                    ARouter.getInstance().build("/payment/go/payment/detail").apply {
                        withString("from", "arrears")
                        withString("totalAmount", payResultPrice)
                        withString("billType", "1")
                        withString("payId", payId)
                        withBoolean("from_push", fromPush)
                    }.navigation(this, object : NavigationCallback {
                        override fun onFound(postcard: Postcard?) {
                        }

                        override fun onLost(postcard: Postcard?) {
                        }

                        // Finishes this screen only after the detail page has opened, then
                        // broadcasts a success event carrying true.
                        override fun onArrival(postcard: Postcard?) {
                            finish()
                            EventBus.send("wx_pay_result_success", ConsumableEvent(true))
                        }

                        override fun onInterrupt(postcard: Postcard?) {
                        }
                    })
                }
            }
        }

        refreshMemberInfo()
    }

    /**
     * Posts the pay result with the current orderNum. If checkNetwork() returns null, the
     * safe-call chain is skipped and result is never invoked.
     */
    private fun payResultSync(
        communityMsId: String, payId: String?, payMethod: String, payChannel: String,
        orderStatus: Int, result: (Boolean) -> Unit
    ) {
        ChargeManager(this).checkNetwork()?.payResultSync(
            communityMsId, payId.orEmpty(), payMethod, payChannel,
            orderStatus, orderNum
        )?.subscribe({ payResultSyncRes ->
            val success = payResultSyncRes.isSuccess
            val data = payResultSyncRes.data == true
            // Success needs both the response flag and a data value of true; anything else shows
            // the server message.
            val res = success && data
            if (res) {
                Logger.info(TAG, "payResultSync success")
            } else {
                ToastUtil.showToastWithDetail(payResultSyncRes.message)
                Logger.info(TAG, "payResultSync failed, errCode:${payResultSyncRes.code}, errMsg:${payResultSyncRes.message}")
            }
            result(res)
        }, { t ->
            result(false)
            ToastUtil.showToastWithDetail("支付失败")
            Logger.info(TAG, "payResultSync error, errMsg:${t.message}")
        })
    }

    /**
     * Refreshes the balance on every resume; a null balance shows as 0 points.
     */
    override fun onResume() {
        super.onResume()
        showLoadingView()
        profileService.refreshPoint {
            hideStateView()
            scoreHolder.scoreModel.customTotalPoints = it?.pointsBalance?.toInt() ?: 0
        }
    }

    override fun onStart() {
        super.onStart()
        // Catches the return from a pay-type-3 payment, since that path sends no success event to
        // this screen.
        if (waitingForPayResult) {
            payResultSuccessSync(payId, 3)
        }
    }

    /**
     * Runs the deduct query, returning silently if member point info or user info is missing.
     * memberId is set before the user check, so it can be filled even when no query is sent.
     */
    private fun pointDeductSearch(communityMsId: String) {
        val memberPointInfo = profileService.getMemberPointInfo() ?: return
        memberId = memberPointInfo.pid
        val userInfo = loginService.getUserInfo() ?: return

        val arrearsOrderList = chosenArrears.map {
            ArrearsOrderModel(it.houseId, it.houseMsId, it.houseName, it.houseCode, it.houseType,
                NumberUtil.format2Decimal(it.totalAmount) ?: "0.00",
                filterUnpaidBills(it.chosenBillList))
        } as ArrayList<ArrearsOrderModel>

        // The first call probes with 250 points; later calls use the member's full balance.
        val pointDeductRequest = PointDeductRequest(communityMsId, "YUEHOME_PAY", userInfo.userName, userInfo.userId, arrearsOrderList,
            if (firstDeduct) 250 else memberPointInfo.pointsBalance.toInt(), memberPointInfo.pid
        )

        ChargeManager(this).pointDeductSearch(pointDeductRequest).subscribe({ pointDeductResultRes ->
            if (pointDeductResultRes.isSuccess) {
                val result = pointDeductResultRes.data
                handlePointDeductResult(result)
                // Chains the second, real-balance query right after the first succeeds. It runs
                // once, because the flag is cleared before the recursive call.
                if (firstDeduct) {
                    firstDeduct = false
                    pointDeductSearch(communityMsId)
                }
            } else {
                Logger.info(TAG, "pointDeductSearch failed, point: ${pointDeductRequest.points}, " +
                        "errCode: ${pointDeductResultRes.code}, errMsg: ${pointDeductResultRes.message}")
            }
        }, { t ->
            Logger.warn(TAG, "pointDeductSearch error, point: ${pointDeductRequest.points}, errMsg: ${t.message}")
        })
    }

    /**
     * Refreshes points without a callback, so scoreHolder is not updated here.
     */
    private fun refreshMemberInfo() {
        profileService.refreshPoint()
    }

}
