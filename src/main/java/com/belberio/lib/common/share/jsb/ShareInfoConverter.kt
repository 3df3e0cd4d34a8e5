package com.belberio.lib.common.share.jsb

import com.belberio.lib.common.service.bean.CommonShareInfo

/**
 * JSB 分享信息 中间shareInfo 转换成 项目中定义的 userDefined shareInfo
 */
interface ShareInfoConverter {
    /**
     * One implementation per channel key registered in JSBShareInfoFactory.
     */
    fun convert(shareInfo: JSBShareInfo): CommonShareInfo
}
