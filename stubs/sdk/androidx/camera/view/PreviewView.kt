// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not served by the registry): the camera is a
// device this host does not have, so the view is a plain frame where the camera's picture would show.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The picture the preview shows (here the frame drawn), or null before the view is laid out. */
    val bitmap: Bitmap?
        get() = if (width <= 0 || height <= 0) null
        else Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
}
