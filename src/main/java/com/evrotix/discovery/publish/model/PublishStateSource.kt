/*
 * Lets publish tasks report their progress as a PublishState flow.
 */
package com.evrotix.discovery.publish.model

import kotlinx.coroutines.flow.Flow

interface PublishStateSource {
    /**
     * 状态通知
     */
    fun observeState(): Flow<PublishState>
}
