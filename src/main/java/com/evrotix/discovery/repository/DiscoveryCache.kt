/*
 * Caches discovery data in a Preferences DataStore: channel lists are stored as JSON under the
 * current community id, and paged responses under a key the caller gives. The two write functions
 * persist first and then emit, while the two read functions turn the stored JSON back into
 * objects. When nothing is stored, reads fall back to an empty list or to the receiver result.
 */
package com.evrotix.discovery.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.belberio.lib.common.page.AnyItem
import com.belberio.lib.common.page.PageMultiType
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.gson.safeGson
import com.google.gson.reflect.TypeToken
import com.evrotix.discovery.repository.model.ChannelInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** 发现模块缓存（频道、分页列表） */
private val Context.discoveryCache: DataStore<Preferences> by preferencesDataStore(name = "discoveryCache")

/** 写入频道缓存并回传列表 */
fun ResponseResult<List<ChannelInfo>>.channelsCache(): Flow<List<ChannelInfo>> {
    // onEach suspends on edit, so the list is emitted only after the write finishes.
    return flowOf(data).onEach { list ->
        Utils.getApp().discoveryCache.edit { preferences ->
            // 频道缓存按当前社区区分
            val communityInfo = ARouter.getInstance().navigation(ILoginService::class.java).communityInfo()
            // If there is no community info, toString on null makes the key the literal string
            // "null".
            preferences[stringPreferencesKey(communityInfo?.communityId.toString())] = safeGson().toJson(list)
        }
    }.map {
        // An empty list passes through as emptyList, but a null data value reaches it!! and
        // throws.
        if (it?.isEmpty() == true) emptyList() else it!!
    }
}

/** 写入分页缓存并返回原结果 */
fun <T : AnyItem> ResponseResult<PageMultiType<T>>.pageListCache(key: String): Flow<ResponseResult<PageMultiType<T>>> {
    return flowOf(this).onEach { resp ->
        Utils.getApp().discoveryCache.edit { preferences ->
            preferences[stringPreferencesKey(key)] = safeGson().toJson(resp)
        }
    }
}

/** 读取频道缓存，不存在则返回空列表 */
fun ResponseResult<List<ChannelInfo>>.providerChannelsCache(): Flow<List<ChannelInfo>> {
    // DataStore data re-emits on every change, and the community is looked up again each time.
    return Utils.getApp().discoveryCache.data.map { preferences ->
        val communityInfo = ARouter.getInstance().navigation(ILoginService::class.java).communityInfo()
        preferences[stringPreferencesKey(communityInfo?.communityId.toString())]
    }.map { json ->
        if (json.isNullOrEmpty())
            // A missing or empty entry, or a null parse result, gives an empty list.
            emptyList()
        else safeGson().fromJson<List<ChannelInfo>>(
            json,
            object : TypeToken<List<ChannelInfo>>() {}.type
        ) ?: emptyList()
    }
}

/** 读取分页缓存，不存在则返回原结果 */
fun <T : AnyItem> ResponseResult<PageMultiType<T>>.providerPageListCache(key: String): Flow<ResponseResult<PageMultiType<T>>> {
    return Utils.getApp().discoveryCache.data.map { preferences ->
        preferences[stringPreferencesKey(key)]
    }.map { json ->
        if (json.isNullOrEmpty())
            // With no cached JSON, the receiver result is what gets emitted.
            this@providerPageListCache
        else safeGson().fromJson<ResponseResult<PageMultiType<T>>>(
            json,
            object : TypeToken<ResponseResult<PageMultiType<T>>>() {}.type
        ) ?: this@providerPageListCache
    }
}
