package com.belberio.lib.common.model

import java.io.Serializable

/**
 * Data of the H5 call fetchLocation: the text shown when location permission must be asked for.
 */
data class JsLocationRequestModel(val permissionRequireDesc: String? = null) : Serializable
