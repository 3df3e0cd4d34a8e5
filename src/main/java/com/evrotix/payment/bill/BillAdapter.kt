/*
 * Binds a two-type list of bills: type 1 rows show a year heading, and type 2 rows show one bill's
 * type, value, amount, divider and detail arrow. The item's view type picks the cast in convert,
 * so every item must report the number registered for its model class in init. Only bill rows
 * whose model type is ALL_BILL_LIST open a detail page when tapped.
 */
package com.evrotix.payment.bill

import androidx.core.content.ContextCompat
import app.adapter.AdapterHolderFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.payment.PaymentColorIds
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.model.BillItemModel
import com.evrotix.payment.model.ModelType
import com.evrotix.payment.model.paid.YearList
import adapter.ItemViewType

/**
 * 账单适配器
 * @property from 来自哪个页面
 */
class BillAdapter(val from: String?) :
    BaseMultiItemQuickAdapter<ItemViewType, BaseViewHolder>(),
    AdapterHolderFactory {

    init {
        // View type 1 uses the year layout and 2 the bill layout; an item reporting 1 that is not
        // a YearList, or 2 that is not a BillItemModel, makes the cast in convert throw.
        addItemType(1, PaymentLayoutIds.yearItem)
        addItemType(2, PaymentLayoutIds.billItem)
    }

    override fun convert(holder: BaseViewHolder, item: ItemViewType) {
        when (holder.itemViewType) {
            1 -> {
                val yearList: YearList = item as YearList
                holder.setText(PaymentResourceIds.yearView, yearList.year)
            }

            2 -> {
                val billItem: BillItemModel = item as BillItemModel
                // The divider is hidden on the last item, and the amount view is gone when the
                // amount is zero while its text and color are still set.
                holder.setText(PaymentResourceIds.billTypeView, billItem.getDisplayType())
                    .setText(
                        PaymentResourceIds.billValueView,
                        billItem.itemValue
                    )
                    .setVisible(PaymentResourceIds.detailIndicator, billItem.modelType == ModelType.ALL_BILL_LIST)
                    .setVisible(PaymentResourceIds.divider, !billItem.isLastItem)
                    .setGone(PaymentResourceIds.amountView, billItem.isZeroAmount())
                    .setTextColor(
                        PaymentResourceIds.amountView,
                        ContextCompat.getColor(
                            context,
                            PaymentColorIds.amountTextColor
                        )
                    )
                    .setText(PaymentResourceIds.amountView, billItem.getAmountText())
                // Rows are recycled, so the else branch clears the listener; without it a row
                // reused from an ALL_BILL_LIST item would keep opening that item's detail page.
                if (billItem.modelType == ModelType.ALL_BILL_LIST) {
                    holder.itemView.setOnClickListener {
                        // The bill's billItemType is passed as belongYear, alongside the page this
                        // adapter was created from and the bill's community and asset fields.
                        ARouter.getInstance().build("/payment/go/all/bill/detail")
                            .withString("from", from)
                            .withString("belongYear",billItem.billItemType)
                            .withString("community_id",billItem.communityId)
                            .withString("assetId",billItem.assetId)
                            .withString("assetType",billItem.assetType)
                            .navigation()
                    }
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }
        }
    }
}
