/*
 * Supplies the device service by looking up the IDeviceService implementation through ARouter each
 * time it is invoked.
 */
package com.evrotix.home.openDoor

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.IDeviceService

object DeviceServiceInitializer : () -> IDeviceService {

    override fun invoke(): IDeviceService {
        return ARouter.getInstance().navigation(IDeviceService::class.java)
    }
}
