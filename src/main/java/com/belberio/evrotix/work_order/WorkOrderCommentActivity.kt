/*
 * Shows a rating screen for a work order, with a star bar, a grid of tag words and a free-text
 * box, and posts them as a comment. On start it loads the word dictionaries once. Each rating
 * change then fills the grid with the negative, ordinary or praise words. Submitting sends the
 * task id, stars, checked tags and trimmed text. On a true result it opens the notice page with
 * request code 102, and when that page returns it passes the result code back and closes.
 */
package com.belberio.evrotix.work_order

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.work_order.bean.CommentDict
import com.belberio.evrotix.work_order.bean.CommentFormData
import com.belberio.evrotix.work_order.bean.CommentRequest
import com.belberio.evrotix.work_order.bean.Word
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import app.util.ToastUtil
import app.workorder.api.WorkOrderApi
import app.workorder.binding.WorkOrderSettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener

@Route(path = "/work_order/go/comment")
class WorkOrderCommentActivity : BaseActivity(), ActivityHost, ToolbarProvider {
    @Autowired(name = "communityId") @JvmField var communityId: String? = null
    @Autowired(name = "workOrderId") @JvmField var workOrderId: String? = null
    /**
     * Non-null with an empty default, so the request always carries a task id string even when the
     * route omits it.
     */
    @Autowired(name = "task_id") @JvmField var taskId: String = ""
    /**
     * Stays 0 unless routed in or picked on the bar, and while it is 0 the submit button remains
     * disabled.
     */
    @Autowired(name = "rating") @JvmField var rating: Int = 0

    private val binding: WorkOrderSettingsBinding by lazy {
        WorkOrderSettingsBinding.inflate(layoutInflater)
    }
    private lateinit var commentAdapter: CommentAdapter
    private val api: WorkOrderApi = WorkOrderApi.holder

    override fun getLayoutViews() = binding.root
    override fun getToolbar(): Toolbar = binding.toolbar

    /**
     * Each of these is null until the dictionary load succeeds and finds its catalogue code, and a
     * null one leaves the grid unchanged for its rating band.
     */
    private var negativeDict1: CommentDict? = null
    private var commonlyDict: CommentDict? = null
    private var praiseDict: CommentDict? = null

    override fun initData() { }

    override fun initView() {
        commentAdapter = CommentAdapter(mutableListOf())
        binding.contentBinding.recyclerView.adapter = commentAdapter
        // Three tag chips per row, scrolling vertically.
        binding.contentBinding.recyclerView.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)

        // Toggles the item in place and redraws only that cell; the checked flags are read back at
        // submit time.
        commentAdapter.setOnItemClickListener { _, _, position ->
            commentAdapter.getItem(position).checked = !commentAdapter.getItem(position).checked
            commentAdapter.notifyItemChanged(position)
        }

        // The float rating is truncated, so 3.5 becomes 3 and selects the ordinary words. Each
        // switch rebuilds the list, which drops any tags already checked.
        binding.contentBinding.ratingBar.setOnRatingChangeListener { _, rating, _ ->
            this.rating = rating.toInt()
            when {
                // This band also covers 0, so clearing the bar shows the negative words.
                this.rating <= 2 -> {
                    binding.contentBinding.textOne.text = "差评"
                    // Items built here are enabled, unlike the first praise list, whose items
                    // default to disabled.
                    negativeDict1?.words?.let { commentAdapter.setList(it.map { w -> CommentItem(w, enable = true) }) }
                }

                this.rating == 3 -> {
                    binding.contentBinding.textOne.text = "一般"
                    commonlyDict?.words?.let { commentAdapter.setList(it.map { w -> CommentItem(w, enable = true) }) }
                }

                else -> {
                    binding.contentBinding.textOne.text = "好评"
                    praiseDict?.words?.let { commentAdapter.setList(it.map { w -> CommentItem(w, enable = true) }) }
                }
            }

            binding.submitButton.isEnabled = this.rating > 0
        }

