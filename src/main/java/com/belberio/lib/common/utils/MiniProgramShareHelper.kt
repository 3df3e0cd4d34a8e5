/*
 * Builds share data and sends shares to WeChat. toCommonShareInfo maps a SharingInfo into a
 * CommonShareInfo. shareToMiniProgram checks that WeChat is installed before handing content to
 * WeChatShare. shareActivity wraps an ActivityShareInfo in a SharingInfo and passes it to
 * shareAction.
 */
package com.belberio.lib.common.utils

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.AppUtils
import com.belberio.lib.common.service.bean.ActivityShareInfo
import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.common.service.bean.ExtInfo
import com.belberio.lib.common.service.bean.ShareTypeInfo
import com.belberio.lib.common.service.bean.SharingInfo
import app.share.content.MiniProgramShareContent
import app.share.WeChatShare
import app.util.ToastUtil

object MiniProgramShareHelper {

    /**
     * The share types are always the same fixed pair. appVersion falls back to 0 when extInfo or
     * its appVersion is null.
     */
    fun toCommonShareInfo(shareInfo: SharingInfo) = CommonShareInfo(
        shareInfo.summary,
        shareInfo.title,
        shareInfo.title2,
        shareInfo.extInfo?.propagandaPic,
        shareInfo.extInfo?.propagandaBigPic,
        listOf(ShareTypeInfo(1, 2), ShareTypeInfo(2, 1)),
        shareInfo.url,
        shareInfo.extInfo?.appId,
        shareInfo.extInfo?.appVersion ?: 0,
        shareInfo.webUrl
    )

    fun shareToMiniProgram(
        context: Context,
        content: String,
        banner: Bitmap?,
        miniId: String,
        path: String,
        type: Int
    ) {
        // Checks for the WeChat package by name. If it is missing, a toast is shown and nothing is
        // shared.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtil.showToastWithDetail("微信未安装！")
            return
        }
        WeChatShare().shareMiniProgram(
            MiniProgramShareContent(context, content, banner, miniId, path, type)
        )
    }

    /**
     * 分享活动
     *
     * @param context Context
     * @param info 分享信息
     */
    fun shareActivity(
        context: Context,
        info: ActivityShareInfo
    ) {
        // The same picture goes into both ExtInfo picture fields, and a null type becomes 0.
        SharingInfo(
            ExtInfo(
                info.getAppId(), info.getType() ?: 0,
                info.getBigPicOrPic(), info.getBigPicOrPic()
            ),
            IntArray(1), 2, null, info.getTitle(),
            info.getTitle(), info.getUrl()
        ).shareAction(context)
    }
}
