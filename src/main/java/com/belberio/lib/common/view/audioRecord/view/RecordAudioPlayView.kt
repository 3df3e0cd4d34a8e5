/*
 * The view keeps one item model and at most one MediaPlayer, and it writes isPlaying and
 * currentDuration back into the model. A player is created on the first play, kept through a pause
 * and released on stop, completion or a new item. onPlay is sent before playback starts, so the
 * listener acts first. While playing, progressTask copies the position into the model and the
 * label.
 */
package com.belberio.lib.common.view.audioRecord.view

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel
import com.belberio.lib.utils.Logger

/**
 * One recorded voice note in the list: tap the bar to play or pause it, tap "删除" to ask for its
 * removal. Taps do nothing while the item may not be operated (during a recording).
 */
class RecordAudioPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val playText = TextView(context)
    private val deleteText = TextView(context).apply { text = "删除" }
    private var item: AudioRecordListItemModel? = null
    private var listener: AudioRecordOperationListener? = null
    private var player: MediaPlayer? = null
    /**
     * Reposts itself every 200 ms; it stops when the player is null or when pause and stop remove
     * it from the queue.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            val current = player ?: return
            // Position in milliseconds, which later feeds the item's current seconds shown in the
            // label.
            item?.currentDuration = current.currentPosition
            listener?.onProgress(current.currentPosition)
            updateText()
            postDelayed(this, 200)
        }
    }

    init {
        orientation = HORIZONTAL
        val padding = (8 * resources.displayMetrics.density).toInt()
        playText.setPadding(padding, padding, padding, padding)
        deleteText.setPadding(padding, padding, padding, padding)
        addView(playText)
        addView(deleteText)
        playText.setOnClickListener {
            val data = item ?: return@setOnClickListener
            if (!data.couldOperate) return@setOnClickListener
            if (data.isPlaying) {
                pauseIfPlaying()
            } else {
                listener?.onPlay(data, this)
                startPlayback(data)
            }
        }
        deleteText.setOnClickListener {
            val data = item ?: return@setOnClickListener
            if (data.couldOperate) listener?.onDelete(data)
        }
    }

    fun setOperationListener(listener: AudioRecordOperationListener) {
        this.listener = listener
    }

    fun setData(item: AudioRecordListItemModel) {
        // A different item (by equals) releases the old player, so a reused row never plays the
        // previous note.
        if (this.item != item) {
            stopPlayback()
        }
        this.item = item
        updateText()
    }

    fun getCacheData(): AudioRecordListItemModel? = item

    fun pauseIfPlaying() {
        val data = item ?: return
        val current = player ?: return
        // The player is paused, not released, so the next play resumes from the same position
        // through current.start().
        if (data.isPlaying) {
            current.pause()
            data.isPlaying = false
            removeCallbacks(progressTask)
            listener?.onPause(data, this)
            updateText()
        }
    }

    fun stopPlayback() {
        // Stop resets the position to 0, so the next play starts from the beginning with a new
        // player.
        removeCallbacks(progressTask)
        player?.release()
        player = null
        item?.let {
            it.isPlaying = false
            it.currentDuration = 0
        }
        updateText()
    }

    private fun startPlayback(data: AudioRecordListItemModel) {
        val current = player
        if (current != null) {
            current.start()
        } else {
            // Without a uri it returns silently and isPlaying stays false.
            val uri = data.getPlayUri() ?: return
            try {
                player = MediaPlayer().apply {
                    // Stored inside apply so that, if setDataSource or prepare throws,
                    // stopPlayback in the catch can release this player.
                    player = this
                    setDataSource(context, uri)
                    setOnCompletionListener {
                        data.hasPlayed = true
                        // hasPlayed is set first; stopPlayback then clears isPlaying and the
                        // position before onStop is sent.
                        stopPlayback()
                        listener?.onStop(data, this@RecordAudioPlayView)
                    }
                    prepare()
                    start()
                }
            } catch (e: Exception) {
                Logger.e("RecordAudioPlayView", "play ${e.message}")
                stopPlayback()
                return
            }
        }
        data.isPlaying = true
        post(progressTask)
        updateText()
    }

    private fun updateText() {
        val data = item ?: return
        // Playing shows elapsed seconds and idle shows the total, for example ❚❚ 3" during
        // playback and ▶ 12" when stopped.
        val seconds = if (data.isPlaying) data.getCurrentDurationSeconds() else data.getTotalDurationSeconds()
        playText.text = (if (data.isPlaying) "❚❚ " else "▶ ") + seconds + "\""
    }
}
