/*
 * Converts share info for the "wechat_timeline" key the same way as the "wechat" converter, except
 * that shareType is 2 and openWay is always 1, whatever the mini-program fields hold; those fields
 * are still copied into miniPath and miniId.
 */
package com.belberio.lib.common.share.jsb

import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.common.service.bean.ShareTypeInfo

class WechatTimelineShareInfoConverter : ShareInfoConverter {

    override fun convert(shareInfo: JSBShareInfo): CommonShareInfo {
        return CommonShareInfo(
            summary = shareInfo.description,
            title = shareInfo.title,
            title2 = shareInfo.title,
            propagandaSmallPic = shareInfo.image,
            propagandaBigPic = shareInfo.image,
            shareTypeList = listOf(
                ShareTypeInfo(
                    shareType = 2,
                    openWay = 1
                )
            ),
            miniPath = shareInfo.programPath,
            miniId = shareInfo.programId,
            appVersion = shareInfo.programType,
            webUrl = shareInfo.url
        )
    }

}
