/*
 * Shows one parking month card loaded by monthCardId, lists its renewal or activation fees as a
 * selectable grid, and pays for the chosen option. Control runs from initData to
 * loadParkingCardDetail and then onParkingCardDetailResponse, which rebuilds parkingCard, derives
 * renewStatusCode and redraws the title, bottom bar and header before loadRenewFee fills dataList
 * and showList. Tapping a fee sets selectedItem. The pay button goes through
 * ChargeCheckService.check, and then createPreOrder hands the returned pay info to PayManager.
 * PayManager answers through OnPayListener, and onPaySuccess syncs with the server before it opens
 * the success page, whatever that sync returns.
 */
package com.belberio.module_parking.view

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ChargeCheckService
import com.belberio.lib.network.BaseResponse
import com.belberio.lib.pay.model.WxPayResult
import com.belberio.lib.pay.pay.OnPayListener
import com.belberio.lib.pay.pay.PayManager
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.DateFormatUtils
import com.belberio.module_parking.model.ParkingCardRawModel
import com.belberio.module_parking.model.ParkingCashItemModel
import com.belberio.module_parking.model.ParkingListCardModel
import com.belberio.module_parking.model.PreOrderRawModel
import com.belberio.module_parking.model.RenewParkingCardRawModel
import com.belberio.module_parking.model.RequestPrePayCardModel
import com.google.gson.Gson

import adapter.ParkingCashAdapter
import api.ParkingApi
import common.ColorRes
import common.CommonStrings
import compat.DrawableUtils
import databinding.ActivityRenewParkingCardBinding
import decoration.CashItemDecoration
import event.EventBusHelper
import page.PageView
import res.ParkingDrawables
import res.VerifyStrings
import router.ArouterRouter
import utils.AppConfig
import utils.MoneyFormatter
import utils.ToastUtils

/**
 * ARouter route for this screen. The injected monthCardId below is its key input: without it no
 * detail request is sent and the screen keeps its initial layout.
 */
