package com.evrotix.payment.view

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animator.ListItemAnimator
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.evrotix.payment.holder.PrestoreCombineUnitHolder
import com.evrotix.payment.holder.PrestoreUnitHolder
import com.evrotix.payment.model.prestore.ChargeOrderInfo
import com.evrotix.payment.model.prestore.PreStorePayModel
import com.evrotix.payment.model.prestore.PreStorePayRequest
import com.evrotix.payment.model.prestore.PrestoreCashItemModel
import com.evrotix.payment.model.prestore.PrestoreCombineUnitModel
import com.evrotix.payment.model.prestore.PrestoreItemModel
import com.evrotix.payment.model.prestore.PrestoreUnitModel
import commonresource.CommonStringR
import databinding.HousePrestoreBinding
import eventbus.EventBusHelper
import listitem.CardItem
import recycler.DiscoveryAdapter
import repository.PaymentRepository
import resource.StateType
import resource.StringR
import service.ServiceLazy
import stateview.StateViewHelper
import toolkit.MoneyFormatter
import toolkit.ToastUtils

/**
 * 房屋预存页面
 */
@Route(path = "/payment/go/house/prestore")
class HousePrestoreActivity : BaseActivity() {
    /** 数据存储，使用 [CardItem]抽象 **/
    private val items: MutableList<CardItem> = mutableListOf()
    private val viewBinding by lazy {
        HousePrestoreBinding.inflate(layoutInflater)
    }
    lateinit var adapter: DiscoveryAdapter
    private lateinit var recyclerView: RecyclerView
    private var totalAmount: Double = 0.0
    private var preStorePayModel: PreStorePayModel? = null
    private var totalStars: Long = 0L

    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        // The caller must put "prestore_enabled" in the extras, because a missing value fails the
        // cast to non-null Boolean. When it is false, no data is loaded and no payment observers
        // are registered.
        val prestoreEnabled = intent?.extras?.get("prestore_enabled") as Boolean
        if (!prestoreEnabled) {
            stateViewController()
                .setImage(StateType.DISABLED)
                .setTitle(StringR.prestore_share_not_enabled)
                .show()
            // INVISIBLE keeps the bottom bar's space in the layout while hiding the pay button.
            viewBinding.includeBottom.clBottom.setVisibility(View.INVISIBLE)
            return
        }
        // This is read here so the payment success handler below can pass it to the result sync.
        val communityMsId = intent?.extras?.get("communityMsId") as String?
        loadPreStoreInfo()
        EventBusHelper.observe("wx_pay_result_success", this) { event ->
            event.handleOnce {
                ReportHelper.reportEvent("app_pay_result", mapOf("payment_pay_success" to true))
                // The event data must be a HashMap<String, String>. "pre_pay_id" may be absent,
                // which makes payId null.
                val condition = event.data as HashMap<String, String>
                val payId = condition["pre_pay_id"]
                ARouter.getInstance().build("/payment/go/payment/detail")
                    .withString("from", "prestore")
                    .withString("billType", "0")
                    .withString("payId", payId)
                    .withString("starCount", if (totalStars > 0) totalStars.toString() else null)
                    .navigation()
                // This must come before the reload. bindPreStoreData only appends to items, so
                // without the clear every unit would appear twice after the reload.
                resetSelection()
                // With a payId, the result is synced first, and syncPayResult reloads in both its
                // success and error callbacks. Without a payId, the page reloads directly.
                payId?.let { syncPayResult(it, communityMsId ?: "", "YUEHOME_PAY") } ?: run {
                    loadPreStoreInfo()
                }
            }
        }

