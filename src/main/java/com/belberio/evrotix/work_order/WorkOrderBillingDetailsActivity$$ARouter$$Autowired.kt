/*
 * Copies the launching intent's "work_order_id" and "community_id" string extras into
 * WorkOrderBillingDetailsActivity.workOrderId and communityId.
 */
package com.belberio.evrotix.work_order

import android.os.Bundle
import com.alibaba.android.arouter.facade.template.ISyringe

class `WorkOrderBillingDetailsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`target`: Any) {
        val substitute: WorkOrderBillingDetailsActivity = target as WorkOrderBillingDetailsActivity
        val extras: Bundle? = substitute.getIntent().getExtras()
        // A missing bundle or key leaves the field at its current value, which is passed as the
        // getString default.
        substitute.workOrderId = if (extras == null) substitute.workOrderId else extras.getString("work_order_id", substitute.workOrderId)
        substitute.communityId = if (extras == null) substitute.communityId else extras.getString("community_id", substitute.communityId)
    }
}
