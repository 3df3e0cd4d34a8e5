/*
 * A toggle button for voice recording that keeps its own recording flag and shows it through two
 * icons, an animation and a status label. A debounced click asks the callback for permission and,
 * only if it answers true, flips the flag through switchRecording, which tells the callback to
 * start or stop and then redraws. setAndShowRecordingStatus and setRecording change the flag
 * without any callback, and setRecording also skips the redraw.
 */
package com.belberio.lib.common.view.audioRecord.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.belberio.lib.utils.Logger
import app.binding.RecordAudioButtonBinding
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener

class RecordAudioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: RecordAudioButtonBinding
    val TAG = "RecordAudioButton"

    var buttonReadyText = "语音报事"
    var buttonRecordingText = "录音中..."

    private var recording = false

    private var callBack: VoiceButtonCallBack? = null

    init {
        binding = RecordAudioButtonBinding.bind(View.inflate(context, R.layout.record_audio_button, null))
        addView(binding.root)
        setBackgroundResource(R.drawable.record_button_background)
        setDebouncedClickListener {
            // With no callback set the comparison is false, so clicks only log and never toggle.
            if (callBack?.checkPermission() == true) {
                switchRecording(!isRecording())
            } else {
                Logger.d(TAG, "没有权限")
            }
        }
    }

    fun switchRecording(isRecording: Boolean) {
        if (isRecording) {
            this.recording = true
            callBack?.onStartRecording()
        } else {
            this.recording = false
            callBack?.onStopRecording()
        }
        updateView(this.recording)
    }

    fun isRecording(): Boolean {
        return this.recording
    }

    /**
     * Updates only the flag, so call refreshState afterwards or the icons and label keep showing
     * the old state.
     */
    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    fun refreshState() {
        updateView(recording)
    }

    /**
     * Draws from the argument, not the stored flag, so passing a value that differs from recording
     * leaves the view and the flag out of step.
     */
    fun updateView(isRecording: Boolean) {
        isSelected = isRecording
        binding.iconReadyPlay.visibility = if (isRecording) GONE else VISIBLE
        binding.iconPlaying.visibility = if (isRecording) VISIBLE else GONE
        if (isRecording) {
            binding.iconPlaying.playAnimation()
        } else {
            binding.iconPlaying.pauseAnimation()
        }
        binding.recordStatusText.isSelected = isRecording
        if (isRecording) {
            binding.recordStatusText.text = buttonRecordingText
        } else {
            binding.recordStatusText.text = buttonReadyText
        }
    }

    fun setAndShowRecordingStatus(isRecording: Boolean) {
        recording = isRecording
        refreshState()
    }

    fun setOnVoiceButtonCallBack(callBack: VoiceButtonCallBack?) {
        this.callBack = callBack
    }

    interface VoiceButtonCallBack {
        fun onStartRecording()
        fun onStopRecording()
        fun checkPermission(): Boolean
    }
}
