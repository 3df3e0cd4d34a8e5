/*
 * Declares a routing-provider service for resource configuration. Splash, mall and grayTurnOn
 * values come back as nullable snapshots. Banners come as flows for a community, and the batch
 * form maps each requested bannerFrom to its list.
 */
package com.belberio.lib.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.common.banner.BannerModel
import com.belberio.lib.common.service.bean.MallResInfo
import com.belberio.lib.common.service.bean.SplashResInfo
import kotlinx.coroutines.flow.Flow

interface IResConfigService : IProvider {

    fun getSplashRes(): SplashResInfo?
    fun getMallRes(): MallResInfo?
    fun grayTurnOn(): Boolean?
    fun banner(communityId: String, bannerFrom: Int): Flow<ArrayList<BannerModel>>
    fun banners(
        communityId: String,
        bannerFroms: List<Int>
    ): Flow<Map<Int, ArrayList<BannerModel>>>
    fun refresh()
}
