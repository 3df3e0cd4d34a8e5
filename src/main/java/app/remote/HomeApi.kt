package app.remote

import bi.f_2
import bi.k_2
import bi.t_2
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.evrotix.home.api.bean.BizPermissionInfo
import com.evrotix.home.api.bean.SmartHomeList
import com.evrotix.home.model.PrivacyPolicyVersion
import com.evrotix.home.model.home.HomePageData
import com.evrotix.home.model.home.HouseKeeperBean
import kotlinx.coroutines.flow.d_2

interface HomeApi {
    @f_2("joy_app_client/index/bizPermissionPageInfo")
    suspend fun getBizPermissionInfo(@t_2("bizCode") bizCode: String,): ResponseResult<BizPermissionInfo>

    /**
     * 获取隐私政策版本
     */
    @f_2("/joy_app_client/index/privacyPolicyVersion")
    fun getPrivacyPolicyVersion(): d_2<ResponseResult<PrivacyPolicyVersion>>

    /**
     * 获取首页功能配置
     * [communityName] 定位城市
     * [communityId] 当前社区id
     */
    @f_2("/joy_app_client/index/v2/data")
    @k_2("Cache-Control: max-stale=604800")
    fun getHomePageData(
        @t_2("city") communityName: String,
        @t_2("communityId") communityId: String
    ): d_2<ResponseResult<HomePageData>>


    /**
    * 获取管家列表
     */
    @f_2("/joy_app_business/house/archives/housekeeper/list/v2")
    fun getHouseKeepers(
        @t_2("communityId") communityId : String,
        @t_2("userId") userId: String
    ): d_2<ResponseResult<HouseKeeperBean>>


    /**
     * 获取智能家居列表
     */
    @f_2("joy_app_client/index/smartHomeList")
    suspend fun getSmartHomeList(@t_2("communityId")communityId : String): ResponseResult<SmartHomeList>


    companion object {
        val api: HomeApi = HttpCentral.getCentral().createService(HomeApi::class.java)
    }
}
