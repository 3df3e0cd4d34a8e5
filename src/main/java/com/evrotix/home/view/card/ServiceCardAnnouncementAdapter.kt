/*
 * Binds announcement messages into list rows and handles their taps. Each tap opens the message's
 * action URL with fixed tracking extras, marks the message read through the message service, drops
 * it from the adapter, and reports two tracking events. Read requests are collected on the
 * adapter's own coroutine scope.
 */
package com.evrotix.home.view.card

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.belberio.lib.base.router.createSchemeRouter
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.extensions.collectIn
import ui.binding.MessageInfoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.belberio.evrotix.R

class ServiceCardAnnouncementAdapter :
    BaseQuickAdapter<MessageInfo, BaseDataBindingHolder<MessageInfoBinding>>(R.layout.message_info) {

    /**
     * Background scope for read-message requests, whose results are collected and ignored.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    // 标记消息已读并从列表中移除
    private fun consumeMsg(info: MessageInfo) {
        // Without an id no read request is sent, but the row is still removed.
        info.msgId?.let {
            val service = ARouter.getInstance().navigation(IMixcMessageService::class.java)
            service.readMessage(it)
                .collectIn(scope) { }
        }
        remove(info)
    }

    override fun convert(holder: BaseDataBindingHolder<MessageInfoBinding>, item: MessageInfo) {
        holder.dataBinding?.run {
            setInfo(item)
            executePendingBindings()
            root.setOnClickListener {
                createSchemeRouter(item.bizActionUrl)
                    .onBundle { bundle ->
                        bundle.putSerializable(
                            "appInfo", hashMapOf("eventId" to "X14002005", "from" to "home")
                        )
                    }
                    .start()
                // Taken before the item is removed, so it is the row's place at tap time; the
                // report below adds one to make it one-based, e.g. the first row reports 1.
                val position = getItemPosition(item)
                consumeMsg(item)
                val trackParams = HashMap<String, String>()
                trackParams["announcement_title"] = item.msgTitle.toString()
                ReportManager.trackEvent(it.context, "X14002004", trackParams)
                ReportManager.trackHomePageButtonClick(
                    item.msgTitle, "通知栏", position + 1
                )
            }
        }
    }
}
