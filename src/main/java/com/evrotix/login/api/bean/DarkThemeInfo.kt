/*
 * Serializable theme info in which only skinKey decides the dark theme.
 */
package com.evrotix.login.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DarkThemeInfo(
    val skinId: Int?,
    val skinKey: String?,
) : Serializable {

    /**
     * A null skinKey or any value other than this one yields false.
     */
    fun isDarkTheme(): Boolean = skinKey == "luxury"
}
