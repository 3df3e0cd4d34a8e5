/*
 * Holds a page's card groups as view models inside an adapter and lets callers append, insert,
 * replace, remove and look them up by position. Each incoming group model goes through
 * createGroupViewModel before it reaches the adapter. groupCount and groupViewModels read
 * adapter.data directly, so the adapter is the only store of groups. replacePage also merges the
 * page's extraInfo into this provider's extraInfo.
 */
package com.belberio.lib.page.data

import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupCreator
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.group.single.GroupSingleViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import pagecontext.pageContextOf
import kotlin.math.min

open class PageDataProvider<T : CardGroupAdapter>(val adapter: T) : PageHelper {
    var groupCreator: CardGroupCreator? = null
    var cardFactory: CardViewModelFactory? = null
    private val pageHelper = PageProvider.pageHelper
    val context = pageContextOf()
    val extraInfo = pageContextOf()
    /**
     * Read from adapter.data on each access, so it reflects changes made to the adapter from
     * anywhere.
     */
    val groupCount: Int get() = adapter.data.size
    val groupViewModels: List<CardGroupViewModel> get() = adapter.data

    fun appendPage(model: PageModel<*>?) {
        // A null page, or one without groups, returns before the adapter is touched, so appending
        // never clears existing groups.
        if (model?.groups.isNullOrEmpty()) return
        appendGroups(model?.groups)
    }

    fun appendGroups(models: Collection<CardGroupModel<*>>?) {
        if (models.isNullOrEmpty()) return
        adapter.addData(models.map { createGroupViewModel(it) })
    }

    @Suppress("UNCHECKED_CAST")
    fun cardSingleViewModes(): List<CardViewModel<CardModel<*>>> {
        // Keeps only single-card groups and asks each for its card view model. Null results are
        // dropped, and the list is then cast unchecked to CardViewModel<CardModel<*>>.
        return groupViewModels.asSequence().filterIsInstance<GroupSingleViewModel>().map { it.cardViewModel() }
            .filter { it != null }.toList() as List<CardViewModel<CardModel<*>>>
    }

    fun clear() {
        adapter.setList(null)
    }

    fun getGroupViewModel(position: Int): CardGroupViewModel? {
        return if (indexRange(position)) adapter.getItem(position) else null
    }

    // With [end] set, the index may also equal the group count (an append position).
    fun indexRange(index: Int, end: Boolean = false): Boolean {
        // With 3 groups, indexRange(3) is false but indexRange(3, true) is true. Index -1 fails in
        // both cases.
        return if (end) index in 0..groupCount else index in 0 until groupCount
    }

    fun insertGroup(groupModel: CardGroupModel<*>, position: Int) {
        // Positions past the end are clamped to groupCount and so append; with 3 groups, 10
        // becomes 3. A negative position is left unchanged by min and then fails the range check,
        // so nothing is inserted.
        val p = min(position, groupCount)
        if (!indexRange(p, true)) return
        adapter.addData(p, createGroupViewModel(groupModel))
    }

    /**
     * The default position 0 puts the page's groups ahead of the ones already shown.
     */
    fun insertPage(model: PageModel<*>?, position: Int = 0) {
        if (model?.groups.isNullOrEmpty()) return
        insertGroups(model?.groups, position)
    }

    fun insertGroups(models: Collection<CardGroupModel<*>>?, position: Int) {
        val p = min(position, groupCount)
        // Unlike appendGroups, this does not check for an empty collection, so an empty non-null
        // collection still reaches addData.
        if (models == null || !indexRange(p, true)) return
        adapter.addData(p, models.map { createGroupViewModel(it) })
    }

    fun isEmpty(): Boolean {
        return groupCount == 0
    }

    fun removeGroup(position: Int) {
        if (indexRange(position)) adapter.removeAt(position)
    }

    fun replacePage(model: PageModel<*>?) {
        // A null or group-less page empties the list rather than leaving the old groups in place.
        if (model?.groups.isNullOrEmpty()) {
            adapter.setList(null)
        } else setGroups(model?.groups)
        // This runs after the list is updated and also when the page had no groups. The entries
        // are added to extraInfo; the existing entries are not cleared first.
        model?.extraInfo?.let {
            extraInfo.putAll(it)
        }
    }

    private fun setGroups(models: Collection<CardGroupModel<*>>?) {
        // A null collection maps to an empty list through the fallback.
        adapter.setList(models?.map { createGroupViewModel(it) } ?: arrayListOf())
    }

}
