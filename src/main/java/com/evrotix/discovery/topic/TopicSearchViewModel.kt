/*
 * Keeps the search keyword for a topic-search screen and loads pages of topics for a paging
 * component. Results go back through the caller's PageCallback, and each request lasts only as
 * long as the ViewModel scope.
 */
package com.evrotix.discovery.topic

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.social.PostApi
import com.belberio.lib.common.network.filterError
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.utils.extensions.collectIn

class TopicSearchViewModel : ViewModel() {

    val keyword = MutableLiveData("")

    fun onClearClick(view: View) {
        keyword.value = ""
    }

    fun requestTopics(
        pageParam: PageParam, callback: PageCallback
    ) {
        // The page context is copied into a new HashMap, so the request works on its own map and
        // not on the PageParam's.
        PostApi.api
            .getTopicList(HashMap<String, Any?>(pageParam.pageContext))
            .filterError(pageParam, callback)
            .collectIn(viewModelScope) {
                callback.onSuccess(it.data)
            }
    }

}
