/*
 * Registers two providers from the home module, each keyed by the interface name that ARouter
 * matches on lookup by class. The path and group inside each RouteMeta let the same class be found
 * by path. ARouter keeps one cached instance per provider class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evrotix.home.manager.CommunityServiceImpl;
import com.evrotix.home.openDoor.DeviceOpenManager;

import java.util.Map;

public class ARouter$$Providers$$module_home implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The "community" and "device" groups named here both appear in the home module's root index,
    // which is where by-path lookups of these providers start.
    providers.put("com.belberio.lib.common.service.ICommunityService", RouteMeta.build(RouteType.PROVIDER, CommunityServiceImpl.class, "/community/service", "community", null, -1, Integer.MIN_VALUE));
    providers.put("com.belberio.lib.common.service.IDeviceService", RouteMeta.build(RouteType.PROVIDER, DeviceOpenManager.class, "/device/service", "device", null, -1, Integer.MIN_VALUE));
  }
}
