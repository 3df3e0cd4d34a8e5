/*
 * Run by StatusInfo.performAction with the clicked view's context.
 */
package com.belberio.lib.common.house

import android.content.Context

interface NavigationAction {

    fun navigate(context: Context)
}
