/*
 * Optional header, content and button texts for a centered dialog, each defaulting to null.
 */
package com.belberio.lib.common.view.dialog

public data class SimpleCenterDialogConfig(
    val headerTitle: String? = null,
    val content: String? = null,
    val leftButtonText: String? = null,
    val rightButtonText: String? = null,
    val singleButtonText: String? = null,
)
