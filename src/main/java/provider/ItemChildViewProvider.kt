package provider

import android.view.View
import android.view.ViewGroup
import app.share.item.BaseItemProvider
import app.view.inflate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.R

/**
 * Maps the base provider's title, subtitle, icon and action slots to view ids in the layout that
 * createView inflates.
 */
class ItemChildViewProvider : BaseItemProvider() {
    override fun getTitleView(holder: BaseViewHolder): View = holder.getView(R.id.m)

    override fun getSubtitleView(holder: BaseViewHolder): View? = holder.getView(R.id.n)

    override fun getIconView(holder: BaseViewHolder): View? = holder.getView(R.id.o)

    override fun getActionView(holder: BaseViewHolder): View? = holder.getView(R.id.p)

    override fun createView(parent: ViewGroup): View =
        parent.inflate(R.layout.e)
}
