/*
 * Opens the PictureSelector camera, gallery and preview screens, plus a bottom-sheet menu that
 * routes to them. Camera and gallery requests first go through PermissionDialogHelper. Inside the
 * block passed to it, a fresh ResultCallbacks is created and handed to the caller's callback,
 * which registers onResult and onCancel. Only then is PictureSelector started, and its listener
 * forwards results to those registered lambdas. The preview methods launch the preview and, two
 * seconds later on the UI thread, attach VideoTrickController callbacks to whatever activity is
 * then on top. The companion also offers a suspend helper that decodes square thumbnails off the
 * main thread.
 */
package com.belberio.lib.common.media

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.media.adapter.MediaAdapter
import com.belberio.lib.common.utils.ResourceUtils
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia
import com.belberio.lib.image.glide.GlideConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.permission.PermissionDialogHelper
import com.belberio.evrotix.R
import checker.ContextChecker

/**
 * 视频相册拍照/图片视频选择器（自动申请权限）
 */
class VideoPictureSelectorHelper {

    companion object {

        /**
         * 为顶部Activity注册[VideoTrickController]的生命周期回调
         */
        private fun applyTrickToTopActivity() {
            // Nothing is registered when there is no top activity or when ContextChecker.isValid
            // rejects it; this matters because the top activity may change during the two-second
            // wait before this runs.
            ActivityUtils.getTopActivity()?.takeIf { ContextChecker.isValid(it) }?.let {
                VideoTrickController.registerTrickCallbacks(it)
            }
        }

        /**
         * 同[applyTrickToTopActivity]
         */
        private fun applyTrickToTopActivityLater() {
            // Same lookup and registration as applyTrickToTopActivity; openPreviewForAdapter
            // schedules this one.
            ActivityUtils.getTopActivity()?.takeIf { ContextChecker.isValid(it) }?.let {
                VideoTrickController.registerTrickCallbacks(it)
            }
        }

        /**
         * 加载指定尺寸的缩略图
         */
        suspend fun thumbnailBitmap(activity: Activity, path: String, sizeDp: Float): Bitmap =
            withContext(Dispatchers.IO) {
                // submit().get() blocks until Glide finishes decoding, which is why the call runs
                // on Dispatchers.IO; a failed load makes get() throw, and the exception leaves the
                // suspend call. The single-argument override sets both width and height to the dp
                // value converted to pixels, and centerCrop fills that square. For example, sizeDp
                // 60 at density 3 gives a 180 by 180 bitmap, which is 64800 bytes when RGB_565 (2
                // bytes per pixel) is used.
                Glide.with(activity).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565).load(path).centerCrop()
                    .override(SizeUtils.dp2px(sizeDp)).submit().get().also {
                        Logger.e("PictureSelectorHelper", "thumbnailBitmap ${it.width}*${it.height} size:${it.byteCount}")
                    }
            }
    }

    /**
     * Holds the two lambdas that one camera or gallery request reports to. Both start null, and a
     * null slot means that outcome is silently dropped. A new instance is built for each request,
     * so registrations never carry over between requests.
     */
    inner class ResultCallbacks {
        var resultCallback: ((ArrayList<LocalMedia>?) -> Unit)? = null
        var cancelCallback: (() -> Unit)? = null

        fun onCancel(action: () -> Unit) {
            cancelCallback = action
        }

        fun onResult(action: (ArrayList<LocalMedia>?) -> Unit) {
            resultCallback = action
        }
    }

    /**
     * 应用内权限提示
     * @param activity BaseActivity
     * @param message 权限提示文案
     */
    fun openCamera(
        activity: BaseActivity,
        mimeType: Int,
        info: WaterMarkInfo? = null,
        message: String? = null,
        callback: (ResultCallbacks) -> Unit,
    ) {
        // 定义要请求的权限
        val permissions = arrayOf<String>(android.Manifest.permission.CAMERA)
        val dialogHelper = PermissionDialogHelper
        dialogHelper.requestPermission(
            activity,
            permissions,
            "${message.orEmpty()}需要获取【相机】权限。不授权上述权限，不影响其它功能使用。"
        ) {
            // The caller's callback runs synchronously here, before PictureSelector is created, so
            // its onResult and onCancel registrations are in place before any result can arrive.
            val resultCallbacks = ResultCallbacks()
            callback.invoke(resultCallbacks)
            // Camera output goes through CompressMediaEngine, recorded videos are capped at 60
            // seconds, and the watermark listener receives info, which may be null.
            PictureSelector.create(activity)
                .openCamera(mimeType)
                .setCompressEngine(CompressMediaEngine())
                .setRecordVideoMaxSecond(60)
                .setAddBitmapWatermarkListener(MeBitmapWatermarkEventListener(info))
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {
                        Logger.j("PictureSelectorHelper", "onCancel")
                        resultCallbacks.cancelCallback?.invoke()
                    }

                    // The list may be null and is forwarded to the registered callback as it is,
                    // without filtering.
                    override fun onResult(list: ArrayList<LocalMedia>?) {
                        Logger.j("PictureSelectorHelper", "onResult ${list?.size}")
                        resultCallbacks.resultCallback?.invoke(list)
                    }
                })
        }
    }

    /**
     * 应用内权限提示
     * @param activity Activity
     * @param maxLength Int
     * @param mimeType Int
     * @param showCamera Boolean
     * @param message 权限提示文案
     */
    fun openGallery(
        activity: BaseActivity,
        maxLength: Int,
        mimeType: Int,
        showCamera: Boolean,
        message: String? = null,
        callback: ResultCallbacks.() -> Unit,
    ) {
        // Both storage permissions are requested together in one dialog.
        val permissions = arrayOf<String>(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
        )
        val dialogHelper = PermissionDialogHelper
        dialogHelper.requestPermission(
            activity,
            permissions,
            "${message.orEmpty()}需要获取【存储】权限。不授权上述权限，不影响其它功能使用。"
        ) {
            val resultCallbacks = ResultCallbacks()
            // callback has a receiver type here, so inside the caller's lambda onResult and
            // onCancel are called directly on this ResultCallbacks. showChoiceDialog passes in its
            // (ResultCallbacks) -> Unit callback, which Kotlin accepts because the two function
            // types are interchangeable.
            callback.invoke(resultCallbacks)
            // Up to maxLength items may be picked, but at most one video, and videos are limited
            // to 60 seconds both when recorded and when filtered from the gallery.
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
                .setFilterMaxFileSize(20480L)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {
                        Logger.j("PictureSelectorHelper", "onCancel")
                        resultCallbacks.cancelCallback?.invoke()
                    }

                    override fun onResult(list: ArrayList<LocalMedia>?) {
                        Logger.j("PictureSelectorHelper", "onResult ${list?.size}")
                        resultCallbacks.resultCallback?.invoke(list)
                    }
                })
        }
    }

    /**
     * 打开图片预览
     * @param context Context
     * @param list List<LocalMedia>
     * @param position Int
     */
    fun openPreview(context: Context, list: List<LocalMedia>, position: Int) {
        // Returns before launching anything, and before scheduling the delayed registration, when
        // ContextChecker.isValid rejects the context.
        if (!ContextChecker.isValid(context)) {
            return
        }
        // ArrayList(list) builds a new list because startActivityPreview takes an ArrayList, so
        // later changes to the caller's list do not reach the preview.
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideConfig.createEngine())
            .isHidePreviewDownload(true)
            .startActivityPreview(position, false, ArrayList(list))

        // 延迟为顶部Activity注册回调
        ThreadUtils.runOnUiThreadDelayed({ applyTrickToTopActivity() }, 2000L)
    }

    /**
     * Unlike openPreview, this passes the adapter's own media list and attaches
     * MediaAdapterListener, so deleting an item in the preview removes the same position from the
     * adapter; the download button is not hidden here.
     */
    fun openPreviewForAdapter(context: Context, adapter: MediaAdapter, position: Int) {
        if (!ContextChecker.isValid(context)) {
            return
        }
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideConfig.createEngine())
            .setExternalPreviewEventListener(MediaAdapterListener(adapter))
            .startActivityPreview(position, true, adapter.getMediaList())

        ThreadUtils.runOnUiThreadDelayed({ applyTrickToTopActivityLater() }, 2000L)
    }

    /**
     * 底部弹窗选择从相册选择、拍照片或拍视频
     * @param activity BaseActivity
     * @param mimeType Int
     * @param maxLength Int
     * @param info WaterMarkInfo?
     * @param message String?
     * @param callback 结果回调
     */
    @SuppressLint("CheckResult")
    fun showChoiceDialog(
        activity: BaseActivity,
        mimeType: Int = SelectMimeType.ofImage(),
        maxLength: Int = 6,
        info: WaterMarkInfo? = null,
        message: String? = null,
        callback: (ResultCallbacks) -> Unit
    ) {

        // Any mimeType other than SelectMimeType.ofAll() or SelectMimeType.ofImage() uses otherChoices. The default SelectMimeType.ofImage() uses
        // imageChoices.
        val colorId = when (mimeType) {
            SelectMimeType.ofAll() -> R.array.allChoices
            SelectMimeType.ofImage() -> R.array.imageChoices
            else -> R.array.otherChoices
        }

        val dialog = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
        // Each tap is matched by its label text, so the three labels below must exactly equal
        // entries of the chosen string array, and any other label does nothing. The gallery entry
        // keeps the caller's mimeType and maxLength, with the in-grid camera turned off.
        dialog.customListAdapter(
            adapter = PictureSelectionChoiceAdapter(
                context = activity,
                items = ResourceUtils.getStringArrayRes(colorId).toMutableList(),
                selection = { _, value ->
                    when (value) {
                        "从手机相册选择" -> {
                            openGallery(
                                activity,
                                maxLength,
                                mimeType,
                                false,
                                message,
                                callback
                            )
                        }

                        "拍照片" -> {
                            // Photo and video entries use SelectMimeType.ofImage() and SelectMimeType.ofVideo() whatever mimeType was
                            // passed in.
                            openCamera(
                                activity,
                                SelectMimeType.ofImage(),
                                info,
                                message,
                                callback
                            )
                        }

                        "拍视频" -> {
                            openCamera(
                                activity,
                                SelectMimeType.ofVideo(),
                                info,
                                message,
                                callback
                            )
                        }
                    }
                }
            )
        )

        // Binding the dialog to the activity's lifecycle lets it be dismissed when the activity is
        // destroyed, before show() is called.
        dialog.lifecycleOwner(activity)

        dialog.show()
    }
}
