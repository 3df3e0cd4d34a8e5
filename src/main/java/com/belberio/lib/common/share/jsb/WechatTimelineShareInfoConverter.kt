package com.belberio.lib.common.share.jsb

import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.common.service.bean.ShareTypeInfo

class WechatTimelineShareInfoConverter : ShareInfoConverter {

    /**
     * shareType is fixed at 1, even when program fields are present. Those fields are still copied
     * through.
     */
    override fun convert(shareInfo: JSBShareInfo): CommonShareInfo {
        return CommonShareInfo(
            desc = shareInfo.description,
            title = shareInfo.title,
            programTitle = shareInfo.title,
            thumb = shareInfo.image,
            programIcon = shareInfo.image,
            types = listOf(
                ShareTypeInfo(
                    id = 2,
                    shareType = 1
                )
            ),
            programPath = shareInfo.programPath,
            programId = shareInfo.programId,
            target = shareInfo.programType,
            sourceUrl = shareInfo.url
        )
    }

}
