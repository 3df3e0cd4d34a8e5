/*
 * Loads images into ImageViews with Glide, either from a direct http(s) URL or from an OSS key
 * that is first turned into a presigned URL. The public entry points build options or a
 * transformation and pass them to loadImageFully. That method picks the URL path, which runs on
 * the calling thread, or the key path, where presigning runs in a background coroutine and only
 * the final into call switches to the main thread. The object keeps no state between calls.
 */
package com.belberio.lib.common.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.widget.ImageView
import com.blankj.utilcode.util.g_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.request.RequestOptions
import com.belberio.lib.common.R
import com.belberio.lib.oss.OssService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m2.c_2
import m2.h_2

internal object GlideUtil {
    /**
     * Builds the same option chain as createAvatarOptions, with ic_head_image passed to both
     * drawable calls and a HeadImageTransformation for the given context.
     */
    fun createHeadImageOptions(context: Context): RequestOptions {
        val options = RequestOptions()
            .c0(R.drawable.ic_head_image)
            .n0(HeadImageTransformation(context))
            .h()
            .j(R.drawable.ic_head_image)
        return options
    }

    fun createAvatarOptions(context: Context): RequestOptions {
        val options =
            RequestOptions().c0(R.drawable.ic_head_image).n0(HeadImageTransformation(context)).h()
                .j(R.drawable.ic_head_image)
        return options
    }

