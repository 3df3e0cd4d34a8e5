// Stand-in for Huawei HMS ScanKit's RemoteView (the SDK is not served). There is no camera: a frame
// is a Bitmap handed to decodeFrame, or the image file named by the system property
// "hms.scan.image", read when the view resumes or scanning resumes. ZXing decodes the QR code in it
// and, while scanning runs (from the start, as in the SDK), the result callback gets it. There is no
// light sensor or torch.
package com.huawei.hms.hmsscankit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.huawei.hms.ml.scan.HmsScan

class RemoteView private constructor(context: Context) : FrameLayout(context) {

    fun interface OnResultCallback {
        fun onResult(result: Array<HmsScan?>?)
    }

    fun interface OnLightVisibleCallBack {
        fun onVisibleChanged(visible: Boolean)
    }

    fun interface OnErrorCallback {
        fun onError(errorCode: Int)
    }

    class Builder {
        private var context: Context? = null

        fun setContext(context: Context) = apply { this.context = context }

        fun setBoundingBox(rect: Rect) = this

        fun setFormat(format: Int, vararg formats: Int) = this

        fun build() = RemoteView(context!!)
    }

    private var resultCallback: OnResultCallback? = null
    private var scanning = true

    var lightStatus = false
        private set

    fun setOnResultCallback(callback: OnResultCallback) {
        resultCallback = callback
    }

    fun setOnLightVisibleCallback(callback: OnLightVisibleCallBack) {}

    fun setOnErrorCallback(callback: OnErrorCallback) {}

    fun switchLight() {
        lightStatus = !lightStatus
    }

    fun resumeContinuouslyScan() {
        scanning = true
        readImageFrame()
    }

    private fun readImageFrame() {
        System.getProperty("hms.scan.image")?.let { BitmapFactory.decodeFile(it) }?.let { post { decodeFrame(it) } }
    }

    fun pauseContinuouslyScan() {
        scanning = false
    }

    /** One camera frame: while scanning runs, the result callback gets the QR code found in it. */
    fun decodeFrame(frame: Bitmap) {
        if (!scanning) return
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val source = RGBLuminanceSource(frame.width, frame.height, pixels)
        val text = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
        resultCallback?.onResult(if (text == null) emptyArray() else arrayOf(HmsScan(text)))
    }

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() = readImageFrame()
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
