/*
 * Turns share keys or numeric types into WeChat share models and opens the two-button panel with
 * them. showWeChatSharPanel always builds the chat model first and the Moments model second,
 * because SingleListSharePanel reads positions 0 and 1.
 */
package com.belberio.lib.common.share.ui

import android.content.Context
import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.common.share.model.ShareModel
import com.belberio.lib.common.share.model.WeChatMomentsShareModel
import com.belberio.lib.common.share.model.WeChatShareModel

/**
 * 分享面板构建器
 * 负责创建和管理分享面板
 */
object SharePanelBuilder {

    /**
     * 将分享地址和分享类型 转换为分享模型
     */
    fun createModelsFromMap(
        context: Context,
        shareMaps: Map<String, CommonShareInfo>,
    ): List<ShareModel> {
        // Models come out in the map's entry iteration order; any unknown key yields a chat model,
        // so {"qq", "wechat_timeline"} gives chat then Moments.
        return shareMaps.map {
            when (it.key) {
                "wechat" -> WeChatShareModel(context, it.value)
                "wechat_timeline" -> WeChatMomentsShareModel(context, it.value)
                else -> WeChatShareModel(context, it.value)
            }
        }
    }

    fun createModelsForTypes(
        context: Context,
        shareInfo: CommonShareInfo,
        shareTypes: List<Int>
    ): List<ShareModel> {
        // 1：微信，2：朋友圈
        return shareTypes.map { shareType ->
            when(shareType) {
                // Types other than 1 and 2 also produce a chat model, so [1, 3] gives two chat
                // models.
                1 -> WeChatShareModel(context, shareInfo)
                2 -> WeChatMomentsShareModel(context, shareInfo)
                else -> WeChatShareModel(context, shareInfo)
            }
        }
    }

    /**
     * 显示微信分享面板的便捷方法
     */
    fun showWeChatSharPanel(
        context: Context,
        shareInfo: CommonShareInfo,
        callback: (String) -> Unit = {}
    ) {
        val shareModels = createModelsForTypes(
            context,
            shareInfo, listOf(1, 2)
        )
        val panel = SingleListSharePanel(context)
        panel.show(shareModels, callback)
    }
}
