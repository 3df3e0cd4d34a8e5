package adapter

/**
 * A list item that names its own view type.
 */
interface ItemViewType {
    fun getItemViewType(): Int
}
