/*
 * Registers the payment provider under the IPaymentService interface name. By-class lookups and
 * the "/payment/service" path in group "payment" both resolve to the PaymentService class, which
 * ARouter instantiates once and caches.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evrotix.payment.provider.PaymentService;

import java.util.Map;

public class ARouter$$Providers$$module_payment implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.belberio.lib.common.service.IPaymentService", RouteMeta.build(RouteType.PROVIDER, PaymentService.class, "/payment/service", "payment", null, -1, Integer.MIN_VALUE));
  }
}
