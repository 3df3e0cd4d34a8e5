/*
 * Registers the app module's providers for lookup by interface. Each key is the fully qualified
 * interface name that ARouter matches when a caller navigates by class. The RouteMeta also gives
 * the path and group for lookup by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.belberio.evrotix.service.NoticeService;
import com.belberio.evrotix.service.ResConfigService;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // These two providers sit in group "main" with paths under "/main/service". ARouter resolves a
    // by-path lookup of them through a "main" group.
    providers.put("com.belberio.lib.common.service.INoticeService", RouteMeta.build(RouteType.PROVIDER, NoticeService.class, "/main/service/notice", "main", null, -1, Integer.MIN_VALUE));
    providers.put("com.belberio.lib.common.service.IResConfigService", RouteMeta.build(RouteType.PROVIDER, ResConfigService.class, "/main/service/resConfig", "main", null, -1, Integer.MIN_VALUE));
  }
}
