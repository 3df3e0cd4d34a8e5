/*
 * Registers one route in the about group: loadInto adds to the caller's atlas map an ACTIVITY
 * entry for AboutActivity, keyed by its own path, with no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.profile.about.AboutActivity;

import java.util.Map;

public class ARouter$$Group$$about implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/about/go/evrotix", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/about/go/evrotix", "about", null, -1, -2147483648));
  }
}
