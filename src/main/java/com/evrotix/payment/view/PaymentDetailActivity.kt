/*
 * Shows the details of one payment as a vertical card list, fetched from PaymentRepository by
 * payId and billType. ARouter fills the route fields, and fromPage decides the back-button action,
 * the report event and which rows are built. totalAmount and starCount from the route feed the
 * success card when the fetch fails. The adapter set up in initRecyclerView is given items, and
 * the fetch callbacks append to items and then call notifyDataSetChanged so the new rows appear.
 */
package com.evrotix.payment.view

import adapter.DiscoveryAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.evrotix.payment.R
import com.evrotix.payment.holder.PaySuccessModel
import com.evrotix.payment.holder.PaymentAmountHolder
import com.evrotix.payment.holder.PaymentDetailBillHolder
import com.evrotix.payment.holder.PaymentInfoHolder
import com.evrotix.payment.holder.PaySuccessHolder
import com.evrotix.payment.model.PaymentDetailBillModel
import com.evrotix.payment.model.paid.HousePaidRecordInfo
import compat.DrawableUtils
import databinding.ActivityPaymentDetailBinding
import format.MoneyFormatter
import item.CardItem
import model.AmountModel
import model.LabelValueModel
import page.PageView
import repository.PaymentRepository
import stateview.StateViewHelper

@Route(path = "/payment/go/payment/detail")
class PaymentDetailActivity : BaseActivity(), PageView {

    @JvmField
    @Autowired(name = "from")
    var fromPage: String? = null

    //缴费ID
    @JvmField
    @Autowired(name = "payId")
    var payId: String? = null

    @JvmField
    @Autowired(name = "billType")
    var billType: String? = null

    @JvmField
    @Autowired(name = "from_push")
    var fromPush: Boolean = false

    @JvmField
    @Autowired(name = "starCount")
    var starCount: String? = null


    @JvmField
    @Autowired(name = "totalAmount")
    var totalAmount: String? = null

    /**
     * Inflated lazily on first access; getLayoutViews hands its root to the base class.
     */
    private val viewBinding by lazy { ActivityPaymentDetailBinding.inflate(layoutInflater) }

    /**
     * Rows in display order; this class only ever appends to it.
     */
    private var items: MutableList<CardItem> = mutableListOf()

    lateinit var adapter: DiscoveryAdapter

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    private fun initRecyclerView() {
        viewBinding.rvProperty.layoutManager = LinearLayoutManager(this)
        // Later rows are added to items followed by notifyDataSetChanged, rather than by building
        // a new adapter.
        adapter = DiscoveryAdapter(items,this)
        viewBinding.rvProperty.adapter = adapter
    }

    /**
     * The parameter shadows the totalAmount field. After a successful fetch it is the server's
     * payAmount; after a failure it is the routed totalAmount. starCount always comes from the
     * route extras.
     */
    private fun addSuccessItem(totalAmount: String?) {


        items.add(PaySuccessHolder(PaySuccessModel(totalAmount, starCount)))

        // The safe call does nothing if no adapter has been attached yet.
        viewBinding.rvProperty.adapter?.notifyDataSetChanged()

    }

    /**
     * Starts the fetch, then reports an event only when fromPage is payment or prestore; any other
     * value reports nothing.
     */
    override fun initData() {
        loadPaymentDetail()

        if (fromPage == "payment") {
            ReportHelper.report("X02002003")
        } else if (fromPage == "prestore") {
            ReportHelper.report("X02003003")
        }
    }


