/*
 * Test screen with three buttons that drive a payment flow by hand. The first button loads the
 * user's arrears, the third builds and sends a prepay order from the first community returned, and
 * the second checks whether that order produced an id. State passes between the clicks through the
 * communityCharges, payInfo and prepayId fields, so the first button must succeed before the third
 * does anything. Arrears come back as a coroutine flow collected in the lifecycle scope, while the
 * prepay order comes back through a subscribe callback pair.
 */
package com.evrotix.payment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.pay.model.WxPayInfo
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.google.gson.Gson
import com.evrotix.payment.manager.ChargeManager
import com.evrotix.payment.model.arrears.ArrearsOrderModel
import com.evrotix.payment.model.arrears.BillDetailModel
import com.evrotix.payment.model.arrears.BillModel
import com.evrotix.payment.model.arrears.ChargeRequestModel
import com.evrotix.payment.model.arrears.CommunityChargeModel
import com.evrotix.payment.model.arrears.PrePayOrderRequest
import payment.binding.ButtonGroupBinding
import kotlinx.coroutines.flow.catch
import delegate.LazyServiceDelegate
import app.util.ToastUtil

@Route(path = "/payment/PaymentTestActivity")
class PaymentTestActivity : AppCompatActivity() {
    private var payInfo: WxPayInfo? = null
    private lateinit var viewBinding: ButtonGroupBinding
    /**
     * Filled only by a successful (code 200) arrears load. It stays null until then, or becomes
     * null if that response has no data.
     */
    private var communityCharges: List<CommunityChargeModel>? = null
    /**
     * Set from the prepay response's id on a code 200 result. It may still be null if the response
     * carries no id.
     */
    private var prepayId: String? = null

    private fun bindClickListeners() {
        viewBinding.firstButton.setOnClickListener { loadArrearsData() }
        viewBinding.thirdButton.setOnClickListener { createPrePayOrder() }
        // Only reports when no prepay id has been stored yet; with an id present, the click has no
        // visible effect.
        viewBinding.secondButton.setOnClickListener {
            if (null==prepayId) {
                ToastUtil.showToastWithDetail("支付id为空")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ButtonGroupBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        bindClickListeners()
    }

    private fun loadArrearsData() {
        val handler: ILoginService by LazyServiceDelegate(null, ILoginService::class)
        // Without a logged-in user, the method logs and returns before any request is built.
        val userInfo = handler.getUserInfo() ?: return Logger.e(
            "PaymentTestActivity", "userInfo is null"
        )
        val requestModel = ChargeRequestModel(
            userInfo.userId, userInfo.mobile, "YUEHOME_PAY",
            mutableListOf(),
        )
        // Errors thrown by the flow are logged by catch and never reach the collector, so they
        // produce no toast, unlike a non-200 result.
        ChargeManager(this).getArrearsItemList(requestModel)
            .catch { e ->
                Logger.e(
                    "PaymentTestActivity", "error message:${e.message}"
                )
            }.collectIn(lifecycleScope) { result ->
                Logger.e(
                    "PaymentTestActivity", "code:${result.code}, msg:${result.message}"
                )
                if (result.code == 200) {
                    communityCharges = result.data?.arrears
                } else {
                    ToastUtil.showToastWithDetail("获取缴费列表失败，请重试！")
                }
            }
    }

    private fun createPrePayOrder() {
        // Uses only the first community; with no loaded data or an empty list, the method returns
        // without sending a request.
        val arrears = communityCharges?.getOrNull(0) ?: return

        var prePayAsset = mutableListOf<ArrearsOrderModel>()
        var prePayBill = mutableListOf<BillModel>()
        var billDetailModels = mutableListOf<BillDetailModel>()
        var totalAmount = "0"
        var totalTransAmount = "0"

        arrears.arrearsOrderList.run {
            forEach { order ->
                for (bill in order.arrearsBillList) {
                    // Bills without an amount are skipped.
                    val amount = bill.amount ?: continue

                    // Amounts that do not parse as numbers count as 1.0 and so are never chosen.
                    // For example, "0.50" becomes 0.5 and is picked, while "1.00" and "abc" are
                    // passed over.
                    if ((amount.toFloatOrNull()?: 1.0f) < 1.0f) {
                        //找到低于1元的，生成一个费用项的预支付单
                        prePayAsset.clear()
                        prePayBill.clear()
                        billDetailModels.clear()
                        // Builds, in order, the detail list, a single bill holding it, and one
                        // order for the bill's house, so the request carries exactly this one
                        // bill.
                        prePayBill.apply {
                            bill.detailList?.forEach {
                                billDetailModels.add(
                                    BillDetailModel(
                                        it.orderId,
                                        it.itemId,
                                        it.itemName,
                                        it.itemArrearsAmount,
                                        it.itemPenaltyAmount,
                                        it.orderStatus,
                                        it.orderStatusId,
                                        "",
                                        "",
                                    )
                                )
                            }
                        }.apply {
                            prePayBill.add(
                                BillModel(
                                    bill.month,
                                    amount,
                                    null,
                                    billDetailModels,
                                )
                            )
                        }.apply {
                            prePayAsset.add(
                                ArrearsOrderModel(
                                    order.houseId,
                                    order.houseMsId,
                                    order.houseName,
                                    order.houseCode,
                                    order.houseType,
                                    amount,
                                    prePayBill
                                )
                            )
                        }.apply {
                            totalTransAmount = amount
                            totalAmount = amount
                        }
                        // Leaves run and so both loops, so only the first qualifying bill in list
                        // order is used. If none qualifies, the order list stays empty and both
                        // totals stay "0", yet the request below is still sent.
                        return@run
                    }
                }
            }
        }

        val request =  PrePayOrderRequest(
            communityMsId = arrears.communityMsId,
            communityName = arrears.communityName,
            paymentSource = "YUEHOME_PAY",
            paymentMethod = "4",
            systemType = "0",
            totalPrice = totalAmount,
            actualPrice = totalTransAmount,
            pointsMoney = "0",
            points = 0,
            equityAccount = "0",
            orderDes = "生活缴费",
            memo = "缴费测试 from tester",
            chargeType = "0",
            arrearsOrderList = prePayAsset,
            needReceipt = true
        )
        // When checkNetwork returns null, the chain stops and no request or callback happens.
        ChargeManager(this).checkNetwork()?.getPrePayOrder(request)
            ?.subscribe(
                {
                    Logger.e(
                        "PaymentTestActivity", "code:${it.code}, msg:${it.message}"
                    )
                    if (it.code == 200) {
                        val payInfoStr = it.data?.payInfo
                        // Without a payInfo string, the field keeps any value parsed by an earlier
                        // call, which the next log line then prints.
                        if (payInfoStr != null) {
                            payInfo = Gson().fromJson(payInfoStr, WxPayInfo::class.java)
                        }
                        Logger.e(
                            "PaymentTestActivity", "payInfo.prepayId:${payInfo?.prepayid}"
                        )
                        prepayId = it.data?.id
                        ToastUtil.showToastWithDetail("生成预支付订单成功")
                    } else {
                        ToastUtil.showToastWithDetail("生成预支付订单失败，请重试！")
                    }
                }, {
                    Logger.e(
                        "PaymentTestActivity", "error message:${it.message}"
                    )
                }
            )
    }

    companion object
}
