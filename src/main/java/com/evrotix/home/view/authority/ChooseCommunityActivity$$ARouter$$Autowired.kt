package com.evrotix.home.view.authority

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills ChooseCommunityActivity's routed extras, as ARouter's generated syringes do. */
class `ChooseCommunityActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as ChooseCommunityActivity
        val extras = target.intent.extras ?: return
        target.pageFrom = extras.getString("page_from", target.pageFrom)
    }
}
