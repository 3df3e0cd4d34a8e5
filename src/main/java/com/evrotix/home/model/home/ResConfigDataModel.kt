/*
 * Serializable holder for home-screen resource config; both fields default to null.
 */
package com.evrotix.home.model.home

import java.io.Serializable

data class ResConfigDataModel(
    var homeTopBg       :   HomeTopBgDataModel? = null,
    var homeTwoLevelBgUrl  :   String? = null
    ):Serializable
