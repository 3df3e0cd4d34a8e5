/*
 * Stamps local photos with a watermark image showing a place name and a timestamp, then writes the
 * result as a JPEG into the app cache. Each request goes from the selector through a Glide bitmap
 * load, a view-to-bitmap render, and a JPEG write, and the new file's path is passed back through
 * the callback. When the class is built it starts an SNTP query in the background. That query
 * stores a clock offset, serverTimeOffset, which later watermarks read; until it lands, or if it
 * fails, they use the device's local time.
 */
package com.belberio.lib.common.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import app.binding.ImageTextBinding
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.belberio.lib.utils.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.interfaces.OnBitmapWatermarkEventListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.PictureFileUtils

class MeBitmapWatermarkEventListener(val waterMarkInfo: WaterMarkInfo?) :
    OnBitmapWatermarkEventListener {
    /**
     * Every watermarked file goes in this cache directory.
     */
    private val cachePath: String = PathUtils.getInternalAppCachePath()
    /**
     * This is written on a background coroutine and read in Glide's callback. It holds the server
     * epoch time minus elapsedRealtime, both in ms, at the moment the SNTP reply was read.
     */
    private var serverTimeOffset: Long? = null

    init {
        // The SNTP request runs asynchronously, so the first few images may be stamped with device
        // time.
        getServerTime()
    }

    override fun onAddBitmapWatermark(
        context: Context?,
        srcPath: String,
        mimeType: String,
        call: OnKeyValueResultCallbackListener,
    ) {
        // Web sources and videos get no watermark, and an empty string comes back as the result.
        if (PictureMimeType.isHasHttp(srcPath) || PictureMimeType.isHasVideo(mimeType)) {
            call.onCallback(srcPath, "")
        } else if (context != null && ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context)
                .asBitmap()
                .sizeMultiplier(0.6f)
                .load(srcPath)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        val binding =
                            ImageTextBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        // When place is null or empty, the icon and title keep whatever visibility
                        // the layout gives them.
                        if (!waterMarkInfo?.place.isNullOrEmpty()) {
                            binding.leftIcon.visibility = View.VISIBLE
                            binding.titleText.visibility = View.VISIBLE
                            binding.titleText.text = waterMarkInfo?.place
                        }
                        // The server clock offset is set once, and each image shows the current
                        // time corrected by that offset.
                        binding.subtitleText.text =
                            serverTimeOffset?.let {
                                // Take an offset of 999,800 and an elapsedRealtime of 1,500. The
                                // date built is 1,001,300 ms, which is server time corrected for
                                // time since boot.
                                SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                                    .format(Date(it + SystemClock.elapsedRealtime()))
                            }
                                ?: LocalDateTime.now()
                                    .format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))

                        // Renders the inflated layout to a bitmap, which is then drawn onto the
                        // loaded photo.
                        val result = BitmapUtils.viewToBitmap(binding.root)

                        val newBitmap =
                            BitmapUtils.createWaterMaskLeftBottom(
                                context,
                                resource,
                                result,
                                12, 12
                            )

                        // 创建字节数组输出流
                        val outputStream = ByteArrayOutputStream()

                        // 将源图片压缩到字节数组输出流中，压缩格式为JPEG，压缩质量为60%
                        newBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)

                        // 回收源图片
                        newBitmap.recycle()

                        var fos: FileOutputStream? = null
                        // If writing the file fails this stays null, and the callback gets null
                        // rather than a path.
                        var imageFile: String? = null
                        try {
                            val file =
                                File(cachePath, DateUtils.getCreateFileName("Mark_") + ".jpg")
                            fos = FileOutputStream(file)
                            // 写入压缩后的图片
                            fos.write(outputStream.toByteArray())
                            fos.flush()
                            imageFile = file.absolutePath
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            // Both streams are closed in finally, so they close whether the write
                            // succeeds or throws.
                            PictureFileUtils.close(fos)
                            PictureFileUtils.close(outputStream)
                        }
                        call.onCallback(srcPath, imageFile)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // If the load is cleared before a bitmap arrives, the source is answered
                        // with an empty string.
                        call.onCallback(srcPath, "")
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        call.onCallback(srcPath, "")
                    }
                })
        }
    }

    fun getServerTime() {
        GlobalScope.launch {
            try {
                val sntpClient = VideoImageSntpClient()
                // The timeout is 5000 ms. On false, serverTimeOffset stays null.
                if (sntpClient.requestTime("cn.ntp.org.cn", 5000)) {
                    // Take ntpTime 1,000,000, reference 200 and elapsed 500: now is 1,000,300. It
                    // is used only for the log line.
                    val now: Long =
                        sntpClient.ntpTime + SystemClock.elapsedRealtime() - sntpClient.ntpTimeReference
                    // The offset holds whatever elapsedRealtime has to be added to, to give server
                    // time, so it stays valid for later calls without a new query.
                    serverTimeOffset = sntpClient.ntpTime - sntpClient.ntpTimeReference
                    val serverTime =
                        SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date(now))
                    Logger.presentationInfo("sntpClient", "serverTime:$serverTime")
                }

            } catch (e: Throwable) {
                // Any failure, network errors included, is only logged, so watermarks fall back to
                // local time.
                e.printStackTrace()
                Logger.presentationError("sntpClient", "getServerTime e:" + e.message)
            }
        }
    }
}
