package com.evrotix.home.view.visitor

import com.alibaba.android.arouter.facade.template.ISyringe
import com.evrotix.home.model.community.InviteCardItemModel

/** Fills AddVisitorInviteActivity's route extra (requestModel, the invitation to make again), as ARouter's inject does. */
class `AddVisitorInviteActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AddVisitorInviteActivity
        substitute.inviteCardModel = substitute.intent.getSerializableExtra("requestModel") as InviteCardItemModel?
    }
}
