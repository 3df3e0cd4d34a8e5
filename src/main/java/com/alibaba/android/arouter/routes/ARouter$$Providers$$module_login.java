/*
 * Registers the login provider under the ILoginService interface name. By-class lookups of that
 * interface and the "/login/service" path in group "login" both resolve to one cached LoginService
 * instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evrotix.login.service.LoginService;

import java.util.Map;

public class ARouter$$Providers$$module_login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.belberio.lib.common.service.ILoginService", RouteMeta.build(RouteType.PROVIDER, LoginService.class, "/login/service", "login", null, -1, Integer.MIN_VALUE));
  }
}
