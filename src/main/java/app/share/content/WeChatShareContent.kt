/*
 * Share payload for a web page link with a title, a description and a non-null image. extra stays
 * at its null default.
 */
package app.share.content

import android.content.Context
import android.graphics.Bitmap

data class WeChatShareContent(
    override val context: Context,
    val webpageUrl: String,
    val title: String,
    val description: String,
    val image: Bitmap
) : ShareContent(context)
