package com.belberio.lib.page.general.line

import androidx.annotation.Keep

/**
 * The item of a divider card: the line takes its look from the card's css.
 */
@Keep
open class LineModel
