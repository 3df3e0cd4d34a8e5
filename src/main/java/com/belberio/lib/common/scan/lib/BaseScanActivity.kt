/*
 * Reads a ScanCodeModel from the launching intent, adds a scan overlay, then, once the preview
 * view is laid out, sizes and binds a CameraX preview and image analysis to the back camera.
 * Frames go through a single-thread executor to ScanAnalyzer, whose callback closes the camera,
 * hides the overlay, reports a new code through onResultChanged and stores the code and its type
 * as the activity result. Taps focus and pinches zoom through GestureHandler and ZoomListener.
 * Subclasses supply the PreviewView and handle results. initData must run first, since scModel and
 * cameraExecutor are needed by everything after it.
 */
package com.belberio.lib.common.scan.lib

import android.app.Activity
import android.content.Intent
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.RelativeLayout
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.ZoomState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import callback.ResultCallback
import com.belberio.lib.common.R
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.scan.lib.view.ScanCustomizeView
import com.belberio.lib.common.scan.lib.view.base.BaseScanView
import com.belberio.lib.utils.Logger
import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BarcodeFormat
import decode.ResultData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

abstract class BaseScanActivity : BaseActivity() {
    companion object

    private lateinit var scanSize: Size

    private lateinit var camera: Camera

    private lateinit var preview: Preview

    private lateinit var imageAnalyzer: ImageAnalysis

    private lateinit var cameraControl: CameraControl

    private lateinit var mCameraInfo: CameraInfo

    private lateinit var cameraExecutor: ExecutorService

    private var scanView: BaseScanView? = null

    private var container: RelativeLayout? = null

    private lateinit var scModel: ScanCodeModel

    private val backCamera = CameraSelector.DEFAULT_BACK_CAMERA

    private val previewView by lazy { createPreviewView() }

    // Last decoded code; "" until the first result arrives
    private val lastResult = AtomicReference("")

    /**
     * Runs from previewView.post so that the view has a display and a measured width by this
     * point.
     */
    private fun initCamera() {
        val displayMetrics = DisplayMetrics()
        previewView.display.getRealMetrics(displayMetrics)
        // Halving both sides keeps their ratio, apart from integer rounding.
        val aspectRatio = selectAspectRatio(displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2)
        val measuredWidth = previewView.measuredWidth
        // For example, a measured width of 1080 gives 1080 x 1920 for 16:9 or 1080 x 1440 for 4:3,
        // so the target is portrait, with height above width.
        scanSize = Size(measuredWidth, (measuredWidth * if (aspectRatio == AspectRatio.RATIO_16_9)
            16.0 / 9.0 else 4.0 / 3.0).toInt())
        // The rotation is read once on the main thread and passed to both use cases so that they
        // match.
        val value = previewView.display.rotation
        val cameraProvideFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, where CameraX expects bindToLifecycle to be
        // called.
        cameraProvideFuture.addListener({
            bindCamera(cameraProvideFuture, value)
        }, ContextCompat.getMainExecutor(this))

    }

