/*
 * Shares a CommonShareInfo to a WeChat chat with the same flow as the Moments model, but it reads
 * the type-1 entry, uses the big propaganda picture and calls WeChatShare.shareWithScene. After
 * the installed check it resolves openWay and builds a bitmap from the remote picture or the
 * bundled default. It shows the share-failed toast only when the remote path's share call returns
 * false.
 */
package com.belberio.lib.common.share.model

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.blankj.utilcode.util.Utils
import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.utils.Logger
import com.belberio.evrotix.R
import app.share.WeChatShare
import app.util.ToastUtil

/**
 * 微信分享模型
 */
class WeChatShareModel(
    private val context: Context,
    private val shareContent: CommonShareInfo,
    override val icon: Int = R.color.iconWechat,
    override val title: String = "微信"
) : ShareModel(icon, title, 1) {

    private val service by lazy { WeChatShare() }

    fun isAvailable(): Boolean {
        return service.isInstalled(Utils.getApp())
    }

    override fun share() {
        if (!isAvailable()) {
            ToastUtil.showToastWithDetail(context.getString(R.string.wechatNotInstalled))
            return
        }

        // This default holds when no type-1 entry exists; for [(1,4),(2,6)] the loop sets 4, and
        // later type-1 entries overwrite earlier ones.
        var openWay = 1

        // 分享类型 1：微信
        shareContent.getShareTypeList()?.onEach {
            if (it.shareType == 1) {
                openWay = it.openWay
            }
        }

        Logger.log("WeChatShare", "WeChatShare imageUrl:${shareContent.getPropagandaBigPic()}")
        val url = shareContent.getPropagandaBigPic()
        if (url.isNullOrEmpty()) {
            val drawable =
                ContextCompat.getDrawable(context, R.drawable.default_share_image) ?: return

            // A missing default drawable or bitmap returns without sharing and without any toast.
            val bitmap2 = drawable.toBitmap() ?: return
            service.shareWithScene(context, openWay, shareContent, bitmap2)
        } else {
            GlideUtil.loadBitmapSized(context, shareContent.getPropagandaBigPic()!!, 520, 410) { bitmap ->
                bitmap?.let {
                    if (!service.shareWithScene(context, openWay, shareContent, it)) {
                        ToastUtil.showToastWithDetail(context.getString(R.string.shareFailed))
                    }
                }
            }
        }
    }
}
