/*
 * Holds one page of points history: the entries plus paging counts. Only list and pages can be
 * read from outside, and StarDetailViewModel passes both to the adapter's handleLoadMoreResult.
 */
package com.evrotix.profile.star

import java.io.Serializable

class StarListModel : Serializable {
  /**
   * 时间、积分数
   */
  lateinit var list: List<StarListItem>
    private set

  /**
   * 分页总值
   */
  private var total: Int = 0

  /**
   * 总页数
   */
  var pages: Int = 0
    private set

  /**
   * 分页大小
   */
  private var pageSize: Int = 0

  /**
   * 当前页
   */
  private var pageNum: Int = 0

  /**
   * Compares all five fields; list is lateinit, so it must be set before equals, hashCode or
   * toString run.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StarListModel) return false

    if (list != other.list) return false
    if (total != other.total) return false
    if (pages != other.pages) return false
    if (pageSize != other.pageSize) return false
    if (pageNum != other.pageNum) return false

    return true
  }

  override fun hashCode(): Int {
    var result = list.hashCode()
    result = 31 * result + total
    result = 31 * result + pages
    result = 31 * result + pageSize
    result = 31 * result + pageNum
    return result
  }

  override fun toString(): String {
    return "StarListModel(list=$list, total=$total, pages=$pages, pageSize=$pageSize, pageNum=$pageNum)"
  }

}
