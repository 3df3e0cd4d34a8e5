/*
 * Carries the preload config response; each field may be null, and Serializable lets it go through
 * Java serialization.
 */
package com.belberio.evrotix.service.api

import com.belberio.lib.common.service.bean.MallResInfo
import com.belberio.lib.common.service.bean.SplashResInfo
import java.io.Serializable

data class ResConfigBean(
    val splashRes: SplashResInfo?,
    val mallRes: MallResInfo?,
    val grayTurnOn: Boolean?
) : Serializable
