/*
 * Gson payload for OwnerBenefitCard: a nullable banner list and two nullable fixed ads, each under
 * its JSON key.
 */
package com.evrotix.home.view.card

import com.belberio.lib.common.banner.BannerModel
import com.google.gson.annotations.SerializedName

data class OwnerBenefitModel(
    @SerializedName("advBannerList") val banner: ArrayList<BannerModel>?,
    @SerializedName("rightTop") val endTop: BannerModel?,
    @SerializedName("rightLow") val endBottom: BannerModel?
)
