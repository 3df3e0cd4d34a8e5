/*
 * Renders community activities in a load-more list: picture, title, date range, address, status
 * and reject reason. The detail and registration buttons open H5 pages through the scheme router
 * with the access token attached. Joined rows get a sign-code button that fetches a QR code image
 * on the IO dispatcher and shows it in a dialog. That request runs in the host BaseActivity's
 * lifecycleScope, so the adapter's context must be that activity.
 */
package com.evrotix.home.view.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.remote.CommunityActivityApi
import app.util.ToastUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.network.ApiException
import com.belberio.lib.utils.Logger
import com.evrotix.home.R
import com.evrotix.home.model.home.CommunityActivityContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ImagePreviewBinding
import ui.loadmore.LoadMoreAdapter
import ui.view.setDebouncedClickListener
import com.belberio.lib.common.R as CommonR

class MyStartActivityAdapter : LoadMoreAdapter<CommunityActivityContent>(R.layout.item_my_start_activity) {

    override fun convert(holder: BaseViewHolder, item: CommunityActivityContent) {
        // A null picture is passed as an empty string; CenterCrop runs before RoundedCorners, so
        // the corners are cut on the cropped bitmap.
        GlideUtil.loadImageInto(
            context,
            holder.getView<ImageView>(R.id.iv_picture),
            item.propagandaPic ?: "",
            transformation = MultiTransformation(CenterCrop(), RoundedCorners(8)),
            errorIcon = CommonR.drawable.image_placeholder,
        )
        // The time line fills activity_time_format with the start and end dates as yyyy.MM.dd; a
        // null address is shown as "-".
        holder.setText(R.id.tv_action_title, item.title ?: "")
            .setText(
                R.id.tv_time,
                String.format(
                    context.getString(R.string.activity_time_format),
                    formatDate(item.activityStartTime),
                    formatDate(item.activityEndTime)
                )
            )
            .setText(R.id.tv_address, context.getString(R.string.activity_address_format, item.address ?: "-"))
            .setText(R.id.tv_action_status, item.statusLabel)
            .setTextColorRes(R.id.tv_action_status, item.statusIconRes)
            .setText(R.id.tv_summary, item.auditRejectReason)

        holder.getView<View>(R.id.bt_action_detail).setDebouncedClickListener { _ ->
            item.h5Url.orEmpty().toSchemeRouter()
                .payloadAccessToken()
                .start()
        }

        // canRegister
        holder.setGone(R.id.bt_register, !item.canRegister())
        // The button is hidden when canRegister() is false, but the listener is attached on every
        // bind so recycled rows route to the current item.
        holder.getView<Button>(R.id.bt_register).setDebouncedClickListener {
            item.registerPageH5Url.orEmpty()
                .toSchemeRouter()
                .payloadAccessToken()
                .start()
        }

        // joined
        holder.setGone(R.id.iv_bt_sign_code, !item.isJoined)
        holder.getView<Button>(R.id.iv_bt_sign_code).setDebouncedClickListener {
            (context as? BaseActivity)?.apply {
                lifecycleScope.launch {
                    showLoadingDialog()
                    val responseResult = withContext(Dispatchers.IO) {
                        // Any Throwable from signQrCode is logged and turned into a failed
                        // response result, so the loading dialog is still dismissed after a failed
                        // request.
                        try {
                            CommunityActivityApi.api.signQrCode(item.activityId)
                        } catch (e: Throwable) {
                            Logger.e("apiCall", "request error", e)
                            ApiException.from(e).toResponseResult()
                        }
                    }
                    dismissDialog()
                    // On success, data() is the image URL for the preview dialog; a null URL shows
                    // nothing.
                    if (responseResult.isSuccess) {
                        showImageDialog(responseResult.data())
                    } else {
                        ToastUtil.showToastWithDetail(responseResult.message)
                    }
                }
            }
        }
    }

    /**
     * Inflates the preview layout and starts the image load. It then shows the view in a
     * MaterialDialog built with the adapter's context and no vertical padding.
     */
    private fun BaseActivity.showImageDialog(url: String?) {
        if (url == null) {
            return
        }
        val binding = ImagePreviewBinding.inflate(layoutInflater)
        GlideUtil.loadImageInto(this, binding.imageView, url)
        val dialog = MaterialDialog(this@MyStartActivityAdapter.context)
        dialog.customView(view = binding.root, noVerticalPadding = true)
        dialog.show()
    }

    /**
     * Parses with TimeUtils' default pattern and rewrites the value as yyyy.MM.dd; a null time
     * yields an empty string.
     */
    private fun formatDate(time: String?): String {
        return time?.let {
            TimeUtils.date2String(TimeUtils.string2Date(it), "yyyy.MM.dd")
        } ?: ""
    }
}
