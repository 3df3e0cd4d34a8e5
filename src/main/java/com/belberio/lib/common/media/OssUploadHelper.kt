/*
 * Uploads picked LocalMedia files to OSS on the IO dispatcher, can shrink videos first, and
 * remembers the URL returned for each local path so that path is not uploaded twice. uploadAll
 * drives the flow. For each item it may call compressVideo, which sizes the output with
 * calculateBitrate and calculateScaledSize, runs VideoProcessor and records the compressed copy on
 * the media. It then resolves a file path with localFilePath and checks urlCache before calling
 * OssHelper. urlCache belongs to one instance and is shared by uploadAll, cacheOssKey and
 * getUploadedUrl, so cached results are seen only through the same helper object.
 */
package com.belberio.lib.common.media

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.belberio.lib.image.oss.OssHelper
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.isWebUrl
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureMimeType
import java.io.File
import java.io.IOException
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hw.videoprocessor.VideoProcessor

/**
 * 上传文件辅助类
 */
class OssUploadHelper {

    companion object

    // 已上传好的文件 Map<本地地址，oss地址>
    private val urlCache: MutableMap<String, String> = mutableMapOf()

    // 将oss key转化为本地资源后，以其路径为键缓存oss key
    fun cacheOssKey(ossKey: String) {
        // Registers a key that was uploaded earlier so that getUploadedUrl can find it. A web
        // address is cut down to its path by toUrlPath before it is used as the key.
        urlCache[ossKey.createLocalMedia().availablePath.toUrlPath()] = ossKey
    }

    /**
     * 上传文件,返回上传完成的文件url
     *
     * @param media  本地图片
     * @param ossPath     oss路径，默认:module/year/month
     * @param module      模块名称，默认:common
     */
    suspend fun upload(
        media: LocalMedia,
        ossPath: String? = null,
        module: String = "common",
        needCompressVideo: Boolean = false
    ): String? = uploadAll(listOf(media), ossPath, module, needCompressVideo).getOrNull(0)


