/*
 * Sets passId, pageType and licenceRecord from the intent extras. Each field falls back to its
 * current value.
 */
package com.evrotix.home.licence

import com.alibaba.android.arouter.facade.template.ISyringe
import com.evrotix.home.licence.service.LicenceRecord

/** Fills LicenceDetailActivity's route extras (passId, type, key_licence_record), as ARouter's inject does. */
class `LicenceDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as LicenceDetailActivity
        // Without an extras Bundle, no field is touched.
        val extras = substitute.intent.extras ?: return
        substitute.passId = extras.getString("passId", substitute.passId)
        substitute.pageType = extras.getString("type", substitute.pageType)
        // The safe cast ignores a value that is not a LicenceRecord and keeps the old record.
        substitute.licenceRecord = extras.getSerializable("key_licence_record") as? LicenceRecord ?: substitute.licenceRecord
    }
}
