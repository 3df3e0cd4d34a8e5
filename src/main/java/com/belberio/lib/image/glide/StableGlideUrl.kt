package com.belberio.lib.image.glide

import android.util.Patterns
import com.bumptech.glide.load.model.GlideUrl

// Uses the URL without its query string as the cache key.
class StableGlideUrl(url: String) : GlideUrl(url) {
    /**
     * Port, query and fragment are left out, so URLs differing only there share one cache key.
     */
    override fun getCacheKey(): String {
        if (Patterns.WEB_URL.matcher(toStringUrl()).matches()) {
            try {
                val url = toURL()
                return url.protocol + "://" + url.host + url.path
            } catch (e: Exception) {
                // falls back to the default cache key
            }
        }
        return super.getCacheKey()
    }
}
