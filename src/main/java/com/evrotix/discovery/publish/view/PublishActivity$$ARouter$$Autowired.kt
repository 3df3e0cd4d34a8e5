/*
 * Runs when ARouter injects into a PublishActivity: it fetches the serialization service, then
 * reads the activity's launch intent.
 */
package com.evrotix.discovery.publish.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "community_id" extra into [PublishActivity].
 */
class `PublishActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: PublishActivity = `object` as PublishActivity
    // With no extras or no "community_id" key, the field keeps its current value, which is the
    // empty default unless it was already set.
    substitute.communityId = if(`substitute`.intent.extras == null) `substitute`.communityId else substitute.intent.extras!!.getString("community_id", substitute.communityId)
  }
}
