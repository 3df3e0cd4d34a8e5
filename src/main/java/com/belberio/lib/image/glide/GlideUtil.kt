/*
 * Loads images into ImageViews and bitmap callbacks with Glide, taking either an http(s) URL or an
 * OSS key. The public entry points sort the input by its scheme prefix and pass it to
 * loadImageInto, which builds one Glide request from an optional placeholder/error icon, options,
 * a transformation and a thumbnail size. URLs start loading on the calling thread. Keys are first
 * presigned inside a GlobalScope coroutine, and the request is then attached to the view on the
 * main dispatcher. Several entry points first check isActivityAlive, so no load starts for a
 * finishing or destroyed activity.
 */
package com.belberio.lib.image.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import com.bumptech.glide.request.RequestOptions
import com.belberio.lib.common.R
import com.belberio.lib.oss.OssService
import com.luck.picture.lib.interfaces.OnCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GlideUtil {

    /**
     * 使用 headerDrawableRes 与 HeaderTransform 构建请求配置
     */
    fun buildHeaderOptions(context: Context): RequestOptions {
        // The same avatar serves as placeholder and error image. CircleCrop makes it round, and
        // dontAnimate turns off Glide's default transition.
        return RequestOptions()
            .placeholder(headerDrawableRes)
            .transform(CircleCrop())
            .dontAnimate()
            .error(headerDrawableRes)
    }

    /** The default avatar, shown while a header image loads and when it fails. */
    private val headerDrawableRes = R.drawable.ic_header_avatar

    /**
     * 与 buildHeaderOptions 相同的请求配置
     */
    fun buildHeaderOptionsAlt(context: Context): RequestOptions {
        // Builds the same options as buildHeaderOptions. loadImage uses this one and
        // loadImageDefault uses the other.
        return RequestOptions()
            .placeholder(headerDrawableRes)
            .transform(CircleCrop())
            .dontAnimate()
            .error(headerDrawableRes)
    }



    /**
     * 加载图片
     */
    fun loadImage(context: Context, view: ImageView?, url: String?) {
        // Only an Activity context gets the liveness check; an application context always passes.
        // Because of this guard, the later view!! cannot fail.
        if (view == null || context is Activity && !isActivityAlive(context)) return

        Glide.with(context)
            .load(url)
            .apply(buildHeaderOptionsAlt(context))
            .into(view!!)
    }

    fun loadImageDefault(context: Context?, view: ImageView?, urlOrOssKey: String) {
        context ?: return

        // The avatar passed as errorIcon is also the placeholder and error image in the options,
        // so both settings show the same drawable.
        loadImageByUrlOrKey(context, view, urlOrOssKey, buildHeaderOptions(context), null, null, headerDrawableRes)
    }

    fun loadImageOrOss(context: Context?, view: ImageView?, url: String?) {
        if (context is Activity && !isActivityAlive(context)) return

        url?.let {
            if (it.startsWith("http://") || it.startsWith("https://")) {
                loadImageInto(context, view, it, null)
            } else {
                loadImageInto(context, view, null, it)
            }
        }
    }

    /**
     * 加载圆角图片
     * @param context 上下文
     * @param imageView 目标视图
     * @param ossKey OSS 标识
     * @param radius 圆角半径（像素）
     */
    fun loadRoundedImage(
        context: Context?,
        imageView: ImageView?,
        ossKey: String?,
        radius: Int = 4,
        errorIcon: Int? = null
    ) {
        // The key is always treated as a key, even if it starts with http. Corners are rounded
        // after the center-crop, and a thumbnail is requested at 10% of the full size.
        loadImageInto(
            context = context,
            imageView = imageView,
            ossKey = ossKey,
            transformation = MultiTransformation(CenterCrop(), RoundedCorners(radius)),
            thumbnailSize = .1f,
            errorIcon = errorIcon
        )
    }

    /**
     * 一个比较通用的加载方法。
     */
    fun loadImageByUrlOrKey(
        context: Context?,
        imageView: ImageView?,
        urlOrOssKey: String,
        applyOptions: RequestOptions? = null,
        transformation: Transformation<Bitmap>? = null,
        thumbnailSize: Float? = null,
        errorIcon: Int? = null
    ) {
        val isUrl = urlOrOssKey.startsWith("http://") || urlOrOssKey.startsWith("https://")
        val url =  urlOrOssKey.takeIf { isUrl } // if null, then ossKey is assigned.
        val ossKey = urlOrOssKey.takeIf { !isUrl }
        loadImageInto(context, imageView, url, ossKey, applyOptions, transformation, thumbnailSize, errorIcon)
    }


    fun loadImageInto(
        context: Context?,
        imageView: ImageView?,
        url: String? = null,
        ossKey: String? = null,
        applyOptions: RequestOptions? = null,
        transformation: Transformation<Bitmap>? = null,
        thumbnailSize: Float? = null,
        errorIcon: Int? = null
    ) {
        // Returns silently when there is no context or no view.
        if (context == null || imageView == null) return

        if (url != null) {
            // 直接加载 URL
            val request = Glide.with(context).load(url)
            // The return values are discarded, so these calls rely on the builder changing itself
            // in place. Options applied after the icon win if they also set a placeholder or error
            // image, and the transformation set after the options replaces theirs.
            errorIcon?.let { request.placeholder(it).error(it) }
            applyOptions?.let { request.apply(it) }
            transformation?.let { request.transform(it) }
            thumbnailSize?.let { request.thumbnail(it) }
            // Adds a center-crop for GifDrawable results; it applies only when the loaded resource
            // is a GIF.
            request.optionalTransform(GifDrawable::class.java, GifDrawableTransformation(CenterCrop()))
            // into is called on the caller's thread. Returning here keeps a URL from also taking
            // the key path.
            request.into(imageView)
            return
        }

        if (ossKey != null) {
            // A GlobalScope launch with no dispatcher runs on Dispatchers.Default, which keeps
            // presigning off the main thread.
            GlobalScope.launch {
                // 异步获取 URL
                var request = Glide.with(context).load(ossKey)
                val ossUrl = OssService.getInstance().presignUrl(ossKey)
                if (!ossUrl.isNullOrEmpty()) {
                    request = Glide.with(context).load(StableGlideUrl(ossUrl))
                }
                errorIcon?.let { request.placeholder(it).error(it) }
                applyOptions?.let { request.apply(it) }
                transformation?.let { request.transform(it) }
                thumbnailSize?.let { request.thumbnail(it) }
                request.optionalTransform(GifDrawable::class.java, GifDrawableTransformation(CenterCrop()))
                // 在主线程加载图片
                withContext(Dispatchers.Main) {
                    // Glide needs into on the main thread, so the request built on the background
                    // thread is attached here.
                    request.into(imageView)
                }
            }
        }
    }

    fun loadSizedImage(context: Context?, imageView: ImageView, url: String, radius: Int = 4, errorIcon: Int? = null, maxSize: Int? = null, option: RequestOptions? = null) {
        context ?: return
        if (context is Activity && !isActivityAlive(context)){
            return
        }


        // A maxSize overrides any passed option with a square bound and centerInside. For example,
        // maxSize 200 gives override(200) and no rounding, while maxSize and option both null give
        // RoundedCorners(4).
        val opt: RequestOptions? = maxSize?.let {
            RequestOptions().override(it).centerInside()
        } ?: option

        // Corners are rounded only when there are no options at all.
        val trans = if (opt == null) RoundedCorners(radius) else null
        if (url.startsWith("http://") || url.startsWith("https://")) {
            loadImageInto(context, imageView, url, null, opt, trans, .1f, errorIcon)
        } else {
            loadImageInto(context, imageView, null, url, opt, trans, .1f, errorIcon)
        }
    }

    /**
     * 加载图片到限定尺寸的 Bitmap。
     */
    fun loadBitmapSized(
        context: Context,
        urlOrOssKey: String,
        maxWith: Int,
        maxHeight: Int,
        call: OnCallbackListener<Bitmap>
    ) {
        val isUrl = urlOrOssKey.startsWith("http://") || urlOrOssKey.startsWith("https://")
        if (isUrl) {
            GlideConfig.get().loadBitmapSized(context, urlOrOssKey, maxWith, maxHeight, call)
            return
        }
        
        // OssKey 处理
        GlobalScope.launch(Dispatchers.IO) {
            val ossUrl = OssService.getInstance().presignUrl(urlOrOssKey)
            withContext(Dispatchers.Main) {
                GlideConfig.get().loadBitmapSized(context, ossUrl, maxWith, maxHeight, call)
            }
        }
    }

    /**
     * 加载完整尺寸的 Bitmap
     */
    fun loadBitmapFully(
        context: Context,
        urlOrOssKey: String,
        call: OnCallbackListener<Bitmap>
    ) {
        // Same routing as loadBitmapSized, but the full-size load is used.
        val isUrl = urlOrOssKey.startsWith("http://") || urlOrOssKey.startsWith("https://")
        if (isUrl) {
            GlideConfig.get().loadBitmap(context, urlOrOssKey, call)
            return
        }
        
        GlobalScope.launch(Dispatchers.IO) {
            val ossUrl = OssService.getInstance().presignUrl(urlOrOssKey)
            withContext(Dispatchers.Main) {
                GlideConfig.get().loadBitmap(context, ossUrl, call)
            }
        }
    }


    fun isActivityAlive(activity: Activity?) : Boolean {
        // Returns false for null, finishing or destroyed activities, and true otherwise.
        return when {
            activity == null -> false
            activity.isFinishing -> false
            activity.isDestroyed -> false
            else -> true
        }
    }

}
