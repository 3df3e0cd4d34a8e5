/*
 * Gets the Int observable for a key from the provider's context map.
 */
package com.belberio.lib.page.event

import com.belberio.lib.page.data.PageDataProvider

fun PageDataProvider<*>.eventObservable(contextKey: String): EventObservable<Int> =
    context.obtainEventObservable(contextKey)
