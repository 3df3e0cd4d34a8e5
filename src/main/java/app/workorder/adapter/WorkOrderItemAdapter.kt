/*
 * Fills one work order row of a load-more list from a WorkOrderBean, reading nearly every field
 * from its bean. Each branch sets both the shown and the hidden state of every view it touches, so
 * a recycled holder never keeps the previous row's state for those views. Several parts depend on
 * the order: the category tag appears only for self-handled orders, and a text description appears
 * in preference to an audio icon. It also shows a rounded image with a video badge when there is a
 * URL, and a task panel when the order has a title, is a comment task or is paying.
 */
package app.workorder.adapter

import android.text.TextUtils
import android.view.View
import app.workorder.WorkOrderBean
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.work_order.IdResources
import com.belberio.evrotix.work_order.LayoutResources
import com.belberio.evrotix.work_order.StringResources
import com.belberio.lib.common.media.isVideoPath
import com.belberio.lib.image.glide.GlideUtil
import ui.loadmore.LoadMoreAdapter

class WorkOrderItemAdapter : LoadMoreAdapter<WorkOrderBean>(LayoutResources.itemWorkOrder) {

    override fun convert(holder: BaseViewHolder, item: WorkOrderBean) {
        val workOrder = item.bean
        // Self-handled orders show the tag and drop the location's start padding. Other orders
        // hide the tag and indent the location by 16dp, converted to pixels.
        if (item.isSelfHandled()) {
            holder
                .setGone(IdResources.tvTag, false)
                .setText(IdResources.tvTag, workOrder.classifyTagShort)
                .setTextColorRes(IdResources.tvTag, workOrder.categoryColor)
                .setBackgroundResource(IdResources.tvTag, workOrder.getCategory())
            holder.getView<View>(IdResources.tvLocation).setPadding(0, 0, 0, 0)
        } else {
            holder.setGone(IdResources.tvTag, true)

            holder.getView<View>(IdResources.tvLocation).apply {
                // setPadding replaces all four sides, so top, right and bottom are reset to 0 here
                // as well.
                setPadding(SizeUtils.dp2px(16F), 0, 0, 0)
            }
        }

        // Text wins over audio: when both a description and an audio URL exist, only the text
        // shows. With neither, the text view stays visible but is emptied so old text does not
        // linger.
        if (!TextUtils.isEmpty(item.bean.problemDesc)) {
            holder.setVisible(IdResources.tvDesc, true)
            holder.setVisible(IdResources.ivAudio, false)
            holder.setText(IdResources.tvDesc, workOrder.problemDesc)
        } else if (!TextUtils.isEmpty(item.bean.audioUrl)) {
            holder.setVisible(IdResources.tvDesc, false)
            holder.setVisible(IdResources.ivAudio, true)
        } else {
            holder.setVisible(IdResources.tvDesc, true)
            holder.setVisible(IdResources.ivAudio, false)
            holder.setText(IdResources.tvDesc, "")
        }

        holder
            .setText(IdResources.tvLocation, workOrder.assetLocation)
            .setText(IdResources.tvTaskName, workOrder.taskName)
            .setTextColorRes(IdResources.tvTaskName, workOrder.statusIconRes)
            .setText(IdResources.tvCommunity, workOrder.communityId)


        // The image view shows for any non-empty URL, and the video badge only when isVideoPath
        // accepts that URL; a null URL cannot reach this point.
        if (!workOrder.imgUrl.isNullOrEmpty()) {
            holder.setVisible(IdResources.ivImage, true)
                .setVisible(IdResources.ivVideo, workOrder.imgUrl?.isVideoPath() ?: false)
            GlideUtil.loadRoundedImage(
                context,
                holder.getView(IdResources.ivImage),
                workOrder.imgUrl
            )
        } else {
            holder.getView<View>(IdResources.ivImage).visibility = View.GONE
            holder.setGone(IdResources.ivVideo, true)
        }

        // The whole panel is hidden only when the order has no title, is not a comment task and is
        // not paying. Otherwise the title row and the label are chosen separately.
        if (!workOrder.hasTaskTitle() && !workOrder.isCommentTask() && !workOrder.isPaying()) {
            holder.getView<View>(IdResources.layoutTask).visibility = View.GONE
        } else {
            holder.setVisible(IdResources.layoutTask, true)
            if (workOrder.hasTaskTitle()) {
                holder.setText(IdResources.tvTaskTitle, workOrder.taskTitle)
                holder.setVisible(IdResources.layoutTaskTitle, true)
            } else {
                holder.setVisible(IdResources.layoutTaskTitle, false)
            }
            when {
                // Paying is checked first, so an order that is both paying and a comment task
                // shows only the paying label.
                workOrder.isPaying() -> {
                    holder.setVisible(IdResources.tvTaskLabel, true)
                        .setText(IdResources.tvTaskLabel, StringResources.labelPaying)
                }

                workOrder.isCommentTask() -> {
                    holder.setVisible(IdResources.tvTaskLabel, true)
                        .setText(IdResources.tvTaskLabel, StringResources.labelComment)
                }

                else -> {
                    holder.getView<View>(IdResources.tvTaskLabel).visibility = View.GONE
                }
            }
        }
    }
}
