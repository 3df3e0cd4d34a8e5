package com.belberio.lib.common.utils

import java.io.Serializable

/**
 * Cloud config on/off switch.
 */
data class SwitchResult(val enabled: Boolean?) : Serializable
