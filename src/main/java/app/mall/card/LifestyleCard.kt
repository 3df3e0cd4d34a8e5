/*
 * Renders one lifestyle service as an icon with a title and, on tap, reports the service and opens
 * its router link. The icon source is chosen in order: a remote imageUrl, then a local drawable
 * named by localIconUrl, then a fixed mapping from the service id.
 */
package app.mall.card

import android.view.View
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.evrotix.home.mall.cards.LifestyleIcon
import com.evrotix.home.mall.model.MallLifestyleModel
import app.util.ResourceUtil
import com.belberio.evrotix.R
import ui.binding.IconTextBinding
import java.util.Locale

class LifestyleCard(cardModel: CardModel<MallLifestyleModel>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<MallLifestyleModel>>(cardModel, groupViewModel) {
    override fun getLayoutId(): Int = R.layout.icon_text
    override fun onCardClick(view: View, position: Int) {
        super.onCardClick(view, position)
        model.item?.let {
            // id and title are converted with toString, so a null value is sent as the text
            // "null".
            val params = mapOf(
                "service_id" to it.id.toString(),
                "service_title" to it.title.toString()
            )
            ReportManager.trackEventWithApplication("X01009002", params)
            // Navigation is skipped when router is null, but the event above has already been
            // reported.
            it.router?.let {
                it.toSchemeRouter().payloadAccessToken().start()
            }
        }
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = IconTextBinding.bind(viewHolder.itemView)
        model.item?.let {
            binding.title.text = it.title
            if (it.imageUrl.isNullOrEmpty().not()) {
                GlideUtil.loadImageOrOss(binding.icon.context, binding.icon, it.imageUrl)
            } else if (!it.localIconUrl.isNullOrEmpty()) {
                // The drawable name is lowercased with Locale.ROOT so the resource lookup does not
                // change with the device locale.
                binding.icon.setImageResource(
                    ResourceUtil.getDrawableId(
                        binding.icon.context,
                        it.localIconUrl.lowercase(
                            Locale.ROOT
                        )
                    )
                )
            } else {
                binding.icon.setImageResource(resolveIconRes(it.id.toString()))
            }
        }

    }

    /**
     * Maps the four known LifestyleIcon ids to their drawables; any other id, including the text
     * "null", falls back to the default mall icon.
     */
    fun resolveIconRes(id: String): Int {
        return when (id) {
            LifestyleIcon.HOUSEKEEPING.id -> LifestyleIcon.HOUSEKEEPING.resId
            LifestyleIcon.CLEAN_AIR.id -> LifestyleIcon.CLEAN_AIR.resId
            LifestyleIcon.WATER.id -> LifestyleIcon.WATER.resId
            LifestyleIcon.BABYSITTER.id -> LifestyleIcon.BABYSITTER.resId
            else -> R.drawable.mall_default_icon
        }
    }
}
