/*
 * Renders each community activity card: cover image, title, date range, address, a colored status
 * badge, and an action line. Dates arrive as strings and are reformatted through formatDate. A
 * warming-up activity shows a countdown to its start; other statuses show a registration count, a
 * vote count or nothing. Every status branch assigns the action text, so a recycled row never
 * keeps the previous item's text.
 */
package com.evrotix.home.view.adapter

import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.image.glide.GlideUtil
import com.evrotix.home.model.home.ActivityStatus
import com.evrotix.home.model.home.CommunityActivityContent
import com.belberio.evrotix.R
import ui.loadmore.LoadMoreAdapter

/**
 * 社区活动列表适配器
 */
class CommunityActivityAdapter : LoadMoreAdapter<CommunityActivityContent>(R.layout.item_community_activity) {

    /**
     * 格式化时间
     */
    fun formatDate(time: String?): String {
        // A null time yields an empty string. Otherwise the string is parsed with TimeUtils'
        // default pattern and rewritten as year, month and day separated by dots.
        return time?.let {
            TimeUtils.date2String(TimeUtils.string2Date(it), "yyyy.MM.dd")
        }.orEmpty()
    }

    override fun convert(holder: BaseViewHolder, item: CommunityActivityContent) {
        // Below Android 9 the row's elevation is cleared on every bind; from Android 9 on, the
        // elevation from the layout is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            holder.itemView.elevation = 0f
        }
        holder.getView<ImageView>(R.id.ivActivityPic).apply {
            // Loads the promotional picture with a corner-radius argument of 8, showing the
            // placeholder drawable until it loads.
            GlideUtil.loadRoundedImage(
                this@CommunityActivityAdapter.context, this, item.propagandaPic, 8, R.drawable.image_placeholder
            )
        }
        // A null title becomes empty and a null address becomes "-". The time range fills a
        // two-argument string resource with the formatted start and end dates.
        holder.setText(R.id.tvActivityTitle, item.title.orEmpty())
            .setText(
                R.id.tvActivityTime,
                String.format(
                    context.getString(R.string.activity_time_range), formatDate(item.activityStartTime),
                    formatDate(item.activityEndTime)
                )
            )
            .setText(
                R.id.tvActivityAddress,
                context.getString(R.string.activity_address, item.address ?: "-")
            )

        val statusText = holder.getView<TextView>(R.id.tvStatus)
        statusText.text = item.getStatusText(context)
        // Both the badge text and its color resource come from the item, so the item alone decides
        // how its status looks.
        statusText.setTextColor(ContextCompat.getColor(context, item.statusBadgeColor))

        val actionBtn = holder.getView<TextView>(R.id.tvAction)
        val status = item.activityStatus

        when (status) {
            ActivityStatus.WARMING.value -> {
                val remainingTime = TimeUtils.string2Millis(item.activityStartTime.orEmpty())
                // Despite its name, remainingTime holds the absolute start time in millis. The
                // flag is true when the start is at most 3,600,000 ms away, including starts
                // already past. For example, 30 minutes left gives precision 3 and two days left
                // gives precision 2.
                val format = remainingTime - System.currentTimeMillis() <= 60 * 60 * 1000

                // 距开始一小时以内时多显示一级时间单位
                val formattedTime = TimeUtils.getFitTimeSpan(
                    remainingTime, System.currentTimeMillis(),
                    if (format) 3 else 2
                )
                actionBtn.text = String.format(context.getString(R.string.activity_start_countdown), formattedTime)
            }

            // While running or collecting, type 0 shows no count. Other types show
            // registerPersonCount, or empty text when it is null.
            ActivityStatus.PROGRESS.value,
            ActivityStatus.COLLECTING.value,
            ActivityStatus.FILTERING.value,
                -> {
                if (item.type != 0) {
                    actionBtn.text = ""
                    item.registerPersonCount?.let {
                        val templateString = context.getString(R.string.activity_register_count)
                        // The count is converted with toInt before formatting, so the template
                        // always receives an integer argument.
                        actionBtn.text = String.format(templateString, it.toInt())
                    }
                } else {
                    actionBtn.text = ""
                }
            }

            // For ended or voting activities, type 0 is blank, type 5 shows the vote count, and
            // every other type shows the registration count. A missing count leaves the text
            // empty.
            ActivityStatus.END.value,
            ActivityStatus.VOTING.value,
                -> {
                if (item.type == 0) {
                    actionBtn.text = ""
                } else if (item.type == 5) {
                    actionBtn.text = ""
                    item.voteNumber?.let {
                        val template = context.getString(R.string.activity_vote_count)
                        actionBtn.text = String.format(template, it.toInt())
                    }
                } else {
                    actionBtn.text = ""
                    item.registerPersonCount?.let {
                        val template = context.getString(R.string.activity_register_count)
                        actionBtn.text = String.format(template, it.toInt())
                    }
                }
            }

            else -> {
                // Any other status, including unrecognized values, clears the action text.
                actionBtn.text = ""
            }
        }
    }

}
