/*
 * Copies the "pageTitle" intent extra into PageContainerActivity when injected.
 */
package com.belberio.lib.common.page;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for PageContainerActivity's @Autowired extra "pageTitle". */
public class PageContainerActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PageContainerActivity substitute = (PageContainerActivity) target;
    String pageTitle = substitute.getIntent().getStringExtra("pageTitle");
    // A missing extra keeps the field's current value.
    if (pageTitle != null) substitute.pageTitle = pageTitle;
  }
}
