/*
 * Sets RecommendFragment's communityId from its arguments Bundle. With no arguments, or no such
 * key, the field keeps its current value.
 */
package com.evrotix.discovery.tab

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Injects the "community_id" argument into [RecommendFragment].
 */
class `RecommendFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as RecommendFragment
    substitute.communityId = substitute.arguments?.getString("community_id", substitute.communityId) ?: substitute.communityId
  }
}
