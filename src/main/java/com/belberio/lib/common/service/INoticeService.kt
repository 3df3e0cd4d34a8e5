/*
 * ARouter provider for notices: a callback registration that returns a Boolean, a refresh that
 * needs a Context, and a flow of nullable notice info.
 */
package com.belberio.lib.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.common.service.bean.NoticeCallBack
import com.belberio.lib.common.service.bean.NoticeInfo
import kotlinx.coroutines.flow.Flow

interface INoticeService : IProvider {
    fun callback(callback: NoticeCallBack): Boolean

    fun refresh(context: Context)

    fun noticeFlow(): Flow<NoticeInfo?>
}
