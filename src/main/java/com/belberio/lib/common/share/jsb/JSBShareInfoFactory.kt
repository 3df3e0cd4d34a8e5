/*
 * Registers a separate converter under each of the keys "wechat" and "wechat_timeline" at
 * construction; the lazily created shared instance is built on first access and then reused.
 */
package com.belberio.lib.common.share.jsb

import app.ixrevo.Registry
import app.ixrevo.createRegistry

class JSBShareInfoFactory : Registry<String, ShareInfoConverter> by createRegistry() {

    init {
        register(
            "wechat",
            WechatShareInfoConverter()
        )

        register(
            "wechat_timeline",
            WechatTimelineShareInfoConverter()
        )
    }

    companion object {
        val instance: JSBShareInfoFactory by lazy { JSBShareInfoFactory() }
    }
}
