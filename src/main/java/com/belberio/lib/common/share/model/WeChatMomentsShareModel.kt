/*
 * Shares a CommonShareInfo to WeChat Moments. share() first checks through WeChatShare that the
 * app is installed, then takes openWay from the info's type-2 entry. It turns the small propaganda
 * picture into a bitmap, or uses a bundled default drawable when the URL is null or empty, and
 * passes it to WeChatShare.share. The remote picture loads asynchronously, so the share runs in
 * the Glide callback after share() returns.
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
 * 微信朋友圈分享模型
 */
class WeChatMomentsShareModel(
    private val context: Context,
    private val shareContent: CommonShareInfo,
    override val icon: Int = R.color.iconWechatMoments,
    override val title: String = "朋友圈"
) : ShareModel(icon, title, 2) {

    private val service by lazy { WeChatShare() }

    fun isAvailable(): Boolean {
        return service.isInstalled(Utils.getApp())
    }

    override fun share() {
        if (!isAvailable()) {
            ToastUtil.showToastWithDetail(context.getString(R.string.wechatNotInstalled))
            return
        }
        // Stays 1 if the list is null or has no type-2 entry; the last type-2 entry wins, e.g.
        // [(1,3),(2,5),(2,7)] gives 7.
        var openWay = 1

        // 分享类型 2：朋友圈
        shareContent.getShareTypeList()?.onEach {
            if (it.shareType == 2) {
                openWay = it.openWay
            }
        }

        Logger.log("WeChatShare", "WeChatMomentsShare imageUrl:${shareContent.getPropagandaSmallPic()}")
        val url = shareContent.getPropagandaSmallPic()
        if (url.isNullOrEmpty()) {
            val drawable =
                ContextCompat.getDrawable(context, R.drawable.default_share_image) ?: return

            drawable.toBitmap()?.let { bitmap ->
                service.share(context, openWay, shareContent, bitmap)
            }
        } else {
            // The picture is loaded scaled to 520 by 410; a null bitmap in the callback ends the
            // share with no toast.
            GlideUtil.loadBitmapSized(context, shareContent.getPropagandaSmallPic()!!, 520, 410) { bitmap ->
                bitmap?.let {
                    if (!service.share(context, openWay, shareContent, it)) {
                        ToastUtil.showToastWithDetail(context.getString(R.string.shareFailed))
                    }
                }
            }
        }
    }
}
