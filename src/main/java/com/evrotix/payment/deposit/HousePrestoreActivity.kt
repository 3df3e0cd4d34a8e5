/*
 * Shows the prestore choices for one house as a list of cards and lets the user pick amounts. It
 * turns the chosen amounts into a prestore payment order and hands the returned pay info to
 * PayManager. initData connects the view model's amount and points LiveData to recalculateTotal,
 * which copies them into totalAmount and totalStars. loadPreStoreInfo fetches the data, and
 * bindPreStoreData builds items from it and rebuilds viewModel.contexts. createPreStorePay stores
 * orderNum from the order response, and syncPayResult sends it after a success event arrives on
 * EventBus. After a success, or after confirming the 104501 dialog, resetSelection clears the list
 * and totals, and the data is loaded again.
 */
package com.evrotix.payment.deposit

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.EventBus
import app.stateview.StateViewDefaults
import app.util.NumberUtil
import app.util.ToastUtil
import cardlist.BaseServiceSubCardAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.UserInfo
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.payment.PaymentStringRes as StringR
import com.evrotix.payment.manager.ChargeManager
import com.evrotix.payment.model.prestore.PreStorePayModel
import com.evrotix.payment.model.prestore.PreStorePayRequest
import databinding.HousePrestoreBinding
import delegate.LazyServiceDelegate as ServiceLazy
import list.ListItem

/**
 * 房屋预存页面
 */
@Route(path = "/payment/go/asset/prestore")
class HousePrestoreActivity : BaseActivity() {
    /** 数据存储，使用 [ListItem]抽象 **/
    private val items: MutableList<ListItem> = mutableListOf()
    /** Builds the prestore cards and keeps the chosen total and points. */
    private val viewModel by lazy { ViewModelProvider(this)[HousePrestoreViewModel::class.java] }
    /**
     * Inflated on first access; getLayoutViews returns its root, so every view lookup below goes
     * through this one binding.
     */
    private val viewBinding by lazy {
        HousePrestoreBinding.inflate(layoutInflater)
    }
    /**
     * Built over the same items list that bindPreStoreData fills and resetSelection clears; each
     * change is followed by notifyDataSetChanged.
     */
    lateinit var adapter: BaseServiceSubCardAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Copied from the view model's amountInput in recalculateTotal and sent, two-decimal
     * formatted, as the order total; resetSelection sets it back to 0.0.
     */
    private var totalAmount: Double = 0.0
    private var preStorePayModel: PreStorePayModel? = null
    /**
     * Points for the current choice, sent in the order request and passed as starCount to the
     * detail page when above zero.
     */
    private var totalStars: Long = 0L
    /**
     * Set from the last create-order response and sent by syncPayResult, so a sync reports the
     * most recently created order.
     */
    private var orderNum: String? = null

    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        val prestoreEnabled = intent?.extras?.get("prestore_enabled") as Boolean
        // Both observers are registered before the enabled check, so they exist even when the page
        // shows its disabled state.
        viewModel.amountInput.observe(this) { recalculateTotal() }
        viewModel.pointsTotal.observe(this) { recalculateTotal() }
        // When prestore is disabled, the page shows an empty state with a message and hides the
        // bottom bar. It returns before loading data or observing payment results.
        if (!prestoreEnabled) {
            stateViewController()
                .setPageState(PageState.EMPTY)
                .setMessage(StringR.prestore_share_not_enabled)
                .resetState()
            viewBinding.includeBottom.clBottom.setVisibility(View.INVISIBLE)
            return
        }
        // Read once here and captured by the success handler; a missing value is sent as an empty
        // string.
        val communityMsId = intent?.extras?.get("communityMsId") as String?
        loadPreStoreInfo()
        EventBus.observe("wx_pay_result_success", this) { event ->
            event.consumeOnce {
                ReportManager.trackEventWithApplication("app_pay_result", mapOf("payment_pay_success" to true))
                val condition = event.value as HashMap<String, String>
                val payId = condition["pre_pay_id"]
                // Opens the detail page with the payId from the event; starCount is left null when
                // no points were chosen.
                ARouter.getInstance().build("/payment/go/payment/detail")
                    .withString("from", "prestore")
                    .withString("billType", "0")
                    .withString("payId", payId)
                    .withString("starCount", if (totalStars > 0) totalStars.toString() else null)
                    .navigation()
                // Must run after the route is built, because it zeroes totalStars, which starCount
                // reads.
                resetSelection()
                // With a payId, the result is synced and syncPayResult reloads the data. Without
                // one, the data is reloaded directly, so both paths end in loadPreStoreInfo.
                payId?.let { syncPayResult(it, communityMsId ?: "", "YUEHOME_PAY", 0) } ?: run {
                    loadPreStoreInfo()
                }
            }
        }