@Route(path = "/park/go/renew/parking/card")
class RenewParkingCardActivity :
    BaseActivity(),
    OnPayListener,
    PageView {

    /**
     * Created in getLayoutViews. Every UI method here reads views through it, so getLayoutViews
     * must run before any of them.
     */
    lateinit var viewBinding: ActivityRenewParkingCardBinding
    /**
     * Every fee option from the last renewal-fee response, in server order. Selection handlers
     * index into it directly when six or fewer options exist.
     */
    private val dataList = arrayListOf<ParkingCashItemModel>()
    /**
     * Filled only when there are more than six options. It first holds the first five plus a
     * "更多额度" placeholder, and after that placeholder is tapped it holds every option.
     */
    private val showList = arrayListOf<ParkingCashItemModel>()
    /**
     * The fee option tapped last. createPreOrder returns without a request while this is null, so
     * paying needs a prior selection.
     */
    private var selectedItem: ParkingCashItemModel? = null

    /**
     * Set from a successful pre-order response and reported by onPayResult. It stays null if no
     * pre-order has succeeded.
     */
    private var orderId: String? = null
    private var parkingCard: ParkingListCardModel? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ParkingCashAdapter

    /**
     * Expiry of the selected option, as formatted by formatExpireDate. It is passed to the
     * pay-success page and stays null until an option is selected.
     */
    private var expireDay: String? = null
    /**
     * Sent as cardStatus or opType to the fee, pre-order and sync calls: "2" renews, "1"
     * activates, and "-1" hides payment and skips the fee request. It is recomputed on every
     * successful detail response.
     */
    private var renewStatusCode: String = "1"

    /**
     * Read by loadParkingCardDetail. When it is null, no request is made.
     */
    @JvmField
    @Autowired(name = "monthCardId")
    public var monthCardId: String? = null
    private var isPushFlow = false // 是否PUSH进入

    override fun getLayoutViews(): View {
        viewBinding = ActivityRenewParkingCardBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initView() {}

    /**
     * Registers as a pay listener before anything else, which onDestroy undoes, and then starts
     * the detail load that drives the rest of the screen.
     */
    override fun initData() {
        val payType = (intent?.extras?.get("payType")) as String?
        val data = (intent?.extras?.get("choosedCardGsonString")) as String?

        PayManager.getInstance().addPayListener(this)
        // For example, if both extras are absent this is true, but a non-empty payType alone makes
        // it false. It decides which id the bill list gets and whether the success navigation
        // closes this screen.
        isPushFlow = (payType == null || payType.isEmpty()) && (data == null || data.isEmpty())
        loadParkingCardDetail()

        ReportHelper.onPageEvent(
            this,
            "X04002001",
            mapOf("status" to "status_${parkingCard?.cardStatus}")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addPayListener in initData, so this activity is no longer registered with
        // PayManager once it is destroyed.
        PayManager.getInstance().removePayListener(this)
    }

    // ================================================================================
    // Private Methods
    // ================================================================================
    private fun bindHeadView() {
        // Draws the card header from parkingCard. It is called after parkingCard is rebuilt and
        // combines the status-specific branch below with the colour pass at the end.
        viewBinding.layoutCardInfo.container.visibility = View.VISIBLE
        viewBinding.layoutCardInfo.tvCommunityName.text = "${parkingCard?.communityName}月卡"
        viewBinding.layoutCardInfo.tvCarNo.text = parkingCard?.carNo

        // A missing end time hides the date as INVISIBLE, not GONE, so the header keeps its
        // layout. If formatting fails, formatExpireDate hands back the raw string, which is shown
        // instead.
        if (parkingCard?.indate == null) {
            viewBinding.layoutCardInfo.tvExpireDate.visibility = View.INVISIBLE
        } else {
            viewBinding.layoutCardInfo.tvExpireDate.visibility = View.VISIBLE
            formatExpireDate(parkingCard?.indate)?.let {
                viewBinding.layoutCardInfo.tvExpireDate.text = "$it" + "到期"
            }
        }
        viewBinding.layoutCardInfo.ivArrow.visibility = View.INVISIBLE

        // Each listed status sets its own label, description and icon. An unlisted status leaves
        // these views as the layout or an earlier call left them.
        when (parkingCard?.cardStatus) {
            "1" -> {
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_normal)
                viewBinding.layoutCardInfo.layoutTip.visibility = View.GONE
            }
            "5" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "已失效"
                viewBinding.layoutCardInfo.tvStatusDesc.text = "月卡逾期未续费"
                viewBinding.layoutCardInfo.tvStatusDesc.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_invalid)
                )
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_invalid)
            }
            "3" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "该月卡无法续费"
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_error)
                )
                viewBinding.layoutCardInfo.tvStatusDesc.visibility = View.INVISIBLE
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_expired)
            }
            "4" -> {
                parkingCard?.let {
                    // monthCardDescribe is shown as days here and as hours for status "11". A
                    // value of zero or less keeps the existing description text.
                    if (it.monthCardDescribe > 0) {
                        viewBinding.layoutCardInfo.tvStatusDesc.text = "将在${it.monthCardDescribe}天后失效，请续费"
                    }
                }
                viewBinding.layoutCardInfo.tvStatus.text = "已过期"
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_error)
                )
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_expired)
            }
            "11" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "待激活"
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_pending)
                )
                parkingCard?.let {
                    if (it.monthCardDescribe > 0) {
                        viewBinding.layoutCardInfo.tvStatusDesc.text =
                            "${it.monthCardDescribe}小时后将失效，请及时缴费"
                    }
                }
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_pending)
            }
            "6" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "该月卡需要验证手机号才能续费"
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_pending)
                )
                viewBinding.layoutCardInfo.tvStatusDesc.visibility = View.INVISIBLE
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_pending)
            }
            "2" -> {
                parkingCard?.let {
                    if (it.monthCardDescribe > 0) {
                        viewBinding.layoutCardInfo.tvStatus.text = "请在${it.monthCardDescribe}天内完成续费"
                    }
                }
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_warning)
                )
                viewBinding.layoutCardInfo.tvStatusDesc.visibility = View.INVISIBLE
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_normal)
            }
            "7" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "待生效"
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_pending)
                )
                viewBinding.layoutCardInfo.tvStatusDesc.visibility = View.INVISIBLE
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_pending)
            }
            "10" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "排队中"
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_pending)
                )
                viewBinding.layoutCardInfo.tvStatusDesc.visibility = View.INVISIBLE
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_pending)
            }
            "8" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "审核中"
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_pending)
                )
                viewBinding.layoutCardInfo.tvStatusDesc.text = "如有疑问请联系管家"
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_pending)
            }
            "14" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "已失效"
                viewBinding.layoutCardInfo.tvStatusDesc.text = "不可重新办理"
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_invalid)
            }
            "13" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "待生效"
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_pending)
                )
                viewBinding.layoutCardInfo.tvStatusDesc.visibility = View.INVISIBLE
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_pending)
            }
            "15" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "已失效"
                parkingCard?.cause?.let {
                    viewBinding.layoutCardInfo.tvStatusDesc.text = it
                }
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_invalid)
            }
            "9" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "未通过"
                viewBinding.layoutCardInfo.tvStatus.setTextColor(
                    DrawableUtils.getColor(this, ColorRes.color_pending)
                )
                parkingCard?.cause?.let {
                    viewBinding.layoutCardInfo.tvStatusDesc.text = it
                }
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_pending)
            }
            "12" -> {
                viewBinding.layoutCardInfo.tvStatus.text = "已失效"
                viewBinding.layoutCardInfo.tvStatusDesc.text = "超时未支付"
                viewBinding.layoutCardInfo.ivStatus.setImageResource(ParkingDrawables.ic_status_invalid)
            }
        }

        // Runs after the when, so for "5", "12", "14" and "15" it replaces the status colour set
        // above with color_invalid. Other statuses keep their branch colour, and only the plate,
        // date and community texts are recoloured.
        if (parkingCard?.cardStatus == "5" || parkingCard?.cardStatus == "12" || parkingCard?.cardStatus == "14" || parkingCard?.cardStatus == "15") {
            viewBinding.layoutCardInfo.tvCarNo.setTextColor(
                DrawableUtils.getColor(this, ColorRes.color_invalid)
            )
            viewBinding.layoutCardInfo.tvExpireDate.setTextColor(
                DrawableUtils.getColor(this, ColorRes.color_invalid)
            )
            viewBinding.layoutCardInfo.tvCommunityName.setTextColor(
                DrawableUtils.getColor(this, ColorRes.color_invalid)
            )
            viewBinding.layoutCardInfo.tvStatus.setTextColor(
                DrawableUtils.getColor(this, ColorRes.color_invalid)
            )
        } else {
            viewBinding.layoutCardInfo.tvCarNo.setTextColor(
                DrawableUtils.getColor(this, ColorRes.color_text_secondary)
            )
            viewBinding.layoutCardInfo.tvExpireDate.setTextColor(
                DrawableUtils.getColor(this, ColorRes.color_text_secondary)
            )
            viewBinding.layoutCardInfo.tvCommunityName.setTextColor(
                DrawableUtils.getColor(this, ColorRes.color_text_primary)
            )
        }
    }

    /**
     * Picks the title from renewStatusCode, so it must run after that code is recomputed. Each
     * call also re-attaches the back and bill-list click listeners.
     */
    private fun updateStateButtons() {
        when (renewStatusCode) {
            "1" -> viewBinding.layoutTitle.tvTitle.text = resources.getString(VerifyStrings.activate_card_title)
            "2" -> viewBinding.layoutTitle.tvTitle.text = resources.getString(VerifyStrings.renew_card_title)
            else -> viewBinding.layoutTitle.tvTitle.text = resources.getString(VerifyStrings.card_detail_title)
        }

        val billListText = resources.getString(VerifyStrings.bill_list)
        viewBinding.layoutTitle.tvRight.text = billListText

        viewBinding.layoutTitle.tvRight.visibility = View.VISIBLE
        viewBinding.layoutTitle.ivBack.setOnClickListener { onBackButtonClick(it) }
        viewBinding.layoutTitle.tvRight.setOnClickListener { onBillListButtonClick(it) }
    }

    /**
     * Resets the pay bar texts, wires all bottom buttons, and then chooses which of the pay,
     * card-action and reapply bars is visible.
     */
    private fun updateBottomView() {
        viewBinding.layoutPay.container.visibility = View.VISIBLE
        viewBinding.layoutPay.tvAmountLabel.text = resources.getString(VerifyStrings.pay_amount_label)
        viewBinding.layoutPay.tvAmount.text = resources.getString(VerifyStrings.pay_amount_default)
        viewBinding.layoutPay.btnPay.text = resources.getString(VerifyStrings.pay_now)
        viewBinding.layoutPay.btnPay.setOnClickListener { onPayButtonClick(it) }
        viewBinding.layoutCardAction.btnDelete.setOnClickListener { onDeleteButtonClick(it) }
        viewBinding.layoutCardAction.btnVerify.setOnClickListener { onVerifyButtonClick(it) }

        // A null status and any status without its own case show the pay bar here, but the
        // renewStatusCode check below can hide it again.
        when (parkingCard?.cardStatus) {
            "12", "15", "5", "14", "9" -> {
                viewBinding.layoutPay.container.visibility = View.INVISIBLE
                viewBinding.layoutCardAction.container.visibility = View.VISIBLE
                viewBinding.layoutReapply.container.visibility = View.INVISIBLE
            }
            "6" -> {
                viewBinding.layoutPay.container.visibility = View.INVISIBLE
                viewBinding.layoutCardAction.container.visibility = View.VISIBLE
                viewBinding.layoutReapply.container.visibility = View.INVISIBLE
                viewBinding.layoutCardAction.btnVerify.text = "去验证"
            }
            "3" -> {
                viewBinding.layoutPay.container.visibility = View.INVISIBLE
                viewBinding.layoutCardAction.container.visibility = View.INVISIBLE
                viewBinding.layoutReapply.container.visibility = View.VISIBLE
                viewBinding.layoutReapply.btnReapply.isEnabled = true
                viewBinding.layoutReapply.btnReapply.text = "重新办理"
            }
            null -> {
                viewBinding.layoutPay.container.visibility = View.VISIBLE
                viewBinding.layoutCardAction.container.visibility = View.INVISIBLE
                viewBinding.layoutReapply.container.visibility = View.INVISIBLE
            }
            else -> {
                viewBinding.layoutPay.container.visibility = View.VISIBLE
                viewBinding.layoutCardAction.container.visibility = View.INVISIBLE
                viewBinding.layoutReapply.container.visibility = View.INVISIBLE
            }
        }

        viewBinding.layoutReapply.btnReapply.setOnClickListener { onApplyButtonClick(it) }

        // Has the final say on the pay bar. For example, status "8" falls into else, which shows
        // the bar, but it maps to renewStatusCode "-1", so the bar ends hidden. Status "11" maps
        // to "1" and stays visible.
        if (renewStatusCode == "-1") {
            viewBinding.layoutPay.container.visibility = View.INVISIBLE
        } else {
            viewBinding.layoutPay.container.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the pre-order from the card id, the selected fee's amount, expenditure and dates, and
     * renewStatusCode as cardStatus. The response is what starts payment.
     */
    private fun createPreOrder() {
        // 发起获取支付相关信息请求
        val cardStatus = renewStatusCode
        // Returns silently: with no card or no selection there is no request, no loading view and
        // no message.
        if (parkingCard == null || selectedItem == null) return
        val request = RequestPrePayCardModel(
            monthCardId = parkingCard!!.cardId,
            amount = selectedItem!!.amount,
            cardStatus = cardStatus,
            expenditure = selectedItem!!.expenditure,
            startDay = selectedItem!!.startDay,
            endDay = selectedItem!!.endDay,
        )

        showLoadingView()
        // Both callbacks begin with hideStateView, which clears the loading view shown just above.
        ParkingApi(this).setup()?.createPreOrder(request)?.subscribe ({ response: BaseResponse ->
                onCreatePreOrderResponse(response)
        }, { throwable: Throwable ->
            onCreatePreOrderError(throwable)
        })
    }

    /**
     * Only code 200 with non-null data starts payment. The order id is kept so that onPayResult
     * can report it later.
     */
    private fun onCreatePreOrderResponse(response: BaseResponse) {
        hideStateView()
        if (response.code == 200) {
            val rawModel = response.data as PreOrderRawModel?
            rawModel?.let {
                orderId = it.orderId
                PayManager.getInstance().pay(
                    this,
                    it.expireMinutes,
                    it.payInfo,
                    it.orderId
                )
            }
        } else {
            ToastUtils.show(response.message)
            Logger.warn(TAG, "createPreOrder failed: code = ${response.code}, msg = ${response.message}")
        }
    }

    private fun onCreatePreOrderError(throwable: Throwable) {
        hideStateView()
        Logger.error(TAG, "createPreOrder error:, msg = ${throwable.message}")
        ToastUtils.show("支付异常", throwable.message)
    }

    /**
     * Callers first clear isSelected on every item and then set selectedItem. This method marks
     * that item, updates the expiry tip and the amount, enables the pay button and redraws the
     * list.
     */
    private fun updateSelectedItemView() {
        selectedItem?.isSelected = true
        viewBinding.tvExpireTip.visibility = View.VISIBLE

        // 更新到期时间文字
        expireDay = formatExpireDate(selectedItem?.expireDay)
        expireDay?.let { date ->
            viewBinding.tvExpireTip.text = String.format(
                resources.getString(VerifyStrings.expired_text),
                date
            )
            // Activation ("1") replaces the tip just set with the new_expired_text wording, using
            // the same date.
            if (renewStatusCode == "1") {
                viewBinding.tvExpireTip.text = String.format(resources.getString(VerifyStrings.new_expired_text), date)
            }
        }

        // 设置按钮金额
        selectedItem?.let {
            // The stored amount string is parsed back into a number and formatted again with
            // formatPrice behind the ￥ sign.
            it.amount?.toDouble()?.let { amount ->
                viewBinding.layoutPay.tvAmount.text =
                    "￥${MoneyFormatter.formatPrice(amount)}"
            }
        }

        viewBinding.layoutPay.btnPay.isEnabled = true // 使按钮可用

        // Redraws every cell, so both the cleared marks and the new selection mark appear.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Deletes the card on the server. Success broadcasts parking_card_refresh and closes this
     * screen, while failure keeps it open and shows a toast.
     */
    private fun deleteCard(cardId: String) {
        showLoadingView()
        ParkingApi(this).setup()?.deleteCard(cardId)?.subscribe ({
                response: BaseResponse ->
            onDeleteCardResponse(response)
        }, { throwable: Throwable ->
            onDeleteCardError(throwable)
        })
    }

    private fun onDeleteCardResponse(response: BaseResponse) {
        hideStateView()
        if (response.code == 200) {
            showToast("删除月卡成功！")
            // Posted before finish, so any subscriber to this key is told to reload its cards.
            EventBusHelper.post("parking_card_refresh")
            finish()
        } else {
            ToastUtils.show("删除月卡失败", response.message)
            Logger.warn(TAG, "deleteCard failed: code = ${response.code}, msg = ${response.message}")
        }
    }

    private fun onDeleteCardError(throwable: Throwable) {
        hideStateView()
        Logger.error(TAG, "deleteCard error: msg = ${throwable.message}")
        ToastUtils.show("删除月卡异常", throwable.message)
    }

    private fun loadParkingCardDetail() {
        // Nothing happens without a monthCardId: no loading view, no request and no later UI
        // updates.
        monthCardId?.let {
            showLoadingView()
            ParkingApi(this).setup()?.getParkingCardDetail(it)?.subscribe (
                { response: BaseResponse ->
                    onParkingCardDetailResponse(response)
                },
                { throwable: Throwable ->
                    onParkingCardDetailError(throwable)
                }
            )
        }
    }

    /**
     * Drives the whole screen. On 200 it rebuilds parkingCard from the raw model, maps its status
     * to renewStatusCode, redraws the title, bottom bar and header in that order, and then asks
     * for fees.
     */
    private fun onParkingCardDetailResponse(response: BaseResponse) {
        hideStateView()
        when (response.code) {
            200 -> {
                val rawModel = response.data as ParkingCardRawModel?
                rawModel?.let {
                    // communityName falls back to an empty string. Every other field is copied as
                    // it comes.
                    parkingCard = ParkingListCardModel(
                        communityName = it.communityName ?: "",
                        carNo = it.plateNum,
                        indate = it.endTime,
                        cardStatus = it.cardStatus,
                        cardId = it.monthCardId,
                        duration = it.duration,
                        cause = it.cause,
                        monthCardDescribe = it.monthCardDescribe,
                        maxTime = it.maxTime,
                        communityId = it.communityId
                    )
                }
                val cardStatus = parkingCard?.cardStatus
                // Statuses "1", "7", "13", "2" and "4" map to renewal "2", and "11" maps to
                // activation "1". Any other status, or a null data payload that leaves parkingCard
                // null, gives "-1".
                renewStatusCode = when (cardStatus) {
                    null -> "-1"
                    "1", "7", "13", "2", "4" -> "2" // 续费
                    "11" -> "1" // 激活
                    else -> "-1" // 待定
                }
                // updateStateButtons and updateBottomView both read renewStatusCode, so the
                // mapping above must come first.
                updateStateButtons()
                updateBottomView()
                bindHeadView()
                loadRenewFeeIfAvailable()
            }
            // This code shows the empty-card state instead of the card views and hides the
            // bill-list link. No fee request follows.
            1000001 -> {
                updateStateButtons()
                viewBinding.layoutTitle.tvRight.visibility = View.INVISIBLE
                stateViewController().setImage(ParkingDrawables.ic_card_empty)
                    .setText(VerifyStrings.card_not_found).show()
            }
            else -> {
                ToastUtils.show("获取月卡信息失败", response.message)
                Logger.warn(TAG, "getParkingCardDetail failed, code = ${response.code}, msg = ${response.message}")
            }
        }
    }

    private fun onParkingCardDetailError(throwable: Throwable) {
        hideStateView()
        Logger.error(TAG, "getParkingCardDetail error, msg = ${throwable.message}")
        ToastUtils.show("获取月卡信息异常", throwable.message)
    }

    /**
     * Asks for confirmation. Only the positive button calls deleteCard.
     */
    private fun showDeleteDialog(cardNo: String, cardId: String) {
        MaterialDialog(this).show {
            title(text = "提醒")
            message(text = "是否删除${cardNo}月卡？")
            positiveButton(text = "是") {
                deleteCard(cardId)
            }
            negativeButton(text = "否")
        }
    }

    /**
     * Reformats a date string to yyyy-MM-dd. Any exception returns the input unchanged, with a
     * toast only in debug builds.
     */
    private fun formatExpireDate(date: String?): String? {
        return try {
            DateFormatUtils.formatDate(date, "yyyy-MM-dd")
        } catch (e: Exception) {
            if (AppConfig.isDebug()) {
                showToast("时间格式不对")
            }
            date
        }
    }

    /**
     * Configures the fee grid for the given count. Zero leaves the grid unconfigured, one option
     * gets a single column, and more options get three columns.
     */
    private fun setupRecyclerView(itemCount: Int) {
        recyclerView = viewBinding.rvCash

        when (itemCount) {
            0 -> return
            else -> {
                recyclerView.layoutManager =
                    GridLayoutManager(this, if (itemCount != 1) 3 else 1).apply {
                        spanSizeLookup = GridSpanSizeLookup()
                    }

                // Stops a second CashItemDecoration from stacking when the grid is configured
                // again.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                        CashItemDecoration()
                    )
                }
            }
        }
    }

    // ===============================================================================================
    // Click Methods
    // ===============================================================================================

    private fun onBackButtonClick(view: View) {
        finish()
    }

    private fun onBillListButtonClick(view: View) {
        // The navigation runs in the callback given to ChargeCheckService.check for "BILL_LIST"
        // and the card's community id.
        ChargeCheckService.check(
            this,
            "BILL_LIST",
            parkingCard?.communityId
        ) {
            // In the push flow the injected monthCardId is passed and no event is reported.
            // Otherwise the id comes from the loaded card and an event is reported first.
            if (isPushFlow) {
                ArouterRouter.getInstance()
                    .build("/park/go/payment/record")
                    .withString("monthCardId", monthCardId)
                    .navigation()
            } else {
                ReportHelper.onEvent("X04002005")
                ArouterRouter.getInstance()
                    .build("/park/go/payment/record")
                    .withString("monthCardId", parkingCard?.cardId)
                    .navigation()
            }
        }
    }

    private fun onApplyButtonClick(view: View) {
        // Serializes the whole card with Gson under choosedCardGsonString, the same key initData
        // reads. Nothing happens before a card is loaded.
        parkingCard?.let { card ->
            ArouterRouter.getInstance()
                .build("/park/go/apply/card")
                .withString("choosedCardGsonString", Gson().toJson(card))
                .navigation()
        }
    }

    private fun onVerifyButtonClick(view: View) {
        parkingCard?.let { card ->
            if (parkingCard?.cardStatus == "6") {
                // Status "6" opens mobile verification. Any other status opens the apply page and
                // reports an event.
                ArouterRouter.getInstance()
                    .build("/park/go/verify/mobile")
                    .withString("choosedCardGsonString", Gson().toJson(card))
                    .navigation()
            } else {
                ArouterRouter.getInstance()
                    .build("/park/go/apply/card")
                    .withString("choosedCardGsonString", Gson().toJson(card))
                    .navigation()
                ReportHelper.onEvent("X04002002")
            }
        }
    }

    private fun onDeleteButtonClick(view: View) {
        // The event is reported even when no card is loaded, but the dialog only appears once
        // parkingCard exists.
        ReportHelper.onEvent("X04002004")
        parkingCard?.let { card ->
            showDeleteDialog(card.communityName, card.cardId)
        }
    }

    private fun onPayButtonClick(view: View) {
        ReportHelper.onEvent("X04002003")
        val card = parkingCard
        // createPreOrder runs only inside the "PARKING" check callback, and it still needs a
        // selected fee to send anything.
        ChargeCheckService.check(
            this,
            "PARKING",
            card?.communityId
        ) {
            this.createPreOrder()
        }
    }

    override fun onPayResult(errorCode: Int) {
        // -2 shows the cancel toast and reports order_status -2. Every other code reports
        // order_status 1. Both branches use the orderId from the last pre-order.
        if (errorCode == -2) {
            showToast(resources.getString(CommonStrings.pay_cancel))

            val params = mapOf(
                "order_type" to 1,
                "order_status" to -2,
                "order_id" to orderId
            )
            ReportHelper.reportEvent(
                "app_pay_result",
                params
            )
        } else {
            val params = mapOf(
                "order_type" to 1,
                "order_status" to 1,
                "order_id" to orderId
            )

            ReportHelper.reportEvent(
                "app_pay_result",
                params
            )
        }
    }

    override fun onPaySuccess(wxPayResult: WxPayResult) {
        // Broadcasts the refresh key, reports order_status 0 with the order id from the payment
        // result, and then syncs. With no loaded card there is no sync and no success page.
        EventBusHelper.post("parking_card_refresh")

        val reportParams = mapOf(
            "order_type" to 1,
            "order_status" to 0,
            "order_id" to wxPayResult.orderId
        )
        ReportHelper.reportEvent(
            "app_pay_result",
            reportParams
        )

        parkingCard?.let { card ->
            syncPayResult(
                monthCardId = card.cardId,
                opType = renewStatusCode,
                carNo = card.carNo
            )
        }
    }

    /**
     * opType receives renewStatusCode as it stands when payment succeeds. The loading view shown
     * here is cleared in navigateToPaySuccess.
     */
    private fun syncPayResult(
        monthCardId: String,
        opType: String,
        carNo: String?,
    ) {
        showLoadingView()
        ParkingApi(this).payResultSync(monthCardId, opType).subscribe (
            { response: BaseResponse ->
                onSyncPayResultResponse(carNo, response)
            },
            { throwable: Throwable ->
                onSyncPayResultError(carNo, throwable)
            }
        )
    }

    private fun onSyncPayResultResponse(
        carNo: String?,
        response: BaseResponse,
    ) {
        // The response code is only logged. The success page opens for any server answer.
        navigateToPaySuccess(carNo)
        Logger.warn(TAG, "payResultSync result: code = ${response.code}, msg = ${response.message}")
    }

    private fun onSyncPayResultError(
        carNo: String?,
        throwable: Throwable,
    ) {
        // An error also leads to the success page. Only the log line differs from the response
        // path.
        navigateToPaySuccess(carNo)
        Logger.error(TAG, "payResultSync error: msg = ${throwable.message}")
    }

    private fun navigateToPaySuccess(carNo: String?) {
        // Clears the loading view from syncPayResult, then opens the success page with the plate
        // number and the selected option's expiry.
        hideStateView()
        val postcard = ArouterRouter.getInstance().build(
            "/park/go/pay/success"
        )
        // isPush is added only in the push flow, and only that flow closes this screen after
        // navigating.
        if (isPushFlow) {
            postcard.withBoolean("isPush", isPushFlow)
        }
        postcard.withString("cardNo", carNo)
            .withString("expireDay", expireDay)
            .navigation()

        if (isPushFlow) finish()
    }

    private fun loadRenewFeeIfAvailable() {
        // Fees are requested only for renewal or activation, and "-1" just clears the state view.
        // A null card does neither.
        parkingCard?.let {
            if (renewStatusCode != "-1") {
                loadRenewFee(it.cardId, renewStatusCode)
            } else {
                hideStateView()
            }
        }
    }

    private fun loadRenewFee(monthCardId: String, opType: String) {
        // No loading view is shown for this request, and neither callback hides one.
        ParkingApi(this).setup()?.renewParkingCard(monthCardId, opType)?.subscribe (
            { response: BaseResponse ->
                onRenewFeeResponse(response)
            },
            { throwable: Throwable ->
                onRenewFeeError(throwable)
            }
        )
    }

    private fun onRenewFeeResponse(response: BaseResponse) {
        // Only 200 passes the data on. A null model or an empty list there leaves the grid empty
        // with no message.
        if (response.code == 200) {
            val rawModel = response.data as RenewParkingCardRawModel?
            showRenewFees(rawModel)
        } else {
            Logger.warn(TAG, "renewParkingCard failed, code = ${response.code}, msg = ${response.message}")
            ToastUtils.show("获取月卡费用信息失败", response.message)
        }
    }

    private fun onRenewFeeError(throwable: Throwable) {
        Logger.error(TAG, "renewParkingCard error, msg = ${throwable.message}")
        ToastUtils.show("获取月卡费用信息异常", throwable.message)
    }

    private fun showRenewFees(renewParkingCardRawModel: RenewParkingCardRawModel?) {
        // An empty or missing list returns before any fee view is made visible or any option is
        // stored.
        if (renewParkingCardRawModel?.list.isNullOrEmpty()) return

        viewBinding.tvCashTitle.visibility = View.VISIBLE
        renewParkingCardRawModel?.duration?.let {
            viewBinding.tvPeriodTips.visibility = View.VISIBLE
            // The tip combines the response duration with the first option's period.
            viewBinding.tvPeriodTips.text = String.format(
                resources.getString(VerifyStrings.period_tips),
                it,
                renewParkingCardRawModel?.list
                        ?.firstOrNull()?.period
                        .toString()
            )
        }

        // Amounts are stored already formatted by formatAmount, and updateSelectedItemView parses
        // them back for display.
        renewParkingCardRawModel?.list?.forEach {
            dataList.add(
                ParkingCashItemModel(
                    name = it.period,
                    amount = MoneyFormatter.formatAmount(it.amount),
                    startDay = it.startDay,
                    endDay = it.endDay,
                    expenditure = it.expenditure,
                    expireDay = it.expireDay
                )
            )
        }

        // The grid's column count follows the full option count, even when fewer cells are shown
        // at first.
        setupRecyclerView(dataList.size)

        // More than six options collapse to five plus a "更多额度" cell. Exactly six options are shown
        // in full.
        if (dataList.size > 6) {
            for (index in 0..4) {
                showList.add(dataList[index])
            }
            showList.add(
                ParkingCashItemModel(
                    "更多额度",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            )
            adapter = ParkingCashAdapter(this, showList)
            adapter.setOnItemClickListener {
                // Index 5 of a six-item list is the placeholder. With 8 options, tapping it
                // removes the placeholder and appends dataList[5] to dataList[7], giving 8 cells.
                // From then on the size is no longer 6, so index 5 selects normally.
                if (showList.size == 6 && it == 5) {
                    // 去掉“更多额度”项，展开剩余额度
                    showList.removeLast()
                    for (index in it until dataList.size) {
                        showList.add(dataList[index])
                    }
                    recyclerView.adapter?.notifyDataSetChanged()
                } else {
                    // After expansion showList holds the same objects as dataList, so clearing
                    // marks here covers every option.
                    showList.forEach { it.isSelected = false }
                    selectedItem = showList[it]

                    updateSelectedItemView()
                }
            }
        } else {
            // With six or fewer options, dataList is bound directly, so click positions index it.
            adapter = ParkingCashAdapter(this, dataList)
            adapter.setOnItemClickListener {
                dataList.forEach { item -> item.isSelected = false }
                selectedItem = dataList[it]

                updateSelectedItemView()
            }
        }
        recyclerView.adapter = adapter
    }

    /**
     * Every cell takes one span, so a row holds as many cells as the layout manager's span count.
     */
    class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = 1
    }
}
