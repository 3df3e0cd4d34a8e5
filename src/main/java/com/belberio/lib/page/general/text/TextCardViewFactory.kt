/*
 * Creates the item view for text cards: a full-width TextView that wraps its content height and
 * carries the content id, which TextCardViewModel later looks up to style it and set its text.
 */
package com.belberio.lib.page.general.text

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import com.belberio.evrotix.R

object TextCardViewFactory : (ViewGroup, Int) -> View {

    override fun invoke(parent: ViewGroup, cardViewType: Int): View {
        return TextView(parent.context).also { v ->
            v.id = R.id.content
            v.layoutParams =
                ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
    }

}
