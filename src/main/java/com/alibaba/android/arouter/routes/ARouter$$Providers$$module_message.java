package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evrotix.message.MixcMessageService;

import java.util.Map;

public class ARouter$$Providers$$module_message implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Same class and path as the "push" group route, so the path and this interface key resolve to
    // one implementation; it is also the base message module's provider.
    providers.put("com.belberio.lib.common.service.IMixcMessageService", RouteMeta.build(RouteType.PROVIDER, MixcMessageService.class, "/push/service", "push", null, -1, Integer.MIN_VALUE));
    providers.put("com.belberio.lib.message.IMixcMessageProvider", RouteMeta.build(RouteType.PROVIDER, MixcMessageService.class, "/push/service", "push", null, -1, Integer.MIN_VALUE));
  }
}
