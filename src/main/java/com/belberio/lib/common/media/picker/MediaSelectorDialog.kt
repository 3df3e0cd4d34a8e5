package com.belberio.lib.common.media.picker

import android.app.Activity
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.list.listItems

/**
 * Bottom sheet that asks where the media comes from: the album or the camera (a photo, or a video
 * for [SelectMode.VIDEO]). Closing it without a choice calls onCancel.
 */
class MediaSelectorDialog(private val activity: Activity, private val mimeType: Int) {

    fun show(openGallery: () -> Unit, openCamera: () -> Unit, onCancel: () -> Unit) {
        val camera = if (mimeType == SelectMode.VIDEO.ordinal) "拍视频" else "拍照片"
        MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            listItems(items = listOf("从手机相册选择", camera)) { _, index, _ ->
                if (index == 0) openGallery() else openCamera()
            }
            onCancel { onCancel() }
        }
    }
}
