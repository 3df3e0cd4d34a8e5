/*
 * Supplies the licence screens with the logged-in user's community and houses, fetched through
 * ARouter's ILoginService, plus a fixed template of appliance and furniture goods with zero
 * counts. houses and availableHouses are computed once, when the repository is constructed, so a
 * later community switch does not change them. currentCommunity and currentHouse are re-read on
 * every access. Empty house lists are turned into null, so callers only need a null check. The
 * goods template is wrapped into fresh counter view models each time applianceItems or
 * furnitureItems is read.
 */
package com.evrotix.home.licence.service

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.service.bean.HouseInfo
import com.evrotix.home.licence.widget.GoodsCounterView
import delegate.LazyServiceDelegate

class LicenceRepository {
    val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    val currentCommunity: CommunityInfo?
        get() = ARouter.getInstance().navigation(ILoginService::class.java).getCurrCommunity()

    /**
     * Null when no community is selected or the service returns an empty list.
     */
    val houses: List<HouseInfo>? = run {
        var result = mutableListOf<HouseInfo>()
        val service = ARouter.getInstance().navigation(ILoginService::class.java)
        if (service.getCurrCommunity() != null) {
            service.getHouseList()?.ifEmpty { null }
        } else {
            null
        }
    }

    /**
     * Must stay declared after houses, because property initializers run in declaration order and
     * this one reads houses.
     */
    val availableHouses: List<HouseInfo>? = run {
        var result = mutableListOf<HouseInfo>()
        houses?.filter { it.hasAuthStatusTwo() }?.ifEmpty { null }
    }

    /**
     * Keeps only houses passing hasAuthStatusTwo, then those in the given community; for example,
     * houses authorized only in "A" queried with "B" give an empty list, not null.
     */
    fun getHousesByCommunity(communityId: String): List<HouseInfo>? {
        return houses?.filter { it.hasAuthStatusTwo() }?.ifEmpty { null }?.filter {
            communityId == it.authCommunityId
        }
    }

    /**
     * 家电列表
     */
    val applianceItems: List<GoodsCounterView>
        get() {
            // Each read builds new GoodsCounterView instances, so counts edited on one returned
            // list are not seen by a later read.
            return propertyList.electric!!.map {
                GoodsCounterView(initName = it.name, initCount = it.count)
            }
        }
    /**
     * 家居列表
     */
    val furnitureItems: List<GoodsCounterView>
        get() {
            return propertyList.furniture!!.map {
                GoodsCounterView(initName = it.name, initCount = it.count)
            }
        }

    /*
    家电 空调 电视机 冰箱 洗衣机 热水器 油烟机 燃气灶
    家居 柜类 床 桌类 椅凳 沙发
     */
    val propertyList = PropertyList(
        /**
         * 家电
         */
        electric = listOf(
            GoodsInfo(name = "空调", count = 0),
            GoodsInfo(name = "电视", count = 0),
            GoodsInfo(name = "冰箱", count = 0),
            GoodsInfo(name = "洗衣机", count = 0),
            GoodsInfo(name = "热水器", count = 0),
            GoodsInfo(name = "油烟机", count = 0),
            GoodsInfo(name = "燃气灶", count = 0)
        ),
        /**
         * 家居用品
         */
        furniture = listOf(
            GoodsInfo(name = "柜类", count = 0),
            GoodsInfo(name = "床", count = 0),
            GoodsInfo(name = "桌类", count = 0),
            GoodsInfo(name = "椅凳", count = 0),
            GoodsInfo(name = "沙发", count = 0)
        ),
        /**
         * 其他物品
         */
        other = ArrayList(),
        paperBox = GoodsInfo(name = "打包箱袋", count = 0),
    )

    /**
     * Picks the first authorized house whose authCommunityId equals the current community id, and
     * returns null when there is no authorized house or none matches.
     */
    val currentHouse: HouseInfo?
        get() = availableHouses?.firstOrNull { it.authCommunityId == loginService.getCurrCommunity()?.communityId }
}
