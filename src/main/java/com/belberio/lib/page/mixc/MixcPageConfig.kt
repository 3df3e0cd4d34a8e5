package com.belberio.lib.page.mixc

import com.belberio.lib.page.group.LoadMoreGroupAdapter
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.state.DefaultInfoFactory
import com.belberio.lib.state.InfoFactory
import com.belberio.lib.state.StateController

/**
 * What a state page is made of: the factory of its state views, the info of its empty and error
 * states, the layout of its list and the list's adapter.
 */
class MixcPageConfig(
    val stateController: StateController,
    val infoFactory: InfoFactory = DefaultInfoFactory(),
    val layoutInfo: LayoutInfo = LayoutInfo(type = 1),
    val adapter: LoadMoreGroupAdapter = LoadMoreGroupAdapter()
)
