/*
 * Reads the launching intent's extras into a DetailActivity's commentMode, pageContext and
 * postInfo fields each time ARouter calls inject with that activity.
 */
package com.evrotix.discovery.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.model.PostInfo

class `DetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // A null target passes this cast but fails at the !! below, and any other type throws
        // here.
        val substitute = target as DetailActivity?

        substitute!!.commentMode = substitute.intent.getBooleanExtra(
            "commentMode",
            substitute.commentMode
        )
        // A missing extra yields null, replacing the empty map pageContext starts with.
        substitute.pageContext =
            substitute.intent.getSerializableExtra("pageContext") as HashMap<Any, Any>?
        substitute.postInfo = substitute.intent.getSerializableExtra("postInfo") as PostInfo?
    }
}
