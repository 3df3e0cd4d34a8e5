/*
 * Copies the routed extras into GuestInvitationDetailActivity: the serializable "data" card into
 * inviteCard and the "id" string into inviteId.
 */
package com.evrotix.home.view.authority

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evrotix.home.model.community.InviteCardItemModel

public class `GuestInvitationDetailActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(`target`: Any): Unit {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `target` as GuestInvitationDetailActivity
    // A missing extra leaves inviteCard null, which makes initData fetch the card by id.
    substitute.inviteCard = substitute.intent.getSerializableExtra("data") as InviteCardItemModel?
    substitute.inviteId = substitute.intent.extras?.getString("id", substitute.inviteId) ?: substitute.inviteId
  }
}
