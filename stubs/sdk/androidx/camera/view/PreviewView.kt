// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not served by the registry): the camera is a
// device this host does not have, so the view is a plain frame where the camera's picture would show.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
