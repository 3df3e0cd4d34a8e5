/*
 * Supplies the login service by looking up the ILoginService implementation through ARouter each
 * time it is invoked.
 */
package com.evrotix.home.openDoor

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService

object LoginServiceInitializer : () -> ILoginService {

    override fun invoke(): ILoginService {
        return ARouter.getInstance().navigation(ILoginService::class.java)
    }
}
