/*
 * Shows one parking month card and, when its status allows renewing or adding, lets the user pick
 * a period and pay for it. initData loads the card detail, which sets cardModel and payStatus,
 * builds the title, bottom bar and card view, then fetches the period options that fill the grid.
 * Tapping an option sets selectedItem, the expiry text and the price, and enables the pay button.
 * That button runs a charge check, loads pay channels, shows a pay sheet and creates a prepayment
 * through PayManager. Pay results come back through the PayCallback methods, and onPayResult or
 * onStart then asks the server to confirm the payment before the success page opens.
 */
package com.belberio.evrotix.parking.view.monthCard

import app.parking.ui.CashItemAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.view.setDebouncedClickListener
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.parking.api.ParkingManager
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.evrotix.parking.api.bean.raw.RenewParkingCardRawModel
import com.belberio.evrotix.parking.api.bean.request.RequestPrePayCardModel
import com.belberio.evrotix.parking.model.ParkingCashItemModel
import com.belberio.evrotix.parking.utils.CardPayStatus
import com.belberio.evrotix.parking.utils.CardStatus
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ChargeCheckService
import com.belberio.lib.pay.channels.TradeChannel
import com.belberio.lib.pay.model.WxPayResult
import com.belberio.lib.pay.pay.PayCallback
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.DateUtils
import com.belberio.lib.utils.extensions.collectIn
import databinding.WorkOrderFormSectionBinding
import com.blankj.utilcode.util.SizeUtils
import decoration.GridSpacingItemDecoration
import app.event.EventBus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.belberio.evrotix.R
import ui.refresh.ActivityHost
import app.util.AppConfig
import app.util.NumberUtil
import app.util.ToastUtil

@Route(path = "/park/go/renew/parking/card")
class RenewParkingCardActivity : BaseActivity(), PayCallback, ActivityHost {

    /**
     * Inflated once, on first access; getLayoutViews hands its root to the base class, so every
     * later viewBinding access works on that same view tree.
     */
    private val viewBinding by lazy {
        WorkOrderFormSectionBinding.inflate(layoutInflater)
    }

    override fun getLayoutViews(): ConstraintLayout = viewBinding.root

    /**
     * When null, getParkingCardDetail returns at once, so no detail, options or pay bar are ever
     * loaded.
     */
    @JvmField
    @Autowired(name = "monthCardId")
    var monthCardId: String? = null

    /**
     * Null until the detail call returns code 200 with data; most click handlers do nothing while
     * it is null.
     */
    private var cardModel: ParkingCardModel? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CashItemAdapter
    /**
     * Holds every option from the server, in server order; positions here map one to one to grid
     * positions when there are six or fewer options.
     */
    private val cashItems = ArrayList<ParkingCashItemModel>()
    /**
     * Used only when there are more than six options: the first five plus a placeholder, later
     * grown to the full list.
     */
    private val displayedCashItems = ArrayList<ParkingCashItemModel>()
    /**
     * Null until the user taps an option; createPrePayment returns early while it is null.
     */
    private var selectedItem: ParkingCashItemModel? = null

    // 付款状态
    private var payStatus = CardPayStatus.ADD_CARD.value

    /**
     * Formatted expiry of the selected option; it is passed on to the pay success page.
     */
    private var expireDay: String? = null

    /**
     * Set from the prepayment response and used only in the pay result tracking events.
     */
    private var orderId: String? = null

    /**
     * 支付方式
     */
    @JvmField
    @Autowired(name = "payType")
    var payType: String? = null

    /**是否从推送跳转过来**/
    private var isPush = false

    /**
     * 待请求支付同步状态
     */
    private var needPayResultSync = false

    override fun initData() {
        // True only when the route brought neither payType nor monthCardId; onBillListClick and
        // navigateToPaySuccess branch on it.
        isPush = payType.isNullOrEmpty() && monthCardId.isNullOrEmpty()
        // Paired with removeListener in onDestroy; onPayResult and onPayStatus arrive through this
        // registration.
        PayManager.getInstance().addListener(this@RenewParkingCardActivity)

        getParkingCardDetail()
    }

