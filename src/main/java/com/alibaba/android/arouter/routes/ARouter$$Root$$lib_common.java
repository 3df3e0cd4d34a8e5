/*
 * Maps group names to the classes that load their routes. ARouter reads this index at start-up and
 * loads a group class only the first time one of its paths is navigated to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$lib_common implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("lib_common", ARouter$$Group$$lib_common.class);
    routes.put("page", ARouter$$Group$$page.class);
  }
}