    /**
     * 判断Activity是否可用（未结束且未销毁）
     *
     * @param activity 要检查的Activity
     * @return Activity不为空且仍可用时返回true
     */
    fun isActivityAlive(activity: Activity?): Boolean {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        return activity != null && !activity.isFinishing && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed)
    }

    fun loadImage(context: Context, view: ImageView?, url: String?) {
        if (view == null) return
        var instance = context
        // Only Activity contexts are checked; a finishing or destroyed one makes the call a no-op.
        if (instance is Activity) {
            if (!isActivityAlive((instance as Activity?))) return
        }
        Glide.with(instance).load(url)
            .apply(createAvatarOptions(instance))
            .into(view!!)
    }

    /**
     * 加载URL或OSS Key对应的图片
     * @param context Context上下文
     * @param view ImageView目标视图
     * @param urlOrOssKey URL或OSS Key
     */
    fun loadImageByUrlOrKey(context: Context?, view: ImageView?, urlOrOssKey: String) {
        // A null context loads nothing.
        context?.let {
            loadImageOrKey(it, view, urlOrOssKey, createHeadImageOptions(it),
                errorIcon = R.drawable.ic_head_image
            )
        }
    }

    /**
     * 加载圆角图片
     * @param context Context上下文
     * @param imageView ImageView目标视图
     * @param ossKey OSS关键字符串
     * @param radius 圆角半径（默认4）
     * @param errorIcon 加载错误时显示的默认图标
     */
    fun loadRoundedImage(
        context: Context?,
        imageView: ImageView?,
        ossKey: String?,
        radius: Int = 4,
        errorIcon: Int? = null
    ) {

        // The input is always sent as an OSS key, even when it is an http URL. A null key matches
        // neither branch of loadImageFully, so nothing loads. The radius goes through g_2.e before
        // RoundedCorners, unlike loadRoundedUrlImage, which passes it unchanged.
        loadImageFully(
            context = context,
            imageView = imageView,
            ossKey = ossKey,
            applyOptions = null,
            transformation = c_2(
                i_2(),
                RoundedCorners(g_2.e(radius.toFloat()))
            ),
            thumbnailSize = 0.1f,
            errorIcon = errorIcon
        )
    }


    fun loadImageOrKey(
        context: Context?,
        imageView: ImageView?,
        urlOrOssKey: String,
        applyOptions: RequestOptions? = null,
        transformation: h_2<Bitmap>? = null,
        thumbnailSize: Float? = null,
        errorIcon: Int? = null
    ) {
        val isURL = urlOrOssKey.startsWith("http://") || urlOrOssKey.startsWith("https://")
        loadImageFully(
            context = context,
            imageView = imageView,
            url = if (isURL) urlOrOssKey else null,
            ossKey = if (isURL) null else urlOrOssKey,
            applyOptions = applyOptions,
            transformation = transformation,
            thumbnailSize = thumbnailSize,
            errorIcon = errorIcon
        )
    }


    /**
     * @param context - Context
     * @param imageView - ImageView
     * @param url - 直接加载的URL
     * @param ossKey - OSS Key
     * @param applyOptions - 应用于图片的其他Options
     * @param transformation - 图片变换方法
     * @param thumbnailSize - thumbnail的比例
     * @param errorIcon - 错误图标的id
     */
    fun loadImageFully(
        context: Context?,
        imageView: ImageView?,
        url: String? = null,
        ossKey: String? = null,
        applyOptions: RequestOptions? = null,
        transformation: h_2<Bitmap>? = null,
        thumbnailSize: Float? = null,
        errorIcon: Int? = null
    ) {
        if (context == null || imageView == null) {
            return
        }
        when {
            // A non-null url wins over ossKey; if both are null, the when matches nothing and the
            // view is left unchanged.
            url != null -> {
                val request = Glide.with(context).load(url)
                // Settings go on in a fixed order, the same in both branches: errorIcon, then
                // applyOptions, then transformation, then thumbnail.
                errorIcon?.let { request.c0(it).j(it) }
                applyOptions?.let { request.apply(it) }
                transformation?.let { request.n0(it) }
                thumbnailSize?.let { request.thumbnail(it) }

                request.into(imageView)
            }
            ossKey != null -> ossKey.run {
                // The launch names no dispatcher, so it runs on Dispatchers.Default and presignUrl
                // is called off the main thread. A null or empty presigned URL ends the coroutine
                // without touching the view, so no errorIcon is shown either.
                GlobalScope.launch {
                    val presignedUrl = OssService.getInstance().presignUrl(ossKey)
                    presignedUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                        val glide = Glide.with(context)
                        val glideUrl = SelfGlideUrl(url)
                        val request = glide.load(glideUrl)
                        errorIcon?.let { request.c0(it).j(it) }
                        applyOptions?.let { request.apply(it) }
                        transformation?.let { request.n0(it) }
                        thumbnailSize?.let { request.thumbnail(it) }

                        // Glide requires into to be called on the main thread, so only this last
                        // step switches to it.
                        withContext(Dispatchers.Main) { request.into(imageView) }
                    }
                }
            }
        }
    }

    /**
     *
     * 展示网络URL图片
     *
     * @param context - 上下文
     * @param imageView - 图片控件
     * @param url - URL
     * @param radius - 圆角
     * @param errorIcon - 错误的图标
     */

    fun loadRoundedUrlImage(
        context: Context?,
        imageView: ImageView,
        url: String,
        radius: Int = 4,
        errorIcon: Int? = null
    ) {
        // Unlike loadImageFully, this entry point rejects a finishing or destroyed Activity before
        // starting any load.
        if (context == null) return
        val destroy = (context is Activity && !isActivityAlive(context))
        if (destroy) return
        when {
            // Uses the same case-sensitive scheme test as loadImageOrKey; both branches pass the
            // raw radius to RoundedCorners and use a 0.1 thumbnail ratio.
            url.startsWith("http://") || url.startsWith("https://") -> loadImageFully(
                context = context,
                imageView = imageView,
                url = url,
                applyOptions = null,
                transformation = RoundedCorners(radius),
                thumbnailSize = 0.1f,
                errorIcon = errorIcon
            )
            else -> loadImageFully(
                context = context,
                imageView = imageView,
                ossKey = url,
                applyOptions = null,
                transformation = RoundedCorners(radius),
                thumbnailSize = 0.1f,
                errorIcon = errorIcon
            )
        }
    }

}
