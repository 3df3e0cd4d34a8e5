/*
 * Builds a bare TextView for a card, full width and wrapping its content height, tagged with the
 * content id. The view type argument is ignored.
 */
package com.belberio.lib.page.general.image

import android.view.ViewGroup
import android.widget.TextView

import com.belberio.evrotix.R

object ImageCardViewFactory : (ViewGroup, Int) -> TextView {

    override fun invoke(parent: ViewGroup, cardViewType: Int): TextView {
        return TextView(parent.context).also { v ->
            v.id = R.id.content
            v.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

}
