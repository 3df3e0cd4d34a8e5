/*
 * Base share payload holding a Context and an optional Bundle extra that defaults to null. context
 * is open so subclasses can override it.
 */
package app.share.content

import android.content.Context
import android.os.Bundle

open class ShareContent(
    open val context: Context,
    val extra: Bundle? = null
)
