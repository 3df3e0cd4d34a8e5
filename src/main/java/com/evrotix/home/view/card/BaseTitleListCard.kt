/*
 * Shared base for home cards built on the card_list layout. Subclasses call getViewBinding in
 * bindViewHolder, which binds the view and then resets the title texts, header visibility, list
 * background and 12dp side margins from the model before the subclass fills the list.
 */
package com.evrotix.home.view.card

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.ixrevo.dpToPx
import com.belberio.lib.common.card.UniversalCard
import com.belberio.lib.page.adapter.PageViewHolder
import com.evrotix.home.model.base.BaseCardModel
import com.belberio.evrotix.R
import ui.binding.CardListBinding

/**
 * 用于简单列表布局的Card
 */
abstract class BaseTitleListCard(val model: BaseCardModel) : UniversalCard() {
    private val dp12 = dpToPx(12f).toInt()
    override val layout: Int get() = R.layout.card_list

    fun getViewBinding(itemView: View): CardListBinding {
        // Resetting on every bind clears state left by an earlier model in a recycled view. A
        // subclass that wants other margins must change them after this call.
        return CardListBinding.bind(itemView).apply { resetView(this) }
    }

    open fun resetExposureTracking() {

    }

    fun resetView(viewBinding: CardListBinding) {
        viewBinding.footerText.text = model.title
        viewBinding.headerText.text = model.subTitle
        viewBinding.headerText.visibility = if (model.showMore) View.VISIBLE else View.GONE
        viewBinding.recyclerView.background = null
        viewBinding.cardView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = dp12
            marginEnd = dp12
        }
    }

    abstract override fun bindViewHolder(pageViewHolder: PageViewHolder)
}
