package com.belberio.lib.base.service.bean

import java.io.Serializable

/**
 * 小区和对应的身份
 *
 */
data class CommunityCustomerInfo(var communityId: String?, var custName: String?) : Serializable
