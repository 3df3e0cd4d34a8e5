/*
 * Turns a subclass's layout resource into a view holder: onCreateViewHolder inflates the layout
 * against the parent and hands the resulting view to createViewHolder.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import item.ItemAdapter


abstract class LayoutAdapter<VH: RecyclerView.ViewHolder> : AbstractItem<VH>(), ItemAdapter<VH> {
    abstract fun getLayoutRes(): Int
    abstract fun createViewHolder(v: View): VH

    override fun onCreateViewHolder(parent: ViewGroup): VH {
        val ctx = parent.context
        return createViewHolder(inflateView(ctx, parent))
    }

    /**
     * attachToRoot is false, so the parent's layout params apply while RecyclerView attaches the
     * view itself.
     */
    open fun inflateView(ctx: Context, parent: ViewGroup): View = LayoutInflater.from(ctx).inflate(getLayoutRes(), parent, false)
}
