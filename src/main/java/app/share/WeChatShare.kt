/*
 * Sends WeChat share requests through the Open SDK. Each method creates an API handle, builds a
 * WXMediaMessage around either a webpage object or a mini-program object, attaches a thumbnail
 * shrunk by BitmapUtil, and sends it to a chat or the timeline. When sendReq returns false, the
 * sending methods swap in the bundled share_default_thumb drawable and send the same request once
 * more; shareWithScene does this only when it built a message. share targets the timeline,
 * shareWebpage and shareWithScene default to a chat session, and shareMiniProgram always uses a
 * chat session.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap

import androidx.core.content.ContextCompat

import app.share.content.MiniProgramShareContent
import app.share.content.WeChatShareContent

import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.utils.Logger
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.util.BitmapUtil

import androidx.core.graphics.drawable.toBitmap

import com.belberio.evrotix.R

internal class WeChatShare {

    /**
     * 是否安装
     */
    fun isInstalled(context: Context): Boolean {
        // A fresh API handle is created on each call; the class keeps no state.
        val wXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        return wXAPI.isWXAppInstalled
    }

    /**
     * 微信分享小程序
     */
    fun shareMiniProgram(shareContent: MiniProgramShareContent) {
        val wXAPI = WXAPIFactory.createWXAPI(shareContent.context, "YOUR_WECHAT_APP_ID")
        // This bundled drawable serves both as the thumbnail when no image is given and as the
        // retry thumbnail; it is null if the drawable cannot be loaded.
        val icon = ContextCompat.getDrawable(shareContent.context, R.drawable.share_default_thumb)
            ?.let { it.toBitmap() }
        // A supplied image is first shrunk by compressToMaxSize with a limit of 320.
        val image = shareContent.image?.let { BitmapUtil.compressToMaxSize(it, 320) } ?: icon
        val program = WXMiniProgramObject()
        program.miniprogramType = shareContent.type
        program.webpageUrl = "1"
        // 小程序原始id
        program.userName = shareContent.miniId
        // 小程序页面路径
        program.path = shareContent.path

        val msg = WXMediaMessage(program)
        msg.title = shareContent.content
        msg.description = "2"

        msg.setThumbImage(image)
        val req = SendMessageToWX.Req()
        // Mini-program cards always go to a chat session, and the transaction tag is the same
        // fixed string on every call.
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.transaction = "miniProgram"
        req.message = msg
        // The retry reuses the same req and message and only swaps the thumbnail. Its result is
        // discarded, so the caller is never told whether either send worked.
        if (!wXAPI.sendReq(req)) {
            msg.setThumbImage(icon)
            wXAPI.sendReq(req)
        }
    }

    fun shareWebpage(
        shareContent: WeChatShareContent,
        scene: Int = SendMessageToWX.Req.WXSceneSession
    ): Boolean {
        val wxApi = WXAPIFactory.createWXAPI(shareContent.context, "YOUR_WECHAT_APP_ID")
        val image = BitmapUtil.compressToMaxSize(shareContent.image, 320)
        val page = WXWebpageObject().apply {
            webpageUrl = shareContent.webpageUrl
        }
        val msg = WXMediaMessage(page).apply {
            // Title and description are each cut to their first 100 characters; for example, a
            // 130-character title keeps characters 0 to 99.
            val maxTitleLength = 100
            val title = shareContent.title
            val subTitle = shareContent.description
            this.title = if (title.length > maxTitleLength) {
                title.substring(0, maxTitleLength)
            } else {
                title
            }
            description = if (subTitle.length > maxTitleLength) {
                subTitle.substring(0, maxTitleLength)
            } else {
                subTitle
            }
            setThumbImage(image)
        }

        val req = SendMessageToWX.Req().apply {
            // The current time in milliseconds gives each request its transaction id.
            transaction = System.currentTimeMillis().toString()
            message = msg
            this.scene = scene
        }
        var result = wxApi.sendReq(req)
        // This retries with the default drawable, and the returned flag reflects the second
        // attempt.
        if (!result) {
            val icon = ContextCompat.getDrawable(shareContent.context, R.drawable.share_default_thumb)
                ?.let { it.toBitmap() }
            msg.setThumbImage(icon)
            result = wxApi.sendReq(req)
        }
        return result
    }

    fun share(
        context: Context,
        openWay: Int,
        shareContent: CommonShareInfo,
        bitmap: Bitmap
    ): Boolean {
        return shareWithScene(
            context,
            openWay,
            shareContent,
            bitmap,
            SendMessageToWX.Req.WXSceneTimeline
        )
    }

    /**
     * @param openWay 分享方式，1为网页形式;2为小程序形式
     */
    fun shareWithScene(
        context: Context,
        openWay: Int = 1,
        shareContent: CommonShareInfo,
        bitmap: Bitmap,
        scene: Int = SendMessageToWX.Req.WXSceneSession
    ): Boolean {
        val shareApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        val image = BitmapUtil.compressToMaxSize(bitmap, 320)
        // openWay 1 builds a webpage message and 2 a mini-program message, with null URL, texts or
        // mini ids turned into empty strings. The webpage branch reads getTitle2, while the
        // mini-program branch reads getTitle.
        val message = when (openWay) {
            1 -> {
                val page = WXWebpageObject().apply {
                    webpageUrl = shareContent.getWebUrl() ?: ""
                }
                WXMediaMessage(page).apply {
                    val maxTitleLength = 100
                    val title = shareContent.getTitle2() ?: ""
                    val subTitle = shareContent.getSummary() ?: ""
                    this.title = if (title.length > maxTitleLength) {
                        title.substring(0, maxTitleLength)
                    } else {
                        title
                    }
                    description = if (subTitle.length > maxTitleLength) {
                        subTitle.substring(0, maxTitleLength)
                    } else {
                        subTitle
                    }
                    setThumbImage(image)
                }
            }

            2 -> {
                val program = WXMiniProgramObject()
                // The mini-program type comes from getAppVersion, and this branch does not
                // truncate the title.
                program.miniprogramType = shareContent.getAppVersion()
                program.webpageUrl = "1"
                // 小程序原始id
                program.userName = shareContent.getMiniId() ?: ""
                // 小程序页面路径
                program.path = shareContent.getMiniPath() ?: ""
                val msg = WXMediaMessage(program)
                msg.title = shareContent.getTitle() ?: ""
                msg.description = "2"
                msg.setThumbImage(image)
                msg
            }

            else -> {
                // Any other openWay is only logged; message stays null and the request is still
                // sent without one.
                Logger.w("WeChatShare", "openWay:$openWay not exist")
                null
            }
        }

        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            this.message = message
            this.scene = scene
        }
        var result = shareApi.sendReq(req)
        // There is no retry without a message, since there is no thumbnail to replace.
        if (!result && message != null) {
            val icon = ContextCompat.getDrawable(context, R.drawable.share_default_thumb)
                ?.let { it.toBitmap() }
            message.setThumbImage(icon)
            result = shareApi.sendReq(req)
        }
        return result
    }
}
