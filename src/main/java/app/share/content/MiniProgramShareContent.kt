/*
 * Share payload with text, an optional image, a mini-program id, a path and a type. extra always
 * stays null because only context is passed up.
 */
package app.share.content

import android.content.Context
import android.graphics.Bitmap

data class MiniProgramShareContent(
    override val context: Context,
    val content: String,
    val image: Bitmap?,
    val miniId: String,
    val path: String,
    val type: Int
) : ShareContent(context)
