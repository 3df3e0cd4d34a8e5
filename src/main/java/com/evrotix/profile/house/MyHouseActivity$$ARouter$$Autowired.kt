/*
 * Fills authId and authHouseId of MyHouseActivity from string extras of the same names; with no
 * extras bundle, or with a key absent, the field keeps its value.
 */
package com.evrotix.profile.house

import com.alibaba.android.arouter.facade.template.ISyringe

class `MyHouseActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as MyHouseActivity
        // A missing extra keeps the field's current value.
        val extras = substitute.intent.extras ?: return
        substitute.authId = extras.getString("authId", substitute.authId)
        substitute.authHouseId = extras.getString("authHouseId", substitute.authHouseId)
    }
}
