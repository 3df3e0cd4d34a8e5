/*
 * Registers the interceptors of the common library. Keys are priorities, and ARouter runs
 * interceptors in ascending priority and rejects two classes that share one priority.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.belberio.lib.common.router.LoginRequiredInterceptor;
import com.belberio.lib.common.router.PaymentInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$lib_common implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Priority 1 runs before the payment interceptor at 2. Adding an interceptor needs a priority
    // that no other module uses.
    interceptors.put(1, LoginRequiredInterceptor.class);
    interceptors.put(2, PaymentInterceptor.class);
  }
}
