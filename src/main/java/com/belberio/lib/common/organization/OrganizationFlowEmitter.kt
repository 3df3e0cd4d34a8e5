package com.belberio.lib.common.organization

import kotlinx.coroutines.flow.FlowCollector

/**
 * 空实现的 FlowCollector 类
 *
 * @param T 被发射的数据类型。
 */
class OrganizationFlowEmitter<T> : FlowCollector<T> {
    /**
     * Each emitted value is dropped; nothing is stored or forwarded.
     */
    override suspend fun emit(value: T) {
    }
}
