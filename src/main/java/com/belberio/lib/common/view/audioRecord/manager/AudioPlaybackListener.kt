package com.belberio.lib.common.view.audioRecord.manager

import android.media.MediaPlayer
import android.net.Uri

/** 播放回调 */
interface AudioPlaybackListener {

    /** 播放开始 */
    fun onPlayStart(uri: Uri)

    /** 播放暂停 */
    fun onPlayPause(uri: Uri)

    /** 播放停止 */
    fun onPlayStop(uri: Uri)

    /** [MediaPlayer] 准备完成 */
    fun onPlayerPrepared(player: MediaPlayer)

    /** 播放进度改变 */
    fun onPlayProgress(uri: Uri, mills: Long)
}
