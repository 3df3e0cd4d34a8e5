package com.evrotix.profile.house

import com.alibaba.android.arouter.facade.template.ISyringe
import com.belberio.lib.common.service.bean.BunkHouseInfo
import com.belberio.lib.common.service.bean.MyHouseInfo

class `InviteHouseholdActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as InviteHouseholdActivity
        // The house and bunk come as serialized extras; a missing one keeps the field's value.
        val intent = substitute.intent
        substitute.houseInfo = intent.getSerializableExtra("house") as MyHouseInfo? ?: substitute.houseInfo
        substitute.bunkHouseInfo = intent.getSerializableExtra("bunkHouse") as BunkHouseInfo? ?: substitute.bunkHouseInfo
    }
}