        EventBus.observe("wx_pay_result_fail", this) { event ->
            event.consumeOnce {
                val condition = event.value as HashMap<String, Any>
                // Code -2 is treated as a user cancel, with a toast and a cancel report; any other
                // code is only reported as a failure, with no message to the user.
                if (condition["wx_pay_code"] as Int == -2) {
                    showToast(resources.getString(StringR.payCancelled))
                    ReportManager.trackEventWithApplication("app_pay_result", mapOf("payment_pay_cancel" to true))
                } else {
                    ReportManager.trackEventWithApplication("app_pay_result", mapOf("payment_pay_failure" to true))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the page view on every resume, not only on first open.
        ReportManager.trackEventWithApplication("X02003001")
    }

    override fun initView() {
        viewBinding.includeHeadview.ivBack.setOnClickListener { finish() }
        viewBinding.includeHeadview.tvTitle.setText(getString(StringR.prestore_title))
        viewBinding.includeHeadview.tvTips.setVisibility(View.VISIBLE)
        val houseName = intent?.extras?.get("house_name") as String?
        viewBinding.includeHeadview.tvTips.setText(houseName)
        viewBinding.includeBottom.tvHint.setText(getString(StringR.prestore_hint))
        viewBinding.includeBottom.btnPay.setText("去支付")
        // The enabled state of this button is set by recalculateTotal and resetSelection.
        viewBinding.includeBottom.btnPay.setOnClickListener {
            ReportManager.trackEventWithApplication("X02003002")
            createPreStorePay()
        }
        initRecyclerView()
    }

    fun initRecyclerView() {
        recyclerView = viewBinding.rvPrestore
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = BaseServiceSubCardAdapter(items, this)
        recyclerView.adapter = adapter
        // 触摸列表时收起软键盘
        recyclerView.setOnTouchListener { view, motionEvent ->
            val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(recyclerView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // Returning false leaves the touch unconsumed, so the list still scrolls after the
            // keyboard is hidden.
            false
        }
    }

    /**
     * Fetches the prestore data for the ids in the intent, with each missing id sent as an empty
     * string. Both a non-200 code and a request error show the default error view, whose retry
     * calls this method again.
     */
    private fun loadPreStoreInfo() {
        val communityId = intent?.extras?.get("communityId") as String?
        val communityMsId = intent?.extras?.get("communityMsId") as String?
        val houseId = intent?.extras?.get("house_id") as String?

        showLoadingView()
        ChargeManager(this).checkNetwork()
            ?.getPreStoreInfo(communityId ?: "", communityMsId ?: "", houseId ?: "", "YUEHOME_PAY")
            ?.subscribe(
            { response ->
                hideStateView()
                if (response.code == 200) {
                    bindPreStoreData(response.data)
                } else {
                    Logger.info(TAG, "get preStore info failed: code = ${response.code}, msg = ${response.message}")
                    StateViewDefaults.showErrorViewWithDefaults(this) { loadPreStoreInfo() }
                }
            }, {
                hideStateView()
                StateViewDefaults.showErrorViewWithDefaults(this) { loadPreStoreInfo() }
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
        // A null body counts as no data, with an empty view and a hidden bottom bar.
        if (data == null) {
            showEmptyView()
            viewBinding.includeBottom.clBottom.setVisibility(View.INVISIBLE)
            return
        }
        this.preStorePayModel = data
        // The limit is only replaced when the response carries one, so a missing maxAmount keeps
        // the view model's current value.
        data.maxAmount?.let { viewModel.maxAmount = it }
        // Combination units come first, then the common and the special units. Items keep that
        // order on screen.
        viewModel.toCombineUnitHolders(data.groupPrestoreChargeItemVOList)?.let { items.addAll(it) }
        // A null common unit adds nothing; the same holds for null lists above and below.
        viewModel.toUnitHolder(data.commonPrestore)?.let { items.add(it) }
        viewModel.toUnitHolders(data.specialPrestoreList)?.let { items.addAll(it) }
        // Cleared first so a repeated bind does not duplicate entries; only the items that are
        // BindableCard are kept, in list order.
        viewModel.contexts.clear()
        items.forEach { if (it is com.belberio.lib.common.card.BindableCard) viewModel.contexts.add(it) }

        // For example, when all three sources yield nothing, the list stays empty and the pay bar
        // is hidden.
        if (this.items.size == 0) {
            showEmptyView()
            viewBinding.includeBottom.clBottom.setVisibility(View.INVISIBLE)
        } else {
            viewBinding.includeBottom.clBottom.setVisibility(View.VISIBLE)
        }
        this.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Clears the cards and the local totals and puts the bottom bar back to "￥0" with payment
     * disabled and the pay tips shown.
     */
    private fun resetSelection() {
        totalAmount = 0.0
        totalStars = 0L
        items.clear()
        this.recyclerView.adapter?.notifyDataSetChanged()
        viewBinding.includeBottom.tvTotalAmount.setText("￥0")
        viewBinding.includeBottom.btnPay.isEnabled = false
        viewBinding.includeBottom.tvStarTips.visibility = View.GONE
        viewBinding.includeBottom.tvPayTips.visibility = View.VISIBLE
    }

    /**
     * Shows the total and points the view model keeps for the chosen amounts.
     */
    fun recalculateTotal() {
        // An input of "12.5" gives 12.5; a missing value, "" or "abc" gives 0.0.
        totalAmount = viewModel.amountInput.value?.toDoubleOrNull() ?: 0.0
        totalStars = viewModel.pointsTotal.value ?: 0L
        // The limit is only a tip; the pay button still follows totalAmount > 0.
        if (viewModel.exceedsMaxAmount()) {
            ToastUtil.showToastWithDetail(resources.getString(StringR.prestore_max_tip))
        }
        viewBinding.includeBottom.tvTotalAmount.setText(String.format("￥%s", NumberUtil.format2Decimal(totalAmount)))
        // The button follows the view model's own check, not the totalAmount just read here.
        viewBinding.includeBottom.btnPay.isEnabled = viewModel.hasPositiveAmount()
        // When points are above zero, the star tips replace the pay tips. INVISIBLE keeps the pay
        // tips' space, while GONE removes the star tips from the layout.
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
        // Resolved through the lazy service delegate when first read on the next line.
        val loginService: ILoginService by ServiceLazy(null, ILoginService::class)
        val userInfo: UserInfo? = loginService.getUserInfo()
        val communityId = intent?.extras?.get("communityId") as String?
        val communityMsId = intent?.extras?.get("communityMsId") as String?
        val houseId = intent?.extras?.get("house_id") as String?
        val houseMsId = intent?.extras?.get("house_ms_Id") as String?
        if (userInfo?.userId.isNullOrEmpty()) return
        // The early return above guarantees a non-empty userId by this point.
        userInfo?.let {
            // One order per chosen amount of every unit, in the order of the cards.
            val orders = viewModel.collectChargeOrders()
            // The arguments are positional, so their order must match PreStorePayRequest.
            val request = PreStorePayRequest(
                orders,
                communityId ?: "",
                communityMsId ?: "",
                "",
                houseId ?: "",
                houseMsId ?: "",
                "",
                "0",
                "YUEHOME_PAY",
                "0",
                NumberUtil.format2Decimal(totalAmount),
                userInfo.userId,
                userInfo.userName,
                totalStars.toString(),
                "4",
                intent?.extras?.getInt("assetType") ?: 0,
            )
            // The loading view is hidden in both callbacks before anything else is shown.
            showLoadingView()
            ChargeManager(this).checkNetwork()?.createPreStorePay(request)?.subscribe(
                {
                    hideStateView()
                    // On code 200, payment starts only when payInfo is non-empty; pay type 4 is
                    // used when the response gives none.
                    if (it.code == 200) {
                        val preStorePay = it.data
                        val httpUrl = preStorePay?.payInfo
                        val payId = preStorePay?.id
                        // Stored even when payInfo is empty, so a later sync still refers to this
                        // order.
                        orderNum = preStorePay?.orderNum
                        if (httpUrl.isNullOrEmpty().not()) {
                            PayManager.getInstance().pay(this, preStorePay?.getPayType() ?: 4, httpUrl!!, payId, "live_data_bus")
                        }
                    } else if (it.code == 104501) {
                        // For code 104501 a dialog is shown; confirming it reloads the data and
                        // clears the current selection.
                        MaterialDialog(this).show {
                            title(text = "温馨提醒")
                            message(text = context.resources.getString(StringR.payment_create_order_failed))
                            positiveButton(text = "确认") {
                                loadPreStoreInfo()
                                resetSelection()
                            }
                        }
                    } else {
                        // Any other code is logged and shown as a toast with the server message.
                        Logger.info(TAG, "create prePay order failed, code = ${it.code}, msg: ${it.message}")
                        ToastUtil.showToastWithDetail("创建预存支付订单失败", it.message.toString())
                    }
                },
                {
                    hideStateView()
                    ToastUtil.showToastWithDetail("创建预存支付订单失败", it.message.toString())
                    Logger.info(TAG, "create prePay order error, msg: ${it.message}")
                },
            )
        }
    }

    /**
     * 支付结果同步上报
     */
    private fun syncPayResult(payId: String, communityId: String, payChannelId: String, payMethod: Int) {
        // The data is reloaded whether the sync succeeds, fails or errors; the sync result itself
        // is only logged.
        ChargeManager(this).checkNetwork()?.preStorepayResultSync(payId, communityId, payChannelId, payMethod, orderNum)?.subscribe(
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
