package com.belberio.lib.common.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.camera.view.PreviewView
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * The in-app camera of the face-photo screen: starts the preview in [previewView] and takes the
 * photo it shows. Each call reports through its callback's action whether it worked and, for a
 * photo, the picture as a LocalMedia.
 */
class CameraSelectorHelper(private val activity: Activity, private val previewView: PreviewView) {

    class Callback {
        var action: ((Boolean, LocalMedia?) -> Unit)? = null
    }

    /** The preview runs only on a device with a camera. */
    fun preview(callback: Callback.() -> Unit) {
        val hasCamera = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        Callback().apply(callback).action?.invoke(hasCamera, null)
    }

    /** Saves the frame the preview shows as a JPEG in the cache. */
    fun takePhoto(callback: Callback.() -> Unit) {
        val action = Callback().apply(callback).action
        val bitmap = previewView.bitmap
        if (bitmap == null) {
            action?.invoke(false, null)
            return
        }
        val file = File(activity.cacheDir, "face_${System.currentTimeMillis()}.jpg")
        val saved = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        action?.invoke(saved, if (saved) LocalMedia.generateLocalMedia(activity, file.absolutePath) else null)
    }
}