    private fun bindCamera(
        cameraProvideFuture: ListenableFuture<ProcessCameraProvider>,
        value: Int
    ) {
        val cameraProvider = cameraProvideFuture.get()
        preview = createPreview(value)
        imageAnalyzer = createImageAnalyzer(value)
        // Clearing earlier bindings leaves this activity with exactly the preview and analysis use
        // cases.
        cameraProvider.unbindAll()
        try {
            camera = cameraProvider.bindToLifecycle(this, backCamera, preview, imageAnalyzer)
            preview.setSurfaceProvider(previewView.surfaceProvider)
            cameraControl = camera.cameraControl
            mCameraInfo = camera.cameraInfo
            // Gestures are attached only after binding succeeds, because they need the camera info
            // and control.
            setupZoomGesture()
        } catch (exc: Exception) {
            // On failure, camera, cameraControl and mCameraInfo stay uninitialized and no touch
            // listener is set.
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    private fun setupZoomGesture() {
        val zoomStateLiveData = mCameraInfo.zoomState
        val handler = GestureHandler(this)
        handler.setListener(ZoomListener(zoomStateLiveData, this))
        previewView.setOnTouchListener(handler)
    }

    private fun focusAt(x: Float, y: Float) {
        // Tap coordinates are in view pixels; the preview view's factory maps them to the camera
        // sensor, taking its rotation and scaling into account.
        val factory = previewView.meteringPointFactory
        val point = factory.createPoint(x, y)
        // Autofocus only, and the focus region is dropped after four seconds.
        val focusMeteringAction = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(4L, TimeUnit.SECONDS)
            .build()
        cameraControl.startFocusAndMetering(focusMeteringAction)
    }

    /**
     * KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so decoding always
     * works on the newest frame.
     */
    private fun createImageAnalyzer(value: Int): ImageAnalysis {
        val imageAnalyzer = ImageAnalysis.Builder()
            .setTargetResolution(scanSize)
            .setTargetRotation(value)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // The scan rectangle is read once here and is null when no overlay was created, so later
        // overlay changes do not reach the analyzer.
        val rect = scanView?.getScanRect()
        val callback = object : ResultCallback {
            override fun onResult(result: ResultData) {
                Logger.d(TAG, "ScancodeListener $this")
                onScanResult(result.text)
                val intent = Intent().apply {
                    putExtra("code_type", codeTypeOf(result.barcodeFormat))
                    putExtra("code", result.text)
                }
                // Only the result is set; the activity is not finished here.
                setResult(Activity.RESULT_OK, intent)
            }
        }
        imageAnalyzer.setAnalyzer(
            cameraExecutor, ScanAnalyzer(
                this,
                scModel,
                rect,
                callback
            )
        )
        return imageAnalyzer
    }

    private fun createPreview(value: Int): Preview = Preview.Builder()
        .setTargetResolution(scanSize)
        .setTargetRotation(value)
        .build()

    protected abstract fun createPreviewView(): PreviewView

    // 1 and 0 are the code types reported in the "code_type" extra, -1 for unknown formats
    private fun codeTypeOf(format: BarcodeFormat) = when {
        // Barcode formats are checked before QR formats, so a format listed in both sets maps to
        // 1.
        format in BarcodeFormats.barCodeFormats -> 1
        format in BarcodeFormats.qrCodeFormats -> 0
        else -> -1

    }

    private fun onScanResult(result: String?) {
        preview.camera?.close()
        scanView?.post { scanView?.visibility = View.GONE }
        // getAndSet swaps in the new code and returns the previous one. If the same code is
        // decoded twice, the second call returns an equal string and onResultChanged is skipped.
        if (lastResult.getAndSet(result) != result) {
            onResultChanged(result.toString())
            Logger.d(TAG, "current: ${Thread.currentThread()}")
        }
    }

    protected abstract fun onResultChanged(result: String)

    override fun initData() {
        // Throws if the "model" extra is missing.
        scModel = intent?.extras?.getParcelable("model")!!
        setupScanView(scModel.scanViewType)
        // The executor must exist before initCamera runs, because createImageAnalyzer hands it to
        // setAnalyzer.
        cameraExecutor = Executors.newSingleThreadExecutor()
        previewView.post { initCamera() }
    }

    override fun onDestroy() {
        cameraExecutor.shutdownNow()
        scanView?.release()
        if (::camera.isInitialized) camera.cameraControl.cancelFocusAndMetering()
        if (::imageAnalyzer.isInitialized) imageAnalyzer.clearAnalyzer()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // An empty string means nothing has been scanned yet. After a result, resuming keeps the
        // preview's camera closed.
        if (lastResult.get() != "") {
            preview.camera?.close()
        }
    }

    private fun setupScanView(scanViewType: Int?) {
        container = findViewById(R.id.scan_container)
        // All three known types build the same ScanCustomizeView. Any other value, including null,
        // leaves scanView null and adds no overlay.
        when (scanViewType) {
            1001 -> {
                scanView = ScanCustomizeView(this)
                (scanView as ScanCustomizeView).setScanCodeModel(scModel)
            }

            1002 -> {
                scanView = ScanCustomizeView(this)
                (scanView as ScanCustomizeView).setScanCodeModel(scModel)
            }

            1003 -> {
                scanView = ScanCustomizeView(this)
                (scanView as ScanCustomizeView).setScanCodeModel(scModel)
            }
        }
        scanView?.let {
            it.layoutParams =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            // Index 1 places the overlay above the container's first child.
            container?.addView(it, 1)
        }
    }

    // Returns the aspect ratio (4:3 or 16:9) closest to the given dimensions
    private fun selectAspectRatio(widthPixels: Int, heightPixels: Int): Int {
        // For example, 540 x 1200 gives a ratio of 2.22, which is 0.89 from 4:3 and 0.44 from
        // 16:9, so 16:9 is chosen. A tie goes to 4:3.
        val previewRatio = max(widthPixels, heightPixels).toDouble() / min(widthPixels, heightPixels)
        return if (abs(previewRatio - 4.0 / 3) <= abs(previewRatio - 16.0 / 9)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /**
     * Forwards taps to focusAt and turns pinch scale factors into zoom ratios relative to the
     * current zoom state.
     */
    private class ZoomListener(
        private val data: LiveData<ZoomState>,
        private val activity: BaseScanActivity
    ) : GestureHandler.Listener {
        override fun onTap(x: Float, y: Float) {
            activity.focusAt(x, y)
        }

        override fun onScale(scaleFactor: Float) {
            // Scaling is ignored until the LiveData holds a zoom state.
            val zoomRatio = data.value?.zoomRatio ?: return
            // The new ratio is the current ratio times the factor. For example, 2.0 × 1.1 requests
            // 2.2.
            activity.cameraControl.setZoomRatio(zoomRatio * scaleFactor)
        }
    }
}
