/*
 * Page cursor where pageNum starts at 1 and the last page is reached once pageNum ≥ pageCount.
 */
package ui.loadmore

data class LoadMorePage(
    var pageNum: Int = 1,
    var pageCount: Int = 1,
    var pageSize: Int = 20
) {
    val isLastPage: Boolean get() = pageNum >= pageCount
    val isFirstPage: Boolean get() = pageNum == 1
    fun nextPage() { pageNum++ }
    fun resetPage() { pageNum = 1 }
}
