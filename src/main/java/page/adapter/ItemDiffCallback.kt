/*
 * Compares list items for DiffUtil. When both items have the same class and that class has a
 * callback in callbacksByType, every check goes to that callback. Otherwise item identity falls
 * back to equals, contents always count as the same, and no change payload is produced.
 */
package page.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    private val callbacksByType = HashMap<Class<*>, DiffUtil.ItemCallback<Any>>()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem::class.java == newItem::class.java) {
            val callback = callbacksByType[oldItem.javaClass]
            if (callback != null) {
                return callback.areItemsTheSame(oldItem, newItem)
            }
        }
        // Items of different classes also reach this line, so they are compared with equals.
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem::class.java == newItem::class.java) {
            val callback = callbacksByType[oldItem.javaClass]
            if (callback != null) {
                return callback.areContentsTheSame(oldItem, newItem)
            }
        }
        return true
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return if (oldItem::class.java == newItem::class.java) {
            val callback = callbacksByType[oldItem.javaClass]
            callback?.getChangePayload(oldItem, newItem)
        } else null
    }

}
