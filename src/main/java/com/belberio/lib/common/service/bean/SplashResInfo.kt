/*
 * Holds one splash-screen image entry: its url, mime type, optional validity window, display
 * seconds and jump target. loadImage starts a Glide preload into the caches when the mime type
 * counts as an image, then marks the entry cached. isSplashAvailable reports the entry usable only
 * when the cached flag is set, the preference switch is on, and the current time lies inside the
 * window. SplashLoadListener passes the Glide outcome back to the caller's callback.
 */
package com.belberio.lib.common.service.bean

import android.content.Context
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belberio.lib.image.glide.StableGlideUrl
import com.belberio.lib.utils.Logger
import java.io.Serializable
import java.time.LocalDateTime
import app.device.isImageMime

class SplashResInfo : Serializable {

  /**
   * string> 开屏图文件的url地址
   */
  lateinit var url: String
    private set
  /**
   * Checked by loadImage; as a lateinit, reading it before it is assigned throws, and equals,
   * hashCode and toString all read it.
   */
  private lateinit var mimeType: String

  /**
   * 有效期起始时间
   */
  private var startTime: LocalDateTime? = null

  /**
   * 有效期结束时间
   */
  private var endTime: LocalDateTime? = null

  /**
   * number 开屏图显示时间间隔 单位：秒
   */
  private var timeout: Int? = null

  // 未配置时默认 3 秒
  val timeout2
    get() = timeout ?: 3

  /**
   * string 跳转url
   */
  var jumpUrl: String? = null
    private set

  /**
   * Only loadImage sets this, and it is part of equals and hashCode, so calling loadImage changes
   * both for this object.
   */
  var isCached = false
    private set

  fun isSplashAvailable(): Boolean {
    // The key splash_switch_open defaults to true, so an absent preference leaves the splash
    // enabled.
    if (!SPUtils.getInstance().getBoolean("splash_switch_open", true)) return false
    // The window applies only when both bounds are set; if either is missing, only the cached flag
    // decides.
    return if (startTime != null && endTime != null) {
      val now = LocalDateTime.now()
      // Both bounds are exclusive: with start 10:00 and end 12:00, a time of exactly 10:00 or
      // 12:00 gives false, while 11:00 gives true if cached.
      isCached && (now.isAfter(startTime) && now.isBefore(endTime))
    } else {
      isCached
    }
  }

  fun loadImage(context: Context, listener: ((loaded: Boolean) -> Unit)?) {
    // Comparing with true makes a null result count as not an image; then no preload starts and
    // the listener is never called.
    if (mimeType.isImageMime() == true) {
      // preload fetches into Glide's caches without a view; the optional WebP transformation
      // center-crops the frames only when the result is a WebpDrawable.
      Glide.with(context)
        .load(StableGlideUrl(url))
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
        .listener(SplashLoadListener(listener))
        .preload()
    }
    // Set as soon as the request is issued or skipped, before the listener reports anything, so
    // this flag does not reflect whether the preload finished.
    isCached = true
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SplashResInfo) return false

    if (url != other.url) return false
    if (mimeType != other.mimeType) return false
    if (startTime != other.startTime) return false
    if (endTime != other.endTime) return false
    if (timeout != other.timeout) return false
    if (jumpUrl != other.jumpUrl) return false
    if (isCached != other.isCached) return false

    return true
  }

  override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + mimeType.hashCode()
    result = 31 * result + (startTime?.hashCode() ?: 0)
    result = 31 * result + (endTime?.hashCode() ?: 0)
    result = 31 * result + (timeout ?: 0)
    result = 31 * result + (jumpUrl?.hashCode() ?: 0)
    result = 31 * result + isCached.hashCode()
    return result
  }

  override fun toString(): String {
    return buildString {
      append('[')
      append(url)
      append(' ')
      append(mimeType)
      append(" from:")
      append(startTime)
      append(" to:")
      append(endTime)
      append(' ')
      append(timeout)
      append("s timeout ")
      append(jumpUrl)
      append(' ')
      append(if (isCached) "cached" else "no cached")
      append(']')
    }
  }

  /**
   * Forwards Glide's result to the optional callback: false on failure, true once the resource is
   * ready.
   */
  private class SplashLoadListener(
    private val listener: ((loaded: Boolean) -> Unit)?
  ) : RequestListener<Drawable> {
    override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<Drawable>,
      isFirstResource: Boolean
    ): Boolean {
      Logger.log(TAG, "onLoadFailed $e $isFirstResource")
      listener?.invoke(false)
      // Returning false lets Glide go on to notify the target as usual instead of treating the
      // event as consumed.
      return false
    }

    override fun onResourceReady(
      resource: Drawable,
      model: Any,
      target: Target<Drawable>?,
      dataSource: DataSource,
      isFirstResource: Boolean
    ): Boolean {
      Logger.log(TAG, "onResourceReady $dataSource $isFirstResource")
      listener?.invoke(true)
      return false
    }
  }

  companion object {
    private const val TAG = "SplashResInfo"
  }
}
