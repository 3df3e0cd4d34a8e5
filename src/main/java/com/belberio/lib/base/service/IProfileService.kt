/*
 * Declares an ARouter-provided service with mutable member point info and a call to refresh it.
 */
package com.belberio.lib.base.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.base.service.bean.MemberPointInfo

interface IProfileService : IProvider {

    var memberPointInfo: MemberPointInfo?

    fun refreshMemberPoints()
}
