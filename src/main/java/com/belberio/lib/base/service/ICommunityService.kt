/*
 * Declares an ARouter-provided service that exposes a Flow of member info for a given community,
 * and the Flow may emit null.
 */
package com.belberio.lib.base.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.base.service.bean.CommunityCustomerInfo
import kotlinx.coroutines.flow.Flow

interface ICommunityService : IProvider {

    /**
     * 获取指定小区的会员信息 Flow
     */
    fun observeCustomerInfo(communityId: String): Flow<CommunityCustomerInfo?>
}
