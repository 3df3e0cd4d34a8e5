/*
 * Called during ARouter injection to copy route extras onto a PublishActivity. communityId keeps
 * its current value when the extra is absent, but topicInfo is always overwritten.
 */
package com.evrotix.discovery.publish

import com.alibaba.android.arouter.facade.template.ISyringe
import com.belberio.lib.common.model.TopicInfo

/**
 * Injects the "community_id" and "topicInfo" extras into [PublishActivity].
 */
class `PublishActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    val substitute: PublishActivity = `object` as PublishActivity
    // A missing extras Bundle or a missing key both leave communityId unchanged.
    substitute.communityId = if (substitute.intent.extras == null) substitute.communityId else substitute.intent.extras!!.getString("community_id", substitute.communityId)
    // A missing extra yields null, which replaces any topicInfo set before injection.
    substitute.topicInfo = substitute.intent.getSerializableExtra("topicInfo") as TopicInfo?
  }
}
