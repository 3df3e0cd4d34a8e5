/*
 * Holds one process-wide, reassignable BaseItemProvider, starting as a ShareActionViews instance.
 */
package app.adapter

import app.share.item.BaseItemProvider
import app.share.item.ShareActionViews

/**
 * 全局默认的BaseItemProvider，可替换
 */
object AdapterProviderHolder {
    @JvmStatic
    var provider: BaseItemProvider = ShareActionViews()
}
