/*
 * Shows one payment record as a list: a head row with the total amount passed in by the caller,
 * then rows built from a record fetched by order number. initData starts the fetch and appends the
 * head item. initView wires the RecyclerView to the shared detailItems list. A successful response
 * appends detail rows to that same list and refreshes the adapter, and a failure shows an error
 * view whose retry repeats the fetch.
 */
package com.belberio.evrotix.parking.view.payment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parking.databinding.ActivityPaymentDetailBinding
import app.stateview.StateViewDefaults
import app.util.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.evrotix.parking.api.ParkingManager
import com.belberio.evrotix.parking.api.bean.raw.DetailRecordRawModel
import com.belberio.lib.common.base.BaseActivity
import list.ListItem
import payment.PaymentDetailHeadModel
import payment.PaymentDetailItemModel
import cardlist.BaseServiceSubCardAdapter
import payment.detail.PaymentDetailHeadItem
import payment.detail.PaymentDetailItem
import com.belberio.evrotix.R

@Route(path = "/park/go/payment/detail")
class PaymentDetailActivity : BaseActivity() {
    private val binding: ActivityPaymentDetailBinding by lazy {
        ActivityPaymentDetailBinding.inflate(layoutInflater)
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BaseServiceSubCardAdapter
    /**
     * The adapter is handed this list by reference, so rows added later appear after
     * notifyDataSetChanged without building a new adapter.
     */
    private val detailItems: MutableList<ListItem> = mutableListOf()

    override fun initData() {
        // The head item is appended after the request starts, so when the response arrives after
        // initData returns, the head row sits above the detail rows. The extra is cast to String,
        // so a non-string totalAmount throws.
        loadDetail()
        intent?.extras?.get("totalAmount")?.let {
            val totalAmount =
                PaymentDetailHeadModel(resources.getString(R.string.parking_totalAmount), it as String)
            val newItem = PaymentDetailHeadItem(totalAmount)
            detailItems.add(newItem)
        }
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        initRecyclerView()
    }

    override fun getLayoutViews(): ConstraintLayout = binding.root

    private fun initRecyclerView() {
        recyclerView = binding.tvPaymentDetail
        recyclerView.layoutManager = LinearLayoutManager(this@PaymentDetailActivity)
        adapter = BaseServiceSubCardAdapter(detailItems, this@PaymentDetailActivity)
        recyclerView.adapter = adapter
    }

    private fun loadDetail() {
        // Without an orderNum nothing is requested and no loading view is shown. A null
        // monthCardId is passed on as is.
        val orderNum = intent?.extras?.get("orderNum") as String?
        val monthCardId = intent?.extras?.get("monthCardId") as String?

        orderNum?.let {
            showLoadingView()
            ParkingManager(this).checkNetwork()?.getPaymentRecordDetail(it, monthCardId)
                ?.subscribe({
                    hideStateView()
                    // Only code 200 adds rows. Any other code adds nothing and shows an error view
                    // whose retry runs loadDetail again.
                    if (it.code == 200) {
                        addDetailItems(it.data)
                    } else {
                        StateViewDefaults.showErrorViewWithDefaults(this) {
                            loadDetail()
                        }
                    }
                }, ::onLoadDetailError)
        }
    }

    private fun addDetailItems(detail: DetailRecordRawModel?) {
        // A null record leaves the list unchanged and skips the adapter refresh.
        if (detail == null) {
            return
        }
        val plate =
            PaymentDetailItem(PaymentDetailItemModel("车牌号", detail.plateNum))
        detailItems.add(plate)

        val parkingName =
            PaymentDetailItem(PaymentDetailItemModel("停车场", detail.parkName ?: ""))
        detailItems.add(parkingName)

        val time = PaymentDetailItem(
            PaymentDetailItemModel(
                "起止时间",
                "${detail.startDay} ~ ${detail.endDay}"
            )
        )
        detailItems.add(time)

        val method = PaymentDetailItem(
            PaymentDetailItemModel(
                "支付方式",
                detail.paymentMethodName ?: run {
                    when (detail.paymentMethod) {
                        2 -> {
                            "支付宝支付"
                        }
                        4 -> {
                            "微信支付"
                        }
                        else -> {
                            ""
                        }
                    }
                }
            )
        )
        detailItems.add(method)

        val payTime = PaymentDetailItem(
            PaymentDetailItemModel(
                "支付时间",
                detail.payTime
            )
        )
        detailItems.add(payTime)

        // This uses the lateinit recyclerView, so initRecyclerView must have run before a response
        // reaches this point.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun onLoadDetailError(retry: Throwable?) {
        // A null throwable or message shows as the text "null", because toString is applied to the
        // nullable message.
        ToastUtil.showToastWithDetail("获取缴费记录详情失败", retry?.message.toString())
        StateViewDefaults.showErrorViewWithDefaults(stateRoot=this, retry = {
            loadDetail()
        })
    }
}
