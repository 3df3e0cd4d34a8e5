/*
 * Clickable text span that opens its URL through the scheme router when tapped, and draws its text
 * bold in sans-serif, in the link highlight colour and without an underline.
 */
package com.evrotix.profile.destroy

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.belberio.lib.base.router.resolveSchemeRouter

class UrlClickableSpan(private val url: String, private val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        url.resolveSchemeRouter().start()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(context, com.evrotix.profile.ProfileColorRes.link_highlight)
        ds.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        // ClickableSpan's default drawing underlines the text, so the underline is switched off
        // here.
        ds.isUnderlineText = false
    }

}