        EventBusHelper.observe("wx_pay_result_fail", this) { event ->
            event.handleOnce {
                val condition = event.data as HashMap<String, Any>
                // Code -2 is treated as a user cancel and is the only case that shows a toast.
                // Every other code is only reported.
                if (condition["wx_pay_code"] as Int == -2) {
                    showToast(resources.getString(CommonStringR.payment_pay_cancel))
                    ReportHelper.reportEvent("app_pay_result", mapOf("payment_pay_cancel" to true))
                } else {
                    ReportHelper.reportEvent("app_pay_result", mapOf("payment_pay_failure" to true))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ReportHelper.onEvent("X02003001")
    }

    override fun initView() {
        viewBinding.includeHeadview.ivBack.setOnClickListener { finish() }
        viewBinding.includeHeadview.tvTitle.setText(getString(StringR.prestore_title))
        viewBinding.includeHeadview.tvTips.setVisibility(View.VISIBLE)
        val houseName = intent?.extras?.get("house_name") as String?
        viewBinding.includeHeadview.tvTips.setText(houseName)
        viewBinding.includeBottom.tvHint.setText(getString(StringR.prestore_hint))
        viewBinding.includeBottom.btnPay.setText("去支付")
        viewBinding.includeBottom.btnPay.setOnClickListener {
            ReportHelper.onEvent("X02003002")
            createPreStorePay()
        }
        initRecyclerView()
    }

    fun initRecyclerView() {
        recyclerView = viewBinding.rvPrestore
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = ListItemAnimator()
        adapter = DiscoveryAdapter(items, this)
        recyclerView.adapter = adapter
        // 触摸列表时收起软键盘
        recyclerView.setOnTouchListener { view, motionEvent ->
            val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Returning false leaves the event unconsumed, so the list still scrolls after the
            // keyboard is hidden.
            imm.hideSoftInputFromWindow(recyclerView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            false
        }
    }

    private fun loadPreStoreInfo() {
        val communityId = intent?.extras?.get("community_id") as String?
        val communityMsId = intent?.extras?.get("communityMsId") as String?
        val houseId = intent?.extras?.get("house_id") as String?

        showLoadingView()
        PaymentRepository(this).prepare()
            ?.getPreStoreInfo(communityId ?: "", communityMsId ?: "", houseId ?: "", "YUEHOME_PAY")
            ?.subscribe(
            { response ->
                hideStateView()
                if (response.code == 200) {
                    bindPreStoreData(response.data)
                } else {
                    Logger.info(TAG, "get preStore info failed: code = ${response.code}, msg = ${response.message}")
                    with(StateViewHelper.DialogHelper) { showErrorView { loadPreStoreInfo() } }
                }
            }, {
                hideStateView()
                with(StateViewHelper.DialogHelper) { showErrorView { loadPreStoreInfo() } }
                Logger.info(TAG, "get preStore info error: msg = ${it.message}")
            }
        )
    }

    /**
     * 绑定预存视图
     * ▿ 总预存视图
     *   ▿ 可组合预存类型视图
     *     ▿ 预存计费项
     *       - 多个可选档位
     *   ▿ 不可组合计费项独立视图
     *     - 多个可选档位
     */
    private fun bindPreStoreData(data: PreStorePayModel?) {
        if (data == null) {
            with(StateViewHelper.DialogHelper) { showEmptyView() }
            viewBinding.includeBottom.clBottom.setVisibility(View.INVISIBLE)
            return
        }
        this.preStorePayModel = data
        val commonList = data.commonPreStoreList
        val combineList = this.preStorePayModel?.combinePreStoreList
        // The combine and common sections are built only if at least one of the two lists has
        // entries. The cash section below is handled on its own.
        if (combineList.isNullOrEmpty().not() || commonList.isNullOrEmpty().not()) {
            combineList?.isNotEmpty()?.let {
                combineList.forEach { item ->
                    val cashItemList = mutableListOf<PrestoreItemModel>()
                    var maxPrice = 0.0
                    var payStatus = false
                    item.chargeItems?.forEach { chargeItem ->
                        cashItemList.add(
                            PrestoreItemModel(
                                chargeItem.chargeId,
                                chargeItem.chargeName, chargeItem.chargeRuleId, chargeItem.chargeRuleName,
                                chargeItem.price ?: "",
                                chargeItem.calculatePrice(true), chargeItem.calculatePrice(false),
                                chargeItem.unitPriceNum,
                                chargeItem.pointsEarnRule, chargeItem.requiredFlag,
                            )
                        )
                        // maxPrice is the sum of one month's price over all charge items in the
                        // combination. A price that is missing or not numeric counts as 0.
                        // Example: prices "100" and "50.5" give 150.5.
                        maxPrice += ((chargeItem.price?.toDoubleOrNull() ?: 0.0))
                        // 以最后一个计费项的标记为准
                        payStatus = chargeItem.requiredFlag == 1
                    }
                    val craftType = mutableListOf<PrestoreCashItemModel>()
                    item.monthOptions.forEach {
                        // Each month option multiplies the combined monthly price. Example: 150.5
                        // × 3 = 451.5, which is then formatted for display.
                        val totalPrice = maxPrice * it
                        craftType.add(
                            PrestoreCashItemModel(
                                MoneyFormatter.formatMoney(totalPrice) ?: "",
                                it, it.toString() + getResources().getString(StringR.common_money_unit2)
                            )
                        )
                    }
                    val combineModel = PrestoreCombineUnitModel(
                        item.combineId, item.combineName,
                        cashItemList, craftType, payStatus, maxPrice,
                    )
                    // Combination units are added before common units, and cash prestore comes
                    // last. Items keep that order on screen.
                    this.items.add(PrestoreCombineUnitHolder(combineModel))
                }
            }
            commonList?.isNotEmpty()?.let {
                commonList.forEach {
                    val chargeItems = mutableListOf<PrestoreCashItemModel>()
                    for (i in 0 until it.chargeInfoList.size) {
                        val price = it.chargeInfoList[i]
                        val chargePrice = price.amount.toDouble()
                        chargeItems.add(PrestoreCashItemModel(price.amount, label = price.description))
                    }
                    val prestoreUnitModel = PrestoreUnitModel(
                        it.chargeId, it.chargeName, it.chargeRuleId, it.chargeRuleName,
                        isFixed = it.requiredFlag == 1,
                        isOpenIntegral = it.calculatePrice(true),
                        isScalePrice = it.calculatePrice(false),
                        unitPriceNum = it.unitPriceNum,
                        rule = it.pointsEarnRule,
                        craftType = chargeItems,
                        maxPayment = it.requiredFlag,
                    )
                    this.items.add(PrestoreUnitHolder(prestoreUnitModel))
                }
            }
        }

        // The cash prestore unit is added only when it has at least one amount choice. It starts
        // collapsed.
        data.cashPreStore?.let {
            if (it.chargeInfoList.isNotEmpty()) {
                val cashItemList = mutableListOf<PrestoreCashItemModel>()
                for (i in 0 until it.chargeInfoList.size) {
                    val price = it.chargeInfoList[i]
                    cashItemList.add(PrestoreCashItemModel(price.amount))
                }
                val prestoreCashModel = PrestoreUnitModel(
                    it.chargeId, it.chargeName, it.chargeRuleId, it.chargeRuleName,
                    craftType = cashItemList,
                    isExpanded = false,
                )
                this.items.add(PrestoreUnitHolder(prestoreCashModel))
            }
        }

        // The pay bar is shown only when at least one unit was built. An empty model and empty
        // lists end in the same empty view.
        if (this.items.size == 0) {
            with(StateViewHelper.DialogHelper) { showEmptyView() }
            viewBinding.includeBottom.clBottom.setVisibility(View.INVISIBLE)
        } else {
            viewBinding.includeBottom.clBottom.setVisibility(View.VISIBLE)
        }
        // The whole list is rebuilt, so a full refresh is used instead of per-item notifications.
        this.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Clears the selection, the totals and the list. The caller must reload the data, because
     * items is left empty.
     */
    private fun resetSelection() {
        totalAmount = 0.0
        totalStars = 0L
        items.clear()
        viewBinding.includeBottom.tvTotalAmount.setText("￥0")
        viewBinding.includeBottom.btnPay.isEnabled = false
        viewBinding.includeBottom.tvStarTips.visibility = View.GONE
        viewBinding.includeBottom.tvPayTips.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the totals from scratch over all units, so calling it repeatedly never
     * double-counts. Units with no selected amount are skipped.
     */
    fun recalculateTotal() {
        totalAmount = 0.0
        totalStars = 0L
        items.forEach {
            if (it is PrestoreUnitHolder && !it.model.selectedAmount.isNullOrEmpty()) {
                val price = it.model.selectedAmount.toDouble()
                totalAmount = MoneyFormatter.add(totalAmount, price)
                totalStars += it.model.starCount
                // The limit is checked after each unit is added, so the tip can show more than
                // once. Example: with 30000, 30000 and 10000 selected, it shows after the second
                // and the third unit. Only a tip is shown; the pay button still follows
                // totalAmount > 0.
                if (totalAmount > 50000.0) {
                    ToastUtils.showToast(
                        resources.getString(StringR.prestore_max_tip)
                    )
                }
            }
            if (it is PrestoreCombineUnitHolder && it.model.selectedAmount != null) {
                totalAmount = MoneyFormatter.add(totalAmount, it.model.selectedAmount?.toDoubleOrNull() ?: 0.0)
                totalStars += it.model.starCount
                if (totalAmount > 50000.0) {
                    ToastUtils.showToast(
                        resources.getString(StringR.prestore_max_tip)
                    )
                }
            }
        }
        viewBinding.includeBottom.tvTotalAmount.setText(String.format("￥%s", MoneyFormatter.formatMoney(totalAmount)))
        // Paying needs a positive total, so a selection of 0 leaves the button disabled.
        viewBinding.includeBottom.btnPay.isEnabled = totalAmount > 0
        // The star tip and the pay tip take turns in the same place. The star tip replaces the pay
        // tip only when stars were earned.
        if (totalStars > 0) {
            viewBinding.includeBottom.tvStarTips.visibility = View.VISIBLE
            viewBinding.includeBottom.tvPayTips.visibility = View.INVISIBLE
            val starText = String.format(resources.getString(StringR.total_star_tips), totalStars)
            viewBinding.includeBottom.tvStarTips.text = starText
        } else {
            viewBinding.includeBottom.tvStarTips.visibility = View.GONE
            viewBinding.includeBottom.tvPayTips.visibility = View.VISIBLE
        }
    }

    private fun createPreStorePay() {
        val loginService: ILoginService by ServiceLazy(null, ILoginService::class)
        val userInfo: UserInfo? = loginService.userInfo
        val communityId = intent?.extras?.get("community_id") as String?
        val houseId = intent?.extras?.get("house_id") as String?
        if (userInfo?.userId.isNullOrEmpty()) return
        userInfo?.let {
            val orders = mutableListOf<ChargeOrderInfo>()
            items.forEach {
                if (it is PrestoreUnitHolder && it.model.selectedAmount.isNotEmpty()) {
                    val chargeId = it.model.chargeId
                    val chargeRuleId = it.model.chargeRuleId
                    val unitPriceStr = it.model.selectedAmount
                    val unitPriceNum = it.model.starCount.toString()
                    orders.add(ChargeOrderInfo(chargeId, chargeRuleId, unitPriceStr, unitPriceNum))
                }
                // A selected combination becomes one order per charge item. An item with no
                // selected amount is sent as "0".
                if (it is PrestoreCombineUnitHolder && it.model.selectedAmount != null) {
                    val caftTypeList = it.model.itemList
                    caftTypeList.forEach { cash ->
                        val chargeId = cash.chargeId
                        val chargeRuleId = cash.chargeRuleId
                        val unitPriceStr = cash.selectedAmount ?: "0"
                        val unitPriceNum = cash.starCount.toString()
                        orders.add(ChargeOrderInfo(chargeId, chargeRuleId, unitPriceStr, unitPriceNum))
                    }
                }
            }
            // The arguments are positional, so their order must match PreStorePayRequest. The
            // total and stars come from the last recalculateTotal call.
            val request = PreStorePayRequest(
                orders,
                communityId ?: "",
                preStorePayModel?.projectId ?: "",
                "",
                houseId ?: "",
                "",
                "0",
                "YUEHOME_PAY",
                "0",
                MoneyFormatter.formatMoney(totalAmount) ?: "",
                userInfo.userId,
                userInfo.phone,
                totalStars.toString(),
            )
            showLoadingView()
            PaymentRepository(this).prepare()?.createPreStorePay(request)?.subscribe(
                {
                    hideStateView()
                    if (it.code == 200) {
                        val preStorePay = it.data
                        val httpUrl = preStorePay?.payInfo
                        val payId = preStorePay?.prePayId
                        // Payment starts only when payInfo is present. Otherwise the loading view
                        // is hidden and nothing else happens.
                        if (httpUrl.isNullOrEmpty().not()) {
                            PayManager.instance.pay(this, preStorePay?.payType, httpUrl, payId, "live_data_bus")
                        }
                    } else if (it.code == 104501) {
                        MaterialDialog(this).show {
                            title(text = "温馨提醒")
                            message(text = context.resources.getString(StringR.payment_create_order_failed))
                            positiveButton(text = "确认") {
                                loadPreStoreInfo()
                                resetSelection()
                            }
                        }
                    } else {
                        Logger.info(TAG, "create prePay order failed, code = ${it.code}, msg: ${it.message}")
                        ToastUtils.showToast("创建预存支付订单失败", it.message.toString())
                    }
                },
                {
                    hideStateView()
                    ToastUtils.showToast("创建预存支付订单失败", it.message.toString())
                    Logger.info(TAG, "create prePay order error, msg: ${it.message}")
                },
            )
        }
    }

    /**
     * 支付结果同步上报
     */
    private fun syncPayResult(payId: String, communityId: String, payChannelId: String) {
        PaymentRepository(this).prepare()?.syncPayResult(payId, communityId, payChannelId)?.subscribe(
            { response ->
                loadPreStoreInfo()
                if (response.isSuccess) {
                    Logger.info(TAG, "preStore payResultSync success")
                } else {
                    Logger.info(TAG, "preStore payResultSync failed, errCode:${response.code}, errMsg:${response.message}")
                }
            }, {
                loadPreStoreInfo()
                Logger.error(TAG, "preStore payResultSync error, errMsg:${it.message}")
            }
        )
    }

}
