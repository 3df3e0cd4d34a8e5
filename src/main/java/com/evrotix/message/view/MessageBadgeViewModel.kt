package com.evrotix.message.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MessageBadgeViewModel : ViewModel() {

    /**
     * 是否有未读消息
     */
    val unread = MutableLiveData<Boolean>()
}
