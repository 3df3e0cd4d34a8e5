/*
 * Banner card settings: source, banner list, optional margin and padding, and default size.
 */
package com.belberio.lib.common.banner

import android.graphics.RectF

data class BannerCardModel(
    val bannerFrom: Int,
    val banners: ArrayList<BannerModel>?,
    val margin: RectF? = null,
    val padding: RectF? = null,
    val sizeW: Float = -1f,
    val sizeH: Float = 80f,
)
