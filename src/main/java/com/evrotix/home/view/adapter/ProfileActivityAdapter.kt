/*
 * Renders community activity cards in a load-more list: picture, status badge, scene, time,
 * address and head-count tags, plus an evaluate button. The button's text, colors and target URL
 * follow evaluateStatus. Not commented opens the evaluate page for the activity and community;
 * already commented opens the detail page for evaluateId. Each target is built from the configured
 * h5 base URL and opened through the scheme router with the access token.
 */
package com.evrotix.home.view.adapter

import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.network.NetworkConfig
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.image.glide.GlideUtil
import com.evrotix.home.R
import com.evrotix.home.model.home.ActivityJudgeStatus
import com.evrotix.home.model.home.CommunityActivityContent
import ui.loadmore.LoadMoreAdapter
import ui.view.setDebouncedClickListener
import com.belberio.lib.common.R as CommonR

class ProfileActivityAdapter : LoadMoreAdapter<CommunityActivityContent>(R.layout.item_profile_activity_adapter) {

    companion object {}

    override fun convert(holder: BaseViewHolder, item: CommunityActivityContent) {
        // 取消 z 轴的影响
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Applies only below API 28; newer versions keep the layout's elevation.
            holder.itemView.elevation = 0f
        }

        // The 8dp corner radius is converted to pixels before the call.
        GlideUtil.loadRoundedImage(
            context,
            holder.getView<ImageView>(R.id.iv_picture),
            item.propagandaPic,
            SizeUtils.dp2px(8f),
            CommonR.drawable.image_placeholder,
        )

        // The scene icon and text hide together when sceneName is null or empty, and both
        // head-count views hide when isNoPerson is set; a null personCount shows as "0位".
        holder.setText(R.id.tv_action_title, item.title)
            .setText(R.id.tv_action_status, item.getStatusText(context))
            .setTextColor(R.id.tv_action_status, ContextCompat.getColor(context, item.statusBadgeColor))
            .setBackgroundResource(R.id.tv_action_status, item.endStatusColor)

            .setGone(R.id.iv_scene_icon, item.sceneName.isNullOrEmpty())
            .setGone(R.id.scene_name_tag_text, item.sceneName.isNullOrEmpty())
            .setText(R.id.scene_name_tag_text, item.sceneName)
            .setText(R.id.time_tag_text, item.activityTimeRange)
            .setText(R.id.address_tag_text, item.address)

            .setGone(R.id.person_count_tag_background, item.isNoPerson)
            .setGone(R.id.person_count_tag_text, item.isNoPerson)
            .setText(R.id.person_count_tag_text, "${item.personCount ?: 0}位")

            // 右侧按钮设置
            .setGone(R.id.judge_button, !item.isEvaluable)
        val button = holder.getView<TextView>(R.id.judge_button)
        // url stays null unless evaluateStatus matches one of the two types, and the click then
        // routes an empty string.
        var url: String? = null
        item.evaluateStatus?.let {
            when (it) {
                ActivityJudgeStatus.NOT_COMMENT.type -> {
                    button.text = "去评价"
                    button.setTextColor(Utils.getApp().resources.getColor(R.color.status_blue_1))
                    button.setBackgroundResource(R.drawable.evaluate_button_bg)
                    // For example, activityId 5 and communityId 9 append
                    // evaluate?activityId=5&communityId=9 to the h5 base URL.
                    url = NetworkConfig.configFor().h5BaseUrl +
                            "/h5-v1/act/activity-evaluate/evaluate?activityId=${item.activityId}&communityId=${item.communityId}"
                }
                ActivityJudgeStatus.HAS_COMMENT.type -> {
                    button.text = "已评价"
                    button.setTextColor(Utils.getApp().resources.getColor(CommonR.color.text_color_secondary))
                    button.setBackgroundResource(R.drawable.judge_button_bg)
                    url = NetworkConfig.configFor().h5BaseUrl +
                            "/h5-v1/act/activity-evaluate/detail?evaluateId=${item.evaluateId}"
                }
            }
        }
        // The lambda reads url when clicked, after the when block has set it for this bind.
        button.setDebouncedClickListener {
            url.orEmpty().toSchemeRouter()
                .payloadAccessToken()
                .start()
        }
    }
}
