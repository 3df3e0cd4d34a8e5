/*
 * A clickable span that opens one of three privacy or agreement pages through the scheme router,
 * chosen by its PrivacyType. It draws its text bold, without underline, and in a fixed colour.
 */
package app.privacy

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.text.PrivacyType

/**
 * 隐私文本的超链接文字控件
 */
class PrivacyClickableSpan(private val typeString: PrivacyType) : ClickableSpan() {
    override fun onClick(p0: View) {
        // Any other PrivacyType does nothing on click.
        when (typeString) {
            PrivacyType.EVROTIX_PRIVACY -> "/h5/yj-licence.html".resolveSchemeRouter().start()
            PrivacyType.EVROTIX_USERAGREEMENT -> "/h5/license-agreement.html".resolveSchemeRouter().start()
            PrivacyType.EVROTIX_PARKING_PRIVACY -> "/h5/parking-licence.html".resolveSchemeRouter().start()
            else -> {}
        }
    }
    override fun updateDrawState(ds: TextPaint) {
        // The super call sets the default link colour and underline first, and the lines below
        // override them.
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#DE000000")
        ds.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        ds.isUnderlineText = false
    }
}
