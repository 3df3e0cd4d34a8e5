package app.share.item

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Supplies the view of a list item with an icon, title, subtitle and action slot, and finds those
 * slots in a holder; AdapterProviderHolder keeps the one in use.
 */
abstract class BaseItemProvider {

    abstract fun getTitleView(holder: BaseViewHolder): View

    abstract fun getSubtitleView(holder: BaseViewHolder): View?

    abstract fun getIconView(holder: BaseViewHolder): View?

    abstract fun getActionView(holder: BaseViewHolder): View?

    abstract fun createView(parent: ViewGroup): View
}
