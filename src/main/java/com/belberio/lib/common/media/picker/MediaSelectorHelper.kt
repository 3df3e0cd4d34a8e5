/*
 * Starts media selection from an Activity in three ways: a picker that is the dialog's camera
 * choice, a gallery that first asks for storage permissions, and a dialog that offers both. Each
 * way builds a fresh PickerCallbacks and runs the caller's configuration lambda on it, so the
 * lambda can register onResult and onCancel actions. It then hands the picker chain a listener
 * whose two overrides log and forward to those stored actions. openSelectionDialog passes the same
 * configuration lambda down to openGallery or openPicker, so each path builds its own callbacks.
 */
package com.belberio.lib.common.media.picker

import android.Manifest
import android.app.Activity
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.base.permission.PermissionOwner
import com.belberio.lib.common.media.CompressMediaEngine
import com.belberio.lib.common.media.MeBitmapWatermarkEventListener
import com.belberio.lib.common.media.MediaMimeTypes
import com.belberio.lib.common.media.WaterMarkInfo
import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia
import ke.j_2
import le.e_2
import re.x_2
import y6.k_2
import y8.q_2

class MediaSelectorHelper {

    companion object {
        private const val TAG = "MediaSelectorHelper"

        /**
         * Used only by openGallery, in the chain's final setting before the listener is attached.
         */
        private const val MIN_VIDEO_DURATION = 60
        /**
         * Passed by openPicker to its d call and by openGallery to its h call.
         */
        private const val MIN_COMPRESS_FILE_SIZE = 60


    }

    /**
     * Being inner, instances exist only within a MediaSelectorHelper, and the private setters mean
     * actions are set only through onCancel and onResult.
     */
    inner class PickerCallbacks {
        internal var resultCallback: ((ArrayList<LocalMedia>?) -> Unit)? = null
            private set
        internal var cancelCallback: (() -> Unit)? = null
            private set

        /**
         * A later call replaces the earlier action, so only the last one registered runs.
         */
        fun onCancel(action: () -> Unit) {
            cancelCallback = action
        }

        fun onResult(action: (ArrayList<LocalMedia>?) -> Unit) {
            resultCallback = action
        }

    }

    /**
     * Unlike openGallery, this requests no storage permissions before building the chain.
     */
    fun openPicker(
        activity: Activity,
        mimeType: Int,
        info: WaterMarkInfo?,
        callback: (PickerCallbacks.() -> Unit)
    ) {
        PickerCallbacks().also {
            // The configuration lambda runs before the listener is attached, so both actions are
            // already stored when the listener is handed over.
            it.callback()
            j_2.a(activity)
                .e(mimeType)
                .c(CompressMediaEngine())
                .d(MIN_COMPRESS_FILE_SIZE)
                .b(MeBitmapWatermarkEventListener(info))
                .a(object : x_2<LocalMedia> {
                    override fun a() {
                        Logger.log(TAG, "onCancel")
                        it.cancelCallback?.invoke()
                    }

                    // A null list is forwarded unchanged, and the log then prints null as its
                    // size.
                    override fun b(list: ArrayList<LocalMedia>?) {
                        Logger.log(TAG, "onResult ${list?.size}")
                        it.resultCallback?.invoke(list)
                    }
                })

        }

    }

    fun openGallery(
        activity: Activity,
        maxLength: Int,
        mimeType: Int,
        showCamera: Boolean,
        callback: (PickerCallbacks.() -> Unit)
    ) {
        // The cast throws ClassCastException if the Activity does not implement PermissionOwner.
        PermissionGuard.Builder()
            .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .attach(activity as PermissionOwner)
            .request { notAgreed, _ ->
                if (notAgreed.isEmpty()) {

                    PickerCallbacks().also {
                        it.callback()
                        j_2.a(activity)
                            .f(mimeType)
                            .i(MediaMimeTypes.create())
                            .f(CompressMediaEngine())
                            .j(maxLength)
                            .b(showCamera)
                            .d(true)
                            .k(1)
                            .h(MIN_COMPRESS_FILE_SIZE)
                            .l(MIN_VIDEO_DURATION)
                            .a(object : x_2<LocalMedia> {
                                override fun a() {
                                    Logger.log(TAG, "onCancel")
                                    it.cancelCallback?.invoke()
                                }

                                override fun b(list: ArrayList<LocalMedia>?) {
                                    Logger.log(TAG, "onResult ${list?.size}")
                                    it.resultCallback?.invoke(list)
                                }
                            })
                    }
                } else {
                    q_2.d(activity, k_2.Y)
                }
            }
    }

    fun openSelectionDialog(
        activity: Activity,
        mimeType: Int = e_2.c(),
        maxLength: Int = 1,
        info: WaterMarkInfo? = null,
        callback: (PickerCallbacks.() -> Unit)
    ) {
        // Returns without showing the dialog or calling any callback when ze.a_2.a gives false.
        if (!ze.a_2.a(activity)) return

        // The gallery choice uses maxLength and always passes showCamera as false, while the
        // camera choice uses info. Dismissing the dialog builds fresh callbacks and runs only the
        // cancel action.
        MediaSelectorDialog(
            activity,mimeType
        ).show(openGallery = {
            openGallery(
                activity, maxLength, mimeType, false, callback
            )
        },
            openCamera = {
                openPicker(
                    activity, mimeType, info, callback
                )
            },
            onCancel = {
                Logger.log(TAG, "openSelectionDialog onCancel")
                PickerCallbacks().also(callback).also { it.cancelCallback?.invoke() }
            }
        )

    }

}
