/*
 * Converts share info into the common format for the "wechat" key. It copies title into both title
 * fields, image into both picture fields and programType into appVersion, with shareType fixed at
 * 1 and openWay chosen from the mini-program fields.
 */
package com.belberio.lib.common.share.jsb

import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.common.service.bean.ShareTypeInfo

class WechatShareInfoConverter : ShareInfoConverter {

    override fun convert(shareInfo: JSBShareInfo): CommonShareInfo {
        return CommonShareInfo(
            summary = shareInfo.description,
            title = shareInfo.title,
            title2 = shareInfo.title,
            propagandaSmallPic = shareInfo.image,
            propagandaBigPic = shareInfo.image,
            shareTypeList = listOf(
                ShareTypeInfo(
                    shareType = 1,
                    openWay = resolveShareType(shareInfo.programId, shareInfo.programPath)
                )
            ),
            miniPath = shareInfo.programPath,
            miniId = shareInfo.programId,
            appVersion = shareInfo.programType,
            webUrl = shareInfo.url
        )
    }

    /**
     * Returns 2 only when programId and programPath are both non-empty. For example, id "x" with a
     * null or empty path gives 1.
     */
    fun resolveShareType(programId: String?, programPath: String?): Int {
        // 满足这两个条件 说明是小程序分享
        if (!programId.isNullOrEmpty() && !programPath.isNullOrEmpty()) {
            return 2
        }

        return 1
    }
}
