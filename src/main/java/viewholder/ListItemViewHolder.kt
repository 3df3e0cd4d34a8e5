package viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a list row: finds its views once when it is created, then shows each model bound to it.
 */
abstract class ListItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        findView()
    }

    fun getViewById(id: Int): View? = itemView.findViewById(id)

    abstract fun findView()

    abstract fun setViewData(model: T, context: Context)

    open fun onViewAttachedToWindow() {}

    open fun onDestroyed() {}
}
