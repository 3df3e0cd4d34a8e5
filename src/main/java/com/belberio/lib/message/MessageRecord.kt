/*
 * Keeps a single shared record of push notifications as strings and publishes how many are stored
 * through LiveData. Every notification is logged, but one is stored only after startRecording.
 */
package com.belberio.lib.message

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.jpush.android.api.NotificationMessage
import com.belberio.lib.utils.Logger
import java.util.Date
import java.util.LinkedList

class MessageRecord {
    companion object {
        /**
         * This is one lazily created instance, shared by the code that records and by the screen
         * that shows the record.
         */
        val instance: MessageRecord by lazy { MessageRecord() }
    }

    /**
     * Starts as false, and nothing in this class sets it back to false.
     */
    var recording = false
    val messages = LinkedList<String>()
    val messageCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * This posts no new count, so count observers are not notified of the clearing.
     */
    fun clearMessages() {
        messages.clear()
    }

    fun observeCount(lifecycleOwner: LifecycleOwner, observer: (Int) -> Unit) {
        messageCount.observe(lifecycleOwner, observer)
    }

    fun startRecording() {
        recording = true
    }

    /**
     * A null message is stored as the string "null", because toString on a nullable value gives
     * that.
     */
    fun recordMessage(message: NotificationMessage?) {
        Logger.log("MessageRecord", "${Date(System.currentTimeMillis())} $message")
        if (recording) {
            messages.add(message.toString())
            // postValue works from any thread, and quick successive posts may deliver only the
            // last size.
            messageCount.postValue(messages.size)
        }
    }
}
