/*
 * Turns a parsed share payload into a share panel: infos converts each source once, on first
 * access, through the converter registered under its key, and showSharePanel builds the panel
 * items from that map.
 */
package com.belberio.lib.common.share.jsb

import android.content.Context
import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.common.share.ui.SharePanelBuilder
import com.belberio.lib.common.share.ui.SingleListSharePanel

class JSBShareService(private val jsbShareModel: JSBShareModel) {
    val infos: HashMap<String, CommonShareInfo>  by lazy {

        val infos = HashMap<String, CommonShareInfo>()
        jsbShareModel.sources.forEach {

            // A key with no registered converter is left out of the map.
            JSBShareInfoFactory.instance.get(it.key)?.let { converter ->
                infos.put(it.key, converter.convert(it.value))

            }
        }
        infos
    }

    /**
     * 分享弹窗
     */
    fun showSharePanel(context: Context) {
        val items = SharePanelBuilder.createModelsFromMap(context, infos)
        SingleListSharePanel(context).show(items)
    }
}
