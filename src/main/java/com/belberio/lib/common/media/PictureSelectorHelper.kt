/*
 * Wraps the PictureSelector library behind a bottom-sheet chooser: invoke picks a title array by
 * mime type, and a tapped title routes to openGallery or startCapture. Both build a selector with
 * a compress engine and give it a listener that forwards to a CallbackHolder filled by the
 * caller's block. showPreview opens the external preview over a MediaAdapter's list.
 * thumbnailBitmap decodes a square thumbnail off the main thread.
 */
package com.belberio.lib.common.media

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.list.customListAdapter
import checker.ContextChecker
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.permission.PermissionHost
import com.belberio.lib.common.R
import com.belberio.lib.common.media.adapter.MediaAdapter
import com.belberio.lib.common.utils.ResourceUtils
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia
import com.belberio.lib.image.glide.GlideConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PictureSelectorHelper {
    // 调用相机需要携带拍照水印
    fun startCapture(
        activity: Activity,
        mimeType: Int,
        info: WaterMarkInfo?,
        callback: CallbackHolder.() -> Unit
    ) {
        // No permission request happens here, unlike openGallery. Recording stops at 60 seconds,
        // and info, possibly null, goes straight to the watermark listener.
        PictureSelector.create(activity)
            .openCamera(mimeType)
            .setCompressEngine(CompressMediaEngine())
            .setRecordVideoMaxSecond(60)
            .setAddBitmapWatermarkListener(MeBitmapWatermarkEventListener(info))
            .forResult(ResultListener(CallbackHolder().apply(callback)))
    }

    fun openGallery(
        activity: Activity,
        maxLength: Int = 6,
        mimeType: Int = SelectMimeType.ofImage(),
        showCamera: Boolean = true,
        callback: CallbackHolder.() -> Unit
    ) {
        // The activity must also implement PermissionHost or this cast throws. The selector opens
        // only when no permission is denied; otherwise a toast is shown and neither callback
        // action ever runs.
        PermissionGuard.Builder()
            .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .build(activity as PermissionHost)
            .requestPermissions { denied, _ ->
                if (denied.isEmpty()) {
                    // Allows at most maxLength items in total but only one video, and videos
                    // longer than 60 seconds are filtered out of the list.
                    PictureSelector.create(activity)
                        .openGallery(mimeType)
                        .setImageEngine(GlideConfig.createEngine())
                        .setCompressEngine(CompressMediaEngine())
                        .setMaxSelectNum(maxLength)
                        .isDisplayCamera(showCamera)
                        .isPreviewImage(true)
                        .setMaxVideoSelectNum(1)
                        .setRecordVideoMaxSecond(60)
                        .setFilterVideoMaxSecond(60)
                        .forResult(GalleryResultListener(CallbackHolder().apply(callback)))
                } else {
                    ToastUtil.showToastRes(activity, R.string.common_permission_storage_tip)
                }
            }
    }

    private fun showPendingPrompt() {
        // Uses whatever activity is on top when the delay ends, not the context passed to
        // showPreview, and does nothing if there is none or it is not valid.
        ActivityUtils.getTopActivity()?.apply {
            if (ContextChecker.isValid(this)) {
                VideoTrickController.registerTrickCallbacks(this)
            }
        }
    }

    // 预览
    fun showPreview(context: Context, adapter: MediaAdapter, position: Int) {
        // Returns silently for an invalid context, so no preview and no delayed prompt happen.
        if (!ContextChecker.isValid(context)) return
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideConfig.createEngine())
            .setExternalPreviewEventListener(MediaAdapterListener(adapter))
            .startActivityPreview(position, true, adapter.getMediaList())
        // Runs on the UI thread 2000 ms after the preview is started.
        ThreadUtils.runOnUiThreadDelayed({ showPendingPrompt() }, 2000L)
    }

    @SuppressLint("CheckResult")
    operator fun invoke(
        activity: Activity,
        mimeType: Int = SelectMimeType.ofImage(),
        maxSelected: Int = 6,
        bitmapWatermarkInfo: WaterMarkInfo? = null,
        callback: CallbackHolder.() -> Unit
    ) {
        if (!ContextChecker.isValid(activity)) return
        // The SelectMimeType values come from calls, so the when compares their returned ints; any
        // other mimeType falls back to the none array.
        val titlesId = when (mimeType) {
            SelectMimeType.ofAll() -> R.array.common_show_choice_dialog_for_all
            SelectMimeType.ofImage() -> R.array.common_show_choice_dialog_for_image
            SelectMimeType.ofVideo() -> R.array.common_show_choice_dialog_for_video
            else -> R.array.common_show_choice_dialog_for_none
        }
        val titles = ResourceUtils.getStringArrayRes(titlesId).toList()

        MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            // The tapped text is matched against three literal strings, and a title equal to none
            // of them does nothing. The gallery branch passes false for showCamera.
            customListAdapter(PictureSelectionChoiceAdapter(activity, titles, selection = { _, text ->
                when (text) {
                    "从手机相册选择" -> {
                        openGallery(
                            activity,
                            maxSelected,
                            mimeType,
                            false,
                            callback
                        )
                    }

                    "拍照片" -> {
                        startCapture(activity, SelectMimeType.ofImage(), bitmapWatermarkInfo, callback)
                    }

                    "拍视频" -> {
                        startCapture(
                            activity,
                            SelectMimeType.ofVideo(),
                            bitmapWatermarkInfo,
                            callback
                        )
                    }
                }
            }))
            // Binds the dialog to the activity's lifecycle; the activity must implement
            // LifecycleOwner or the cast throws.
            lifecycleOwner(activity as LifecycleOwner)
        }
    }

    /**
     * Filled by the caller's block through onResult and onCancel. The setters are private, a
     * second call replaces the earlier action, and the listeners skip an action that was never
     * set.
     */
    class CallbackHolder {
        var resultAction: ((result: ArrayList<LocalMedia>?) -> Unit)? = null
            private set
        var cancelAction: (() -> Unit)? = null
            private set

        fun onCancel(action: () -> Unit) {
            cancelAction = action
        }

        fun onResult(action: (result: ArrayList<LocalMedia>?) -> Unit) {
            resultAction = action
        }
    }

    /**
     * Logs, then forwards the result list unchanged to the holder, even when it is null.
     */
    class ResultListener(private val holder: CallbackHolder) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            Logger.log("PictureSelectorHelper", "onResult ${result?.size}")
            holder.resultAction?.invoke(result)
        }

        override fun onCancel() {
            Logger.log("PictureSelectorHelper", "onCancel")
            holder.cancelAction?.invoke()
        }
    }

    /**
     * Used for gallery picks and forwards exactly as ResultListener does.
     */
    class GalleryResultListener(private val holder: CallbackHolder) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            Logger.log("PictureSelectorHelper", "onResult ${result?.size}")
            holder.resultAction?.invoke(result)
        }

        override fun onCancel() {
            Logger.log("PictureSelectorHelper", "onCancel")
            holder.cancelAction?.invoke()
        }
    }

    companion object {
        suspend fun thumbnailBitmap(activity: Activity, path: String, sizeDp: Float): Bitmap {
            // submit().get() blocks until Glide finishes, so it runs on the IO dispatcher; a
            // failed load reaches the caller as an exception from get.
            return withContext(Dispatchers.IO) {
                // A single override value sets both width and height: sizeDp 48 on a density-2
                // screen gives a 96 by 96 target, centre-cropped. If RGB_565 is used, that is
                // 96*96*2 = 18432 bytes.
                Glide.with(activity).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(path).centerCrop()
                    .override(SizeUtils.dp2px(sizeDp))
                    .submit().get().apply {
                        // Logged at error level; apply returns the bitmap itself as the result.
                        Logger.e("PictureSelectorHelper", "thumbnailBitmap $width*$height size:$byteCount")
                    }
            }
        }
    }
}
