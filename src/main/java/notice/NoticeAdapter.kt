/*
 * Binds each notice string to a text row. The row shows at most 5 lines when itemCount is 1 and 2
 * otherwise, and its top margin is set on each bind from its position.
 */
package notice

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.R

class NoticeAdapter() : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_notice_content) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_notice_content, item)
        holder.getViewOrNull<TextView>(R.id.tv_notice_content)?.maxLines =
            if (itemCount == 1) 5 else 2

        // The last item gets an extra top margin
        val itemView = holder.itemView
        val layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams)
        // The position is measured after subtracting the header rows. Setting 0 in the else branch
        // matters because recycled views would otherwise keep a margin set for another position.
        if (holder.layoutPosition - headerLayoutCount == itemCount - 1) {
            layoutParams.topMargin = SizeUtils.dp2px(16f)
        } else {
            layoutParams.topMargin = 0
        }
        itemView.layoutParams = layoutParams
    }
}