    override fun initView() {
        viewBinding.titleBar.ivBack.setDebouncedClickListener { finish() }
    }

    private fun getParkingCardDetail() {
        val myMonthCardId = monthCardId ?: return
        showLoadingView()

        // A null from checkNetwork skips the request.
        val loading = ParkingManager(this).checkNetwork()
        loading?.getParkingCardDetail(myMonthCardId)?.subscribe( { resp ->
            hideStateView()
            // Code 200 builds the screen; 1000001 shows an empty state with the card-not-found
            // message and hides the bill list button; any other code only toasts and logs.
            when (resp.code) {
                200 -> {
                    cardModel = resp.data?.toCardModel()

                    // ONE, TWO, FOUR, SEVEN and THIRTEEN map to RENEW_CARD, ELEVEN to ADD_CARD,
                    // and everything else, including a null cardModel, to OTHER. payStatus must be
                    // set before the calls below, because all of them read it.
                    payStatus = when(cardModel?.cardStatus) {
                        CardStatus.ONE.status, CardStatus.TWO.status,
                        CardStatus.FOUR.status, CardStatus.SEVEN.status, CardStatus.THIRTEEN.status -> CardPayStatus.RENEW_CARD.value
                        CardStatus.ELEVEN.status -> CardPayStatus.ADD_CARD.value
                        else -> CardPayStatus.OTHER.value
                    }
                    initHeadView()
                    initBottomView()
                    refreshCardView()
                    // Runs last, after the views it writes into have been set up.
                    renewParkingCardIfNeeded()
                }
                1000001 -> {
                    initHeadView()
                    viewBinding.titleBar.tvRight.visibility = View.INVISIBLE
                    stateViewController().setIcon(R.drawable.parking_empty_state).setMessage(R.string.parking_cardNotFound).resetState()
                }
                else -> {
                    ToastUtil.showToastWithDetail(resp.message)
                    Logger.info(TAG, "getParkingCardDetail failed, code = ${resp.code}, msg = ${resp.message}")
                }
            }
        }, {
            hideStateView()
            Logger.error(TAG, "getParkingCardDetail error, msg = ${it.message}")
            ToastUtil.showToastWithDetail(it.message)
        })
    }

    private fun renewParkingCardIfNeeded() {
        val myCardModel = cardModel ?: return

        // Only RENEW_CARD and ADD_CARD fetch period options; with OTHER there is nothing to
        // select, so payment cannot start.
        if (payStatus != CardPayStatus.OTHER.value) {
            renewParkingCard(myCardModel.cardId, payStatus)
        } else {
            hideStateView()
        }
    }

    private fun renewParkingCard(cardId: String?, payStatusValue: String?) {
        // A null payStatusValue is sent as an empty string. No loading view is shown for this
        // request.
        ParkingManager(this).checkNetwork()?.renewParkingCard(cardId, payStatusValue.orEmpty())?.subscribe({ resp ->
            when (resp.code) {
                200 -> {
                    dataConvertAndUpdate(resp.data)
                }
                else -> {
                    Logger.info(TAG, "renewParkingCard failed, code = ${resp.code}, msg = ${resp.message}")
                    ToastUtil.showToastWithDetail(resp.message)
                }
            }
        }, {
            Logger.error(TAG, "renewParkingCard error, msg = ${it.message}")
            ToastUtil.showToastWithDetail(it.message)
        })
    }