        binding.contentBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // Only displays the count, so 12 typed characters show "12/500".
                binding.contentBinding.textTwo.text = "${s.length}/500"
            }
        })

        binding.submitButton.isEnabled = rating > 0
        binding.submitButton.setDebouncedClickListener {
            // Disabled before the coroutine starts so that a second tap cannot send a duplicate
            // while the request is in flight. It is re-enabled at the end on both success and
            // failure.
            binding.submitButton.isEnabled = false
            lifecycleScope.launch {
                showLoadingDialog()

                val requestData = CommentRequest(
                    taskId = this@WorkOrderCommentActivity.taskId,
                    formData = CommentFormData(
                        commentStar = this@WorkOrderCommentActivity.rating,
                        commentLabels = commentAdapter.data.filter { it.checked }.mapNotNull { it.word.wordName },
                        commentDesc = binding.contentBinding.editText.text.toString().trim(),
                    ),
                )

                // Any failure of the request is turned into an error result
                val result: ResponseResult<Boolean> = withContext(Dispatchers.IO) {
                    try {
                        api.submitComment(requestData)
                    } catch (e: Throwable) {
                        Logger.exception("apiCall", "request error", e)
                        ApiException.from(e).toResult()
                    }
                }

                dismissDialog()
                if (result.isSuccess()) {
                    // A successful call whose data is false or null shows nothing and leaves the
                    // user on this screen.
                    if (result.data() == true) {
                        // Request code 102 must match the branch in onActivityResult, which relays
                        // the notice page's result and closes this screen.
                        ARouter.getInstance()
                            .build("/work_order/go/notice")
                            .withString("pageFrom", "comment")
                            .withString("communityId", communityId)
                            .withString("workOrderId", workOrderId)
                            .navigation(this@WorkOrderCommentActivity, 102)
                    }
                } else {
                    Logger.error("WorkOrder", result.errorMessage())
                    ToastUtil.showToastWithDetail(result.message, "${result.message}[${result.code}]")
                }

                binding.submitButton.isEnabled = true
            }
        }

        // The dictionary load runs once per initView. Until it succeeds, the rating listener has
        // no words to show.
        lifecycleScope.launch {
            showLoadingView()

            // Any failure of the request is turned into an error result
            val result: ResponseResult<List<CommentDict>> = withContext(Dispatchers.IO) {
                try {
                    api.fetchDictionaries()
                } catch (e: Throwable) {
                    Logger.exception("apiCall", "request error", e)
                    ApiException.from(e).toResult()
                }
            }

            if (result.isSuccess()) {
                val dicts = result.data()
                // If two dictionaries share a code, only the first is used.
                negativeDict1 = dicts?.firstOrNull { dict -> dict.catalogueCode == "negative" }
                commonlyDict = dicts?.firstOrNull { dict -> dict.catalogueCode == "commonly" }
                praiseDict = dicts?.firstOrNull { dict -> dict.catalogueCode == "praise" }

                // The initial grid shows the praise words with items left disabled, because enable
                // defaults to false.
                praiseDict?.words?.let { commentAdapter.setList(it.map { w -> CommentItem(w) }) }

                // Pushes the routed rating into the bar only after the dictionaries are stored.
                binding.contentBinding.ratingBar.rating = this@WorkOrderCommentActivity.rating.toFloat()
            } else {
                Logger.error("WorkOrder", result.errorMessage())
                ToastUtil.showToastWithDetail(result.message, "${result.message}[${result.code}]")
            }

            hideStateView()
        }
    }

    /**
     * Holds a word with its toggle state; enable controls whether the chip view is drawn enabled.
     */
    class CommentItem(val word: Word, var checked: Boolean = false, val enable: Boolean = false)
    class CommentAdapter(data: MutableList<CommentItem>) : BaseQuickAdapter<CommentItem, BaseViewHolder>(R.layout.work_order_checked_item, data) {
        /**
         * Rebinds the chip's text, checked and enabled state from the item on every bind, so
         * recycled views never keep a stale state.
         */
        override fun convert(holder: BaseViewHolder, item: CommentItem) {
            holder.setText(R.id.checkedItem, item.word.wordName)
            val checkedView = holder.getView<CheckedTextView>(R.id.checkedItem)
            checkedView.isChecked = item.checked
            checkedView.isEnabled = item.enable
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.info("WorkOrder", "onActivityResult $requestCode $resultCode")
        when (requestCode) {
            // Any other request code is only logged.
            102 -> {
                setResult(resultCode)
                finish()
            }
        }
    }
}
