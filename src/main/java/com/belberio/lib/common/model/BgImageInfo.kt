package com.belberio.lib.common.model

import java.io.Serializable

/**
 * Data of the H5 call setNavBgImage: the image drawn behind the page's toolbar; none restores white.
 */
data class BgImageInfo(val imageUrl: String? = null) : Serializable
