/*
 * Copies the launching intent's "work_order_id" and "work_order_type" string extras into
 * WorkOrderDetailsActivity.workOrderId and workOrderType.
 */
package com.belberio.evrotix.work_order

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.ISyringe

class `WorkOrderDetailsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`target`: Any) {
        val substitute: WorkOrderDetailsActivity = target as WorkOrderDetailsActivity
        // When the intent has no extras, or lacks a key, the field keeps the value it held before.
        val extras: Bundle? = substitute.getIntent().getExtras()
        substitute.workOrderId = if (extras == null) substitute.workOrderId else extras.getString("work_order_id", substitute.workOrderId)
        substitute.workOrderType = if (extras == null) substitute.workOrderType else extras.getString("work_order_type", substitute.workOrderType)
    }
}
