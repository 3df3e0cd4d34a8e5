package com.belberio.lib.page.group.landscape

/**
 * Options of a landscape group from its model's extraInfo, in the way of FractionInfo.
 */
class LandscapeInfo(extra: HashMap<String, Any>?) {

    /** Whether the row snaps one card at a time. */
    var isPagingEnabled: Boolean = false
        private set

    /** The corner radius in dp of a banner's mask. */
    var maskCornerRadius: Int = 0
        private set

    init {
        val map = extra?.get("com.page.landscape.info")
        if (map is Map<*, *>) {
            // A value that is not a Boolean keeps the default.
            isPagingEnabled = (map["pagingEnabled"] as? Boolean) ?: false
            maskCornerRadius = (map["maskCornerRadius"] as? Number)?.toInt() ?: 0
        }
    }
}
