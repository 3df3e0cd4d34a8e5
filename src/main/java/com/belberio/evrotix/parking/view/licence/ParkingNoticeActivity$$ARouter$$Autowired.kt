/*
 * Fills the notice activity's title, subTitle and noticeType from the launch extras, and an intent
 * with no extras leaves all three untouched.
 */
package com.belberio.evrotix.parking.view.licence

import com.alibaba.android.arouter.facade.template.ISyringe

class `ParkingNoticeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // The cast throws if the target is not this activity.
        val substitute = target as ParkingNoticeActivity
        val extras = substitute.intent.extras ?: return
        substitute.title = extras.getString("title", substitute.title)
        substitute.subTitle = extras.getString("subTitle", substitute.subTitle)
        // The extra is named "type", not "noticeType", and a missing or null value keeps the
        // current field.
        substitute.noticeType = extras.getString("type", substitute.noticeType)
    }
}
