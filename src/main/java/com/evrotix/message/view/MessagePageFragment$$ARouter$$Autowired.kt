package com.evrotix.message.view

import com.alibaba.android.arouter.facade.template.ISyringe

class `MessagePageFragment$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as MessagePageFragment
    // A missing pageType argument keeps the field's current value (0, notifications).
    substitute.pageType = substitute.arguments?.getInt("pageType", substitute.pageType) ?: substitute.pageType
  }
}
