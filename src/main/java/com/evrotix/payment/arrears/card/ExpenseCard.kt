/*
 * Presents one expense item as a list card, choosing among three layouts by the item's style and
 * the card's type. The LiveData fields are seeded from the item when the card is built, while the
 * colour and dimension fields start at zero and are filled in by bindViewHolder from the item's
 * style before the card is handed to the matching binding. A click handler opens a usage-detail
 * sheet when the item carries one.
 */
package com.evrotix.payment.arrears.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentDrawableIds
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.arrears.ExpenseModel
import com.evrotix.payment.arrears.UsageDetail
import com.evrotix.payment.arrears.UsageDetailSheetViewModel
import com.belberio.evrotix.R
import payment.binding.ArrearsCardBinding
import payment.binding.CardDetailBinding

class ExpenseCard(
  cardModel: CardModel<ExpenseModel>,
  groupViewModel: CardGroupViewModel?,
) :
  CardViewModel<CardModel<ExpenseModel>>(cardModel, groupViewModel) {

  val itemNameField = MutableLiveData<String?>(model.item?.itemName)

  val usageDescField = MutableLiveData<String?>(model.item?.usageDesc)

  val payAmountField = MutableLiveData<String?>(model.item?.itemNeedPayAmount)

  val amountDescField = MutableLiveData<String?>(model.item?.amountDesc)

  /**
   * Placeholder until bindViewHolder resolves a colour from the style; it stays 0 if the item is
   * null.
   */
  val colorField = MutableLiveData(0)

  val hasUsageDetailField = MutableLiveData(model.item?.usageDetail != null)

  val summaryMeterField = MutableLiveData(model.item?.getSummaryMeter())

  val dimensionField = MutableLiveData<Float>(0f)

  /**
   * True only for style 1, the same style that resolveDimension maps to its separate dimension
   * resource.
   */
  val highlightField = MutableLiveData(model.item?.style == 1)

  /**
   * Style 1 and any unlisted style share the default colour; only styles 2 and 3 differ. The
   * chosen id is resolved against the given context's resources.
   */
  fun resolveColor(context: Context, style: Int) =
    when (style) {
      1 -> R.color.expenseColorDefault
      2 -> R.color.expenseColorStyle2
      3 -> R.color.expenseColorStyle3
      else -> {
        // 默认
        R.color.expenseColorDefault
      }
    }.run { context.resources.getColor(this) }

  fun resolveDimension(context: Context, style: Int) =
    if (style == 1) {
      PaymentDrawableIds.paymentDrawable2
    } else {
      PaymentDrawableIds.paymentDrawable1
    }.run { context.resources.getDimension(this) }

  /**
   * Style 4 is checked before card type, so a style-4 item of card type 104 still gets the
   * indented layout; these branches must stay in step with bindViewHolder.
   */
  override fun getLayoutId(): Int {
    return if (model.item?.style == 4) {
      PaymentLayoutIds.indentedExpenseLayout
    } else if (model.cardType == 104) {
      PaymentLayoutIds.arrearsCard
    } else {
      PaymentLayoutIds.card_detail
    }
  }

  override fun bindViewHolder(viewHolder: PageViewHolder) {
    // Resources are resolved from the bound view's context; when the item is null this block is
    // skipped and the fields keep their earlier values.
    model.item?.run {
      val ctx = viewHolder.itemView.context
      colorField.value = resolveColor(ctx, style)
      dimensionField.value = resolveDimension(ctx, style)
    }
    if (model.item?.style == 4) {
      applyMargin(viewHolder)
    } else if (model.cardType == 104) {
      viewHolder.getBinding<ArrearsCardBinding>()?.setArrearsModel(this)
    } else {
      // Only the detail layout gets the currency prefix. The value is rebuilt from the item on
      // each bind, so repeated binds don't stack the prefix.
      payAmountField.value = "¥ ${model.item?.itemNeedPayAmount}"
      viewHolder.getBinding<CardDetailBinding>()?.setCard(this)
    }
  }

  /**
   * The item view must have MarginLayoutParams or the cast throws. The params are assigned back so
   * the view picks up the changed start margin.
   */
  fun applyMargin(holder: PageViewHolder) {
    val itemView = holder.itemView
    val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
    lp.marginStart =
      (if (model.cardType == 104) {
          holder.itemView.resources.getDimension(PaymentDrawableIds.paymentDrawable3)
        } else {
          holder.itemView.resources.getDimension(PaymentDrawableIds.paymentDrawable5)
        })
        .toInt()
    itemView.layoutParams = lp
  }

  /**
   * Does nothing when the item or its usage detail is null; otherwise it wraps the detail in a
   * sheet view model and shows it from the clicked view.
   */
  fun onDetailClick(view: View) {
    model.item?.run {
      usageDetail
        ?.run { UsageDetailSheetViewModel(this) }
        ?.show(view)
    }
  }

}
