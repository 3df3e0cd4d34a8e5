/*
 * Serializable holder for one banner card's picture, id, route and title.
 */
package com.evrotix.home.model.home

import java.io.Serializable

data class BannerCardModel(
    var picUrl: String?,
    var advId: String,
    var router: String?,
    var title: String?,
): Serializable {
}
