/*
 * Wraps PictureSelector to pick images, either after a storage-permission check or with a square
 * crop, and to preview media lists. Each picking method creates a new Callbacks and lets the
 * caller's lambda register onResult and onCancel on it. It then hands that Callbacks to a listener
 * that forwards the selector's outcome. The companion's compressImages is the compress engine for
 * both picking methods and for GalleryAllPermissionCallback, while startCrop serves only the
 * cropped flow. thumbnailBitmap loads a center-cropped square bitmap on the IO dispatcher.
 */
package com.belberio.lib.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.permission.PermissionHost
import com.belberio.lib.image.glide.GlideConfig
import com.belberio.lib.utils.Logger
import app.util.ToastUtil
import checker.ContextChecker
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belberio.lib.common.R
import com.belberio.lib.common.media.MediaAdapterListener
import com.belberio.lib.common.media.adapter.MediaAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File
import java.util.ArrayList

class PictureSelectorHelper {

    /**
     * maxLength defaults to 6 and the camera entry is shown by default. The callback receives the
     * Callbacks to fill, but it runs only when permission is granted.
     */
    fun openGallery(
        activity: Activity,
        maxLength: Int = 6,
        showCamera: Boolean = true,
        callback: Callbacks.() -> Unit,
    ) {
        // The selector is wrapped in a lambda so it opens only after the permission request
        // reports back.
        val permissionCallback = {
            val callbacks = Callbacks()
            callback(callbacks)
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideConfig.createEngine())
                .setCompressEngine(CompressFileEngine { context, list, onKeyValueResultCallbackListener ->
                    compressImages(context, list, onKeyValueResultCallbackListener)
                })
                .setMaxSelectNum(maxLength)
                .isDisplayCamera(showCamera)
                .isPreviewImage(true)
                .isWebp(false)
                .forResult(GalleryResultListener(callbacks))
        }
        // The activity is cast to PermissionHost, so an activity that does not implement it throws
        // ClassCastException before any request is made.
        PermissionGuard.Builder()
            .addPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            .addPermission("android.permission.READ_EXTERNAL_STORAGE")
            .build(activity as PermissionHost)
            .requestPermissions { permission, _ ->
                if (permission.isEmpty()) {
                    // An empty list means nothing was denied.
                    permissionCallback()
                } else {
                    // On this path the caller's onResult and onCancel are never called.
                    ToastUtil.showToastRes(activity, R.string.common_no_storage_permission_needed)
                }
            }
    }

    /**
     * No permission request is made here. Selection is capped at one image, and the crop engine
     * sends that image through startCrop before the result reaches SelectionListener.
     */
    fun openGalleryCropped(
        activity: Activity,
        callback: Callbacks.() -> Unit,
    ) {
        val callbacks = Callbacks()
        callback(callbacks)
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideConfig.createEngine())
            .setCompressEngine(CompressFileEngine { context, list, onKeyValueResultCallbackListener ->
                compressImages(context, list, onKeyValueResultCallbackListener)
            })
            .setCropEngine(CropFileEngine { fragment, srcUri, destinationUri, dataSources, requestCode ->
                startCrop(fragment, srcUri, destinationUri, dataSources, requestCode)
            })
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .isPreviewImage(true)
            .isWebp(false)
            .forResult(SelectionListener(callbacks))
    }

    /**
     * position indexes adapter.getMediaList(), and preview events go to a MediaAdapterListener
     * built on the same adapter.
     */
    fun showAdapterMedia(
        activity: Activity,
        adapter: MediaAdapter,
        position: Int,
    ) {
        // An invalid activity makes the call return silently.
        if (!ContextChecker.isValid(activity)) {
            return
        }
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(GlideConfig.createEngine())
            .setExternalPreviewEventListener(MediaAdapterListener(adapter))
            .startActivityPreview(position, true, adapter.getMediaList())
    }

    /**
     * Opens a read-only preview starting at position. The list is copied into a new ArrayList for
     * startActivityPreview.
     */
    fun previewMedia(context: Context, list: List<LocalMedia>, position: Int) {
        if (!ContextChecker.isValid(context)) {
            return
        }
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideConfig.createEngine())
            .startActivityPreview(position, false, ArrayList(list))
    }

    companion object {

        /**
         * Declared internal so GalleryAllPermissionCallback can reuse it. Luban compresses the
         * given Uris and reports each item by its index key. A null callback means results are
         * dropped.
         */
        internal fun compressImages(
            context: Context,
            list: ArrayList<Uri>,
            callback: OnKeyValueResultCallbackListener?
        ) {
            Luban.with(context)
                .load(list)
                .ignoreBy(300)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(index: String?, compressFile: File?) {
                        // A null compressFile reports a null path for that index.
                        callback?.onCallback(index, compressFile?.absolutePath)
                    }

                    override fun onError(index: String?, e: Throwable?) {
                        Logger.error("PictureSelectorHelper", "compress error:${e?.message}")
                        // On failure the index is still reported, with a null path, so the
                        // selector hears back about every item.
                        callback?.onCallback(index, null)
                    }
                })
                .launch()
        }

        /**
         * Crops srcUri into destinationUri at a fixed 1:1 ratio with the bottom controls hidden.
         * The result returns to the fragment under requestCode.
         */
        private fun startCrop(
            fragment: Fragment,
            srcUri: Uri,
            destinationUri: Uri,
            dataSources: ArrayList<String>,
            requestCode: Int
        ) {
            val uCrop = UCrop.of(srcUri, destinationUri, dataSources)
                .withAspectRatio(1f, 1f)
                .withOptions(UCrop.Options().apply {
                    setHideBottomControls(true)
                })
            uCrop.setImageEngine(object : UCropImageEngine {
                override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                    // Uses the non-null assertions, so a null context or view throws
                    // NullPointerException. Images are decoded at 180×180 px.
                    Glide.with(context!!).load(url)
                        .override(180, 180)
                        .into(imageView!!)
                }

                override fun loadImage(
                    context: Context?,
                    url: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap?>?
                ) {
                }
            })
            // requireActivity throws IllegalStateException if the fragment is not attached.
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * submit().get() blocks an IO thread until Glide finishes, and a load failure propagates
         * as an exception. A single override size makes the target square. For example, at density
         * 3.0 a sizeDp of 48 becomes 144 px, so an RGB_565 bitmap takes 144 × 144 × 2 = 41,472
         * bytes.
         */
        suspend fun thumbnailBitmap(
            activity: Activity,
            path: String,
            sizeDp: Float
        ): Bitmap {
            return withContext(Dispatchers.IO) {
                Glide.with(activity)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(path)
                    .centerCrop()
                    .override(SizeUtils.dp2px(sizeDp))
                    .submit()
                    .get().also {
                        // Logged at error level so the size shows up even when lower levels are
                        // filtered.
                        Logger.e("PictureSelectorHelper", "thumbnailBitmap ${it.width}*${it.height} size:${it.byteCount}")
                    }
            }
        }
    }

    /**
     * As an inner class, each instance is tied to a PictureSelectorHelper. Each setter replaces
     * the earlier lambda, so only the last one registered runs.
     */
    inner class Callbacks {
        private var onResult: ((ArrayList<LocalMedia>?) -> Unit)? = null

        private var onCancel: (() -> Unit)? = null

        fun getOnCancel(): (() -> Unit)? = onCancel

        fun getOnResult(): ((ArrayList<LocalMedia>?) -> Unit)? = onResult

        fun setOnResult(action: (ArrayList<LocalMedia>?) -> Unit) {
            onResult = action
        }

        fun setOnCancel(action: () -> Unit) {
            onCancel = action
        }

    }
}
