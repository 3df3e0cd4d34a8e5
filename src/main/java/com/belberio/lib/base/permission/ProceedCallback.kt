/*
 * Passed to an intercept; calling proceed starts the pending permission request.
 */
package com.belberio.lib.base.permission

interface ProceedCallback {

    fun proceed()

}
