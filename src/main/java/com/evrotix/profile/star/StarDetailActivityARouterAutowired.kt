/*
 * Copies route extras into a StarDetailActivity. starCount and type are read from its launching
 * intent, and each keeps its current value when its extra is absent.
 */
package com.evrotix.profile.star

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StarDetailActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as StarDetailActivity
        substitute.run {
            val bundle = intent.extras
            // Both a null bundle and a missing key keep the existing starCount.
            this.starCount = bundle?.getString("starCount", starCount) ?: starCount
            this.type = intent.getIntExtra("type", this.type)
        }
    }
}
