/*
 * Card view model for one asset row on the arrears page. Its LiveData fields are read once from
 * the card's item, and its two click handlers route to the prestore page and to the charging
 * standard page with that item's data.
 */
package com.evrotix.payment.arrears.card

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.arrears.ArrearsAssetModel
import payment.binding.CardSummaryBinding

/**
 * Card 100: an asset's name and description; the icon opens the prestore page when the asset can
 * be prestored, the value opens its charging standard when it has one.
 */
class ArrearsAssetCardViewModel(cardModel: CardModel<ArrearsAssetModel>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<ArrearsAssetModel>>(cardModel, groupViewModel) {

    /**
     * All four values are taken once at construction, so a later change to model.item does not
     * show. visible is true only when haveItemStandard is exactly true, and loading is true when
     * depositParams is present.
     */
    val hint = MutableLiveData(model.item?.assetName)
    val subtitle = MutableLiveData(model.item?.desc)
    val visible = MutableLiveData(model.item?.haveItemStandard == true)
    val loading = MutableLiveData(model.item?.depositParams != null)

    override fun getLayoutId(): Int = PaymentLayoutIds.card_summary

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = viewHolder.getBinding<CardSummaryBinding>() ?: return
        binding.setCard(this)
        // The binding gets a lifecycle owner so its LiveData fields update the views.
        viewHolder.setLifecycleCallback { binding.lifecycleOwner = it }
    }

    fun onAmountClick(view: View) {
        // Without depositParams the click does nothing. prestore_enabled is always sent as true.
        val params = model.item?.depositParams ?: return
        ARouter.getInstance()
            .build("/payment/go/asset/prestore")
            .withString("communityId", params.communityId)
            .withString("communityMsId", params.communityMsId)
            .withString("house_id", params.houseId)
            .withString("house_ms_Id", params.houseMsId)
            .withString("house_name", params.houseName)
            .withInt("assetType", params.assetType)
            .withBoolean("prestore_enabled", true)
            .navigation(view.context)
    }

    fun onRemarkClick(view: View) {
        // The community id comes from the data provider's extraInfo entry communityId and is sent
        // as null when absent. The keys match those that PaymentStandardActivity reads.
        ARouter.getInstance()
            .build("/payment/go/arrears/standard")
            .withString("community_id", getDataProvider()?.extraInfo?.get("communityId")?.toString())
            .withString("assetId", model.item?.assetId)
            .withString("assetName", model.item?.assetName)
            .navigation(view.context)
    }
}
