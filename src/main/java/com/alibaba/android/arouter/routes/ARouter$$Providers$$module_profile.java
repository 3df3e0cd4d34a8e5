/*
 * Registers ProfileExportService under the IProfileService interface name. The profile group also
 * routes "/profile/service" to the same class, so lookups by interface and by path share one
 * cached instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evrotix.profile.exportService.ProfileExportService;

import java.util.Map;

public class ARouter$$Providers$$module_profile implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.belberio.lib.common.service.IProfileService", RouteMeta.build(RouteType.PROVIDER, ProfileExportService.class, "/profile/service", "profile", null, -1, Integer.MIN_VALUE));
  }
}
