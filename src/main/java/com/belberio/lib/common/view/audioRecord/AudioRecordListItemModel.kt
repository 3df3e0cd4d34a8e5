/*
 * Holds one audio clip entry for a list: a remote path presigned through OssService or a local
 * Uri, playback flags, and millisecond durations reported as seconds rounded up and capped at 60
 * (1500 ms gives 2, 61000 ms gives 60).
 */
package com.belberio.lib.common.view.audioRecord

import android.net.Uri
import com.belberio.lib.oss.OssService
import com.luck.picture.lib.entity.LocalMedia
import java.io.Serializable
import java.math.BigDecimal
import kotlin.math.min

data class AudioRecordListItemModel(
  val path: String,
  val isNative: Boolean = false,
  @Transient val filePath: Uri? = null, // 原生时使用
) : Serializable {
  /**
   * These body properties stay out of the data-class equals, hashCode and copy, so only path,
   * isNative and filePath decide equality.
   */
  var totalDuration: Long? = 0L
  var currentDuration: Int? = 0
  var isPlaying = false
  var hasPlayed = false
  var isVideoPlayComplete = true
  var couldOperate = true

  fun getPlayUri(): Uri? {
    if (isNative) return filePath
    return Uri.parse(OssService.getInstance().presignUrl(path))
  }

  /** 秒数向上取整，最多 60 */
  fun getTotalDurationSeconds(): Int =
    min(BigDecimal((totalDuration ?: 0L) / 1000.0).setScale(0, BigDecimal.ROUND_UP).intValueExact(), 60)

  /** 秒数向上取整，最多 60 */
  fun getCurrentDurationSeconds(): Int =
    min(BigDecimal((currentDuration ?: 0) / 1000.0).setScale(0, BigDecimal.ROUND_UP).intValueExact(), 60)

  fun isDurationZero(): Boolean = ((totalDuration ?: 0L).toInt() == 0)

  @Transient private var localMediaValue: LocalMedia? = null

  /**
   * The LocalMedia is built on first use and cached; because the field is transient, it is rebuilt
   * after deserialization.
   */
  fun getLocalMedia(): LocalMedia = localMediaValue ?: createLocalMedia()

  private fun createLocalMedia(): LocalMedia {
    localMediaValue = LocalMedia()
    localMediaValue?.path = path
    return localMediaValue ?: LocalMedia()
  }
}
