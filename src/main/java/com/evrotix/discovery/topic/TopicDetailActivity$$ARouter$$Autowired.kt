/*
 * Reads topicId from the activity's intent extras. A missing Bundle, a missing key or an
 * explicitly null value all leave the current topicId.
 */
package com.evrotix.discovery.topic

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects the "topicId" extra into [TopicDetailActivity].
 */
class `TopicDetailActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(`object`: Any) {
    val substitute: TopicDetailActivity = `object` as TopicDetailActivity
    substitute.topicId = substitute.intent.extras?.getString("topicId", substitute.topicId) ?: substitute.topicId
  }
}
