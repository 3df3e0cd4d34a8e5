// Stand-in for uCrop (PictureSelector's ucrop module, which the registry does not serve): only the members the
// app calls. It shows no crop screen: start() cuts the centre of the source to the aspect ratio, writes it as
// JPEG to the destination and hands the result to the fragment the way the crop screen does (Crop.REQUEST_CROP
// with the output uri, width and height).
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment

class UCrop private constructor(private val source: Uri?, private val destination: Uri?) {
    private var aspectX = 0f
    private var aspectY = 0f
    private var options = Options()
    private var imageEngine: UCropImageEngine? = null

    fun withAspectRatio(x: Float, y: Float) = apply { aspectX = x; aspectY = y }

    fun withOptions(options: Options) = apply { this.options = options }

    fun setImageEngine(engine: UCropImageEngine) = apply { imageEngine = engine }

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        val result = try {
            val bitmap = context.contentResolver.openInputStream(source!!).use { BitmapFactory.decodeStream(it) }
                ?: error("cannot decode $source")
            val cropped = centerCrop(bitmap)
            context.contentResolver.openOutputStream(destination!!).use { out ->
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out!!)
            }
            Activity.RESULT_OK to Intent().putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, cropped.width).putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.height)
        } catch (e: Exception) {
            RESULT_ERROR to Intent().putExtra(EXTRA_ERROR, e)
        }
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, result.first, result.second)
    }

    private fun centerCrop(bitmap: Bitmap): Bitmap {
        if (aspectX <= 0f || aspectY <= 0f) return bitmap
        var w = bitmap.width
        var h = (w * aspectY / aspectX).toInt()
        if (h > bitmap.height) {
            h = bitmap.height
            w = (h * aspectX / aspectY).toInt()
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    }

    /** Crop screen options; the stand-in shows no screen, so they are only kept. */
    class Options {
        var hideBottomControls = false
            private set

        fun setHideBottomControls(hide: Boolean) { hideBottomControls = hide }
    }

    companion object {
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth"
        const val EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight"
        const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
        const val RESULT_ERROR = 96

        @JvmStatic
        fun of(source: Uri?, destination: Uri?, dataSource: ArrayList<String>? = null) = UCrop(source, destination)
    }
}

/** Loads the images of the crop screen. */
interface UCropImageEngine {
    fun loadImage(context: Context?, url: String?, imageView: ImageView?)

    fun loadImage(context: Context?, url: Uri?, maxWidth: Int, maxHeight: Int, call: OnCallbackListener<Bitmap?>?) {}

    fun interface OnCallbackListener<T> {
        fun onCall(data: T)
    }
}
