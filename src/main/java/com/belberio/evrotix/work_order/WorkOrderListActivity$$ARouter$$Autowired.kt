/*
 * Sets WorkOrderListActivity.workOrderType from the launching intent's "work_order_type" string
 * extra.
 */
package com.belberio.evrotix.work_order

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.ISyringe

class `WorkOrderListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`target`: Any) {
        val substitute: WorkOrderListActivity = target as WorkOrderListActivity
        val extras: Bundle? = substitute.getIntent().getExtras()
        // No extras bundle, or no such key, leaves the field's prior value in place.
        substitute.workOrderType = if (extras == null) substitute.workOrderType else extras.getString("work_order_type", substitute.workOrderType)
    }
}
