/*
 * Gives BaseItemProvider the views of one share row. createView inflates item_layout into the
 * parent, and the four getters find the icon, title, subtitle and action views by id in a holder.
 */
package app.share.item

import android.view.View
import android.view.ViewGroup
import com.belberio.evrotix.R
import app.view.inflate
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShareActionViews : BaseItemProvider() {

    /**
     * Each getter expects the holder's view to come from createView, since the ids it looks up
     * belong to item_layout.
     */
    override fun getIconView(holder: BaseViewHolder): View = holder.getView(R.id.iconId)

    override fun getTitleView(holder: BaseViewHolder): View = holder.getView(R.id.titleId)

    override fun getSubtitleView(holder: BaseViewHolder): View = holder.getView(R.id.subtitleId)

    override fun getActionView(holder: BaseViewHolder): View = holder.getView(R.id.actionId)

    override fun createView(parent: ViewGroup): View = parent.inflate(R.layout.item_layout)
}
