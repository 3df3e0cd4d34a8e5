/*
 * Backs one row of the bill confirmation card and exposes its title, content, points availability,
 * selectability and text colour as LiveData for data binding. A click is routed by the bill's
 * action: action 1 opens the bill detail page with a copied page context, and action 2 opens a
 * points selector sheet. After a points choice, the content shows the deducted money and the
 * discount is published on the data provider context's points discount event.
 */
package com.evrotix.payment.bill.card

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.bill.BillModel
import com.evrotix.payment.points.PointsDiscount
import com.evrotix.payment.points.PointsSelectedBottomSheet
import com.evrotix.payment.points.PointsSelectedInfo
import payment.binding.BillConfirmItemCardBindingBase
import pagecontext.pageContextOf
import com.belberio.evrotix.R

class BillConfirmItemCardViewModel(
    cardModel: CardModel<BillModel>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<BillModel>>(cardModel, groupViewModel) {

    override fun getLayoutId(): Int = PaymentLayoutIds.cardBillConfirmItem

    /**
     * Only action 3 enables points, and only actions 1 and 2 are selectable, so no row has both
     * set.
     */
    val pointsEnabled = MutableLiveData(model.item?.action == 3)
    val title = MutableLiveData(model.item?.title)
    val content = MutableLiveData(model.item?.content)
    val actionSelectable = MutableLiveData(model.item?.action in SELECTABLE_ACTIONS)
    val textColor = MutableLiveData(Color.BLACK)
    /**
     * The same instance is passed to every selector sheet that this card opens.
     */
    val pointsDiscount by lazy { PointsDiscount() }

    /**
     * Statuses 0 and 1 use the highlight colour, the same statuses that let the selector open; 2
     * uses the disabled colour, and null or any other value uses the default.
     */
    fun getStatusColor(context: Context, pointsSelectStatus: Int?) : Int {
        return context.resources.getColor((
            when(pointsSelectStatus) {
                0, 1 -> R.color.textHighlight
                2 -> R.color.textDisabled
                else -> R.color.textDefault
            }
        ))
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = viewHolder.getBinding<BillConfirmItemCardBindingBase>() ?: return
        // The colour is recomputed on every bind from the current status.
        textColor.value = getStatusColor(binding.root.context, model.item?.pointsSelectStatus)
        binding.setModel(this)
        // The lifecycle owner is set when the holder supplies one, so the LiveData fields can
        // update the bound views.
        viewHolder.setLifecycleCallback { binding.lifecycleOwner = it }
    }

    override fun onCardClick(view: View, i: Int) {
        super.onCardClick(view, i)
        when (model.item?.action) {
            1 -> openBillDetail(view, i)
            2 -> openPointsSelector(view, i)
            else -> {
                // do nothing
            }
        }
    }

    fun openBillDetail(view: View, i: Int) {
        // 跳转账单详情时, 附加传出页面上下文信息
        val newContext = pageContextOf()
        getDataProvider()?.extraInfo?.let(newContext::putAll)
        model.extraInfo?.let {
            newContext["assetItemExtDTO"] = it
        }
        ARouter.getInstance()
            .build("/payment/go/payment/bill/detail")
            .withSerializable("pageContext", newContext)
            .navigation(view.context)
    }

    fun openPointsSelector(view: View, i: Int) {
        // The method returns early when there is no pointsBySelect, and only statuses 0 and 1 open
        // the sheet.
        val pointsBySelect = model.item?.pointsBySelect ?: return
        val status = model.item?.pointsSelectStatus
        if (status == 0 || status == 1) {
            val info = ARouter.getInstance()
                .navigation(IProfileService::class.java).let {
                    // The points are refreshed before the balance is read, and missing member
                    // point info counts as a zero balance.
                    it.refreshPoint()
                    PointsSelectedInfo(
                        it.getMemberPointInfo()?.pointsBalance ?: 0L,
                        pointsBySelect,
                        pointsDiscount
                    )
                }
            PointsSelectedBottomSheet(view.context, info).show {
                // A positive amount is shown with a minus sign and currency prefix; zero or less
                // restores the bill's original content.
                content.value = if (it.pointsMoney > 0) {
                    "-¥ ${it.pointsMoney}"
                } else {
                    model.item?.content
                }
                // Without a data provider nothing is published, but the content text has still
                // changed.
                getDataProvider()?.also { dataProvider ->
                    dataProvider.context.obtainEventObservable<PointsDiscount>(
                        "com.points.contexts.key.discount"
                    ).publish(it)
                }
            }
        }
    }

    companion object {
        private val SELECTABLE_ACTIONS = listOf(1, 2)
    }
}
