package com.belberio.lib.common.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import callback.CompressResultCallback
import callback.OnResultCallback
import checker.ContextChecker
import com.bumptech.glide.Glide
import com.belberio.lib.image.glide.GlideConfig
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop
import compress.CompressListener
import compress.ImageCompressor
import loader.ImageLoader
import mime.MimeTypes
import picture.PictureSelector
import java.io.File

class PictureSelectorHelper2 {

    /**
     * 打开图片选择器
     *
     * @param activity Activity
     * @param callback Callback to handle results
     */
    fun openPictureSelector(activity: Activity, callback: PictureCallbacks.() -> Unit) {
        // Callbacks are collected through the DSL before the picker opens and are handed to the
        // result callback.
        val callbacks = PictureCallbacks().apply(callback)
        PictureSelector.create(activity)
            .openGallery(MimeTypes.ofImage())
            .setImageEngine(GlideConfig.createGlideEngine())
            .setCompressEngine(Companion::compressImages)
            .setCropEngine(Companion::cropImage)
            .setSelectionMode(1)
            .b(false)
            .d(true)
            .e(false)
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
        // Returns silently when the context is not valid for starting the preview.
        if (!ContextChecker.isValid(context)) return
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideConfig.createGlideEngine())
            .startActivityPreview(position, false, ArrayList(mediaList))
    }

    /**
     * Inner class, so each instance holds a reference to its PictureSelectorHelper2.
     */
    inner class PictureCallbacks {
        var onResult: ((ArrayList<LocalMedia>?) -> Unit)? = null
            private set
        var onCancel: (() -> Unit)? = null
            private set

        fun onResult(action: (ArrayList<LocalMedia>?) -> Unit) {
            onResult = action
        }
    }

    private class PictureResultCallback(private val callbacks: PictureCallbacks) :
        OnResultCallback<LocalMedia> {
        override fun onCancel() {
            Logger.info("PictureSelectorHelper", "onCancel")
            // The cancel action is invoked only if one was set.
            callbacks.onCancel?.invoke()
        }

        override fun onResult(result: ArrayList<LocalMedia>?) {
            Logger.info("PictureSelectorHelper", "onResult ${result?.size}")
            callbacks.onResult?.invoke(result)
        }
    }

    private class CompressCallback(private val callback: CompressResultCallback?) :
        CompressListener {
        override fun onStart() {}

        /**
         * The callback still fires with a null path, so the caller hears about files that failed
         * to compress.
         */
        override fun onError(filename: String?, e: Throwable?) {
            Logger.error("PictureSelectorHelper", "compress error:${e?.message}")
            callback?.onCallback(filename, null)
        }

        override fun onSuccess(filename: String?, file: File?) {
            callback?.onCallback(filename, file?.absolutePath)
        }
    }

    class GlideImageLoader : ImageLoader {
        override fun loadImage(context: Context?, uri: String?, imageView: ImageView?) {
            // Throws if context or imageView is null. Loads 180x180 thumbnails.
            Glide.with(context!!)
                .load(uri)
                .override(180, 180)
                .into(imageView!!)
        }
    }

    companion object {

        private fun compressImages(
            context: Context?,
            list: java.util.ArrayList<LocalMedia>?,
            resultCallback: CompressResultCallback?
        ) {
            ImageCompressor.with(context).load(list).ignoreBy(300).setCompressListener(CompressCallback(resultCallback)).launch()
        }

        private fun cropImage(
            context: Fragment, srcUri: Uri?, destinationUri: Uri?,
            dataSource: java.util.ArrayList<Uri>?, requestCode: Int
        ) {
            // Crops to a fixed 1:1 square.
            val uCrop = UCrop.of(srcUri, destinationUri, dataSource).withAspectRatio(1f, 1f)
            val options = UCrop.Options()
            options.b(true)
            val uCropWithOptions = uCrop.withOptions(options)
            uCropWithOptions.j(GlideImageLoader())
            // requireActivity throws if the fragment is not attached.
            uCropWithOptions.start(context.requireActivity(), context, requestCode)
        }
    }
}
