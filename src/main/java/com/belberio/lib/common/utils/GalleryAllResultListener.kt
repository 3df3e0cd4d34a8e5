package com.belberio.lib.common.utils

import com.belberio.lib.utils.Logger
import com.luck.picture.lib.entity.LocalMedia
import java.util.ArrayList
import nd.x_2

/**
 * Relays cancel and results to Callbacks. A missing handler leaves only the log line, and null
 * results pass through.
 */
class GalleryAllResultListener(
    private val callbacks: PictureSelectorHelper.Callbacks
) : x_2<LocalMedia> {
    override fun a() {
        Logger.info("PictureSelectorHelper", "onCancel")
        callbacks.getOnCancel()?.also { it() }
    }

    override fun b(result: ArrayList<LocalMedia>?) {
        Logger.info("PictureSelectorHelper", "onResult ${result?.size}")
        callbacks.getOnResult()?.also { it(result) }
    }
}
