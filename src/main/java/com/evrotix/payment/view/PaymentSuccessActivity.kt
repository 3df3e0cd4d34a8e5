/*
 * Shows a payment receipt built from a JSON string passed as a route extra. initData has ARouter
 * inject that string, and initView parses it with Gson into a PaymentSuccessModel. initView then
 * appends a success icon followed by one label-value row per present field, with the score row
 * always added. initRecyclerView attaches the finished list last. The close button's action
 * depends on the model's source.
 */
package com.evrotix.payment.view

import cardlist.BaseServiceSubCardAdapter as DiscoveryAdapter
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.google.gson.Gson
import payment.detail.PaymentDetailItem as PaymentInfoHolder
import com.evrotix.payment.holder.PaySuccessHolder
import com.evrotix.payment.model.PaymentSuccessModel
import databinding.ActivityPaymentSuccessBinding
import util.formatString
import list.ListItem as CardItem
import payment.PaymentDetailItemModel as LabelValueModel
import ui.refresh.ActivityHost

@Route(path = "/payment/go/payment/success")
class PaymentSuccessActivity : BaseActivity(), ActivityHost {

    @JvmField
    @Autowired(name = "paySuccessModelGsonString")
    var paySuccessModelGsonString: String? = null

    private val viewBinding by lazy { ActivityPaymentSuccessBinding.inflate(layoutInflater) }

    private var items: MutableList<CardItem> = mutableListOf()

    /**
     * Assigned only in initRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DiscoveryAdapter

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    override fun initData() {
        // The base page (an ActivityHost) already filled paySuccessModelGsonString before initView.
        ARouter.getInstance().inject(this)
    }

    override fun initView() {
        // The success icon always comes first, ahead of every field row.
        items.add(PaySuccessHolder())

        // The extra must hold a PaymentSuccessModel JSON object. Gson returns null for a null
        // string, and the row building below would then throw NullPointerException.
        val result = Gson().fromJson(paySuccessModelGsonString, PaymentSuccessModel::class.java)

        viewBinding.ivClose.setOnClickListener {
            // Source 1 goes to the main route and clears the activities above it, source 2 just
            // finishes, and any other source leaves the button without an action.
            if (result.source == "1") {
                ARouter.getInstance().build("/payment/go/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation()
            } else if (result.source == "2") {
                finish()
            }
        }

        //账单总金额
        result.totalAmount?.let { totalAmount ->
            items.add(
                PaymentInfoHolder(
                    LabelValueModel(
                        "账单总金额",
                        "￥" + totalAmount.formatString()
                    )
                )
            )
        }

        //优惠金额（万象星抵扣）
        result.discountAmount?.let { preferentialPrice ->
            items.add(
                PaymentInfoHolder(
                    LabelValueModel(
                        "优惠金额（万象星抵扣）",
                        "-￥" + preferentialPrice.formatString()
                    )
                )
            )
        }

        //实付金额
        result.acturalAmount?.let { income ->
            items.add(
                PaymentInfoHolder(
                    LabelValueModel(
                        "实付金额",
                        "-￥" + income.formatString()
                    )
                )
            )
        }

        //消费万象星
        result.score.let { aestars ->
            items.add(
                PaymentInfoHolder(
                    LabelValueModel(
                        "消费万象星",
                        aestars.toString()
                    )
                )
            )
        }

        // The payer row is added whenever payMember is non-null.
        result.payMember?.let {
            items.add(
                PaymentInfoHolder(
                    LabelValueModel(
                        "付款用户",
                        it
                    )
                )
            )
        }

        // Codes 4 and 10 map to display labels; any other code still adds the row, with an empty
        // value.
        result.payType?.let {
            items.add(
                PaymentInfoHolder(
                    LabelValueModel(
                        "支付方式",
                        when (it) {
                            "4" -> {
                                "微信支付"
                            }
                            "10" -> {
                                "万象星抵扣"
                            }
                            else -> {
                                ""
                            }
                        }
                    )
                )
            )
        }

        // The transaction and order number rows are added whenever their fields are non-null, even
        // if empty.
        result.transactionNum?.let {
            items.add(
                PaymentInfoHolder(
                    LabelValueModel(
                        "交易号",
                        it
                    )
                )
            )
        }

        result.orderNum?.let {
            items.add(
                PaymentInfoHolder(
                    LabelValueModel(
                        "订单号",
                        it
                    )
                )
            )
        }

        // The list is complete before the adapter is attached, so no change notification is
        // needed.
        initRecyclerView()
    }

    private fun initRecyclerView() {
        viewBinding.rvPaymentSuccess.layoutManager = LinearLayoutManager(this)
        adapter = DiscoveryAdapter(items, this)
        viewBinding.rvPaymentSuccess.adapter = adapter
    }
}
