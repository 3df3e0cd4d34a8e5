/*
 * Binds each FaceKeyInfo to a face-key list row. It loads the face image when the item has an
 * image file id. It shows a staff-upload tip that opens a one-button dialog with the item's tips
 * text. It also picks the status text, the badge colors and an uploaded mark from the person type
 * and the upload flag. Rows are reused, so the tip visibility, texts and status styling are
 * written on every bind.
 */
package com.evrotix.profile.face

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogConfig
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogManager
import com.belberio.lib.image.glide.GlideUtil
import com.evrotix.profile.ProfileLayoutIds
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.api.bean.FaceKeyInfo
import com.evrotix.profile.ProfileColorRes
import com.evrotix.profile.ProfileDrawableRes
import ui.view.setDebouncedClickListener

internal class FaceKeyBeanAdapter : BaseQuickAdapter<FaceKeyInfo, BaseViewHolder>(ProfileLayoutIds.itemFaceKey) {
    override fun convert(holder: BaseViewHolder, item: FaceKeyInfo) {
        item.getImageFileId()?.let {
            GlideUtil.loadImageDefault(context, holder.getView<ImageView>(ProfileIdRes.ivFace), it)
        }

        val staffUpload = item.isStaffUpload()
        // Both branches set the visibility, so a reused row does not keep the tip from an earlier
        // item.
        holder.getView<View>(ProfileIdRes.staffUploadTip).apply {
            if (staffUpload) {
                visibility = View.VISIBLE
                // The listener is replaced on each bind, so it captures this row's current item;
                // the dialog button only dismisses it.
                setDebouncedClickListener {
                    AudioRecordDialogManager.createSingleButtonDialog(
                        this@FaceKeyBeanAdapter.context, AudioRecordDialogConfig(
                            headerTitle = "提示",
                            singleButtonText = "我知道了",
                            content = item.getStaffUploadTips()

                        )
                    ) { it.dismiss() }
                }
            } else {
                visibility = View.GONE
            }
        }

        // Person type 2 takes priority over upload state for the status text. Every other type
        // gets the uploaded or not-uploaded text from isImageUploaded.
        val statusDescRes = when (item.getPersonType()) {
            2 -> {
                ProfileStringRes.faceKeyStatusPersonType2
            }
            else -> {
                if (item.isImageUploaded()) {
                    ProfileStringRes.faceKeyStatusUploaded
                } else {
                    ProfileStringRes.faceKeyStatusNotUploaded
                }
            }
        }
        // A null or empty end time gives empty text and hides tvValidEndTime; otherwise a label is
        // put before the time. The cast makes the rest of the chain use safe calls. The uploaded
        // mark needs an uploaded image and a person type other than 2. The status background and
        // text color follow only the upload flag. For example, a type-2 item with an uploaded
        // image shows the type-2 text in the uploaded colors.
        val dueDesc = if (item.getValidEndTime().isNullOrEmpty()) "" else "失效时间:${item.getValidEndTime()}"
        (holder.setText(ProfileIdRes.tvCustomerName, item.getCustomerName())
            .setText(ProfileIdRes.tvHouseIdentity, item.getDisplayHouseIdentity())
            .setText(ProfileIdRes.tvStatus, statusDescRes) as BaseViewHolder?)
            ?.setText(ProfileIdRes.tvValidEndTime, dueDesc)
            ?.setGone(ProfileIdRes.tvValidEndTime, item.getValidEndTime().isNullOrEmpty())
            ?.setVisible(ProfileIdRes.uploadedMark, item.isImageUploaded() && item.getPersonType() != 2)
            ?.setBackgroundResource(
                ProfileIdRes.tvStatus,
                if (item.isImageUploaded()) ProfileDrawableRes.bgStatusUploaded else ProfileDrawableRes.bgStatusNotUploaded
            )
            ?.setTextColorRes(
                ProfileIdRes.tvStatus,
                if (item.isImageUploaded()) ProfileColorRes.statusUploaded else ProfileColorRes.statusNotUploaded
            )
    }

}
