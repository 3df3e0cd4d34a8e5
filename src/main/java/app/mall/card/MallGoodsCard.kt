/*
 * View model for one goods card, drawn in one of three styles chosen by model.styleType, which
 * selects the layout, item spacing and binder. bindViewHolder copies the goods fields into
 * LiveData for data binding and records the adapter position through setPosition, which registers
 * style-3 cards with GoodsExposureTracker. It then calls the binder for the style. Style-3 cards
 * send an exposure event once per skuId, either when bound or when resetExposure clears
 * exposedRouters and calls reportExposure. A click reports a click event and opens the card's URL
 * operation or, when there are no operations, the goods router.
 */
package app.mall.card

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.ixrevo.dpToPx
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.payloadAccessToken
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.operation.UrlOperation
import com.belberio.lib.report.ReportManager
import com.evrotix.home.mall.group.isFirstSpanItem
import com.evrotix.home.mall.model.MallGoodsModel
import talvolor.TalvoLorUtils
import com.belberio.evrotix.R
import ui.binding.CardStyleOneBinding
import ui.binding.CardStyleThreeBinding
import ui.binding.ItemCardBinding

class MallGoodsCard(
    cardModel: CardModel<MallGoodsModel>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<MallGoodsModel>>(
    cardModel,
    groupViewModel
) {
    var holder: PageViewHolder? = null
    /**
     * Shared by bindStyleThree and reportExposure, so a skuId exposed through either path is not
     * sent again until resetExposure clears the set.
     */
    val exposedRouters = LinkedHashSet<String>() // 已上报的商品 skuId
    /**
     * -1 is the value of RecyclerView.NO_POSITION, which reportExposure reports as row 1.
     */
    private var position = -1 // 记录当前卡片在列表中的位置
    
    // 记录卡片位置
    fun setPosition(position: Int) {
        this.position = position
        // 注册到全局追踪器
        GoodsExposureTracker.registerCard(this, position)
    }
    
    // 重置曝光状态
    fun resetExposure() {
        // Clearing must come first because reportExposure skips every skuId already in the set.
        exposedRouters.clear()
        // 立即触发一次曝光
        reportExposure()
    }
    /**
     * These start empty and are filled by bindViewHolder. When model.item is null they keep their
     * earlier values.
     */
    val urlLiveData = MutableLiveData("")
    val titleLiveData = MutableLiveData("")
    val priceLiveData = MutableLiveData("")
    val originalPriceLiveData = MutableLiveData("")
    
    // 1: 默认样式，2：瀑布流，3：特殊样式
    override fun getLayoutId(): Int {
        // Unknown values get the style one layout, but bindViewHolder has no branch for them, so no view
        // model is bound.
        return when (model.styleType) {
            1 -> R.layout.layout_style_one
            2 -> R.layout.layout_style_two
            3 -> R.layout.layout_style_three
            else -> R.layout.layout_style_one
        }
    }

    override fun applyOffset(outRect: Rect, view: View, position: Int) {
        // In style 2, positions 0 and 1 get extra top space and every item gets bottom space. When
        // isFirstSpanItem is true the item gets 15dp on the left and 4.5dp on the right. Otherwise
        // the two sides are swapped.
        if (2 == model.styleType) {
            if (position == 0 || position == 1) {
                outRect.top = dpToPx(3f).toInt()
            }
            outRect.bottom = dpToPx(11f).toInt()
            if (isFirstSpanItem(position, view, 2)) {
                outRect.right = dpToPx(4.5f).toInt()
                outRect.left = dpToPx(15f).toInt()
            } else {
                outRect.left = dpToPx(4.5f).toInt()
                outRect.right = dpToPx(15f).toInt()
            }
        } else if (3 == model.styleType) {
            // Style 3 puts the same space_8 dimension on both sides, and the other styles leave
            // outRect as passed in.
            outRect.left = view.resources.getDimension(R.dimen.space_8).toInt()
            outRect.right = outRect.left
        }
    }

    override fun onCardClick(view: View, position: Int) {
        // The run branch below runs only when operations is null. A non-null map without a "whole"
        // entry does nothing.
        model.operations?.also {
            it["whole"]?.also { operation ->
                operation.reportInfo?.reportClick()
                operation.makeOperation()?.also { op ->
                    if (op is UrlOperation) {
                        // Only style 1 sends the store-resource click event here, with the skuId
                        // from the operation URL and a 1-based row: position 4 reports row 5. All
                        // styles still navigate.
                        if (1 == model.styleType) {
                            val skuId = TalvoLorUtils.getSkuId(op.url)
                            val productTitle = model.item?.title ?: ""
                            val groupId = (groupViewModel?.model as CardGroupModel?)?.groupId
                            val rowIndex = position + 1
                            val url = model.item?.url
                            ReportManager.eventTracker.trackStoreResource(false, groupId, "商品推荐", groupId, skuId, productTitle, "商品详情", url, rowIndex)
                        }
                        op.url.orEmpty().toSchemeRouter().payloadAccessToken().start()
                    }
                }
            }
        } ?: run {
            // 无操作配置时按商品路由跳转
            model.item?.also { item ->
                ReportManager.eventTracker.trackEventWithApplication("X01010002", mapOf(
                    "product_id" to item.id.toString(),
                    "product_title" to item.title.toString()
                ))
                val skuId = TalvoLorUtils.getSkuId(item.router)
                val groupId = (groupViewModel?.model as CardGroupModel?)?.groupId
                // Unlike the style-1 path, the skuId here comes from the goods router, and the
                // first tracker argument is a fixed string rather than the group ID.
                ReportManager.eventTracker.trackStoreResource(false, "首页管家精选入口", "商品推荐", groupId, skuId, item.title, "商品详情", item.url, position + 1)
                item.router.toSchemeRouter().payloadAccessToken().start()
            }
        }
    }

    fun bindStyleThree(holder: PageViewHolder) {
        val pageTrackerHelper = holder.getBinding<CardStyleThreeBinding>()
        pageTrackerHelper?.setViewModel(this)
        model.item?.also { goods ->
            val skuId = TalvoLorUtils.getSkuId(goods.router)
            val productTitle = model.item?.title ?: ""
            // The row comes straight from the holder, so NO_POSITION gives row 0. reportExposure
            // uses the stored position instead.
            val rowIndex = holder.bindingAdapterPosition + 1
            
            // 检查是否已经上报过这个商品，避免重复上报
            if (!exposedRouters.contains(skuId)) {
                val groupId = (groupViewModel?.model as CardGroupModel?)?.groupId
                ReportManager.eventTracker.trackStoreResource(true, "首页管家精选入口", "示例首页商品推荐", groupId, skuId, productTitle, "商品详情", goods.url, rowIndex)
                exposedRouters.add(skuId)
            }
        }
        pageTrackerHelper?.executePendingBindings()
    }

    fun bindStyleOne(holder: PageViewHolder) {
        val pageTrackerHelper = holder.getBinding<CardStyleOneBinding>()
        pageTrackerHelper?.setViewModel(this) // in order to support [DataBinding]
        pageTrackerHelper?.executePendingBindings()
    }

    fun bindStyleTwo(holder: PageViewHolder) {
        val pageTrackerHelper = holder.getBinding<ItemCardBinding>()
        if (pageTrackerHelper != null) {
            val ctx = pageTrackerHelper.imageView.context
            // Style 2 loads its image here with a centre crop and 8-pixel rounded corners, not
            // through data binding.
            GlideUtil.loadImageInto(
                ctx, pageTrackerHelper.imageView, model.item?.url.toString(), null, transformation = MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(8)
                )
            )
            // Adds strike-through while keeping the other paint flags.
            pageTrackerHelper.secondText.paint.flags = pageTrackerHelper.secondText.paint.flags or STRIKE_THRU_TEXT_FLAG
            pageTrackerHelper.setViewModel(this)
            pageTrackerHelper.executePendingBindings()
        }
    }

    override fun bindViewHolder(holder: PageViewHolder) {
        this.holder = holder
        // 获取当前卡片在列表中的位置
        val position = holder.bindingAdapterPosition
        model.item?.let {
            urlLiveData.value = it.url
            titleLiveData.value = it.title
            priceLiveData.value = it.price
            originalPriceLiveData.value = it.originalPrice
        }
        // 绑定时注册卡片
        if (position != NO_POSITION) {
            // Registration runs before the style binder, so a style-3 card is already in
            // GoodsExposureTracker when its exposure is reported.
            setPosition(position)
        }
        when(model.styleType) {
            1 -> bindStyleOne(holder)
            2 -> bindStyleTwo(holder)
            3 -> bindStyleThree(holder)
        }
    }
    
    // 埋点曝光方法
    fun reportExposure() {
        model.item?.also { goods ->
            val skuId = TalvoLorUtils.getSkuId(goods.router)
            val productTitle = model.item?.title ?: ""
            
            // This keeps the same once-per-skuId rule as bindStyleThree, but the row comes from
            // the position stored by setPosition. A stored 2 reports row 3.
            if (!exposedRouters.contains(skuId)) {
                // 使用当前卡片的位置
                val rowIndex = if (position == NO_POSITION) 1 else position + 1
                
                val groupId = (groupViewModel?.model as CardGroupModel?)?.groupId
                ReportManager.eventTracker.trackStoreResource(true, "首页管家精选入口", "示例首页商品推荐", groupId, skuId, productTitle, "商品详情", goods.url, rowIndex)
                exposedRouters.add(skuId)
            }
        }
    }

}
