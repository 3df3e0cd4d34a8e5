package pagebinding

import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.data.PageDataSource
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import pagecontext.PageContextHolder

/**
 * [PageDataBinder] is a class responsible for binding a [PageDataSource] to a [RecyclerView].
 *
 * @param recyclerView The RecyclerView instance
 * @property dataSource The data source to bind to the RecyclerView
 */
open class PageDataBinder(
    recyclerView: RecyclerView,
    val dataSource: PageDataSource,
    layoutInfo: LayoutInfo
) : BasePageBinder(recyclerView, dataSource.dataProvider, layoutInfo) {
    /**
     * Taken once from dataSource.pagingState at construction; paramMap always reads through
     * this holder.
     */
    private val paramsHolder: PageContextHolder = dataSource.pagingState
    /**
     * Open so subclasses can supply a different parameter map.
     */
    open val paramMap: HashMap<String, Any>
        get() = paramsHolder.getPageContext()
}
