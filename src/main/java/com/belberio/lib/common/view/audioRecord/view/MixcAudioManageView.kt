/*
 * Combines a record button, a history list and an audio recorder into one view that records,
 * lists, plays, deletes and uploads voice clips. attach must be called before recording: it keeps
 * weak references to the activity and permission host, creates the cache directory, and wires the
 * recorder and button callbacks. A finished recording goes into the adapter's list, directly or
 * through a replace dialog once maxRecordNum is reached. playViewRef is shared so only one row
 * plays at a time. The view observes its tree's lifecycle, stopping the recorder on pause and
 * releasing it on destroy.
 */
package com.belberio.lib.common.view.audioRecord.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.permission.PermissionHost
import com.belberio.lib.common.media.OssUploadHelper
import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogConfig
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordDialogManager
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordManager
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordCallback as AudioRecordManagerCallback
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia

import app.binding.AudioManageViewBinding
import app.util.ToastUtil
import util.UploadPreparer

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import com.belberio.evrotix.R

/**
 * 通用语音录制组合控件
 * 封装 [RecordAudioButton] + [RecyclerView] + [RecordAudioListAdapter]
 */
class MixcAudioManageView : FrameLayout, DefaultLifecycleObserver {

    /**
     * Assigned once in the secondary constructor; the two-argument constructor delegates there, so
     * every instance gets it.
     */
    private val binding: AudioManageViewBinding

