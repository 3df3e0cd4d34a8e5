package com.belberio.lib.common.organization

import kotlinx.coroutines.flow.FlowCollector

/**
 * 空实现的 FlowCollector 类
 *
 * @param T 泛型类型，用于指定 FlowCollector 收集的数据类型。
 */
class OrganizationFlowCollector<T> : FlowCollector<T> {
    /**
     * Discards every value, so collecting into it only runs the upstream flow.
     */
    override suspend fun emit(value: T) {
    }
}
