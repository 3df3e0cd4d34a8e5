/*
 * Registers the "shop" group, which the home module's root index maps to this class. Its one
 * FRAGMENT route returns a new ShopFragment when navigated to, rather than starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrotix.home.view.ShopFragment;

import java.util.Map;

public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shop/go/main", RouteMeta.build(RouteType.FRAGMENT, ShopFragment.class, "/shop/go/main", "shop", null, -1, Integer.MIN_VALUE));
  }
}
