/*
 * Shows one message as formatted HTML text. msgId comes from the "msgId" route extra. If the id is
 * missing, initData closes the screen; otherwise it requests the detail, keeps only responses with
 * non-empty content, parses that content as compact HTML off the main thread and sets it on the
 * content view.
 */
package com.evrotix.message.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import app.message.MessageApi
import databinding.MessageDetailBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider

@Route(path = "/message/center/go/detail")
class MessageDetailActivity :BaseActivity(),ActivityHost, ToolbarProvider {
    /**
     * Left unchanged when the intent carries no such extra.
     */
    @Autowired(name = "msgId")
    @JvmField
    var msgId : String? = null
    private val binding by lazy { MessageDetailBinding.inflate(this.layoutInflater) }

    override fun getToolbar(): Toolbar =binding.toolbar

    override fun initData() {
        // Both a null and an empty id end the screen without sending any request.
        if (msgId.isNullOrEmpty()) {
            Logger.j(TAG, "$msgId msgId.isNullOrEmpty")
            finish()
        }else{
            MessageApi.api.getMessageDetail(msgId!!).filter {
                // Responses whose data or content is null or empty are dropped, so the text view
                // keeps whatever it already shows.
                it.data?.msgContent.isNullOrEmpty().not()
            }.mapNotNull {
                it.data?.msgContent?.let { content ->
                    HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
           }.catch {
                it.printStackTrace()
                Logger.j(TAG, it.message.toString())
           }.flowOn(Dispatchers.IO)
               .collectIn(this.lifecycleScope){
                   binding.content.text = it
               }
        }
    }

    override fun initView() {

    }

    override fun getLayoutViews(): View {
       return binding.root
    }
}
