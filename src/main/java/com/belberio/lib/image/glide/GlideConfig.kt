/*
 * Every method first checks the context with ContextChecker and returns without effect when it
 * fails. Otherwise it builds a request on that context's Glide RequestManager. get and
 * createEngine return the same lazily made instance. loadBitmap is loadBitmapSized at
 * SIZE_ORIGINAL, and both deliver through a CustomTarget rather than a view.
 */
package com.belberio.lib.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import checker.ContextChecker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.interfaces.OnCallbackListener

/**
 * The Glide image engine handed to the picture selector (album, grid, preview), and the bitmap
 * loads of GlideUtil. One shared instance; loads for a dead context are skipped.
 */
class GlideConfig private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!ContextChecker.isValid(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ContextChecker.isValid(context)) return
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ContextChecker.isValid(context)) return
        // Decoded at 180x180, then scaled by 0.5 to about 90x90 pixels. It is centre-cropped
        // before the 8 px corners are rounded, so the rounding applies to the square result.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8)).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ContextChecker.isValid(context)) return
        // Grid thumbnails are decoded at 200x200 and centre-cropped to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context) {
        // Pauses every request of the RequestManager for this context, not only requests started
        // here.
        if (ContextChecker.isValid(context)) Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (ContextChecker.isValid(context)) Glide.with(context).resumeRequests()
    }

    /** Full-size bitmap of url; call gets null when the load fails. */
    fun loadBitmap(context: Context, url: String?, call: OnCallbackListener<Bitmap>) =
        loadBitmapSized(context, url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, call)

    /** Bitmap of url scaled to fit maxWidth x maxHeight; call gets null when the load fails. */
    fun loadBitmapSized(context: Context, url: String?, maxWidth: Int, maxHeight: Int, call: OnCallbackListener<Bitmap>) {
        // With a context that fails the check, call is never invoked: it gets neither a bitmap nor
        // null.
        if (!ContextChecker.isValid(context)) return
        Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = call.onCall(resource)
                // A failed load reports null through the same callback as success, so callers must
                // check for null.
                override fun onLoadFailed(errorDrawable: Drawable?) = call.onCall(null)
                // Nothing to clear, because the target owns no view; a bitmap already given to
                // call is not taken back.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so concurrent first calls still create one
         * instance.
         */
        private val instance by lazy { GlideConfig() }

        @JvmStatic
        fun get(): GlideConfig = instance

        /** The engine for PictureSelector's setImageEngine. */
        @JvmStatic
        fun createEngine(): ImageEngine = instance
    }
}
