package app.mall.card

import com.evrotix.home.mall.model.MallGoodsModel

/**
 * 商品和分组ID的组合对象
 */
data class GoodsWithGroupId(
    val goods: MallGoodsModel,
    val groupId: String?
)
