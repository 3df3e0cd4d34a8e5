/*
 * Builds the fallback card that CardProvider returns when no factory answers. It has layout id 0,
 * and so view type 0 through getViewType, and a bind that skips bindViewHolder and leaves the
 * holder untouched.
 */
package com.belberio.lib.page.card

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

fun createDefault(model: CardModel<*>, groupViewModel: CardGroupViewModel): CardViewModel<CardModel<*>> =
    object: CardViewModel<CardModel<*>>(model, groupViewModel) {
        override fun getLayoutId(): Int {
            return 0
        }

        override fun bind(viewHolder: PageViewHolder) {}
    }
