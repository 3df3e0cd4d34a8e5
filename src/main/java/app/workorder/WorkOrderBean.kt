/*
 * Pairs a work order item with its type key. The predicates classify the order by exact,
 * case-sensitive matches on that key and by the item's classify tag.
 */
package app.workorder

import com.belberio.evrotix.work_order.bean.WorkOrderItem

/**
 * 带类型的工单条目
 */
data class WorkOrderBean(
    val bean: WorkOrderItem,
    // 工单类型 key
    val type: String
) {

    // 带分类标签，且不是管家或品质工单
    fun isSelfHandled() = bean.hasClassifyTag() && !isHouseKeeper() && !isQualityAssurance()
    fun isQualityAssurance() = type == "quality_assurance"
    fun isHouseKeeper() = type == "house_keeper"
}
