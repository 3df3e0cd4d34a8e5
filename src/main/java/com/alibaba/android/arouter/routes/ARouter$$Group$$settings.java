/*
 * Registers the two activity routes of the "settings" group into the map that ARouter fills when a
 * "/settings/..." path is first navigated to. Neither route declares typed extras, so both pass
 * null for the params map and nothing is autowired by type here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.profile.ProtectInfoActivity;
import com.evrotix.profile.destroy.DestroyAccountActivity;

import java.util.Map;

public class ARouter$$Group$$settings implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/settings/go/destroy/account", RouteMeta.build(RouteType.ACTIVITY, DestroyAccountActivity.class, "/settings/go/destroy/account", "settings", null, -1, Integer.MIN_VALUE));
    atlas.put("/settings/go/protect/info", RouteMeta.build(RouteType.ACTIVITY, ProtectInfoActivity.class, "/settings/go/protect/info", "settings", null, -1, Integer.MIN_VALUE));
  }
}
