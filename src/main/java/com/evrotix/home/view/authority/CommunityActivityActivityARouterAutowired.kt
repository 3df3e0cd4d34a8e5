/*
 * Sets CommunityActivityActivity's activityType from the "type" intent extra during ARouter
 * injection.
 */
package com.evrotix.home.view.authority

import com.alibaba.android.arouter.facade.template.ISyringe

class `CommunityActivityActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        // The target must be a CommunityActivityActivity for the cast to succeed.
        val substitute = target as CommunityActivityActivity
        // A missing extra keeps the community-activity default.
        substitute.activityType = substitute.intent.extras?.getString("type", substitute.activityType) ?: substitute.activityType
    }
}
