/*
 * Copies extras from MainActivity's intent into its fields: messageInfo becomes null when its
 * extra is absent, while index and needUpgradeNotify keep their current values when theirs are
 * missing.
 */
package com.belberio.evrotix

import com.alibaba.android.arouter.facade.template.ISyringe
import com.belberio.lib.common.service.bean.MessageInfo

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any?) {
        val substitute = `object` as MainActivity
        substitute.messageInfo = substitute.intent.getSerializableExtra("messageInfo") as MessageInfo?
        substitute.index = substitute.intent.extras?.getString("index", substitute.index) ?: substitute.index
        substitute.needUpgradeNotify = substitute.intent.getBooleanExtra("needUpgradeNotify", substitute.needUpgradeNotify)
    }
}
