package com.belberio.lib.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NoticeBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.service.INoticeService
import com.belberio.lib.common.service.bean.NoticeInfo
import notice.NoticeViewModel

/**
 * The notice popup: the notice's picture, title and lines, a close button and, when the notice has
 * an action link, a button that opens it. Each answer is reported to the server through
 * INoticeService.callback.
 */
class NoticeDialog(context: Context) : Dialog(context) {

    fun show(notice: NoticeInfo) {
        val binding = NoticeBinding.inflate(LayoutInflater.from(context))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.setState(NoticeViewModel(notice))
        binding.tagBtn.text = notice.btnText
        binding.closeImg.setOnClickListener { answer(notice, "close") }
        binding.tagBtn.setOnClickListener {
            answer(notice, "click")
            notice.bizActionUrl?.toSchemeRouter()?.start()
        }
        setContentView(binding.root)
        binding.executePendingBindings()
        show()
    }

    private fun answer(notice: NoticeInfo, eventType: String) {
        ARouter.getInstance().navigation(INoticeService::class.java)?.callback(notice.toCallBack(eventType))
        dismiss()
    }
}
