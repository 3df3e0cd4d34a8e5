/*
 * Forwards PictureSelector's result and cancel events to the lambdas stored in a Callbacks,
 * logging each one. If a lambda was never set, that event only logs.
 * PictureSelectorHelper.openGalleryCropped uses this listener.
 */
package com.belberio.lib.common.utils

import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class SelectionListener(
    private val callbacks: PictureSelectorHelper.Callbacks
) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        Logger.info("PictureSelectorHelper", "onCancel")
        callbacks.getOnCancel()?.also { it() }
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        Logger.info("PictureSelectorHelper", "onResult ${result?.size}")
        // A null result is passed on unchanged.
        callbacks.getOnResult()?.also { it(result) }
    }
}
