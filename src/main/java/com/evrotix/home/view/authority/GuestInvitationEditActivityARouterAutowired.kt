/*
 * Copies the guest_type int extra from the launching intent into
 * GuestInvitationEditActivity.guestType.
 */
package com.evrotix.home.view.authority

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GuestInvitationEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity: GuestInvitationEditActivity = target as GuestInvitationEditActivity
        // If the extra is absent, the field keeps its current value, 0 by default.
        activity.guestType = activity.intent.getIntExtra("guest_type", activity.guestType)
    }
}
