/*
 * Shows a full-screen barcode scanner built on the HMS RemoteView, with detection limited to a
 * centred square and a scan line animated over it. Each activity lifecycle callback is forwarded
 * to the RemoteView. The states emitted by ScanManager drive the page: state 0 closes it, state 2
 * resumes scanning and the line, and state 3 pauses both. A decoded value is wrapped in a
 * ScanResult and handed to ScanManager. It is also returned as the "scanResult" extra, and then
 * the activity finishes.
 */
package com.belberio.lib.common.scan

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.binding.PageToolbarBinding
import app.statusbar.StatusBarHelper
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScan
import com.belberio.evrotix.R
import ui.refresh.ToolbarProvider

class ScanCodeActivity : BaseActivity(), ToolbarProvider {

    /**
     * Moves binding.back from 0 down to the scanLineRange dimension every 2000 ms, restarting from
     * the top forever. Because it is lazy, it is created on first use in onResume or on a state
     * change.
     */
    private val scanAnimator by lazy {
        val max = resources.getDimension(R.dimen.scanLineRange)
        ValueAnimator.ofFloat(0f, max).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 2000
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.back.translationY = it.animatedValue as Float
            }
        }
    }

    private val remoteView by lazy {
        val rect = resources.displayMetrics.run {
            val width = widthPixels
            val height = heightPixels
            // Converts 300 dp to pixels. For example, on a 1080x1920 screen at density 3, px is
            // 900, so the box is left 90, right 990, top 510 and bottom 1410.
            val px = (300f * density).toInt()
            Rect().apply {
                left = width / 2 - px / 2
                right = width / 2 + px / 2
                top = height / 2 - px / 2
                bottom = height / 2 + px / 2
            }
        }

        RemoteView.Builder().setContext(this)
            .setBoundingBox(rect)
            .setFormat(0)
            .build()
    }

    private val binding by lazy {
        PageToolbarBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getLayoutViews(): View = binding.root

    override fun initData() {
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(this, 3, false)
        // Sets RESULT_OK before any scan happens, so leaving without a scan still returns OK, only
        // without the extra.
        setResult(Activity.RESULT_OK)
        ScanManager.instance.observeState()
            .collectIn(lifecycleScope) {
                when (it) {
                    0 -> {
                        // Skips finish() when a state 0 arrives while the activity is already
                        // closing or destroyed.
                        if (!isDestroyed && !isFinishing) {
                            finish()
                        }
                    }

                    2 -> {
                        binding.back.visibility = View.VISIBLE
                        scanAnimator.start()
                        remoteView.resumeContinuouslyScan()
                    }

                    3 -> {
                        remoteView.pauseContinuouslyScan()
                        scanAnimator.cancel()
                        binding.back.visibility = View.GONE
                    }
                }
            }
    }

    override fun initView() {
        binding.title.setOnClickListener {
            /*
             * 开启/关闭闪关灯光
             */
            remoteView.switchLight()
            // Reads lightStatus after the switch, so the selected state follows the torch's real
            // state.
            binding.setSelected(remoteView.lightStatus)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        remoteView.setOnLightVisibleCallback { visible ->
            /*
             * 根据光线强弱显示或隐藏闪光灯开关
             */
            binding.title.visibility = if (visible) View.VISIBLE else View.GONE
        }

        remoteView.setOnResultCallback { result: Array<HmsScan?>? ->
            /*
             * 开光扫码结果回调
             */
            /*
             * 如果没有识别到码，返回值为null或者empty，故此需要进行判空。
             */
            if (result?.isNotEmpty() != true || result[0] == null || TextUtils.isEmpty(result[0]!!.getOriginalValue())) {
                /*
                 * 返回的数组可能不为空，但是第一条数据为空
                 */
                return@setOnResultCallback
            }
            // Pauses first so that later frames cannot fire this callback again before finish()
            // takes effect.
            remoteView.pauseContinuouslyScan()
            val obj = result[0]
            // Writes the extra into the intent that launched this activity and returns that same
            // intent as the result data.
            setResult(Activity.RESULT_OK, intent.apply {
                putExtra("scanResult", obj)
            })

            val originalValue = obj!!.originalValue
            ScanManager.instance.handleScan(
                this,
                try {
                    ScanResult(0, originalValue!!)
                } catch (e: Exception) {
                    ScanResult(2, originalValue!!)
                }
            )
            finish()
        }
        remoteView.setOnErrorCallback { errorCode: Int ->
            /*
             *  扫描过程中错误回调
             */
            Logger.error("ScanCode", "scan error: $errorCode")
        }
        // All three callbacks are registered before the RemoteView's own onCreate runs, and the
        // view is added to the layout only after it.
        remoteView.onCreate(savedInstanceState)

        // -1 is MATCH_PARENT for both sides, so the camera preview fills the frame while the
        // bounding box still limits detection to the centre square.
        binding.frame.addView(remoteView, FrameLayout.LayoutParams(-1, -1))
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView.onDestroy()
        // Cancels the infinite animator so that it stops updating binding.back after the page is
        // gone.
        scanAnimator.cancel()
    }

    override fun onPause() {
        super.onPause()
        remoteView.onPause()
        scanAnimator.pause()
    }

    override fun onResume() {
        super.onResume()
        remoteView.onResume()
        // start() runs the line again from 0 rather than continuing from where pause() stopped it.
        scanAnimator.start()
        ReportManager.report("x14001002")
    }

    override fun onStart() {
        super.onStart()
        remoteView.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView.onStop()
    }

}
