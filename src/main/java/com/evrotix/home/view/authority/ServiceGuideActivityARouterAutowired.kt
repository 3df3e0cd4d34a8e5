/*
 * Sets ServiceGuideActivity's pageTitle from the "title" extra. A missing Bundle, a missing key or
 * a null value keeps the current title.
 */
package com.evrotix.home.view.authority

import com.alibaba.android.arouter.facade.template.ISyringe

class `ServiceGuideActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as ServiceGuideActivity
        substitute.pageTitle = substitute.intent.extras?.getString("title", substitute.pageTitle) ?: substitute.pageTitle
    }
}
