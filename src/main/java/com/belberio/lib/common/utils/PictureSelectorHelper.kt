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
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaAdapter
import media.MediaPreviewEventListener
import resource.R
import toast.ToastUtils
import ui.ContextUtils
import java.io.File
import java.util.ArrayList

class PictureSelectorHelper {

    /**
     * Storage read and write permissions are requested first, and the picker opens only if both
     * are granted. maxLength defaults to 6.
     */
    fun openGallery(
        activity: Activity,
        maxLength: Int = 6,
        showCamera: Boolean = true,
        callback: Callbacks.() -> Unit,
    ) {
        // Opening is deferred until the permission result arrives, and the handler set is built
        // fresh on each grant.
        val permissionCallback = {
            val callbacks = Callbacks()
            callback(callbacks)
            gd.i_2.a(activity)
                .e(hd.e_2.c())
                .i(GlideConfig.createEngine())
                .f { context, list, onKeyValueResultCallbackListener ->
                    compressImages(context, list, onKeyValueResultCallbackListener)
                }
                .j(maxLength)
                .b(showCamera)
                .d(true)
                .e(false)
                .a(GalleryResultListener(callbacks))
        }
        // activity must also implement PermissionHost, or this cast throws ClassCastException
        // before anything is requested.
        PermissionGuard.Builder()
            .addPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            .addPermission("android.permission.READ_EXTERNAL_STORAGE")
            .bind(activity as PermissionHost)
            .request { permission, _ ->
                if (permission.isEmpty()) {
                    permissionCallback()
                } else {
                    ToastUtils.show(activity, R.string.common_no_storage_permission_needed)
                }
            }
    }

    /**
     * Unlike openGallery, this opens without a permission request. Chosen images are compressed
     * and go through startCrop.
     */
    fun openGalleryCropped(
        activity: Activity,
        callback: Callbacks.() -> Unit,
    ) {
        // The caller's block runs before the picker opens, so the listener sees the handlers it
        // set.
        val callbacks = Callbacks()
        callback(callbacks)
        gd.i_2.a(activity)
            .e(hd.e_2.c())
            .i(GlideConfig.createEngine())
            .f { context, list, onKeyValueResultCallbackListener ->
                compressImages(context, list, onKeyValueResultCallbackListener)
            }
            .g { fragment, srcUri, destinationUri, dataSources, requestCode ->
                startCrop(fragment, srcUri, destinationUri, dataSources, requestCode)
            }
            .j(1)
            .b(false)
            .d(true)
            .e(false)
            .a(SelectionListener(callbacks))
    }

    fun showAdapterMedia(
        activity: Activity,
        adapter: MediaAdapter,
        position: Int,
    ) {
        // If the activity is no longer alive, this returns silently and no preview is shown.
        if (!ContextUtils.isAlive(activity)) {
            return
        }
        gd.i_2.a(activity)
            .f()
            .b(GlideConfig.createEngine())
            .a(MediaPreviewEventListener(adapter))
            .c(position, true, adapter.mediaList())
    }

    fun previewMedia(context: Context, list: List<LocalMedia>, position: Int) {
        if (!ContextUtils.isAlive(context)) {
            return
        }
        // ArrayList(list) copies the list, so later changes to the caller's list do not reach the
        // preview.
        gd.i_2.b(context)
            .f()
            .b(GlideConfig.createEngine())
            .c(position, false, ArrayList(list))
    }

    companion object {

        /**
         * Every item is reported back through callback by index. A failed item is logged and
         * reported with a null path. When callback is null, results are dropped.
         */
        internal fun compressImages(
            context: Context,
            list: ArrayList<Uri>,
            callback: nd.i_2?
        ) {
            th.e_2.k(context)
                .q(list)
                .l(300)
                .r(object : th.h_2 {
                    override fun a() {
                    }

                    override fun b(index: String?, compressFile: File?) {
                        callback?.a(index, compressFile?.absolutePath)
                    }

                    override fun c(index: String?, e: Throwable?) {
                        Logger.error("PictureSelectorHelper", "compress error:${e?.message}")
                        callback?.a(index, null)
                    }
                })
                .m()
        }

        private fun startCrop(
            fragment: Fragment,
            srcUri: Uri,
            destinationUri: Uri,
            dataSources: ArrayList<String>,
            requestCode: Int
        ) {
            val uCrop = UCrop.i(srcUri, destinationUri, dataSources)
                .l(1f, 1f)
                .m(UCrop.Options().apply {
                    b(true)
                })
            uCrop.j(object : se.l_2 {
                // context and imageView are force-unwrapped, so a null from the caller throws
                // NullPointerException.
                override fun a(context: Context?, url: String?, imageView: ImageView?) {
                    Glide.with(context!!).u(url)
                        .h0(180, 180)
                        .L0(imageView!!)
                }

                override fun b(
                    context: Context?,
                    uri: Uri?,
                    width: Int,
                    height: Int,
                    listener: se.l_2.a_2<Bitmap?>?
                ) {
                }
            })
            uCrop.k(fragment.v1(), fragment, requestCode)
        }

        /**
         * The blocking get runs on Dispatchers.IO, keeping it off the caller's thread. A load
         * failure propagates as an exception from get.
         */
        suspend fun thumbnailBitmap(
            activity: Activity,
            path: String,
            sizeDp: Float
        ): Bitmap {
            return withContext(Dispatchers.IO) {
                Glide.with(activity)
                    .d()
                    .h(com.bumptech.glide.load.engine.h_2.a)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .Q0(path)
                    .c()
                    .g0(com.blankj.utilcode.util.i_2.h(sizeDp))
                    .W0()
                    .get().also {
                        // Logs dimensions and byteCount so the memory effect of the decode format
                        // can be checked.
                        Logger.e("PictureSelectorHelper", "thumbnailBitmap ${it.width}*${it.height} size:${it.byteCount}")
                    }
            }
        }
    }

    /**
     * Holds the caller's handlers. Listeners call a handler only when it is non-null, otherwise
     * the event is only logged.
     */
    inner class Callbacks {
        private var onResult: ((ArrayList<LocalMedia>?) -> Unit)? = null

        private var onCancel: (() -> Unit)? = null

        fun getOnCancel(): (() -> Unit)? = onCancel

        fun getOnResult(): ((ArrayList<LocalMedia>?) -> Unit)? = onResult

        fun setOnResult(action: (ArrayList<LocalMedia>?) -> Unit) {
            onResult = action
        }

    }
}
