/*
 * Copies the launching intent's extras onto a VisitorInviteHistoryActivity's itemId and inviteItem
 * fields.
 */
package com.evrotix.home.view.authority

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.evrotix.home.model.community.InviteCardItemModel
import router.RouterManager

class `VisitorInviteHistoryActivity$$ARouter$$Autowired`: ISyringe {
    /**
     * Dependency injection of service
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterManager.getInstance().getService(SerializationService::class.java)

        val instance = target as VisitorInviteHistoryActivity
        // Keeps the current itemId when the extra is absent.
        instance.itemId = instance.intent.extras?.getString("itemId", instance.itemId) ?: instance.itemId
        // A missing "data" extra sets inviteItem to null.
        instance.inviteItem = instance.intent.getSerializableExtra("data") as InviteCardItemModel?
    }
}
