/*
 * Serializable face-key flags whose nullable values are read as strict booleans.
 */
package com.evrotix.login.api.bean

import java.io.Serializable

data class FaceKeyInfo(
    private var enable: Boolean? = null,
    private var existFace: Boolean? = null,
) : Serializable {
    val isEnabled: Boolean get() = enable == true

    /**
     * A null existFace does not count as false, so this is false while existFace is unknown.
     */
    val isEnabledWithoutFace: Boolean get() = enable == true && existFace == false

    override fun toString(): String = "[enable=$enable existFace=$existFace]"
}
