/*
 * Maps the home module's ten group names to the classes that load their routes. ARouter keeps this
 * name-to-class index and calls a group's loadInto only the first time one of its paths is needed.
 * The "community" and "device" entries serve the paths of this module's two providers, and "shop"
 * points to the shop fragment's group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_home implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("community", ARouter$$Group$$community.class);
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("door", ARouter$$Group$$door.class);
    routes.put("door_open", ARouter$$Group$$door_open.class);
    routes.put("goods", ARouter$$Group$$goods.class);
    routes.put("guest", ARouter$$Group$$guest.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("shop", ARouter$$Group$$shop.class);
  }
}
