/*
 * Shows community activities as RecyclerView cards with an image, title, place, date range, status
 * badge and either a countdown or a registered count. onCreateViewHolder inflates the layout, and
 * ViewHolder looks up every view once. onBindViewHolder then refills all of those views on each
 * bind, so values left by a recycled item are overwritten. Tapping a card opens the activity's
 * scheme router and reports a click event; the exposure layout reports a view event.
 */
package com.evrotix.home.view.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.belberio.lib.base.router.createSchemeRouter
import com.belberio.lib.image.glide.GlideUtil
import com.evrotix.home.view.adapter.ExposureCallback
import com.belberio.lib.report.ExposureLayout
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.evrotix.home.model.home.ActivityStatus
import com.evrotix.home.model.home.CommunityActivityContent
import com.belberio.evrotix.R
import androidx.core.content.ContextCompat

class CommunityCardAdapter(
    val context: Context,
    val activityList: List<CommunityActivityContent>
): RecyclerView.Adapter<CommunityCardAdapter.ViewHolder>() {

    companion object {}

    /**
     * The layout choice in onCreateViewHolder also depends on this size.
     */
    override fun getItemCount() = activityList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val communityActivity = activityList[position]

        // An empty picUrl logs a warning and shows the placeholder; no image load is started.
        if (communityActivity.propagandaPic.isNullOrEmpty()) {
            Logger.warn("CommunityCardAdapter", "communityActivity:${communityActivity.activityId} picUrl is empty")
            // Clearing the view cancels any load still running for a recycled holder, so a late
            // image cannot replace the placeholder.
            Glide.with(context).clear(holder.image)
            holder.image.setImageResource(R.drawable.image_placeholder)
        } else {
            // Non-empty URLs load with rounded corners and fall back to the same placeholder.
            GlideUtil.loadRoundedImage(context, holder.image, communityActivity.propagandaPic, 8, R.drawable.image_placeholder)
        }

        holder.name.text = communityActivity.title
        // A null address is shown as "-".
        holder.location.text = String.format(context.getString(R.string.activity_place_title), communityActivity.address ?: "-")
        // Start and end strings are parsed with TimeUtils' default pattern and shown as month and
        // day; a null time becomes an empty string.
        holder.time.text = String.format(
            context.getString(R.string.activity_time_title),
            communityActivity.activityStartTime?.let { TimeUtils.date2String(TimeUtils.string2Date(it), "MM月dd日") } ?: "",
            communityActivity.activityEndTime?.let { TimeUtils.date2String(TimeUtils.string2Date(it), "MM月dd日") } ?: ""
        )

        holder.itemView.setOnClickListener {
            createSchemeRouter(communityActivity.router)
                .onBundle{
                    // The bundle marks the navigation as coming from home under the appInfo key
                    // before start() runs.
                    it.putSerializable("appInfo", hashMapOf("from" to "home"))
                }.start()
            // This reads the item again through the position captured at bind time, while the
            // exposure callback uses the captured item itself.
            ReportHelper.reportEvent("X01004001", mapOf("activity_title" to activityList[position].title.toString()))
        }

        holder.status.text = communityActivity.getStatusText(context)
        // statusBadgeColor is used as a color resource id.
        holder.status.setTextColor(ContextCompat.getColor(context, communityActivity.statusBadgeColor))

        // The callback is replaced on every bind, so a recycled holder reports the title of the
        // item it currently shows.
        holder.exposureLayout.apply {
            this.showRatio = 0.9f // 展示出面积的 ratio 被判定为曝光
            this.timeLimit = 2000 // 连续曝光了一定时间 (ms) 后才判定为曝光
            this.exposureCallback = object : ExposureCallback {
                override fun onExposure() {
                    ReportHelper.report("X10001003", mapOf("activity_title" to communityActivity.title.toString()))
                }
            }
        }
        holder.itemView.setBackgroundResource(R.drawable.bg_community_card)

        // Only these six statuses fill countdownTime; any other status clears it at the final
        // else, which recycling requires.
        if (
            communityActivity.activityStatus == ActivityStatus.WARMING.value ||
            communityActivity.activityStatus == ActivityStatus.PROGRESS.value ||
            communityActivity.activityStatus == ActivityStatus.END.value ||
            communityActivity.activityStatus == ActivityStatus.COLLECTING.value ||
            communityActivity.activityStatus == ActivityStatus.FILTERING.value ||
            communityActivity.activityStatus == ActivityStatus.VOTING.value
        ) {
            if (communityActivity.activityStatus == ActivityStatus.WARMING.value) {
                // A null start time or a parse failure gives 0, so the time difference is computed
                // from the epoch.
                val date = kotlin.runCatching {
                    (communityActivity.activityStartTime?.let(TimeUtils::string2Millis) ?: 0L)
                }.onFailure { ex -> ex.printStackTrace() }.getOrDefault(0L)
                // Level is the precision passed to getFitTimeSpan. For example, a start 90 minutes
                // away gives 5,400,000 ms, which exceeds 3,600,000, so level is 2; a start 30
                // minutes away gives level 3.
                val level = if (date - System.currentTimeMillis() > 1 * 60 * 60 * 1000) {
                    2
                } else {
                    3
                }
                val diffTime = TimeUtils.getFitTimeSpan(date, System.currentTimeMillis(), level)
                holder.countdownTime.text = String.format(context.getString(R.string.activity_begin_distance), diffTime)
            } else if (
                communityActivity.activityStatus == ActivityStatus.PROGRESS.value ||
                communityActivity.activityStatus == ActivityStatus.END.value ||
                communityActivity.activityStatus == ActivityStatus.COLLECTING.value ||
                communityActivity.activityStatus == ActivityStatus.FILTERING.value ||
                communityActivity.activityStatus == ActivityStatus.VOTING.value
            ) {
                // Type 0 hides the registered count by clearing the text.
                if (communityActivity.type == 0) {
                    holder.countdownTime.text = ""
                } else {
                    // The text is cleared first, so a null count leaves it empty rather than
                    // keeping a recycled value.
                    holder.countdownTime.text = ""
                    // The count is converted to Int before formatting, and the formatted value
                    // replaces the empty text.
                    val restDays = communityActivity.registeredPersonCount?.toInt()
                    restDays?.let { tv ->
                        holder.countdownTime.text = String.format(context.getString(R.string.activity_registered_count), tv)
                    }
                }
            }
        } else {
            holder.countdownTime.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is ignored, so the layout depends only on whether the list holds exactly one
        // item when the holder is created.
        val view = if (1 == activityList.size) {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_single_activity, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.community_card_item, parent, false)
        }
        // Below API 28 the card's elevation is set to zero.
        if (Build.VERSION.SDK_INT < 28) {
            view.elevation = 0f
        }
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup uses !!, so both card layouts must contain all seven ids or creating the
         * holder throws.
         */
        val image: ImageView = view.findViewById(R.id.activity_image)!!
        val name: TextView = view.findViewById(R.id.activity_name)!!
        val location: TextView = view.findViewById(R.id.activity_location)!!
        val time: TextView = view.findViewById(R.id.activity_time)!!
        val status: TextView = view.findViewById(R.id.tv_status)!!
        val countdownTime: TextView = view.findViewById(R.id.tv_countdown_time)!!
        val exposureLayout: ExposureLayout = view.findViewById(R.id.exposure_layout)!!
    }
}
