/*
 * Shares a SharingInfo to WeChat, either through a share panel or directly as a webpage or mini
 * program card. shareAction picks the path. msgType 700 opens the panel. Otherwise WeChat must be
 * installed, and the propaganda picture is loaded at 520 by 410 and handed to shareWithBitmap.
 * Without that picture, the bundled default image is used and the same openWay branching runs
 * inline.
 */
package com.belberio.lib.common.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.belberio.lib.common.service.bean.SharingInfo
import com.belberio.lib.common.share.ui.SharePanelBuilder
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.utils.Logger
import androidx.core.graphics.drawable.toBitmap
import com.belberio.lib.common.R
import app.share.WeChatShare
import app.share.content.WeChatShareContent
import app.util.ToastUtil

fun SharingInfo.shareAction(context: Context, msgType: Int? = null) {
    // 700 时弹出分享面板
    if (msgType == 700) {
        // This path returns before the WeChat install check, so the panel opens even without
        // WeChat.
        val shareInfo = MiniProgramShareHelper.toCommonShareInfo(this)
        SharePanelBuilder.showWeChatSharPanel(context, shareInfo)
        return
    }

    val shareService = WeChatShare()
    if (!shareService.isInstalled(context)) {
        ToastUtil.showToastWithDetail("微信未安装！")
        return
    }
    Logger.info("ShareUtil", "shareAction url:$url")
    if (extInfo?.propagandaPic?.isNotEmpty() == true) {
        // The share happens asynchronously in the load callback, and shareWithBitmap does nothing
        // if the bitmap it receives is null.
        GlideUtil.loadBitmapSized(
            context,
            extInfo?.propagandaPic ?: "",
            520, 410
        ) {
            shareWithBitmap(this, context, shareService, it)
        }
    } else {
        // If the default drawable cannot be resolved, nothing is shared and no toast is shown.
        val bitmap = ContextCompat.getDrawable(
            context, R.drawable.default_share_image
        )?.toBitmap()
        if (bitmap != null) {
            // openWay 1 needs a non-empty url and otherwise shows a toast. 2 shares a mini
            // program, with empty strings and version 0 as defaults. Any other value shares
            // nothing.
            when (openWay) {
                1 -> {
                    val url = this.url
                    if (!url.isNullOrEmpty()) {
                        val content = WeChatShareContent(
                            context,
                            url,
                            title ?: "",
                            summary ?: "",
                            bitmap
                        )
                        shareService.shareWebpage(content)
                    } else {
                        ToastUtil.showToastWithDetail("获取分享链接失败，请重试")
                    }
                }

                // The mini program path does not check url, so an empty url is passed on as is.
                2 -> MiniProgramShareHelper.shareToMiniProgram(
                    context,
                    title ?: "",
                    bitmap,
                    extInfo?.appId ?: "",
                    this.url ?: "",
                    extInfo?.appVersion ?: 0
                )
            }
        }
    }
}

/**
 * Runs the same openWay branching as the default-image path of shareAction, but with the loaded
 * picture. A null bitmap or an unrecognised openWay does nothing.
 */
private fun shareWithBitmap(
    sharingInfo: SharingInfo,
    context: Context,
    shareService: WeChatShare,
    bitmap: Bitmap?
) {
    if (bitmap != null) {
        when (sharingInfo.openWay) {
            1 -> {
                val url = sharingInfo.url
                if (!url.isNullOrEmpty()) {
                    val content = WeChatShareContent(
                        context,
                        url,
                        sharingInfo.title ?: "",
                        sharingInfo.summary ?: "",
                        bitmap
                    )
                    shareService.shareWebpage(content)
                } else {
                    ToastUtil.showToastWithDetail("获取分享链接失败，请重试")
                }
            }

            2 -> {
                MiniProgramShareHelper.shareToMiniProgram(
                    context,
                    sharingInfo.title ?: "",
                    bitmap,
                    sharingInfo.extInfo?.appId ?: "",
                    sharingInfo.url ?: "",
                    sharingInfo.extInfo?.appVersion ?: 0
                )
            }
        }
    }
}