    val TAG = MixcAudioManageView::class.java.simpleName

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Secondary constructor bodies run after all property initializers, so this assignment is
        // not overwritten by the null initializer of audioManager further down.
        audioManager = AudioRecordManager(context)
        binding = AudioManageViewBinding.bind(View.inflate(context, R.layout.audio_manage_view, null))
        addView(binding.root)
        // Touching listAdapter here creates the lazy adapter, so the list exists before attach is
        // ever called.
        setupRecyclerView()
    }

    /**
     * Nulled in onDestroy; every later call goes through ?. and becomes a no-op.
     */
    private var audioManager: AudioRecordManager? = null
    /**
     * The upload helper is built only on first use by getOssKeys or upload, and the same instance
     * serves both, so keys read later match the uploads it performed.
     */
    private val lazyOssUploadHelper =
        lazy { OssUploadHelper() }

    private val ossUploadHelper: OssUploadHelper get() = lazyOssUploadHelper.value

    @SuppressLint("NotifyDataSetChanged")
    fun addRecord(item: AudioRecordListItemModel) {
        // Appends without any capacity check; the maxRecordNum limit is enforced only by the
        // recorder callback before it calls here.
        listAdapter.data.add(item)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Weak references let the activity and permission host be collected; canRecordAudio and the
     * dialogs treat a cleared reference as a reason to do nothing.
     */
    private var activityRef: WeakReference<AppCompatActivity>? = null
    private var permissionGuardRef: WeakReference<PermissionHost>? = null
    private var cacheDir: File? = null
    /**
     * Holds the row view that last received onPlay, so another row or a new recording can stop or
     * pause it.
     */
    private var playViewRef: WeakReference<RecordAudioPlayView>? = null
    var operationListener: AudioRecordCallback? = null
    /**
     * Capacity of the list; when the list already holds this many records, a new recording
     * triggers the replace dialog instead of being appended.
     */
    var maxRecordNum = 1
    /**
     * Adapter callbacks read activityRef, playViewRef and audioManager at the time they fire, not
     * when the adapter is created.
     */
    private val lazyListAdapter = lazy {
        RecordAudioListAdapter(
            object : AudioRecordOperationListener {

                override fun onProgress(progress: Int?) {
                    super.onProgress(progress)
                }

                override fun onPause(
                    historyAudioRecord: AudioRecordListItemModel,
                    recordAudioPlayView: RecordAudioPlayView
                ) {
                    releasePlayView()
                }

                override fun onDelete(item: AudioRecordListItemModel) {
                    // Playback of the item is stopped at once below, before the user answers the
                    // delete dialog, even if they then cancel.
                    showDeleteTipDialog(activityRef?.get(), item)
                    playViewRef?.get()?.let { playView ->
                        if (playView.getCacheData() == item) {
                            playView.stopPlayback()
                            // 释放播放视图引用
                            releasePlayView()
                        }
                    }
                }

                override fun onStop(
                    historyAudioRecord: AudioRecordListItemModel,
                    recordAudioPlayView: RecordAudioPlayView
                ) {
                    releasePlayView()
                }

                override fun onPlay(
                    item: AudioRecordListItemModel,
                    recordAudioPlayView: RecordAudioPlayView
                ) {
                    // When the tapped item reports isPlaying, the recorder manager is stopped;
                    // otherwise any other row that was playing is stopped, so one row plays at a
                    // time.
                    if (item.isPlaying) {
                        audioManager?.stop()
                    } else {
                        playViewRef?.get()?.let { playView ->
                            if (playView != recordAudioPlayView) {
                                playView.stopPlayback()
                            }
                        }
                    }
                    // Recorded after either branch, so the tapped row becomes the one tracked for
                    // later pause or stop.
                    playViewRef = WeakReference(recordAudioPlayView)
                }
            }
        )
    }

    private val listAdapter get() = lazyListAdapter.value

    /**
     * Exposes the adapter's live list, not a copy, so it reflects later adds and removals.
     */
    val data: List<AudioRecordListItemModel>
        get() = listAdapter.data

    private var audioRecording = false
    /**
     * While recording, every item gets couldOperate = false, and it is restored to true when
     * recording ends; an empty list skips the refresh but still updates the flag.
     */
    private fun setAudioRecording(value: Boolean) {
        if (listAdapter.data.isNotEmpty()) {
            listAdapter.data.forEach { item ->
                item.couldOperate = !value
            }
            listAdapter.notifyDataSetChanged()
        }
        audioRecording = value
    }

    /**
     * 初始化组合控件
     * @param activity 用于展示Dialog的 Activity
     * @param permissionGuard 用于权限申请的 PermissionGuard
     * @param listener 接收保存 / 删除 回调
     */
    fun attach(
        activity: AppCompatActivity,
        permissionGuard: PermissionHost,
        listener: AudioRecordCallback
    ) {
        activityRef = WeakReference(activity)
        operationListener = listener
        permissionGuardRef = WeakReference(permissionGuard)
        // Order matters: initAudioManager reads cacheDir for the output directory and record file,
        // so the directory must be created first.
        createCacheDir(activity)
        initAudioManager(activity)
        binding.recordButton.setOnVoiceButtonCallBack(object : RecordAudioButton.VoiceButtonCallBack {
            override fun checkPermission(): Boolean {
                // Asked by the button before it starts recording; false when either weak reference
                // is gone.
                return canRecordAudio() ?: false
            }

            override fun onStartRecording() {
                // Pauses any row playback so the recorder does not capture it, then starts
                // recording and reports the click.
                playViewRef?.get()?.pauseIfPlaying()
                audioManager?.startRecord()
                operationListener?.reportClick()
            }

            override fun onStopRecording() {
                audioManager?.stop()
            }
        })
    }

    fun canRecordAudio(): Boolean? {
        val activity = activityRef?.get() ?: return false
        val permissionGuard = permissionGuardRef?.get() ?: return false
        return checkAudioRecordPermission(activity, permissionGuard)
    }

    fun updateHistoryVisibility() {
        binding.recordHistory.visibility =
            if (listAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun refreshRecordButton() {
        if (listAdapter.data.isEmpty()) {
            // Example: with maxRecordNum = 1 and one record in the list, the text becomes 重新录制;
            // with maxRecordNum = 3 and one record it stays 语音报事.
            binding.recordButton.buttonReadyText = "语音报事"
        } else {
            if(maxRecordNum == 1){
                binding.recordButton.buttonReadyText = "重新录制"
            }else{
                binding.recordButton.buttonReadyText = "语音报事"

            }
        }
        binding.recordButton.refreshState()
    }

    fun getOssKeysFirst(): String? {
        val keys = getOssKeys()
        if (keys.isNotEmpty()) {
            return keys[0]
        }
        return null
    }

    /**
     * Maps each record to its uploaded key and drops empty strings, so records not yet uploaded
     * are left out and the remaining keys keep list order.
     */
    fun getOssKeys(): List<String> {
        val keys = listAdapter.data
            .map { model ->
                ossUploadHelper.getUploadedUrl(model.getLocalMedia())
            }
        return keys.filter {
            it.isNotEmpty()
        }
    }

    /**
     * Returns true only when no exception escaped and the number of non-empty keys for the
     * adapter's records equals localMedia.size. Example: three clips with two uploaded gives 2 ≠ 3
     * and false.
     */
    suspend fun upload(localMedia: List<LocalMedia>): Boolean {
        try {
            UploadPreparer.prepare()
            // The 120 s timeout covers the whole upload; on expiry the
            // TimeoutCancellationException reaches the outer catch and the method returns false.
            withTimeout(120 * 1000L) {
                Logger.e("UploadImages", "start upload")
                val job = launch(Dispatchers.IO) {
                    try {
                        ossUploadHelper.uploadAll(localMedia)
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the timeout or a cancelled caller still
                        // stops the job; other errors are logged and shown, then the key count
                        // decides the result.
                        if (e is CancellationException) throw e
                        Logger.error("UploadImages", "upload ${e.message}")
                        ToastUtil.showLong("上传失败，请重试")
                    }
                }
                job.join()
            }

            Logger.e("UploadImages", "finish upload")
            if (getOssKeys().size != localMedia.size) {
                ToastUtil.showLong("上传音频失败，请重试")
                return false
            }
        } catch (e: Exception) {
            // Only a plain cancellation propagates; a timeout is treated like any other failure.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Logger.error("UploadImages", "upload ${e.message}")
            ToastUtil.showLong("上传音频失败，请重试")
            return false
        }
        return true
    }

    suspend fun uploadRecords(): Boolean {
        // Uploads every record in the list, including ones that already have keys.
        val localMedia = listAdapter.data.map { it.getLocalMedia() }
        return upload(localMedia)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releasePlayView()
        activityRef?.clear()
        permissionGuardRef?.clear()
        // Releasing and nulling the manager makes later recorder calls no-ops; the view must be
        // reattached with a new instance to record again.
        audioManager?.release()
        audioManager = null
        Logger.e(TAG, "调用：onDestroy")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger.e(TAG, "调用：onPause")
        // Stopping on pause ends an active recording when the screen leaves the foreground.
        audioManager?.stop()
    }

    /**
     * 检查音频录制权限，如无则弹窗申请
     */
    fun checkAudioRecordPermission(
        activity: AppCompatActivity,
        permissionGuard: PermissionHost
    ): Boolean {
        // The result is whatever canRecord holds at return: true only when requestPermissions
        // invokes the lambda before returning and nothing is ungranted.
        var canRecord = false
        val permissionGuards =
            PermissionGuard.Builder()
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .build(permissionGuard)
        permissionGuards
            .requestPermissions { ungrantedPermissions, _ ->
                if (ungrantedPermissions.isEmpty()) {
                    canRecord = true
                } else {
                    val dialog = MaterialDialog(activity)
                    dialog.title(text = "温馨提示")
                    dialog.message(
                        text = "使用语音功能，需要语音录入授权"
                    )
                    dialog.negativeButton(
                        text = "暂不开启"
                    )
                    dialog.positiveButton(
                        text = "立即授权"
                    ) {
                        // Opens this app's system settings page so the user can grant the
                        // microphone permission there.
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${activity.packageName}")
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                    dialog.show()
                }
            }
        return canRecord
    }

    fun removeRecord(model: AudioRecordListItemModel) {
        // The listener decides whether removal goes ahead; with no listener, or when it returns
        // false, nothing is deleted or removed.
        val isDismiss = operationListener?.checkItem(model) ?: false
        if (isDismiss) {
            deleteRecordFile(model)
            listAdapter.data.remove(model)
            listAdapter.notifyDataSetChanged()
            refreshRecordButton()
            updateHistoryVisibility()
        }
    }

    fun handleNewRecord(
        data: MutableList<AudioRecordListItemModel>,
        adapter: RecordAudioListAdapter,
        item: AudioRecordListItemModel
    ) {
        // When the listener returns true it has handled the item itself; otherwise the oldest
        // record's file is deleted and the record is replaced. Example: with list [A], a confirmed
        // B deletes A's file and leaves [B].
        val isRecord = operationListener?.onNewRecord(data, adapter, item) ?: false
        if (!isRecord) {
            // Assumes data is not empty; it is reached only from the replace dialog, which is
            // shown when the list size is at least maxRecordNum.
            deleteRecordFile(data[0])
            data.removeAt(0)
            addRecord(item)
        }
    }

    fun createCacheDir(context: Context) {
        cacheDir = File(context.externalCacheDir, "audio_cache")
        if (cacheDir?.exists() == false) {
            cacheDir?.mkdirs()
        }
    }

    fun deleteRecordFile(model: AudioRecordListItemModel) {
        // Only records flagged isNative have their file deleted; other records are dropped from
        // the list without touching disk.
        if (model.isNative) { //是本地保存的音频文件
            val file = File(model.path)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recordHistory.layoutManager = layoutManager
        binding.recordHistory.adapter = listAdapter
    }

    fun initAudioManager(context: Context) {
        // Uses cacheDir as set by createCacheDir; attach calls that first.
        audioManager?.setOutputDir(cacheDir?.absolutePath)
        audioManager?.setCallback(
            object : AudioRecordManagerCallback {
                override fun getRecordFile(): File {
                    // Names each file with the current millisecond time, for example
                    // 12345temp_cache.mp3, so successive recordings in the cache directory get
                    // distinct names.
                    val file = File(
                        cacheDir?.absolutePath,
                        System.currentTimeMillis().toString() + "temp_cache.mp3"
                    )
                    return file
                }

                override fun onSeek(p0: Int) {
                }

                override fun onRecordStop() {
                }

                override fun onRecordCancel() {
                }

                override fun onLevelChanged(level: Int) {
                    Logger.info(TAG, "录制超时")
                }

                override fun onRecordStart() {
                    // Locks the list items and switches the button to its recording state, then
                    // tells the listener.
                    setAudioRecording(true)
                    binding.recordButton.updateView(true)
                    operationListener?.onRecordingChanged(true)
                }

                override fun onRecordPause() {
                    Logger.info(TAG, "录制中")
                }

                override fun onRecordResume() {
                    setAudioRecording(false)
                    ToastUtil.showToastWithDetail("录制取消")
                }

                // Ends the recording state and resets the button without adding any record.
                override fun onRecordDelete() {
                    ToastUtil.showToastWithDetail("说话时间太短")
                    setAudioRecording(false)
                    binding.recordButton.setAndShowRecordingStatus(false)
                }

                // This callback receives the recorded file and its duration; the recording state
                // is reset first, so the button and items recover even when the file is missing.
                override fun onRecordProgress(uri: Uri, duration: Long) {
                    Logger.info(TAG, "录制完成")
                    setAudioRecording(false)
                    operationListener?.onRecordingChanged(false)
                    binding.recordButton.setAndShowRecordingStatus(false)
                    // A null path or a file that does not exist adds nothing and shows no success
                    // toast.
                    val audioFile = uri?.path?.let { File(it) }
                    if (audioFile != null) {
                        if (audioFile.exists()) {
                            Toast.makeText(
                                context.applicationContext,
                                "录制成功",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            val data = listAdapter.data
                            val item = AudioRecordListItemModel(
                                uri?.path ?: "",
                                true,
                                uri
                            )
                            // Stores the duration reported by the recorder on the new list item.
                            item.totalDuration = duration
                            // Once the list holds maxRecordNum records, the new recording is added
                            // only if the replace dialog is confirmed. The refreshes below
                            // still run at once, before any answer.
                            if (data.size >= maxRecordNum) {
                                showOverFlowTipDialog(
                                    activityRef?.get(),
                                    data, listAdapter, item
                                )
                            } else {
                                addRecord(item)
                                operationListener?.onItemAction(item)
                            }
                            refreshRecordButton()
                            updateHistoryVisibility()
                        }
                    }
                }

            }
        )
    }

    fun showDeleteTipDialog(
        context: Context?,
        item: AudioRecordListItemModel
    ) {
        // With no context, no dialog is shown and the record stays.
        context?.let {
            AudioRecordDialogManager.createTipDialog(
                it,
                AudioRecordDialogConfig("提示", "是否删除语音？", "取消", "删除"),
                leftButtonClick = {
                    it.dismiss()
                },
                rightButtonClick = {
                    removeRecord(item)
                    it.dismiss()
                }
            )
        }
    }

    fun showOverFlowTipDialog(
        context: Context?,
        data: MutableList<AudioRecordListItemModel>,
        adapter: RecordAudioListAdapter,
        newItem: AudioRecordListItemModel
    ) {
        // With no context, no dialog appears and the new recording is neither added nor deleted.
        context?.let {
            AudioRecordDialogManager.createTipDialog(
                it,
                AudioRecordDialogConfig("提示", "是否替换掉原有录音？", "取消", "替换"),
                leftButtonClick = {
                    deleteRecordFile(newItem)
                    it.dismiss()
                },
                rightButtonClick = {
                    handleNewRecord(data, adapter, newItem)
                    operationListener?.onItemAction(newItem)
                    it.dismiss()
                }
            )
        }
    }

    /**
     * 释放播放视图引用
     */
    fun releasePlayView() {
        // Clears the reference without stopping playback; callers that need playback stopped call
        // stopPlayback first.
        playViewRef?.clear()
        playViewRef = null
    }

    /**
     * These lifecycle overrides add nothing to the defaults; only onPause and onDestroy act.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }


    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers the view with the lifecycle owner found in its view tree; with no owner,
        // onPause and onDestroy never run and the recorder is not released by them.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }
}
