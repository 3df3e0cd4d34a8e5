package pagebinding

import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.data.PageDataSource
import com.belberio.lib.page.nested.layoutManager.LayoutInfo

/**
 * Extension function of [RecyclerView] to bind a [PageDataSource] to this RecyclerView.
 *
 * @param dataSource The data source to bind to the RecyclerView
 * @param layoutInfo The layout info, default is a single column layout
 * @return A [PageDataBinder] instance responsible for managing the binding
 */
fun RecyclerView.bindPageData(
    dataSource: PageDataSource,
    layoutInfo: LayoutInfo = LayoutInfo(type = 1)
): PageDataBinder {
    // All setup runs in the constructor, so calling this again on the same RecyclerView rebinds it
    // to the new source.
    return PageDataBinder(this, dataSource, layoutInfo)
}
