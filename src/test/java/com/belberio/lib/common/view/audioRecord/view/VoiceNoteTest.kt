/*
 * Hosts MixcAudioManageView in a bare activity and records a note with two taps on the record
 * button, 2500 ms apart on the main looper's clock. The microphone is simulated: known bytes are
 * written into the output file of the shadowed MediaRecorder between the taps. The test then
 * checks the listed note and its duration label, starts playback through ShadowMediaPlayer, and
 * uploads, expecting OSS to hold exactly the written bytes. Time advances only through idle, which
 * moves the Robolectric main looper forward.
 */
package com.belberio.lib.common.view.audioRecord.view

import android.Manifest
import android.media.MediaRecorder
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.R
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordManager
import com.belberio.lib.oss.OssService
import com.evrotix.login.LoginTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import ui.view.ClickDebouncer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** A voice note recorded with the record button is listed, plays, and is uploaded to OSS. */
@RunWith(RobolectricTestRunner::class)
class VoiceNoteTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    /** A form with the voice-note view, attached as the work-order forms do (they are not in the build yet). */
    class FormActivity : BaseActivity() {
        // initView reads this, so it is set only once getLayoutViews has built the view.
        lateinit var voice: MixcAudioManageView
        override fun getLayoutViews(): View = MixcAudioManageView(this, null).also { voice = it }
        override fun initView() {
            voice.attach(this, this, object : AudioRecordCallback() {
                override fun onItemAction(newItem: AudioRecordListItemModel) {}
            })
        }
        override fun initData() {}
    }

    @Test
    fun recordedNoteIsListedPlaysAndUploads() {
        ReflectionHelpers.setStaticField(ClickDebouncer::class.java, "enabled", true) // a new process: no tap pending
        OssService.instance = null // a new process: the OSS client is set up on the first upload
        // The permission is granted before the first tap, which starts the recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val form = Robolectric.buildActivity(FormActivity::class.java).setup().get()
        val button = form.findViewById<RecordAudioButton>(R.id.recordButton)!!
        idle(600)
        button.performClick()
        // The microphone: what the recorder writes into its output file.
        val recorder = ReflectionHelpers.getField<MediaRecorder>(ReflectionHelpers.getField<AudioRecordManager>(form.voice, "audioManager"), "recorder")
        // 4096 bytes following a repeating pattern from 0 to 250, so the byte-for-byte upload
        // check below compares real content.
        val sound = ByteArray(4096) { (it % 251).toByte() }
        File(shadowOf(recorder).outputPath).writeBytes(sound)
        // This span of 2500 ms of recording appears in the list label below as 3 seconds.
        idle(2500)
        button.performClick()
        idle(600)

        assertEquals(1, form.voice.data.size)
        // After one recording the status text changes to the re-record label and the history list
        // becomes visible.
        assertEquals("重新录制", form.findViewById<TextView>(R.id.recordStatusText)!!.text.toString())
        val list = form.findViewById<RecyclerView>(R.id.recordHistory)!!
        assertEquals(View.VISIBLE, list.visibility)
        val play = LoginTestSupport.texts(list).first()
        assertEquals("▶ 3\"", play)

        val note = form.voice.data[0]
        // ShadowMediaPlayer only plays data sources it has been told about; this registers the
        // note's uri with a duration of 2500 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(form, note.getPlayUri()), ShadowMediaPlayer.MediaInfo(2500, 0))
        LoginTestSupport.find(list, play).performClick()
        // Once the tap starts playback, the label starts with the pause glyph in place of the play
        // glyph.
        assertTrue(LoginTestSupport.texts(list).first().startsWith("❚❚"))

        assertTrue(runBlocking { form.voice.uploadRecords() })
        val key = form.voice.getOssKeysFirst()!!
        // The object is looked up under bucket/key, so the key's prefix and file name are checked
        // first.
        assertTrue(key, key.startsWith("evrotix/common/") && key.endsWith("temp_cache.mp3"))
        assertArrayEquals(sound, LoginTestSupport.backend.oss.objects["${OssService.getInstance().bucket}/$key"])
    }

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

}
