package com.belberio.lib.page.general.text

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The item of a text card.
 */
@Keep
open class TextModel(
    @SerializedName("text") val text: String? = null,
)
