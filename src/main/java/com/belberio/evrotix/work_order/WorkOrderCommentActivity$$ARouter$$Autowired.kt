/*
 * Copies a WorkOrderCommentActivity's launch Intent extras into its routed fields when inject is
 * called. The strings come from the keys communityId, workOrderId and task_id. Any missing key or
 * missing Bundle keeps the field's current value.
 */
package com.belberio.evrotix.work_order

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WorkOrderCommentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`target`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // This cast throws ClassCastException if inject is given any other type.
        val substitute: WorkOrderCommentActivity = target as WorkOrderCommentActivity
        val extras: Bundle? = substitute.getIntent().getExtras()
        substitute.communityId = if (extras == null) substitute.communityId else extras.getString("communityId", substitute.communityId)
        substitute.workOrderId = if (extras == null) substitute.workOrderId else extras.getString("workOrderId", substitute.workOrderId)
        substitute.taskId = if (extras == null) substitute.taskId else extras.getString("task_id", substitute.taskId)
        // Reads the Intent directly, so it needs no null-extras check; an absent key keeps the
        // current rating.
        substitute.rating = substitute.getIntent().getIntExtra("rating", substitute.rating)
    }
}
