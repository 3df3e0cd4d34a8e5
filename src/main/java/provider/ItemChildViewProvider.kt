/*
 * Supplies a BaseItemProvider with a row view inflated from item_layout and maps its title,
 * subtitle, icon and action slots to child views looked up by ID on the view holder.
 */
package provider

import android.view.View
import android.view.ViewGroup
import app.share.item.BaseItemProvider
import com.belberio.evrotix.R
import app.view.inflate
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemChildViewProvider : BaseItemProvider() {
    override fun getTitleView(holder: BaseViewHolder): View = holder.getView(R.id.titleId)

    override fun getSubtitleView(holder: BaseViewHolder): View? = holder.getView(R.id.subtitleId)

    override fun getIconView(holder: BaseViewHolder): View? = holder.getView(R.id.iconId)

    override fun getActionView(holder: BaseViewHolder): View? = holder.getView(R.id.actionId)

    override fun createView(parent: ViewGroup): View =
        parent.inflate(R.layout.item_layout)
}
