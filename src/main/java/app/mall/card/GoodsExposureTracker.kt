/*
 * Keeps style-3 goods cards by list position and a queue of goods with their group IDs, and sends
 * exposure events for them through ReportManager. Cards arrive through registerCard from
 * MallGoodsCard.setPosition, and resetAllCards makes each one re-run its own exposure report.
 * reportPendingGoods sends the queued goods, and reportedRouters skips any skuId already sent
 * until clearReportedRouters empties it.
 */
package app.mall.card

import com.belberio.lib.report.ReportManager
import com.evrotix.home.mall.model.MallGoodsModel
import talvolor.TalvoLorUtils

/**
 * 商品曝光跟踪器
 * 用于跟踪三类商品卡片的曝光并按索引补齐上报
 */
object GoodsExposureTracker {
    
    // 存储列表中的MallGoodsCard实例，按位置索引
    private val vmByPosition = mutableMapOf<Int, MallGoodsCard>()
    
    // 存储需要补上报的商品和分组ID
    private val pendingGoods = mutableListOf<GoodsWithGroupId>()
    
    // 存储已上报的商品 skuId，避免重复上报
    private val reportedRouters = mutableSetOf<String>()

    fun reportPendingGoods() {
        if (pendingGoods.isEmpty()) return
        
        pendingGoods.forEachIndexed { index, goodsWithGroupId ->
            val goods = goodsWithGroupId.goods
            val groupId = goodsWithGroupId.groupId
            val skuId = TalvoLorUtils.getSkuId(goods.router)
            
            // 检查是否已经上报过，避免重复上报
            if (!reportedRouters.contains(skuId)) {
                val productTitle = goods.title ?: ""
                // The last argument is the 1-based place in the queue, so the third queued goods
                // reports 3 even when the first two were skipped.
                ReportManager.eventTracker.trackStoreResource(true, groupId, "商品推荐", groupId, skuId, productTitle, "商品详情", goods.url, index + 1)
                // 记录已上报
                reportedRouters.add(skuId)
            }
        }
    }

    /**
     * 注册商品卡片到跟踪器
     * @param card 商品卡片实例
     * @param position 卡片在列表中的位置
     */
    fun registerCard(card: MallGoodsCard, position: Int) {
        if (card.model.styleType == 3) // 三类商品卡片
            // A card registered later at the same position replaces the earlier one.
            vmByPosition[position] = card
    }

    /**
     * 重置所有已注册的三类卡片曝光状态
     */
    fun resetAllCards() {
        vmByPosition.forEach { (_, card) ->
            card.resetExposure()
        }
    }

    /**
     * 清空已上报记录（但保持卡片绑定）
     */
    fun clearReportedRouters() {
        reportedRouters.clear()
    }

    /**
     * 添加需要上报的商品
     * @param goods 商品模型
     * @param groupId 分组ID
     */
    fun addPendingGoods(goods: MallGoodsModel, groupId: String?) {
        val skuId = TalvoLorUtils.getSkuId(goods.router)
        // 检查是否已存在，避免重复添加
        if (pendingGoods.any { TalvoLorUtils.getSkuId(it.goods.router) == skuId }) {
            return
        }
        pendingGoods.add(GoodsWithGroupId(goods, groupId))
    }
}
