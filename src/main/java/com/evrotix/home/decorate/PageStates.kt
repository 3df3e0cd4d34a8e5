package com.evrotix.home.decorate

import androidx.annotation.StringRes
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.base.PageState

/**
 * Shows what a page state stands for: the content for HIDDEN (or under a loading dialog), the
 * loading view for LOADING, otherwise the state view of that state with the tip.
 */
fun BaseActivity.defaultStateType(@PageState state: Int, @StringRes tip: Int = 0) {
    when {
        PageState.HELPER.isContentVisible(state) -> hideStateView()
        state == PageState.LOADING -> showLoadingView()
        else -> stateViewController().setPageState(state).apply { if (tip != 0) setMessage(tip) }.resetState()
    }
}
