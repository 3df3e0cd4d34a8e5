/*
 * Fills the routed extras into VisitorInviteDetailActivity: inject casts the target, reads "data"
 * as a Serializable InviteCardItemModel, and reads "id" as a String, keeping the field's current
 * value when that extra or the whole bundle is missing.
 */
package com.evrotix.home.view.visitor

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evrotix.home.model.community.InviteCardItemModel

class `VisitorInviteDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(target_character: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        var target_number: VisitorInviteDetailActivity = target_character as VisitorInviteDetailActivity
        // A missing "data" extra sets the field to null.
        target_number.inviteCardItem = target_number.getIntent().getSerializableExtra("data") as
            InviteCardItemModel?
        target_number.inviteId = target_number.getIntent().getExtras()?.getString("id",
            target_number.inviteId) ?: target_number.inviteId
    }
}
