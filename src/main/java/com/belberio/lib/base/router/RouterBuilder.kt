package com.belberio.lib.base.router

import java.net.URLEncoder

class RouterBuilder {
    private var scheme = "evrotix"
    private var pageType = "native_page"
    private val params = linkedMapOf<String, String>()

    fun toRouter(): SchemeRouter {
        return createSchemeRouter(toString())
    }

    fun h5Page(jumpUrl: String? = null): RouterBuilder {
        pageType = "h5_page"
        jumpUrl?.let { setJumpUrl(it) }
        return this
    }

    fun appletPage(jumpUrl: String?): RouterBuilder {
        pageType = "applet_page"
        jumpUrl?.let { setJumpUrl(it) }
        return this
    }

    fun nativePage(jumpUrl: String? = null): RouterBuilder {
        pageType = "native_page"
        jumpUrl?.let { setJumpUrl(it) }
        return this
    }

    /**
     * 添加参数. 不可为空，为空时自动过滤
     */
    fun addParam(key: String, value: String): RouterBuilder {
        if (key.isEmpty() || value.isEmpty()) return this
        params[key] = value
        return this
    }

    fun setJumpUrl(value: String): RouterBuilder {
        if (value.isEmpty()) return this
        // jump_url is encoded so that its own ? and & do not split the outer query;
        // getQueryParameter decodes it again when it is read.
        addParam("jump_url", URLEncoder.encode(value, Charsets.UTF_8.name()))
        return this
    }

    fun setId(value: String): RouterBuilder {
        addParam("id", value)
        return this
    }

    fun removeParam(key: String?) {
        // A null or empty key clears every parameter except jump_url, id, miniAppType and
        // needLogin. Any other key removes just that entry.
        if (key.isNullOrEmpty()) {
            // 不能删除的key，跳过
            val keys = mutableSetOf<String>()
            keys.addAll(params.keys)
            keys.remove("jump_url")
            keys.remove("id")
            keys.remove("miniAppType")
            keys.remove("needLogin")
            keys.forEach { params.remove(it) }
        } else {
            params.remove(key)
        }
    }

    fun setEvrotixScheme(): RouterBuilder {
        scheme = "evrotix"
        return this
    }

    fun setJoyworkScheme(): RouterBuilder {
        scheme = "joywork"
        return this
    }

    fun start2() {
        toRouter().start()
    }

    override fun toString(): String {
        val sb = StringBuilder("$scheme://$pageType?")
        params.forEach {
            sb.append("${it.key}=${it.value}&")
        }
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }
}
