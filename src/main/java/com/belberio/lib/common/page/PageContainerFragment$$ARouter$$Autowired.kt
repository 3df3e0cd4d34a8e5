/*
 * Copies routed arguments into PageContainerFragment's fields when injected.
 */
package com.belberio.lib.common.page

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills PageContainerFragment's routed arguments, as ARouter's generated syringes do. */
class `PageContainerFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PageContainerFragment<*>
        // Without arguments, every field keeps its value.
        val arguments = target.arguments ?: return
        // A missing key, or a value that is not a PageContextProvider, keeps the current value.
        target.pageContextProvider = arguments.getSerializable("pageContextProvider") as? PageContextProvider ?: target.pageContextProvider
        target.pageEmptyPrompt = arguments.getString("pageEmptyPrompt", target.pageEmptyPrompt)
        target.pageStartOn = arguments.getInt("pageStartOn", target.pageStartOn)
    }
}
