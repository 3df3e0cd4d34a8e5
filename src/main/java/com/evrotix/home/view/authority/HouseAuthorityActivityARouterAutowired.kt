/*
 * Fills HouseAuthorityActivity.houseItem from the "houseItem" intent extra, cast to HouseInfo; a
 * missing extra leaves it null, and a non-HouseActivity target or a wrongly typed extra throws
 * ClassCastException.
 */
package com.evrotix.home.view.authority

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.evrotix.home.model.community.HouseInfo

// ARouter loads this class by its name to inject @Autowired fields
public class `HouseAuthorityActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as HouseAuthorityActivity
    substitute.houseItem = substitute.intent.getSerializableExtra("houseItem") as HouseInfo?
  }
}
