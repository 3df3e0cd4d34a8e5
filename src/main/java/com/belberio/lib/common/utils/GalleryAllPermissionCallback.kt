package com.belberio.lib.common.utils

import android.app.Activity
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.image.glide.GlideConfig
import resource.R
import toast.ToastUtils

/**
 * This is a Function2 so an instance can serve as the permission result lambda. The lateinit
 * fields must be set before invoke, or UninitializedPropertyAccessException is thrown.
 */
private class GalleryAllPermissionCallback : Function2<List<String>, PermissionGuard, Unit> {
    lateinit var callback: PictureSelectorHelper.Callbacks.() -> Unit
    lateinit var activity: Activity
    lateinit var helper: PictureSelectorHelper
    var needVideo: Boolean = false
    /**
     * Defaults to 0 and is passed through unchanged, so set it before the request.
     */
    var maxLength: Int = 0

    private fun onGalleryAllPermission(permission: List<String>, guard: PermissionGuard) {
        // An empty denied list means every requested permission was granted. Any denial only shows
        // the toast.
        if (permission.isEmpty()) {
            val callbacks = com.belberio.lib.common.utils.Callbacks()
            callback(callbacks)
            gd.i_2.a(activity)
                .e(
                    if (needVideo) hd.e_2.a()
                    else hd.e_2.c()
                )
                .i(GlideConfig.createEngine())
                .f { context, list, onKeyValueResultCallbackListener ->
                    PictureSelectorHelper.compressImages(context, list, onKeyValueResultCallbackListener)
                }
                .b(false)
                .j(maxLength)
                .k(1)
                .d(true)
                .h(30)
                .l(30)
                .m(102400L)
                .a(GalleryAllResultListener(callbacks))
        } else {
            ToastUtils.show(activity, R.string.common_no_storage_permission_needed)
        }
    }

    override fun invoke(denied: List<String>, guard: PermissionGuard) {
        onGalleryAllPermission(denied, guard)
    }
}
