/*
 * Shows the detail of one parking payment record as a vertical list of cards. On start it reads
 * orderNum, monthCardId and totalAmount from the launch intent extras. It requests the order
 * detail through ParkingApi and appends label/value rows to the shared items list that
 * DiscoveryAdapter renders. The amount card is added directly from the extra, while the detail
 * rows arrive asynchronously in showDetail, which then refreshes the adapter. Failures show an
 * error dialog whose retry calls loadData again.
 */
package com.belberio.module_parking.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.module_parking.R
import com.belberio.module_parking.holder.AmountHolder
import com.belberio.module_parking.holder.LabelValueHolder
import com.belberio.module_parking.model.DetailRecordRawModel
import adapters.DiscoveryAdapter
import utils.ToastUtils
import cards.CardItem
import databinding.ActivityPaymentDetailBinding
import api.ParkingApi
import state.StateViewHelper
import entity.AmountModel
import entity.LabelValueModel

@Route(path = "/park/go/payment/detail")
class PaymentDetailActivity : BaseActivity() {

    val viewBinding: ActivityPaymentDetailBinding by lazy {
        ActivityPaymentDetailBinding.inflate(layoutInflater)
    }

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: DiscoveryAdapter
    /**
     * Backing list handed to DiscoveryAdapter by reference; rows are appended here and the adapter
     * is then told to refresh.
     */
    var items: MutableList<CardItem> = mutableListOf()

    private fun initRecyclerView() {
        recyclerView = viewBinding.tvPaymentDetail
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = DiscoveryAdapter(items, this)
        recyclerView.adapter = adapter
    }

    override fun getLayoutViews(): View {
        return viewBinding.root
    }

    override fun initData() {
        loadData()
        // The totalAmount extra is cast to a nullable String, so a missing extra simply skips the
        // amount card, while an extra of another type would make the cast throw.
        val amount = intent?.extras?.get("totalAmount") as String?
        if (amount != null) {
            val amountModel = AmountModel(resources.getString(R.string.renew_amount), amount)
            items.add(AmountHolder(amountModel))
        }
    }

    override fun initView() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.t(false)
        initRecyclerView()
    }


    private fun showDetail(data: DetailRecordRawModel?) {
        if (data != null) {
            items.add(LabelValueHolder(LabelValueModel("车牌号", data.plateNum)))
            items.add(LabelValueHolder(LabelValueModel("停车场", data.parkName)))
            items.add(LabelValueHolder(LabelValueModel("起止时间", "${data.startDay} ~ ${data.endDay}")))
            // Only payment method code 4 has a label; any other code leaves this empty, so the row
            // still appears but with a blank value.
            var paymentMethod = ""
            when(data.paymentMethod){
                4 -> paymentMethod = "微信支付"
            }
            items.add(LabelValueHolder(LabelValueModel("支付方式", paymentMethod)))
            items.add(LabelValueHolder(LabelValueModel("支付时间", data.payTime)))

            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun loadData() {
        val orderNum = intent?.extras?.get("orderNum") as String?
        val monthCardId = intent?.extras?.get("monthCardId") as String?
        if (orderNum != null) {
            showLoadingView()
            ParkingApi(this).ensureAuth()?.getOrderDetail(orderNum, monthCardId)?.subscribe({
                hideStateView()
                // Only code 200 counts as success; other codes and thrown errors both offer a
                // retry that reruns this method.
                if (it.code == 200) {
                    showDetail(it.data)
                } else {
                    StateViewHelper.DialogHelper.showError(this) {
                        loadData()
                    }
                }
            }, { e ->
                hideStateView()
                ToastUtils.e("获取缴费记录详情失败", e.message.toString())
                StateViewHelper.DialogHelper.showError(this) { loadData() }
            })
        }
    }
}
