package widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The payment records' load-more footer (the library's simple one): at the end of the list it
 * names the time range the records cover, when the charge config gives one.
 */
class TimeRangeLoadMoreView(private val timeRange: String? = null) : BaseLoadMoreView() {
    private val simple = SimpleLoadMoreView()

    override fun getRootView(parent: ViewGroup): View = simple.getRootView(parent)

    override fun getLoadingView(holder: BaseViewHolder): View = simple.getLoadingView(holder)

    override fun getLoadComplete(holder: BaseViewHolder): View = simple.getLoadComplete(holder)

    override fun getLoadFailView(holder: BaseViewHolder): View = simple.getLoadFailView(holder)

    override fun getLoadEndView(holder: BaseViewHolder): View {
        val end = simple.getLoadEndView(holder)
        if (!timeRange.isNullOrEmpty()) firstText(end)?.text = timeRange
        return end
    }

    private fun firstText(view: View): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
        else -> null
    }
}
