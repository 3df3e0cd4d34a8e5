/*
 * Registers DeviceOpenManager as the sole route of the device group, a PROVIDER entry put into the
 * caller's atlas map under /device/service with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.home.openDoor.DeviceOpenManager;

import java.util.Map;

public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/device/service", RouteMeta.build(RouteType.PROVIDER, DeviceOpenManager.class, "/device/service", "device", null, -1, -2147483648));
  }
}
