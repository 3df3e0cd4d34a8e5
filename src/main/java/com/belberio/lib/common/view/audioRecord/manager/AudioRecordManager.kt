/*
 * A recording runs from startRecord to stop. The two calls share the recorder, recordFile and
 * startTime fields, and a non-null recorder means a recording is running. setCallback must come
 * first, because without a callback startRecord returns at once. After release the callback is
 * gone, so later stop results go nowhere until setCallback is called again.
 */
package com.belberio.lib.common.view.audioRecord.manager

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import com.belberio.lib.utils.Logger
import java.io.File

/**
 * Records one voice note at a time with MediaRecorder into the file the callback names. A
 * recording shorter than a second is deleted (onRecordDelete); a longer one is handed back with
 * its length in milliseconds (onRecordProgress).
 */
class AudioRecordManager(private val context: Context) {
    private var outputDir: String? = null
    private var callback: AudioRecordCallback? = null
    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    private var startTime = 0L

    fun setOutputDir(dir: String?) {
        outputDir = dir
    }

    fun setCallback(callback: AudioRecordCallback) {
        this.callback = callback
    }

    fun startRecord() {
        val callback = callback ?: return
        // A second startRecord while recording is ignored, so only one MediaRecorder exists at a
        // time.
        if (recorder != null) return
        // Only the directory is created here; the file path comes from callback.getRecordFile and
        // is not checked against outputDir.
        outputDir?.let { File(it).mkdirs() }
        val file = callback.getRecordFile()
        try {
            @Suppress("DEPRECATION")
            val created = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder())
            // The recorder is stored before it is configured, so the catch below can release a
            // half-set recorder.
            recorder = created
            created.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            Logger.e("AudioRecordManager", "start ${e.message}")
            recorder?.release()
            recorder = null
            callback.onRecordCancel()
            return
        }
        // The file and start time are kept only after start succeeded, so a failed start leaves
        // nothing for stop to hand back.
        recordFile = file
        startTime = SystemClock.elapsedRealtime()
        callback.onRecordStart()
    }

    fun stop() {
        val current = recorder ?: return
        val file = recordFile
        val duration = SystemClock.elapsedRealtime() - startTime
        try {
            // A throw from stop is only logged; release and the field reset still run.
            current.stop()
        } catch (e: Exception) {
            Logger.e("AudioRecordManager", "stop ${e.message}")
        }
        current.release()
        recorder = null
        recordFile = null
        // The length is measured on the monotonic clock: 999 ms deletes the file, while 1000 ms
        // hands it back with duration 1000.
        if (file == null || duration < 1000) {
            file?.delete()
            callback?.onRecordDelete()
        } else {
            callback?.onRecordProgress(Uri.fromFile(file), duration)
        }
    }

    fun release() {
        recorder?.release()
        recorder = null
        // After stop, recordFile is already null, so this deletes only a recording that was never
        // stopped.
        recordFile?.delete()
        recordFile = null
        callback = null
    }
}
