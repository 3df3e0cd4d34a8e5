/*
 * Adapts a list of ImageBannerCard view models to a banner. Each card gives its own layout id as
 * the view type, and a holder is inflated from that layout. Binding hands the holder back to the
 * card and sends clicks on the item to it.
 */
package com.evrotix.home.mall.group

import android.view.View
import android.view.ViewGroup
import app.mall.card.ImageBannerCard
import com.afollestad.materialdialogs.utils.MDUtil
import com.belberio.lib.page.adapter.PageViewHolder
import com.youth.banner.adapter.BannerAdapter

class GroupBannerAdapter(data: List<ImageBannerCard>) : BannerAdapter<ImageBannerCard, PageViewHolder>(data) {
  /**
   * The view type is a layout resource id, which onCreateHolder inflates as is.
   */
  override fun getItemViewType(position: Int): Int = getRealData(position).getLayoutId()

  override fun onBindView(
    holder: PageViewHolder,
    data: ImageBannerCard,
    position: Int,
    pageSize: Int
  ) {
    // The position is set before binding, and the click handler passes the same position on.
    data.also { row ->
      row.setPosition(position)
      row.bindViewHolder(holder)
      holder.itemView.setOnClickListener { view ->
        row.onCardClick(view, position)
      }
    }
  }

  override fun onCreateHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
    with(MDUtil) { parent.inflate<View>(parent.context, viewType) }.let { PageViewHolder(it) }
}
