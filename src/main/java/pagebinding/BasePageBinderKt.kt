package pagebinding

import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.nested.layoutManager.LayoutInfo

/**
 * Extension function of [RecyclerView] to bind a [BasePageBinder] to this RecyclerView.
 *
 * @param layoutInfo The layout info, default is a single column layout
 * @return A [BasePageBinder] instance responsible for managing the binding
 */
fun RecyclerView.bindBasePage(
    dataProvider: PageDataProvider<CardGroupAdapter> = PageDataProvider(CardGroupAdapter()),
    layoutInfo: LayoutInfo = LayoutInfo(type = 1)
): BasePageBinder {
    // The default provider is built fresh on each call with an empty CardGroupAdapter, so callers
    // that omit it never share data.
    return BasePageBinder(this, dataProvider, layoutInfo)
}
