package com.belberio.lib.common.view

import android.widget.ImageView
import com.belberio.lib.image.glide.GlideUtil
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * The bindings' image adapter: loads an image url (or OSS key) into the view, its corners rounded by the radius in
 * pixels when one is given. A null or empty url leaves the view as it is.
 */
object ImageViewUtil {
    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView, url: String?, radius: Float? = null) {
        if (url.isNullOrEmpty()) return
        if (radius == null) {
            GlideUtil.loadImageOrOss(view.context, view, url)
        } else {
            GlideUtil.loadImageByUrlOrKey(view.context, view, url, transformation = MultiTransformation(CenterCrop(), RoundedCorners(radius.toInt())))
        }
    }
}