    override fun initView() {
        // Payment and prestore flows show a close icon in place of the default back drawable.
        if (fromPage == "payment" || fromPage == "prestore") {
            viewBinding.ivBack.setImageDrawable(DrawableUtils.getDrawable(this, R.drawable.icon_close))
        }
        viewBinding.ivBack.setOnClickListener {
            // paymentRecordItem and prestore just finish. payment finishes when opened from a push
            // and otherwise goes to the main route. Any other fromPage, including null, leaves the
            // button without an action.
            when (fromPage) {
                "paymentRecordItem","prestore" -> {
                    finish()
                }


                "payment" -> {
                    if (fromPush) {
                        finish()
                    } else {
                        // CLEAR_TOP together with SINGLE_TOP asks Android to reuse a main activity
                        // already in the task and to finish the activities above it, rather than
                        // stack a new one.
                        ARouter.getInstance().build("/payment/go/main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation()

                    }
                }


            }

        }
        initRecyclerView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addPaidRecordItems(housePaidRecordInfo: HousePaidRecordInfo?) {

        if (housePaidRecordInfo != null) {
            when (fromPage) {
                "paymentRecordItem" -> {
                    val title = resources.getString(R.string.pay_amount)
                    // formatAmountText may return null, in which case the header amount is an
                    // empty string.
                    val price = MoneyFormatter.formatAmountText(housePaidRecordInfo.payAmount)
                    items.add(
                        PaymentAmountHolder(
                            AmountModel(
                                title,
                                price ?: ""
                            )
                        )
                    )
                    // Adds one bill row per record entry, in the server's order; an empty
                    // recordList adds no bill rows.
                    val bills = housePaidRecordInfo.recordList
                    for (recordInfoItem in bills) {
                        val paymentItem = PaymentDetailBillModel(
                            recordInfoItem.feeName,
                            recordInfoItem.billPeriod,
                            recordInfoItem.amount
                        )
                        items.add(
                            PaymentDetailBillHolder(paymentItem)
                        )
                    }
                }

                "payment", "prestore" -> {
                    items.add(PaySuccessHolder())//缴费成功图标
                }
            }


            val totalAmount = housePaidRecordInfo.totalAmount
            if (totalAmount != null) {
                val title = resources.getString(R.string.pay_total_amount)
                items.add(
                    PaymentInfoHolder(
                        LabelValueModel(
                            title,
                            "￥" + MoneyFormatter.formatAmount(totalAmount.toDouble())
                        )//账单总金额
                    )
                )
            }

            val discounts = housePaidRecordInfo.discountAmount
            if (discounts != null) {
                // The record view lists any non-null discount, even zero. The payment and prestore
                // flows list it only when it is above zero: a discount of 0 is hidden, while 5
                // shows as -￥ plus the formatted amount.
                when (fromPage) {
                    "paymentRecordItem" -> {
                        items.add(
                            PaymentInfoHolder(
                                LabelValueModel(
                                    "优惠金额（万象星抵扣）",
                                    "-￥" + MoneyFormatter.formatAmount(discounts.toDouble())
                                )//优惠金额
                            )
                        )
                    }
                    "payment", "prestore" -> {
                        if (discounts.toDouble() > 0) {
                            items.add(
                                PaymentInfoHolder(
                                    LabelValueModel(
                                        "优惠金额（万象星抵扣）",
                                        "-￥" + MoneyFormatter.formatAmount(discounts.toDouble())
                                    )//优惠金额
                                )
                            )
                        }
                    }
                }
            }

            val actualAmount = housePaidRecordInfo.payAmount
            if (actualAmount != null) {
                items.add(
                    PaymentInfoHolder(
                        LabelValueModel(
                            "实付金额",
                            "￥" + MoneyFormatter.formatAmountText(actualAmount)
                        )
                    )
                )
            }

            // Shadows the starCount field; this is the server's count, a number that is compared
            // with zero below.
            val starCount = housePaidRecordInfo.starCount
            // Follows the same rule as the discount: always shown for paymentRecordItem, and only
            // when positive for payment or prestore.
            when (fromPage) {
                "paymentRecordItem" -> {
                    items.add(
                        PaymentInfoHolder(
                            LabelValueModel(
                                "消费万象星",
                                starCount.toString() + "万象星"
                            )//消费万象星
                        )
                    )
                }
                "payment", "prestore" -> {
                    if (starCount > 0) {
                        items.add(
                            PaymentInfoHolder(
                                LabelValueModel(
                                    "消费万象星",
                                    starCount.toString() + "万象星"
                                )//消费万象星
                            )
                        )
                    }
                }
            }


            housePaidRecordInfo.payUser?.let {
                items.add(
                    PaymentInfoHolder(
                        LabelValueModel("付款用户", it)
                    )
                )
            }

            // payMethod is read without a null check; only an empty string is skipped.
            housePaidRecordInfo.payMethod.let {
                if (it.isNotEmpty()) {
                    items.add(
                        PaymentInfoHolder(LabelValueModel("支付方式", it))
                    )
                }
            }

            housePaidRecordInfo.payTime?.let {
                items.add(
                    PaymentInfoHolder(
                        LabelValueModel("支付时间", it)
                    )
                )
            }

            housePaidRecordInfo.tradeNo?.let {
                // An empty trade number is skipped, while payUser, payTime and orderNo are shown
                // whenever they are non-null, even if empty.
                if (it.isNotEmpty()) {
                    items.add(
                        PaymentInfoHolder(
                            LabelValueModel("交易号", it)
                        )
                    )
                }
            }
            housePaidRecordInfo.orderNo?.let {
                items.add(
                    PaymentInfoHolder(
                        LabelValueModel("订单号", it)
                    )
                )
            }


            // A single notify after every row is appended redraws the whole list.
            viewBinding.rvProperty.adapter?.notifyDataSetChanged()

        }
    }

    /**
     * Shows the loading state and subscribes to the paid-record request, sending empty strings
     * when payId or billType is absent. If prepare() returns null, no request is made.
     */
    private fun loadPaymentDetail() {
        showLoadingView()
        PaymentRepository(this@PaymentDetailActivity).prepare()
            ?.getPaidRecordInfo(
                payId ?: "",
                billType ?: "",
            )
            ?.subscribe({ response ->
                hideStateView()
                // On success, the record view builds the full detail list, and every other flow
                // shows only the success card with the server's payAmount.
                if (response.isSuccess()) {
                    if (fromPage == "paymentRecordItem") {
                        addPaidRecordItems(response.data as HousePaidRecordInfo?)
                    } else {
                        val housePaidRecordInfo = response.data as HousePaidRecordInfo?
                        addSuccessItem(housePaidRecordInfo?.payAmount)
                    }
                } else {
                    // A failed response shows an error view in the record view, and its retry
                    // calls this method again. Every other flow still shows the success card,
                    // built from the routed totalAmount.
                    if (fromPage == "paymentRecordItem") {
                        StateViewHelper.DialogHelper.showErrorView(this) {
                            loadPaymentDetail()
                        }
                    } else {
                        addSuccessItem(totalAmount)
                    }
                    Logger.warn(
                        TAG,
                        "getPaidRecordInfo failure: code = ${response.code}, msg = ${response.message}"
                    )
                }
            }, { error ->
                hideStateView()
                // Thrown errors follow the same split by fromPage as a failed response.
                Logger.error(TAG, "getPaidRecordInfo failure: msg = ${error.message}")
                if (fromPage == "paymentRecordItem") {
                    StateViewHelper.DialogHelper.showErrorView(this) {
                        loadPaymentDetail()
                    }
                } else {
                    addSuccessItem(totalAmount)
                }
            })
    }
}
