/*
 * Pairs a policy version number with an update type, and isNormalChange holds only when updateType
 * is 0.
 */
package com.evrotix.home.model

import androidx.annotation.Keep

@Keep
data class PrivacyPolicyVersion(
    val version: Long,
    val updateType: Int
) {
    /**
     * 是否隐私条例的常规更新
     */
    val isNormalChange
        get() = updateType == 0
}
