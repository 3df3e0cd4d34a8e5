/*
 * Fills CreateWorkOrderActivity.classifyType from the launching intent's "classifyType" int extra,
 * keeping the field's current value when that extra is absent.
 */
package com.belberio.evrotix.work_order

import com.alibaba.android.arouter.facade.template.ISyringe

class `CreateWorkOrderActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`target`: Any) {
        val substitute: CreateWorkOrderActivity = target as CreateWorkOrderActivity
        substitute.classifyType = substitute.getIntent().getIntExtra("classifyType", substitute.classifyType)
    }
}
