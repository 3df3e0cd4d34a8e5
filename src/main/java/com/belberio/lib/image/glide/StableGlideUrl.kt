package com.belberio.lib.image.glide

import android.util.Patterns
import m4.g_2

// Uses the URL without its query string as the cache key.
class StableGlideUrl(url: String) : g_2(url) {
    /**
     * Port, query and fragment are left out, so URLs differing only there share one cache key.
     */
    override fun c(): String {
        if (Patterns.WEB_URL.matcher(h()).matches()) {
            try {
                val url = i()
                return url.protocol + "://" + url.host + url.path
            } catch (e: Exception) {
                // falls back to the default cache key
            }
        }
        return super.c()
    }
}
