/*
 * ARouter provider whose three lookups each return a Flow for a community id. Only
 * getCommunityCustomerInfo requires a non-null id; the other two accept null.
 */
package com.belberio.lib.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.common.service.bean.CommunityCustomerInfo
import com.belberio.lib.common.service.bean.CommunityInfo
import com.evrotix.payment.api.bean.AuthorizedAssetInfo
import kotlinx.coroutines.flow.Flow

/**
 * 小区相关数据获取接口类
 */
interface ICommunityService : IProvider {
    fun getCommunityList(communityId: String?): Flow<List<CommunityInfo>?>

    /**
     * 获取授权资产信息
     */
    fun getAuthAssetList(communityId: String?): Flow<AuthorizedAssetInfo?>

    /**
     * 获取园区服务信息
     */
    fun getCommunityCustomerInfo(communityId: String): Flow<CommunityCustomerInfo?>
}
