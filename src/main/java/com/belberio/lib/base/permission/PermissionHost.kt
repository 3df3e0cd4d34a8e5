/*
 * Lets PermissionGuard check permissions and trigger requests through a host.
 */
package com.belberio.lib.base.permission

interface PermissionHost {

    fun checkSelfPermission(permission: String): Int

    fun requestPermissions(delegate: PermissionGuard, permissions: Array<String>)

}
