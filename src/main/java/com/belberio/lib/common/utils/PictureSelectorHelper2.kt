/*
 * Wraps PictureSelector for picking one gallery image and for previewing media.
 * openPictureSelector gathers the caller's handlers into PictureCallbacks and wires Luban
 * compression and UCrop square cropping through the companion functions. It then routes the
 * selector's result or cancel through PictureResultCallback to those handlers. CompressCallback
 * reports each compressed file's path back to the selector, and GlideImageLoader loads images for
 * the crop screen.
 */
package com.belberio.lib.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import checker.ContextChecker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.belberio.lib.image.glide.GlideConfig
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class PictureSelectorHelper2 {

    /**
     * 打开图片选择器
     *
     * @param activity Activity
     * @param callback Callback to handle results
     */
    fun openPictureSelector(activity: Activity, callback: PictureCallbacks.() -> Unit) {
        // The caller's lambda runs once here and fills in the handlers. A handler left unset is
        // simply not invoked.
        val callbacks = PictureCallbacks().apply(callback)
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideConfig.createEngine())
            .setCompressEngine(CompressFileEngine(Companion::compressImages))
            .setCropEngine(CropFileEngine(Companion::cropImage))
            .setSelectionMode(1)
            .isDisplayCamera(false)
            .isPreviewImage(true)
            .isWebp(false)
            .forResult(PictureResultCallback(callbacks))
    }

    /**
     * 预览多媒体文件
     *
     * @param context Context
     * @param mediaList List<LocalMedia>
     * @param position Initial position for preview
     */
    fun previewMedia(context: Context, mediaList: List<LocalMedia>, position: Int) {
        // Returns silently when the context is not valid. The list is copied into a new ArrayList
        // for the selector.
        if (!ContextChecker.isValid(context)) return
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideConfig.createEngine())
            .startActivityPreview(position, false, ArrayList(mediaList))
    }

    /**
     * Inner, so it can only be created through a helper instance. Its properties can be set only
     * through the two functions below, which the caller's lambda uses.
     */
    inner class PictureCallbacks {
        var onResult: ((ArrayList<LocalMedia>?) -> Unit)? = null
            private set
        var onCancel: (() -> Unit)? = null
            private set

        fun onResult(action: (ArrayList<LocalMedia>?) -> Unit) {
            onResult = action
        }

        fun onCancel(action: () -> Unit) {
            onCancel = action
        }
    }

    /**
     * Bridges the selector's listener to the caller's handlers and logs each event.
     */
    private class PictureResultCallback(private val callbacks: PictureCallbacks) :
        OnResultCallbackListener<LocalMedia> {
        override fun onCancel() {
            Logger.info("PictureSelectorHelper", "onCancel")
            callbacks.onCancel?.invoke()
        }

        /**
         * result may be null. It is logged by size and forwarded unchanged.
         */
        override fun onResult(result: ArrayList<LocalMedia>?) {
            Logger.info("PictureSelectorHelper", "onResult ${result?.size}")
            callbacks.onResult?.invoke(result)
        }
    }

    private class CompressCallback(private val callback: OnKeyValueResultCallbackListener?) :
        OnNewCompressListener {
        override fun onStart() {}

        /**
         * On failure the file name is reported with a null path instead of throwing.
         */
        override fun onError(filename: String?, e: Throwable?) {
            Logger.error("PictureSelectorHelper", "compress error:${e?.message}")
            callback?.onCallback(filename, null)
        }

        override fun onSuccess(filename: String?, file: File?) {
            callback?.onCallback(filename, file?.absolutePath)
        }
    }

    class GlideImageLoader : UCropImageEngine {
        /**
         * Both overloads force context and target with !!, so a null argument throws
         * NullPointerException. Thumbnails are decoded at 180 by 180.
         */
        override fun loadImage(context: Context?, uri: String?, imageView: ImageView?) {
            Glide.with(context!!)
                .load(uri)
                .override(180, 180)
                .into(imageView!!)
        }

        override fun loadImage(
            context: Context?, url: Uri?, maxWidth: Int, maxHeight: Int,
            call: UCropImageEngine.OnCallbackListener<Bitmap?>?
        ) {
            Glide.with(context!!)
                .asBitmap()
                .load(url)
                .override(maxWidth, maxHeight)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        call?.onCall(resource)
                    }

                    // When Glide clears the target, the listener receives null.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        call?.onCall(null)
                    }
                })
        }
    }

    companion object {

        private fun compressImages(
            context: Context?,
            list: java.util.ArrayList<Uri>?,
            resultCallback: OnKeyValueResultCallbackListener?
        ) {
            // Luban leaves files below 300 KB uncompressed and reports each file through
            // CompressCallback.
            Luban.with(context).load(list).ignoreBy(300).setCompressListener(CompressCallback(resultCallback)).launch()
        }

        private fun cropImage(
            context: Fragment, srcUri: Uri?, destinationUri: Uri?,
            dataSource: java.util.ArrayList<String>?, requestCode: Int
        ) {
            // Crops to a 1:1 aspect ratio with the bottom controls hidden. The result returns to
            // the fragment under requestCode, and requireActivity throws if the fragment is
            // detached.
            val uCrop = UCrop.of(srcUri, destinationUri, dataSource).withAspectRatio(1f, 1f)
            val options = UCrop.Options()
            options.setHideBottomControls(true)
            val uCropWithOptions = uCrop.withOptions(options)
            uCropWithOptions.setImageEngine(GlideImageLoader())
            uCropWithOptions.start(context.requireActivity(), context, requestCode)
        }
    }
}
