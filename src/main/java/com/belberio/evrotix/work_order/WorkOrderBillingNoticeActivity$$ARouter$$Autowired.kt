/*
 * Fills the billing-notice activity's communityId, workOrderId and pageFrom from the launch
 * extras, which are read once into a local bundle.
 */
package com.belberio.evrotix.work_order

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Copies launch extras into the activity's Autowired fields. A missing key keeps the field's
 * current value.
 */
class `WorkOrderBillingNoticeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`target`: Any) {
        // The cast throws if the target is another class.
        val substitute: WorkOrderBillingNoticeActivity = target as WorkOrderBillingNoticeActivity
        // A null bundle makes each assignment below write the field's own value back.
        val extras: Bundle? = substitute.getIntent().getExtras()
        // These keys are camelCase ("communityId", "workOrderId"), while the billing-details
        // injector reads "community_id" and "work_order_id", so a sender must use the key its
        // target reads.
        substitute.communityId = if (extras == null) substitute.communityId else extras.getString("communityId", substitute.communityId)
        substitute.workOrderId = if (extras == null) substitute.workOrderId else extras.getString("workOrderId", substitute.workOrderId)
        substitute.pageFrom = if (extras == null) substitute.pageFrom else extras.getString("pageFrom", substitute.pageFrom)
    }
}
