/*
 * A card group view model that shows its cards as an image carousel. createGroupViewFactory builds
 * the Banner view, sized from the first card's placeholder height and the layout's side margins,
 * with corners from the extra info. bindViewHolder then attaches a GroupBannerAdapter over the
 * group's card view models, a circle indicator, a lifecycle observer and a page listener.
 * resetExposureTracking asks each card to refresh its position by index.
 */
package com.evrotix.home.mall.group

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.mall.card.ImageBannerCard
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.general.image.ImageModel
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.group.landscape.LandscapeInfo
import com.belberio.lib.page.model.CardGroupModel
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import app.ixrevo.dpToPx
import app.support.BleLogger

/**
 * 商城 轮播
 *
 * @property currentPosition 当前位置
 */
class GroupMallBannerViewModel(
  model: CardGroupModel<ImageModel>,
  dataProvider: PageDataProvider<out CardGroupAdapter>
) : CardGroupViewModel(model, dataProvider) {
  /**
   * Written by onPageSelected each time the banner settles on a page.
   */
  private var currentPosition: Int = 0

  override fun bindViewHolder(viewHolder: PageViewHolder) {
    // The cast holds only for views built by createGroupViewFactory; any other item view throws
    // ClassCastException.
    viewHolder.itemView.also {
      (it as Banner<ImageBannerCard, GroupBannerAdapter>)
        .addBannerLifecycleObserver(viewHolder.itemView.findViewTreeLifecycleOwner())
        .setAdapter(GroupBannerAdapter(getCardViewModels() as List<ImageBannerCard>))
        .setIndicator(CircleIndicator(viewHolder.itemView.context))
        .addOnPageChangeListener(object: OnPageChangeListener {
          override fun onPageScrollStateChanged(state: Int) {}
          override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
          ) {
          }

          override fun onPageSelected(position: Int) {
            currentPosition = position
          }

        })
    }
  }

  // 重置曝光数据
  fun resetExposureTracking() {
    // Each card gets refreshPosition with its index in the group, so the first card gets 0.
    BleLogger.debug("GroupMallBanner", "resetExposureTracking called")

    // 遍历所有卡片，重置曝光状态
    (getCardViewModels() as? List<ImageBannerCard>)?.forEachIndexed { index, viewModel ->
      viewModel.refreshPosition(index)
    }
  }

  /**
   * 获取 LandscapeInfo
   *
   */
  private val landscapeInfo by lazy(LazyThreadSafetyMode.NONE) {
    // Built on first use from the group's extra info; only its corner radius is read, in the view
    // factory.
    LandscapeInfo(model.extraInfo)
  }

  /**
   * Example: a placeholderHeight of 180 gives a height of dpToPx(180f). A null height, or a first
   * item that is not an ImageModel, falls back to 100 dp. first() throws if the group has no
   * cards.
   */
  override fun createGroupViewFactory(): ((ViewGroup) -> View) = {
    Banner<ImageBannerCard, GroupBannerAdapter>(it.context).also { banner ->
      banner.layoutParams = (getCardViewModels().first() as CardViewModel<*>).model.item.let { item ->
        item as? ImageModel
      }?.placeholderHeight?.toFloat().let { height ->
        ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          dpToPx(height ?: 100f).toInt()
        )
      }.apply {
        // Missing side values become 0, and the bottom margin is always 0.
        this?.setMargins(
          dpToPx(model.layout?.sideRect?.left ?: 0f).toInt(),
          dpToPx(model.layout?.sideRect?.top ?: 0f).toInt(),
          dpToPx(model.layout?.sideRect?.right ?: 0f).toInt(),
          0
        )
      }
      // The radius is given in dp and converted to pixels here.
      banner.setBannerRound(dpToPx(landscapeInfo.maskCornerRadius.toFloat()))
    }
  }
}
