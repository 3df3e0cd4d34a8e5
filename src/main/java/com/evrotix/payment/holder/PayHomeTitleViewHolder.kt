/*
 * Draws a community's payment header: its name, the amount due, and a card with a one-key payment
 * button and a dismiss icon. setViewData decides the card's visibility in three passes, each one
 * overriding the one before. Every visibility change also sets the title's bottom padding, with
 * the larger value used when the card shows. The button logs an event and routes to the
 * combine-payment page. The dismiss icon marks the model's directPaymentClosed and hides the card,
 * and that flag keeps the card hidden on later binds.
 */
package com.evrotix.payment.holder

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.report.ReportManager
import com.evrotix.payment.PaymentDrawableIds
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.PaymentStringRes
import com.evrotix.payment.model.arrears.PayHomeTitleModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util.NumberUtil
import list.ListItem
import viewholder.ListItemViewHolder

class PayHomeTitleViewHolder(mItemView: View) : ListItemViewHolder<ListItem>(mItemView) {

    lateinit var mTvPayHomeTitle: TextView
    lateinit var logoIv: ImageView
    lateinit var mTvCurrentCommunityAmount: TextView
    lateinit var mBtnOneKeyPayment: Button
    lateinit var cardView: CardView
    lateinit var contentLayout: ConstraintLayout
    lateinit var deleteIv: ImageView

    override fun findView() {
        mTvPayHomeTitle = getViewById(PaymentResourceIds.tvPayHomeTitle) as TextView
        logoIv = getViewById(PaymentResourceIds.ivDelete) as ImageView
        mTvCurrentCommunityAmount = getViewById(PaymentResourceIds.tvCurrentCommunityAmount) as TextView
        mBtnOneKeyPayment = getViewById(PaymentResourceIds.btnOneKeyPayment) as Button
        cardView = getViewById(PaymentResourceIds.cardView) as CardView
        contentLayout = getViewById(PaymentResourceIds.clPayHomeTitle) as ConstraintLayout
        deleteIv = getViewById(PaymentResourceIds.ivDelete) as ImageView
    }

    override fun setViewData(
        model: ListItem,
        context: Context
    ) {
        val payHomeTitle = (model as PayHomeTitleItem).payHomeTitle
        // With payment switched off, the model's message is added in parentheses, so name "A" and
        // message "B" give "A(B)".
        if (payHomeTitle.paymentSwitchOn) {
            mTvPayHomeTitle.text = payHomeTitle.communityName
        } else {
            mTvPayHomeTitle.text = payHomeTitle.communityName + "(" + payHomeTitle.message + ")"
        }
        // The string resource is a format whose placeholder takes the amount text produced by
        // NumberUtil.formatString.
        val format =
            context.resources.getString(PaymentStringRes.currentCommunityAmountFormat)
        val amount = String.format(
            format,
            NumberUtil.formatString(payHomeTitle.mustPayAmount)
        )
        mTvCurrentCommunityAmount.text = amount
        // The listener is replaced on every bind, so a recycled view always routes with the
        // current model's community.
        mBtnOneKeyPayment.setOnClickListener {
            openCombinePay(payHomeTitle, it)
        }
        // In the first pass, more than one house shows the card, and one house or none hides it.
        if (payHomeTitle.houseCount > 1) {
            cardView.visibility = View.VISIBLE
            mTvPayHomeTitle.setPadding(
                mTvPayHomeTitle.paddingLeft, mTvPayHomeTitle.paddingTop, mTvPayHomeTitle.paddingRight,
                context.resources.getDimension(PaymentDrawableIds.titlePaddingWithCard)
                    .toInt()
            )
        } else {
            cardView.visibility = View.GONE
            mTvPayHomeTitle.setPadding(
                mTvPayHomeTitle.paddingLeft, mTvPayHomeTitle.paddingTop, mTvPayHomeTitle.paddingRight,
                context.resources.getDimension(PaymentDrawableIds.titlePaddingWithoutCard)
                    .toInt()
            )
        }

        // A parseable amount due decides the card's visibility; otherwise the house count does
        payHomeTitle.mustPayAmount.takeIf { it.isNotEmpty() }?.toDoubleOrNull()?.let {
            // A positive amount shows the card, and zero or less hides it: "0.00" parses to 0.0
            // and hides it even with three houses, while an empty or non-numeric string keeps the
            // house-count result.
            if (it > 0) {
                cardView.visibility = View.VISIBLE
                mTvPayHomeTitle.setPadding(
                    mTvPayHomeTitle.paddingLeft, mTvPayHomeTitle.paddingTop, mTvPayHomeTitle.paddingRight,
                    context.resources.getDimension(PaymentDrawableIds.titlePaddingWithCard)
                        .toInt()
                )
            } else {
                cardView.visibility = View.GONE
                mTvPayHomeTitle.setPadding(
                    mTvPayHomeTitle.paddingLeft, mTvPayHomeTitle.paddingTop, mTvPayHomeTitle.paddingRight,
                    context.resources.getDimension(PaymentDrawableIds.titlePaddingWithoutCard)
                        .toInt()
                )
            }
        }

        deleteIv.setOnClickListener {
            dismissCard(payHomeTitle, this, context, it)
        }
        // This last pass overrides both earlier ones. A dismissed card or switched-off payment
        // hides the card whatever the amount or house count.
        if (payHomeTitle.directPaymentClosed || !payHomeTitle.paymentSwitchOn) {
            cardView.visibility = View.GONE
            mTvPayHomeTitle.setPadding(
                mTvPayHomeTitle.paddingLeft, mTvPayHomeTitle.paddingTop, mTvPayHomeTitle.paddingRight,
                context.resources.getDimension(PaymentDrawableIds.titlePaddingWithoutCard)
                    .toInt()
            )
        }
    }

    @SensorsDataInstrumented
    private fun openCombinePay(
        payHomeTitle: PayHomeTitleModel,
        it: View
    ) {
        // The event is logged before navigation. The route receives the community id, the name and
        // communityMsId.
        ReportManager.trackEventWithApplication("X02001004")
        ARouter.getInstance()
            .build("/payment/go/combine/pay")
            .withString("community_id", payHomeTitle.communityId)
            .withString("community_name", payHomeTitle.communityName)
            .withString("communityMsId", payHomeTitle.communityMsId)
            .navigation()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun dismissCard(
        payHomeTitle: PayHomeTitleModel,
        holder: PayHomeTitleViewHolder,
        context: Context,
        it: View
    ) {
        // Setting the flag on the model makes the final check in setViewData hide the card on
        // every later bind of this model object, so the dismissal outlives view recycling.
        payHomeTitle.directPaymentClosed = true
        // The view is updated directly here because nothing rebinds the row after the tap.
        holder.cardView.visibility = View.GONE
        holder.mTvPayHomeTitle.setPadding(
            holder.mTvPayHomeTitle.paddingLeft,
            holder.mTvPayHomeTitle.paddingTop,
            holder.mTvPayHomeTitle.paddingRight,
            context.resources.getDimension(PaymentDrawableIds.titlePaddingWithoutCard)
                .toInt()
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
