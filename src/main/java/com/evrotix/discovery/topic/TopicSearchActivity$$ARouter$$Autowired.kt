package com.evrotix.discovery.topic

import com.alibaba.android.arouter.facade.template.ISyringe
import com.belberio.lib.common.model.TopicInfo

/**
 * Injects the "topicId" extra (the chosen TopicInfo) into [TopicSearchActivity].
 */
class `TopicSearchActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    val substitute = `object` as TopicSearchActivity
    substitute.topicInfo = substitute.intent.getSerializableExtra("topicId") as TopicInfo?
  }
}