    private fun dataConvertAndUpdate(model: RenewParkingCardRawModel?) {
        // A null model or an empty list leaves the cash section untouched and sets no adapter, so
        // the grid stays empty.
        if (model != null && model.list.isNotEmpty()) {
            viewBinding.layoutCash.visibility = View.VISIBLE
            // Shown only when feeDesc is non-null; otherwise tvFeeDesc keeps its layout
            // visibility.
            model.feeDesc?.let {
                viewBinding.tvFeeDesc.visibility = View.VISIBLE
                viewBinding.tvFeeDesc.text = it
            }

            model.list.forEach {
                val cashItem = ParkingCashItemModel(
                    it.period,
                    NumberUtil.formatNoGrouping(it.amount),
                    it.startDay,
                    it.endDay,
                    it.expireDay,
                    it.expenditure
                )
                cashItems.add(cashItem)
            }

            // Gets the full option count, so eight options give three columns even though only six
            // cells show at first.
            setupRecyclerView(cashItems.size)

            // 如果数量大于6，则默认显示前五个,第6个改为更多额度
            if (cashItems.size > 6) {
                // Example: with nine options, items 0 to 4 are shown and the placeholder fills
                // position 5. Exactly six options take the else branch and are all shown directly.
                for (i in 0 until 5) {
                    displayedCashItems.add(cashItems[i])
                }
                // The placeholder has empty amount and dates; it is never selected, because taps
                // on position 5 are intercepted while the list holds six entries.
                val cashItem = ParkingCashItemModel(
                    "更多额度",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
                displayedCashItems.add(cashItem)
                adapter = CashItemAdapter(this, displayedCashItems)
                // Example with nine options: a tap on position 5 removes the placeholder and
                // appends items 5 to 8, so the list grows to nine. Since it then holds more than
                // six, later taps on position 5 select normally.
                adapter.onItemClick = { position ->

                    if (displayedCashItems.size == 6 && position == 5) {
                        // 更多额度
                        displayedCashItems.removeAt(displayedCashItems.size - 1)
                        // Starts at 5 because items 0 to 4 are already in the list.
                        for (i in position until cashItems.size) {
                            displayedCashItems.add(cashItems[i])
                        }
                        // A full refresh is needed because the item count changes.
                        recyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        // 默认
                        displayedCashItems.forEach { it.isSelected = false }
                        // Clears every flag first, so exactly one item is marked once
                        // updateSelectedItemView sets the new one.
                        selectedItem = displayedCashItems[position]
                        updateSelectedItemView()
                    }
                }
            } else {
                // With six or fewer options the adapter works on cashItems directly.
                adapter = CashItemAdapter(this, cashItems)
                adapter.onItemClick = { position ->
                    cashItems.forEach { it.isSelected = false }
                    selectedItem = cashItems[position]
                    updateSelectedItemView()
                }
            }
            recyclerView.adapter = adapter
        }
    }

    /**
     * Marks the selection, shows its expiry and price, enables paying and redraws the grid so the
     * selection mark appears.
     */
    private fun updateSelectedItemView() {
        selectedItem?.isSelected = true
        // 到期日
        viewBinding.tvExpireDay.visibility = View.VISIBLE
        // formatDate returns the raw string when parsing fails, so expireDay is null only when the
        // option has none.
        expireDay = formatDate(selectedItem?.expireDay)

        expireDay?.let {
            viewBinding.tvExpireDay.text = String.format(resources.getString(R.string.parking_expireDayFormat), it)
            // With ADD_CARD the add-card wording replaces the text just set; other statuses keep
            // the expiry format.
            if (payStatus == CardPayStatus.ADD_CARD.value) {
                viewBinding.tvExpireDay.text =
                    String.format(resources.getString(R.string.parking_addCardExpireDayFormat), it)
            }
        }

        selectedItem?.let {
            it.amount?.let { amount ->
                val totalPrice = amount.toDouble()
                // The price is the selected amount parsed as a double, prefixed by a currency
                // sign.
                viewBinding.bottomBar.tvPrice.text =
                    "\uffe5" + NumberUtil.format2Decimal(totalPrice)
            }
        }

        // Nothing else in this class enables the pay button, so paying needs a selected option
        // first.
        viewBinding.bottomBar.btnPay.isEnabled = true

        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Passes the pattern yyyy-MM-dd to DateUtils.toChineseDate; any exception returns the input
     * unchanged, with a toast only in debug builds.
     */
    private fun formatDate(dateString: String?): String? {
        return try {
            DateUtils.toChineseDate(dateString, "yyyy-MM-dd")
        } catch (e: Exception) {
            if (AppConfig.debug) showToast("时间格式不对")
            dateString
        }
    }

    /**
     * Also runs in the card-not-found branch, where payStatus still holds its initial ADD_CARD
     * value, so that screen gets the add-card title.
     */
    private fun initHeadView() {
        when (payStatus) {
            CardPayStatus.ADD_CARD.value -> viewBinding.titleBar.tvTitle.text = resources.getString(R.string.parking_titleAddCard)
            CardPayStatus.RENEW_CARD.value -> viewBinding.titleBar.tvTitle.text = resources.getString(R.string.parking_titleRenewCard)
            else -> viewBinding.titleBar.tvTitle.text = resources.getString(R.string.parking_titleCardDetail)
        }
        viewBinding.titleBar.tvRight.text = resources.getString(R.string.parking_billList)
        viewBinding.titleBar.tvRight.visibility = View.VISIBLE
        // Replaces the debounced back listener from initView with a plain one; both only finish.
        viewBinding.titleBar.ivBack.setOnClickListener(::onBackClick)
        viewBinding.titleBar.tvRight.setOnClickListener(::onBillListClick)
    }

    private fun initBottomView() {
        viewBinding.bottomBar.layoutBottom.visibility = View.VISIBLE
        viewBinding.bottomBar.tvPriceLabel.text = resources.getString(R.string.parking_payLabel)
        viewBinding.bottomBar.tvPrice.text = resources.getString(R.string.parking_pricePlaceholder)
        viewBinding.bottomBar.btnPay.text = resources.getString(R.string.parking_payNow)
        // Path: tracking event, then the charge check, whose callback loads pay channels for the
        // community, or for an empty id when there is none. The loading view shows while channels
        // load and hides on error or on a result, then the pay sheet's choice goes to
        // createPrePayment.
        viewBinding.bottomBar.btnPay.setDebouncedClickListener {
            ReportManager.trackEvent(this, "X04002003")
            ChargeCheckService.checkPayStatusAndShowDialog(this, "PARKING", cardModel?.communityId) {
                PayManager.getInstance().getPayChannels(cardModel?.communityId ?: "")
                    .onStart {
                        showLoadingView()
                    }
                    .catch {
                        hideStateView()
                    }.collectIn(lifecycleScope) { channel ->
                        hideStateView()
                        PayManager.getInstance().showPaySheet(this@RenewParkingCardActivity, channel) { payWay ->
                            createPrePayment(channel, payWay)
                        }
                    }
            }
        }

        // Listeners are attached whatever the status; the when below only decides which bars are
        // visible.
        viewBinding.cardActionBar.btnDelete.setOnClickListener(::onDeleteClick)
        viewBinding.cardActionBar.btnApply.setOnClickListener(::onVerifyOrApplyClick)

        // Card statuses FIVE, NINE, TWELVE and FIFTEEN show delete and apply, hiding
        // apply when there is more than one place or plate. FOURTEEN never shows apply. THREE
        // offers reapply only for at most one place and one plate. SIX relabels apply as verify.
        when (cardModel?.cardStatus) {
            CardStatus.FIVE.status, CardStatus.NINE.status, CardStatus.TWELVE.status, CardStatus.FIFTEEN.status -> {
                viewBinding.bottomBar.layoutBottom.visibility = View.INVISIBLE
                viewBinding.cardActionBar.layoutActions.visibility = View.VISIBLE
                viewBinding.reapplyBar.layoutReapply.visibility = View.INVISIBLE
                val setPlaceNum = cardModel?.placeNum ?: 0
                if (setPlaceNum > 1 || (cardModel?.getPlateCount() ?: 0) > 1) {
                    viewBinding.cardActionBar.btnApply.visibility = View.GONE
                }
            }
            CardStatus.FOURTEEN.status -> {
                viewBinding.bottomBar.layoutBottom.visibility = View.INVISIBLE
                viewBinding.cardActionBar.layoutActions.visibility = View.VISIBLE
                viewBinding.reapplyBar.layoutReapply.visibility = View.INVISIBLE
                viewBinding.cardActionBar.btnApply.visibility = View.GONE
            }
            CardStatus.THREE.status -> {
                viewBinding.bottomBar.layoutBottom.visibility = View.INVISIBLE
                viewBinding.cardActionBar.layoutActions.visibility = View.INVISIBLE
                val setPlaceNum = cardModel?.placeNum ?: 0
                val maxPlateNum = cardModel?.getPlateCount() ?: 0
                if (setPlaceNum <= 1 && maxPlateNum <= 1) {
                    //显示重新办理
                    viewBinding.reapplyBar.layoutReapply.visibility = View.VISIBLE
                    viewBinding.reapplyBar.btnReapply.isEnabled = true
                    viewBinding.reapplyBar.btnReapply.text = "重新办理"

                } else {
                    viewBinding.reapplyBar.layoutReapply.visibility = View.INVISIBLE
                }
            }
            CardStatus.SIX.status -> {
                viewBinding.bottomBar.layoutBottom.visibility = View.INVISIBLE
                viewBinding.cardActionBar.layoutActions.visibility = View.VISIBLE
                viewBinding.reapplyBar.layoutReapply.visibility = View.INVISIBLE
                viewBinding.cardActionBar.btnApply.text = "去验证"
            }
            else -> {
                viewBinding.bottomBar.layoutBottom.visibility = View.VISIBLE
                viewBinding.cardActionBar.layoutActions.visibility = View.INVISIBLE
                viewBinding.reapplyBar.layoutReapply.visibility = View.INVISIBLE
            }
        }
        // Reapply goes to the apply screen like btnApply, but without a tracking event.
        viewBinding.reapplyBar.btnReapply.setOnClickListener(::onApplyClick)

        // This overrides every bottom-bar visibility set above: the pay bar shows exactly when
        // payStatus is not OTHER.
        if (payStatus == CardPayStatus.OTHER.value) {
            viewBinding.bottomBar.layoutBottom.visibility = View.INVISIBLE
        } else {
            viewBinding.bottomBar.layoutBottom.visibility = View.VISIBLE
        }
    }

    private fun refreshCardView() {
        // executePendingBindings applies the data binding now, rather than on the next frame.
        viewBinding.cardView.setParkingCard(cardModel)
        viewBinding.cardView.executePendingBindings()
    }

    /**
     * Broadcasts a card list refresh and tracks the result, then confirms with the server using
     * the default notifyType 4. Without a cardModel, no confirmation is made.
     */
    override fun onPayResult(result: WxPayResult) {
        EventBus.send("parking_card_list_refresh")
        ReportManager.trackEventWithApplication("app_pay_result", mapOf("order_type" to 1, "order_status" to 0, "order_id" to result.payId.orEmpty()))

        cardModel?.let {
            payResultSync(it.cardId, payStatus, it.plateNum)
        }
    }


    /**
     * Needs both a loaded card and a selected option; apiType carries payStatus, so the request
     * differs between renewing and adding.
     */
    private fun createPrePayment(channel: TradeChannel, payWay: Int) {
        val myCardModel = cardModel ?: return
        val myItem = selectedItem ?: return

        val requestModel = RequestPrePayCardModel(
            monthCardId = myCardModel.cardId,
            amount = myItem.amount,
            apiType = payStatus,
            expenditure = myItem.expenditure,
            startDay = myItem.startDay,
            endDay = myItem.endDay,
            paymentMethod = payWay.toString()
        )

        showLoadingView()
        // The ICBC route pays inside a coroutine; its callback hides the loading view and
        // registers this listener again.
        if (channel.isIcbc(payWay)) {
            lifecycleScope.launch {
                PayManager.getInstance().payWxICBC(
                    this@RenewParkingCardActivity,
                    myCardModel.communityId ?: "",
                    channel,
                    payWay,
                    "MONTH_CARD",
                    requestModel
                ) {
                    hideStateView()
                    PayManager.getInstance().addListener(this@RenewParkingCardActivity)
                }
            }
        } else {
            // Other channels first create a prepay order, then hand its pay info to
            // PayManager.pay.
            ParkingManager(this).prePayCard(requestModel)
                .catch {
                    hideStateView()
                    val errMsg = it.message
                    Logger.error(TAG, "createPreOrder error:, msg = $errMsg")
                    ToastUtil.showToastWithDetail("支付异常", it.message)
                }
                .collectIn(lifecycleScope) { info ->
                    hideStateView()
                    when (info.code) {
                        200 -> {
                            val order = info.data
                            if (order != null) {
                                orderId = order.orderId
                                val payType = order.getPayType()
                                // With pay type 3 the loading view stays up and needPayResultSync
                                // is set, so onStart later confirms the payment with notifyType 3.
                                needPayResultSync = payType == 3
                                if (needPayResultSync) {
                                    showLoadingView()
                                }
                                PayManager.getInstance().pay(this@RenewParkingCardActivity,
                                    payType,
                                    order.pay_info,
                                    order.orderId)
                            }
                        }
                        else -> {
                            ToastUtil.showToastWithDetail(info.message)
                            Logger.info(TAG, "createPreOrder failed: code = ${info.code}, msg = ${info.message}")
                        }
                    }
                }
        }
    }

    /**
     * Opens a confirmation dialog; only its positive button triggers deleteParkingCard, which on
     * success broadcasts a list refresh and closes the screen.
     */
    private fun onDeleteClick(v: View) {
        ReportManager.trackEvent(this, "X04002004")
        cardModel?.let {
            showCustomDialog(it.communityName, it.cardId)
        }
    }

    private fun showCustomDialog(communityName: String?, myCardId: String?) {
        val dialog = MaterialDialog(this)
        dialog.title(text = "提醒")
        dialog.message(text = "是否删除$communityName" + "月卡？")
        dialog.positiveButton(text = "是") {
            deleteParkingCard(myCardId)
        }
        dialog.negativeButton(text = "否")
        dialog.show()
    }

    private fun deleteParkingCard(myCardId: String?) {
        showLoadingView()

        ParkingManager(this).checkNetwork()?.deleteCard(myCardId)?.subscribe({
            hideStateView()
            when (it.code) {
                200 -> {
                    showToast("删除月卡成功！")
                    EventBus.send("parking_card_list_refresh")
                    finish()
                }
                else -> {
                    ToastUtil.showToastWithDetail("删除月卡失败", it.message)
                    Logger.info(TAG, "deleteCard failed: code = ${it.code}, msg = ${it.message}")
                }
            }
        }, {
            hideStateView()
            Logger.error(TAG, "deleteCard error: msg = ${it.message}")
            ToastUtil.showToastWithDetail("删除月卡异常", it.message)
        })
    }

    private fun onVerifyOrApplyClick(v: View) {
        cardModel?.let {
            // Compares against the raw string "6": a match opens the mobile verification route
            // with the card serialized, and anything else opens the apply screen and tracks it.
            if (it.cardStatus == "6") {
                ARouter.getInstance().build("/park/go/verify/mobile").withSerializable(
                    "ParkingListCardModel", it
                ).navigation()
            } else {
                ApplyParkingCardActivity.start(this, model = it)
                ReportManager.trackEvent(this, "X04002002")
            }
        }
    }

    private fun onApplyClick(v: View) {
        cardModel?.let {
            ApplyParkingCardActivity.start(this, model = it)
        }
    }

    private fun onBillListClick(v: View) {
        ChargeCheckService.checkPayStatusAndShowDialog(this, "BILL_LIST", cardModel?.communityId) {
            if (isPush) {
                //从推送进来,没有cardModel，则不用上埋点以及拿cardModel.cardId
                ARouter.getInstance().build("/park/go/payment/record").withString("monthCardId",monthCardId).navigation()
            } else {
                ReportManager.trackEvent(this, "X04002005")
                ARouter.getInstance().build("/park/go/payment/record").withString("monthCardId",cardModel?.cardId).navigation()

            }
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Removes the listener registered in initData, so pay callbacks stop reaching a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        PayManager.getInstance().removeListener(this)
    }


    private fun setupRecyclerView(itemCount: Int) {

        // Assigned before the early return, so later notifyDataSetChanged calls find it even when
        // no grid is set up.
        recyclerView = viewBinding.rvCash

        if (itemCount == 0) {
            return
        }
        // One option gets a single full-width column; any larger count gets three.
        val spanCount: Int = when(itemCount) {
            1 -> 1
            else -> 3
        }

        val layoutManager = GridLayoutManager(this, spanCount)
        layoutManager.spanSizeLookup = SingleSpanLookup()
        recyclerView.layoutManager = layoutManager
        // Adds the decoration only once, so repeated setup never stacks spacing; the spacing keeps
        // the first call's span count.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, SizeUtils.dp2px(10f), false))
        }
    }

    /**
     * The -2 branch shows the cancelled toast and tracks order_status -2; every other status is
     * tracked as 1.
     */
    override fun onPayStatus(status: Int) {
        if (status == -2) {
            showToast(resources.getString(R.string.parking_payCancelled))
            ReportManager.trackEventWithApplication("app_pay_result", mapOf("order_type" to 1, "order_status" to -2, "order_id" to orderId.orEmpty()))
        } else {
            ReportManager.trackEventWithApplication("app_pay_result", mapOf("order_type" to 1, "order_status" to 1, "order_id" to orderId.orEmpty()))
        }
    }

    override fun onStart() {
        super.onStart()
        ReportManager.trackPage(this,"X04002001", mapOf("status" to "status_${cardModel?.cardStatus}"))
        // Runs on each start while the flag stays set, so a failed confirmation is tried again the
        // next time the activity starts.
        if (needPayResultSync) {
            cardModel?.let {
                payResultSync(it.cardId, payStatus, it.plateNum, 3)
            }
        }
    }

    /**
     * Counts as success only when the response succeeds and data is true. That clears the flag and
     * opens the success page; otherwise the flag stays set and the message is toasted.
     */
    private fun payResultSync(cardId: String?, payStatusValue: String?, plateNum: String?, notifyType: Int = 4) {
        showLoadingView()
        ParkingManager(this).payResultNotify(cardId, payStatusValue.orEmpty(), notifyType).subscribe({ resp ->
            hideStateView()
            if (resp.isSuccess && resp.data == true) {
                needPayResultSync = false
                navigateToPaySuccess(plateNum)

            } else {
                ToastUtil.showToastWithDetail(resp.message)
            }
            Logger.info(TAG, "payResultSync result: code = ${resp.code}, msg = ${resp.message}")
        }, {
            hideStateView()
            ToastUtil.showToastWithDetail("支付失败")
            Logger.error(TAG, "payResultSync error: msg = ${it.message}")
        })
    }

    /**
     * Receives the card's plateNum as cardNo. The isPush extra is added, and the activity closed,
     * only when the screen was opened from a push.
     */
    private fun navigateToPaySuccess(cardNo: String?) {
        val postcard = ARouter.getInstance()
            .build("/park/go/pay/success")
        if(isPush) {
            postcard.withBoolean("isPush",isPush)
        }
        postcard.withString("community_id", cardModel?.communityId)
            .withString("cardNo", cardNo)
            .withString("expireDay", expireDay)
            .navigation()
        if (isPush)finish()
    }

}
