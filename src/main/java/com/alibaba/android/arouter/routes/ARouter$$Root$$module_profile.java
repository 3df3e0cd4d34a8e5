/*
 * Registers five route groups with the router: about, house, parking_space, profile and settings.
 * Each maps to its own group class, whose routes are loaded the first time a path in that group is
 * used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_profile implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("about", ARouter$$Group$$about.class);
    routes.put("house", ARouter$$Group$$house.class);
    routes.put("parking_space", ARouter$$Group$$parking_space.class);
    routes.put("profile", ARouter$$Group$$profile.class);
    routes.put("settings", ARouter$$Group$$settings.class);
  }
}
