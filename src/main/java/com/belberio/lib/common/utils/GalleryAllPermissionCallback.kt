/*
 * Opens the PictureSelector gallery once a permission request reports its result, or shows a
 * storage-permission toast when the result list is not empty. With needVideo set, the gallery
 * lists images and videos; otherwise it lists images only. All five properties must be assigned
 * before invoke runs, and a lateinit one left unset throws UninitializedPropertyAccessException.
 * The callback lambda fills a new Callbacks from helper, and GalleryAllResultListener later
 * forwards the selection or the cancel to it.
 */
package com.belberio.lib.common.utils

import android.app.Activity
import com.belberio.lib.base.permission.PermissionGuard
import app.util.ToastUtil
import com.belberio.lib.common.R
import com.belberio.lib.image.glide.GlideConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine

private class GalleryAllPermissionCallback : Function2<List<String>, PermissionGuard, Unit> {
    lateinit var callback: PictureSelectorHelper.Callbacks.() -> Unit
    lateinit var activity: Activity
    /**
     * Needed because Callbacks is an inner class, so it can only be created from a
     * PictureSelectorHelper instance.
     */
    lateinit var helper: PictureSelectorHelper
    var needVideo: Boolean = false
    /**
     * Passed to setMaxSelectNum; it stays 0 unless the caller sets it.
     */
    var maxLength: Int = 0

    private fun onGalleryAllPermission(permission: List<String>, guard: PermissionGuard) {
        // An empty list is treated as permission granted.
        if (permission.isEmpty()) {
            val callbacks = helper.Callbacks()
            // The caller's lambda must register onResult and onCancel here, before the selector
            // opens.
            callback(callbacks)
            PictureSelector.create(activity)
                .openGallery(
                    if (needVideo) SelectMimeType.ofAll()
                    else SelectMimeType.ofImage()
                )
                .setImageEngine(GlideConfig.createEngine())
                .setCompressEngine(CompressFileEngine { context, list, onKeyValueResultCallbackListener ->
                    PictureSelectorHelper.compressImages(context, list, onKeyValueResultCallbackListener)
                })
                .isDisplayCamera(false)
                .setMaxSelectNum(maxLength)
                .setMaxVideoSelectNum(1)
                .isPreviewImage(true)
                .setFilterVideoMaxSecond(30)
                .setRecordVideoMaxSecond(30)
                .setSelectMaxFileSize(102400L)
                .forResult(GalleryAllResultListener(callbacks))
        } else {
            ToastUtil.showToastRes(activity, R.string.common_no_storage_permission_needed)
        }
    }

    override fun invoke(denied: List<String>, guard: PermissionGuard) {
        onGalleryAllPermission(denied, guard)
    }
}
