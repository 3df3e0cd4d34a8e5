// Stand-in for the Analysys (易观方舟) analytics SDK, which no registry serves: only the members the app
// calls. It sends nothing; it keeps the settings and super properties and writes each event to logcat.
package com.analysys

import android.content.Context
import android.util.Log
import java.util.UUID

object AnalysysAgent {
    private var config: AnalysysConfig? = null
    private var collect = true
    private var debugMode = 0
    private var uploadUrl: String? = null
    private var alias: String? = null
    private val distinctId = UUID.randomUUID().toString()
    private val superProperties = mutableMapOf<String, Any?>()

    @JvmStatic fun setDebugMode(context: Context?, mode: Int) { debugMode = mode }
    @JvmStatic fun setDataCollectEnable(enable: Boolean) { collect = enable }
    @JvmStatic fun init(context: Context?, config: AnalysysConfig) { this.config = config }
    @JvmStatic fun setUploadURL(context: Context?, url: String) { uploadUrl = url }
    @JvmStatic fun alias(context: Context?, alias: String) { this.alias = alias }
    @JvmStatic fun getDistinctId(context: Context?): String = alias ?: distinctId

    @JvmStatic fun registerSuperProperty(context: Context?, name: String, value: Any?) { superProperties[name] = value }
    @JvmStatic fun registerSuperProperties(context: Context?, properties: Map<String, Any?>) { superProperties.putAll(properties) }

    @JvmStatic
    fun track(context: Context?, event: String, properties: Map<String, Any>?) {
        if (collect && config != null) Log.i("AnalysysAgent", "track $event ${properties.orEmpty() + superProperties}")
    }
}
