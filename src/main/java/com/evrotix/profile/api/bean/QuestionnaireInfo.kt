package com.evrotix.profile.api.bean

import androidx.annotation.Keep

/**
 * Data Model
 */
@Keep
data class QuestionnaireInfo(
    val openEntry: Boolean = true,
    val unSubmitNum: Int
)
