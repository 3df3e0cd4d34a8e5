/*
 * ARouter provider exposing a Boolean check for a profile entry and an openMyPost action.
 */
package com.belberio.lib.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IDiscoveryService : IProvider {
    fun isDiscoveryProfileEntryEnabled(): Boolean
    fun openMyPost()
}