    /**
     * 上传全部文件，返回文件url列表
     *
     * @param localMedias  本地图片列表
     * @param ossPath     oss路径，默认:module/year/month
     * @param module      模块名称，默认:common
     */
    suspend fun uploadAll(
        localMedias: List<LocalMedia>,
        ossPath: String? = null,
        module: String = "common",
        needCompressVideo: Boolean = false
    ): List<String> {
        Logger.e("OssUploadHelper", "upload")
        // Runs on Dispatchers.IO so the metadata reads, video processing and network upload stay
        // off the caller's thread.
        return withContext(Dispatchers.IO) {
            val list = mutableListOf<String>()
            for (localMedia in localMedias) {
                Logger.e("OssUploadHelper", "upload for ${localMedias.indexOf(localMedia)}")
                //是否需要压缩视频
                if (needCompressVideo && localMedia.isCompressibleVideo()) {
                    Logger.e("OssUploadHelper", "compressVideo")
                    // Runs before the path is read below, so the fields compressVideo sets on
                    // localMedia are already in place when the path is read and resolved.
                    compressVideo(localMedia)
                }
                val localPath = localMedia.availablePath
                // Web URLs are not uploaded and add nothing to the result, so the returned list
                // can be shorter than the input and its indices need not match input positions.
                val url = if (localMedia.availablePath.isWebUrl()) {
                    null
                } else {
                    // A cache hit returns the earlier URL with no upload. A failed upload returns
                    // null and is not stored, so the next call tries it again.
                    urlCache.getOrElse(localPath!!) {
                        // The default folder is module, year and two-digit month, so module
                        // "common" in March gives "common/<year>/03".
                        val uploadPath = ossPath ?: "${module}/${LocalDate.now().year}/${
                            DateTimeFormatter.ofPattern("MM").format(LocalDate.now())
                        }"
                        localMedia.localFilePath()?.let {
                            OssHelper().uploadFile(filePath = it, ossPath = uploadPath).also { ossUrl ->
                                ossUrl?.let { url ->
                                    urlCache[localPath] = url
                                }
                            }
                        }
                    }
                }
                if (url != null) {
                    // indexOf finds the first equal item, so duplicate items log the same index.
                    Logger.e("OssUploadHelper", "get url:$url by ${localMedias.indexOf(localMedia)}")
                    list.add(url)
                }
            }
            Logger.e("OssUploadHelper", "upload complete count ${list.size}")
            list
        }
    }

    /**
     * Looks up by toUrlPath so that a web address matches keys stored by cacheOssKey. Returns an
     * empty string when nothing is cached.
     */
    fun getUploadedUrl(localMedia: LocalMedia): String {
        val uploadedUrl = localMedia.availablePath.toUrlPath()
        return urlCache.getOrDefault(uploadedUrl, "")
    }


    /**
     * Writes the compressed copy into the tempVideo folder of the app cache and marks the media as
     * compressed with that path. The fields are set only after process() returns, so any exception
     * is logged and leaves the media unchanged.
     */
    fun compressVideo(localMedia: LocalMedia) {
        if (!localMedia.isCompressibleVideo()) return
        try {
            localMedia.localFilePath()?.let { filePath ->
                val outPutDirPath = PathUtils.getInternalAppCachePath() + "/tempVideo"
                FileUtils.createOrExistsDir(outPutDirPath)
                // A millisecond timestamp prefix keeps repeated compressions of the same file
                // apart, so "/a/clip.mp4" becomes ".../tempVideo/<millis>-clip.mp4".
                val outPutPath = outPutDirPath + "/" + System.currentTimeMillis() + "-" + File(filePath).name
                val bitrate = calculateBitrate(filePath)
                val size = calculateScaledSize(filePath)
                VideoProcessor.processor(Utils.getApp())
                    .input(filePath)
                    .bitrate(bitrate)
                    .outWidth(size.first)
                    .outHeight(size.second)
                    .output(outPutPath)
                    .process()
                Logger.e("OssUploadHelper", "processor success compressPath:" + outPutPath + " fileSize:" + FileUtils.getSize(outPutPath))
                localMedia.isCompressed = true
                localMedia.compressPath = outPutPath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error("OssUploadHelper", e.message)
        }
    }


    /**
     * 计算建议的视频比特率
     *
     * @param filePath 要计算比特率的视频的本地绝对路径
     * @return 视频比特率
     */
    private fun calculateBitrate(filePath: String): Int {
        val retriever = MediaMetadataRetriever().apply {
            setDataSource(filePath)
        }
        val originalBitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
        originalBitrate?.let {
            Logger.e("OssUploadHelper", "当前视频比特率$it")
            // Takes 5 percent of the reported bitrate. For example, 8,000,000 gives 400,000, which
            // is below 2,000,000, so the floor is returned.
            val compressBitrate = (it.toInt() * 0.05).toInt()
            Logger.e("OssUploadHelper", "计算后的压缩比特率$compressBitrate")
            if (compressBitrate < 2_000_000) {
                Logger.e("OssUploadHelper", "计算比特率小于最小值，返回${2_000_000}")
                return 2_000_000
            }
        } ?: Logger.e("OssUploadHelper", "未获得比特率")
        return 2_000_000
    }


    /**
     * 计算建议的视频分辨率
     * 通常基于视频分辨率来建议不同的分辨率
     *
     * @param filePath 要计算分辨率的视频的本地绝对路径
     * @return 计算后的建议分辨率
     */
    @Throws(IOException::class)
    private fun calculateScaledSize(filePath: String): Pair<Int, Int> {
        // Width or height metadata that is missing or not numeric becomes 0, which gives a 0x0
        // result.
        val pair = MediaMetadataRetriever().run {
            setDataSource(filePath)
            Pair(
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0,
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            )
        }
        Logger.e("OssUploadHelper", "first:${pair.first},second:${pair.second}")
        Logger.e("OssUploadHelper", "filePath:$filePath fileSize:${FileUtils.getSize(filePath)} size:${pair}")
        val maxBorderSize = max(pair.first, pair.second)
        // A longer side of at least 3656 is divided by 8, otherwise by 2. So 3840x2160 gives
        // 480x270 and 1920x1080 gives 960x540, and integer division drops any remainder.
        val scale = if (maxBorderSize >= 3656) {
            8
        } else {
            2
        }
        return Pair(pair.first / scale, pair.second / scale)
    }


    // 获取本地文件路径,从content://media/external/images/media/1000041113或file://... 转换为 /storage/emulated/0/Android/data/...
    fun LocalMedia.localFilePath(): String? =
        if (PictureMimeType.isContent(availablePath) && !isCompressed && !isCut) {
            UriUtils.uri2File(Uri.parse(availablePath))?.absolutePath
        } else {
            availablePath
        }

    //判断当前本地文件是否是视频
    fun LocalMedia.isCompressibleVideo(): Boolean = localFilePath()?.isVideoPath() ?: false

    // 格式化的url path
    private fun String.toUrlPath(): String = if (this.isWebUrl()) URL(this).path else this
}
