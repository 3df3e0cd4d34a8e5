/*
 * Renders one monthly bill as an expandable FastAdapter row with an optional title header, an
 * amount, an expand arrow and a selection checkbox. withInfo must run before binding because
 * houseId is lateinit. bindView then draws the row from the item's fields and its isSelected
 * state. Checkbox changes go to CombinePaymentActivity.setHousePayItemChecked when that activity
 * hosts the row. unbindView clears the recycled holder's text so reused views show no stale
 * values.
 */
package com.evrotix.payment.holder

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.NumberUtil
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.model.arrears.BillModel
import com.evrotix.payment.view.CombinePaymentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem

open class HousePayItem : AbstractExpandableItem<HousePayItem.BillItemViewHolder>() {

    /** 月账单 title 控制 **/
    var title: String? = null

    /**
     * Reading this before withInfo sets it throws UninitializedPropertyAccessException.
     */
    lateinit var houseId: String

    var billModel: BillModel? = null

    /**
     * Controls whether bindView shows the bottom divider; it is set through withInfo's isLastItem.
     */
    var lastItem: Boolean = false

    /**
     * Sets the fields on this same item and returns it, so the call can be chained after
     * construction; the default empty title hides the header.
     */
    fun withInfo(
        title: String = "",
        billModel: BillModel, houseId: String, isLastItem: Boolean = false
    ): HousePayItem {
        this.title = title
        this.billModel = billModel
        this.houseId = houseId
        lastItem = isLastItem
        return this
    }

    override fun getViewHolder(v: View): BillItemViewHolder {
        return BillItemViewHolder(v)
    }

    @CallSuper
    override fun unbindView(holder: BillItemViewHolder) {
        super.unbindView(holder)
        holder.titleTv.text = null
        holder.nameTv.text = null
        holder.amountTv.text = null
    }

    override val type: Int get() = PaymentResourceIds.billItem

    override val layoutRes: Int get() = PaymentLayoutIds.itemBill

    @CallSuper
    override fun bindView(holder: BillItemViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // The header layout shows only for a non-empty title; both null and "" hide it.
        holder.contentLayout.isVisible = !this.title.isNullOrEmpty()
        holder.titleTv.text = this.title
        // A null billModel leaves both the month and the amount text null.
        holder.nameTv.text = billModel?.month
        holder.amountTv.text =
            billModel?.amount?.let { "￥${NumberUtil.format2Decimal(it.toDouble())}" }
        // The arrow is at 0 degrees when expanded and turned 180 degrees when collapsed.
        holder.arrowIv.rotation = if (isExpanded) 0f else 180f

        // The old listener is removed before isChecked is restored, so applying isSelected to a
        // recycled view does not fire the previous row's callback.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = isSelected

        if (lastItem) {
            holder.bottomLine.isVisible = true
        } else {
            holder.bottomLine.isVisible = false
        }

        // The listener is attached after the state is restored, so that restore never reaches
        // onBillCheckedChanged.
        holder.checkBox.setOnCheckedChangeListener { button, isChecked ->
            onBillCheckedChanged(holder, this, button, isChecked)
        }
    }

    @SensorsDataInstrumented
    private fun onBillCheckedChanged(
        holder: BillItemViewHolder,
        that: HousePayItem,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // In any other host the change is ignored apart from the analytics call, and a null
        // context is skipped as well.
        holder.itemView.context?.run {
            if (this is CombinePaymentActivity) {
                setHousePayItemChecked(isChecked, that)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    class BillItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Each lookup is asserted non-null, so a layout missing any of these ids fails as soon as
         * the holder is created.
         */
        val contentLayout: ConstraintLayout = rootView.findViewById<ConstraintLayout>(PaymentResourceIds.clContent)!!
        val titleTv: TextView = rootView.findViewById<TextView>(PaymentResourceIds.tvTitle)!!
        val bottomLine: View = rootView.findViewById<View>(PaymentResourceIds.viewBottomLine)!!
        val nameTv: TextView = rootView.findViewById<TextView>(PaymentResourceIds.tvName)!!
        val amountTv: TextView = rootView.findViewById<TextView>(PaymentResourceIds.tvBillAmount)!!
        val arrowIv: ImageView = rootView.findViewById<ImageView>(PaymentResourceIds.ivArrow)!!
        val checkBox: CheckBox = rootView.findViewById<CheckBox>(PaymentResourceIds.cbSelect)!!
    }
}
