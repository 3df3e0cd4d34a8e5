package adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A list item that names its own view type; the multi-type list adapters read it as their item type.
 */
interface ItemViewType : MultiItemEntity {
    fun getItemViewType(): Int

    override val itemType: Int get() = getItemViewType()
}
