/*
 * Copies the launch extras of a VisitorInviteListActivity into its fields, keeping each field's
 * value when its extra is missing.
 */
package com.evrotix.home.view.visitor

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills VisitorInviteListActivity's route extras (key_type, visitorIds), as ARouter's inject does. */
class `VisitorInviteListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as VisitorInviteListActivity
        // No extras bundle at all leaves both fields untouched.
        val extras = substitute.intent.extras ?: return
        substitute.keyType = extras.getInt("key_type", substitute.keyType)
        substitute.visitorIds = extras.getStringArrayList("visitorIds") ?: substitute.visitorIds
    }
}
