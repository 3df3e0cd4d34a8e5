/*
 * Copies named intent extras into the five @Autowired string fields of the ChooseHouseActivity
 * passed to inject. Each field keeps its current value when the intent has no extras bundle or the
 * key is absent, because getString receives the field itself as its default.
 */
package com.evrotix.home.view.authority;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injects the @Autowired intent extras into ChooseHouseActivity. */
public class ChooseHouseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives anything other than a
    // ChooseHouseActivity.
    ChooseHouseActivity substitute = (ChooseHouseActivity)target;
    // Example: extras holding community_id "12" but no community_name set communityId to "12" and
    // leave communityName unchanged.
    substitute.communityId = substitute.getIntent().getExtras() == null ? substitute.communityId : substitute.getIntent().getExtras().getString("community_id", substitute.communityId);
    substitute.communityName = substitute.getIntent().getExtras() == null ? substitute.communityName : substitute.getIntent().getExtras().getString("community_name", substitute.communityName);
    substitute.buildingId = substitute.getIntent().getExtras() == null ? substitute.buildingId : substitute.getIntent().getExtras().getString("building_id", substitute.buildingId);
    substitute.buildingName = substitute.getIntent().getExtras() == null ? substitute.buildingName : substitute.getIntent().getExtras().getString("building_name", substitute.buildingName);
    substitute.pageFrom = substitute.getIntent().getExtras() == null ? substitute.pageFrom : substitute.getIntent().getExtras().getString("page_from", substitute.pageFrom);
  }
}
