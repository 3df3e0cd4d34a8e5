package com.belberio.lib.page.mixc

import android.content.Context
import android.util.AttributeSet

/**
 * The state page under the name the data-binding layouts give it.
 */
class StateDataPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StatePageView(context, attrs)
