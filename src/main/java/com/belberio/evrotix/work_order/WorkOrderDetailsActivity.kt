/*
 * Shows one work order fetched by its routed id. When the views are set up, it requests the detail
 * on the IO dispatcher and keeps the result in workOrderDetail. From that result it fills the
 * header, the first content section, an image strip, a timeline of task records and a footer
 * button. Each task record is wrapped in TaskRecordItem, which derives two numbers: a timeline
 * position that sets the connector lines and check mark, and an item type that picks one of three
 * row layouts in WorkOrderTaskRecordAdapter. The comment and pay pages are opened with request
 * codes 102 and 103, and their results come back to onActivityResult, which fetches the detail
 * again and redraws every section.
 */
package com.belberio.evrotix.work_order

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.workorder.api.WorkOrderApi
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.work_order.bean.TaskRecord
import com.belberio.evrotix.work_order.bean.WorkOrderDetail
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.constant.AssetsType
import com.belberio.lib.common.media.VideoPictureSelectorHelper
import com.belberio.lib.common.media.isVideoPath
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.ChargeCheckService
import com.belberio.lib.common.utils.PictureSelectorHelper2
import com.belberio.lib.common.utils.toLocalMedia
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.ui.view.text.ExpandableTextView
import com.belberio.lib.utils.Logger
import com.willy.ratingbar.ScaleRatingBar
import app.workorder.binding.WorkOrderSummaryBinding
import adapter.ItemViewType
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.belberio.lib.common.view.audioRecord.AudioRecordListItemModel
import app.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belberio.evrotix.R
import ui.refresh.ActivityHost
import app.util.ToastUtil
import ui.view.setDebouncedClickListener

@Route(path = "/work_order/go/details")
class WorkOrderDetailsActivity : BaseActivity(), ActivityHost {
    /**
     * Inflated on first access; getLayoutViews returns its root, so every later view lookup goes
     * through this one binding.
     */
    private val binding by lazy { WorkOrderSummaryBinding.inflate(layoutInflater) }

    /**
     * Passed as-is to getWorkOrderDetail; if no extra is supplied, the request is sent with an
     * empty id.
     */
    @Autowired(name = "work_order_id")
    @JvmField
    var workOrderId: String = ""

    /**
     * Only the exact value "work_order" selects the work-order default title when the form has no
     * first classify name; any other value selects the other default title.
     */
    @Autowired(name = "work_order_type")
    @JvmField
    var workOrderType: String = "work_order"

    /**
     * Replaced only by a successful response, so a failed refresh leaves the previous detail in
     * place; updateView does nothing while this is null.
     */
    var workOrderDetail: WorkOrderDetail? = null

    /**
     * Resolved on first use, which happens inside the IO block of refresh.
     */
    private val apiServiceLazy = lazy {
        WorkOrderApi.holder
    }

    /**
     * One adapter is shared by every refresh of the first section's image strip; each refresh
     * swaps its list through setList instead of creating a new adapter.
     */
    private val imageAdapterLazy = lazy { ImageAdapter(mutableListOf()) }
    /**
     * Built with this activity so that comment rows can start the comment route with a request
     * code that returns to onActivityResult.
     */
    private val taskAdapterLazy = lazy {
        WorkOrderTaskRecordAdapter(this)
    }

    override fun initData() {
    }

    /**
     * Loading starts here, as soon as the views exist; initData does no work on this screen.
     */
    override fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        refresh()
    }

    override fun getLayoutViews(): ConstraintLayout {
        return binding.root
    }

    /**
     * Runs on lifecycleScope, so the coroutine is cancelled with the activity. The network call
     * moves to IO, and the result is handled back on the main thread.
     */
    private fun refresh() {
        Logger.e("WorkOrder", "WorkOrderDetailsActivity fresh()")
        lifecycleScope.launch {
            showLoadingView()

            // Content stays hidden while loading, so stale or empty views do not show under the
            // loading view.
            binding.contentBinding.root.visibility = View.GONE
            val result = withContext(Dispatchers.IO) {
                try {
                    apiServiceLazy.value.getWorkOrderDetail(workOrderId)
                } catch (e: Throwable) {
                    Logger.logError("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }

            // On success the stored detail is replaced and every section is redrawn. On failure
            // the old views stay, and the toast detail appends the code in brackets: message
            // "timeout" with code 500 gives "timeout[500]".
            if (result.isSuccess) {
                workOrderDetail = result.data
                updateView()
            } else {
                Logger.logMessage("WorkOrder", result.errorMessage())
                ToastUtil.showToastWithDetail(
                    result.errorMessage(),
                    "${result.errorMessage()}[${result.code}]"
                )
            }
            // Runs after both branches, so the loading view is removed and the content shown even
            // when the request failed.
            hideStateView()
            binding.contentBinding.root.visibility = View.VISIBLE
        }
    }

    private fun updateView() {
        // Each section sets its visibility as well as its content, so calling this again after a
        // refresh also hides sections whose data became empty.
        workOrderDetail?.let { it ->
            val firstSection = binding.contentBinding.firstBinding
            val secondSection = binding.contentBinding.secondBinding

            // 1. audio,处理录音播放显示
            val audioPlayView = firstSection.audioPlayView
            val recordUrl = it.formData?.audioUrl
            // TextUtils.isEmpty treats null and "" alike, so the player is shown only for a
            // non-empty url and the !! below never sees null.
            if (!TextUtils.isEmpty(recordUrl)) {
                audioPlayView.visibility = View.VISIBLE
                val model = AudioRecordListItemModel(recordUrl!!)
                audioPlayView.setData(model)
            } else {
                audioPlayView.visibility = View.GONE
            }

            // 2. title,标题及状态
            it.formData?.firstClassifyName?.let {
                binding.titleText.text = it
            } ?: run {
                // Reached when formData or its firstClassifyName is null.
                var subtitleRes = if (workOrderType == "work_order") R.string.work_order_default_title else R.string.other_order_default_title
                binding.titleText.text = getString(subtitleRes)
            }

            val stateText = binding.subtitleText
            // With a null task, the subtitle keeps the text and color it already had.
            it.task?.let { task ->
                stateText.text = task.name
                // statusCode is a color resource id.
                stateText.setTextColor(ContextCompat.getColor(this, task.statusCode))
            }

            // 3.content,工单内容
            val contentLabel = firstSection.textContent
            val content = it.formData?.problemDesc
            if (!TextUtils.isEmpty(content)) {
                contentLabel.visibility = View.VISIBLE
                contentLabel.text = content
            } else {
                contentLabel.visibility = View.GONE
            }

            // 4.amount,金额
            val amountTextLabel = firstSection.amountLabel
            val amountText = firstSection.amountText
            val amount = it.formData?.amount
            // The amount is hidden when the form flags it hidden or when it is null or empty;
            // otherwise the label and the value are shown together.
            if (it.formData?.isHideAmount == true || amount.isNullOrEmpty()) {
                amountTextLabel.visibility = View.GONE
                amountText.visibility = View.GONE
            } else {
                amountTextLabel.visibility = View.VISIBLE
                amountText.visibility = View.VISIBLE
                amountText.text = amount
            }

            // 5.asset
            val addressLabel = firstSection.addressLabel
            // A house asset gets one fixed label and any other asset type gets a second one. With
            // no asset, the let yields null and run substitutes that second label, so setText
            // never receives null.
            addressLabel.setText(it.asset?.let {
                if (it.assetType == AssetsType.HOUSE.value) "\u6211\u5bb6\u5730\u5740" else "\u8f66\u4f4d\u5730\u5740"
            }.run {
                if (this == null) "\u8f66\u4f4d\u5730\u5740" else this
            })
            firstSection.assetTitleText.text = it.asset?.assetTitle

            // 6.time
            firstSection.timeText.text = it.formData?.createTime

            // 7.remark,备注
            val remarkLabel = firstSection.remarkLabel
            val remarkText = firstSection.remarkText
            val remark = it.formData?.remark
            if (remark == null || remark.isEmpty()) {
                remarkLabel.visibility = View.GONE
                remarkText.visibility = View.GONE
            } else {
                remarkLabel.visibility = View.VISIBLE
                remarkText.visibility = View.VISIBLE
                remarkText.text = remark
            }

            // 8.work_order_id
            firstSection.workOrderIdText.text = it.workOrderId

            // 9.images
            val images = it.formData?.imgUrls
            // The layout manager and adapter are reassigned on each refresh that has images. The
            // click listener reads the adapter's current data, so a preview always matches the
            // list on screen.
            if (images == null || images.isEmpty()) {
                firstSection.imageList.visibility = View.GONE
            } else {
                firstSection.imageList.visibility = View.VISIBLE
                firstSection.imageList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                firstSection.imageList.adapter = imageAdapterLazy.value

                imageAdapterLazy.value.setList(images!!)
                imageAdapterLazy.value.setOnItemClickListener { adapter, view, position ->
                    CoroutineScope(Dispatchers.Main).launch {
                        // Every image path is converted with toLocalMedia, and the preview opens
                        // at the tapped position.
                        VideoPictureSelectorHelper().openPreview(this@WorkOrderDetailsActivity, imageAdapterLazy.value.data.map { it.toLocalMedia() }, position)
                    }
                }

            }

            // 10.task_records,步骤
            val taskRecords = it.taskRecords
            if (taskRecords == null || taskRecords.isEmpty()) {
                secondSection.taskContainer.visibility = View.GONE
            } else {
                secondSection.taskContainer.visibility = View.VISIBLE
                secondSection.taskList.layoutManager = LinearLayoutManager(this)
                secondSection.taskList.adapter = taskAdapterLazy.value

                // Each record is flagged isUnique when the list has one record, isFirst at index 0
                // and isLast at the final index. With three records, getViewType returns 1, 2 and
                // 3; with one record it returns 0.
                taskAdapterLazy.value.setList(taskRecords.map { record ->
                    TaskRecordItem(record, taskRecords.size == 1, taskRecords.indexOf(record) == 0, taskRecords.indexOf(record) == taskRecords.size - 1, it.asset?.communityId, it.workOrderId)
                })
                // The child click ignores the row position and pays for the whole work order
                // through gotoPay.
                taskAdapterLazy.value.addChildClickViewIds(R.id.action_pay_button)
                taskAdapterLazy.value.setOnItemChildClickListener { adapter, view, position ->
                    Logger.e("WorkOrder", "go to billing")
                    gotoPay(it)
                }
            }

            // 11. footer
            if (it.task?.isComment == true) {
                binding.submitButton.text = getString(R.string.work_order_comment)
                // Request code 102 routes the comment page's result back to onActivityResult,
                // which triggers a refresh.
                binding.submitButton.setDebouncedClickListener { _ ->
                    ARouter.getInstance().build("/work_order/go/comment")
                        .withString("communityId", it.asset?.communityId)
                        .withString("workOrderId", it.workOrderId)
                        .withString("task_id", it.task?.id)
                        .navigation(this@WorkOrderDetailsActivity, 102)
                }
                binding.infoLayout.visibility = View.VISIBLE
                binding.scrollView.setPadding(0, 0, 0, SizeUtils.dp2px(70f))
            } else if (it.task?.isPaying == true) {
                binding.submitButton.text = getString(R.string.work_order_pay)
                binding.submitButton.setDebouncedClickListener { _ ->
                    gotoPay(it)
                }
                binding.infoLayout.visibility = View.VISIBLE
                binding.scrollView.setPadding(0, 0, 0, SizeUtils.dp2px(70f))
            } else {
                binding.scrollView.setPadding(0, 0, 0, 0)
                binding.infoLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Row model for the task timeline. It copies communityId and workOrderId from the detail, so
     * comment rows can build their route without access to the activity's state.
     */
    class TaskRecordItem(
        val taskRecord: TaskRecord,
        val isUnique: Boolean,
        val isFirst: Boolean,
        val isLast: Boolean,
        val communityId: String?,
        val workOrderId: String?
    ) : ItemViewType, MultiItemEntity {
        /**
         * BaseMultiItemQuickAdapter reads itemType to pick the layout registered in the adapter's
         * init block, so the values must stay within 0, 1 and 2.
         */
        override val itemType: Int get() = getItemViewType()


        // Position of the step in the timeline: 0 only, 1 first, 2 middle, 3 last
        fun getViewType(): Int {
            // isFirst is tested before isLast, so a single record, which has both flags, yields 0
            // and never 3.
            if (isFirst) {
                return if (isUnique) {
                    0
                } else {
                    1
                }
            } else if (isLast) {
                return 3
            } else {
                return 2
            }
        }

        // 0 plain record, 1 comment record, 2 payment record
        override fun getItemViewType(): Int {
            // A record flagged as both comment and paying is treated as a comment record.
            return if (taskRecord.isComment) {
                1
            } else if (taskRecord.isPaying) {
                2
            } else {
                0
            }
        }

        companion object
    }

    /**
     * Loads each string as a rounded image and shows the play overlay when the path is a video
     * path. Used by the page's strip and by plain task rows.
     */
    class ImageAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_work_order_image, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            GlideUtil.loadRoundedImage(context, holder.getView<ImageView>(R.id.image_view), item)
            holder.setVisible(R.id.video_play_button, item.isVideoPath())
        }
    }

    /**
     * Binds each row in two passes: first the timeline decoration from getViewType, then the
     * type-specific content from the holder's item view type.
     */
    class WorkOrderTaskRecordAdapter(val activity: Activity) : BaseMultiItemQuickAdapter<TaskRecordItem, BaseViewHolder>(null) {
        override fun convert(holder: BaseViewHolder, item: TaskRecordItem) {
            holder.setText(R.id.date, item.taskRecord.startDate)

            // Each branch sets both lines, the check state and the title color explicitly, so a
            // recycled holder never keeps the previous row's decoration. Positions 0 and 1 are
            // checked with the active color; 2 and 3 are unchecked with the inactive color.
            when (item.getViewType()) {
                0 -> {
                    holder.setVisible(R.id.line_bottom, false)
                    holder.getView<CheckedTextView>(R.id.radio_button).isChecked = true
                    holder.setVisible(R.id.line_top, false)
                    holder.setTextColorRes(R.id.title, R.color.work_order_active_text)
                }

                1 -> {
                    holder.setVisible(R.id.line_bottom, false)
                    holder.getView<CheckedTextView>(R.id.radio_button).isChecked = true
                    holder.setVisible(R.id.line_top, true)
                    holder.setTextColorRes(R.id.title, R.color.work_order_active_text)
                }

                2 -> {
                    holder.setVisible(R.id.line_bottom, true)
                    holder.getView<CheckedTextView>(R.id.radio_button).isChecked = false
                    holder.setVisible(R.id.line_top, true)
                    holder.setTextColorRes(R.id.title, R.color.work_order_inactive_text)
                }

                3 -> {
                    holder.setVisible(R.id.line_bottom, true)
                    holder.getView<CheckedTextView>(R.id.radio_button).isChecked = false
                    holder.setVisible(R.id.line_top, false)
                    holder.setTextColorRes(R.id.title, R.color.work_order_inactive_text)
                }
            }

            when (holder.itemViewType) {
                0 -> {
                    val titleText = holder.getView<ExpandableTextView>(R.id.title)
                    // The text is posted to the view's queue, so it is applied after the current
                    // binding pass rather than during it.
                    titleText.post {
                        titleText.setExpandableText(item.taskRecord.title)
                    }

                    val imgUrls = item.taskRecord.formData?.imgUrls
                    if (imgUrls.isNullOrEmpty()) {
                        holder.setVisible(R.id.recycler_view, false)
                    } else {
                        holder.setVisible(R.id.recycler_view, true)
                        val recyclerView =
                            holder.getView<RecyclerView>(R.id.recycler_view)
                        recyclerView.layoutManager =
                            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                        // A new adapter is built on every bind from a copy of the record's urls;
                        // its preview uses PictureSelectorHelper2 rather than the page-level
                        // helper.
                        val imageAdapter = ImageAdapter(imgUrls.toMutableList())
                        imageAdapter.setOnItemClickListener { adapter, view, position ->
                            CoroutineScope(Dispatchers.Main).launch {
                                PictureSelectorHelper2().previewMedia(context, imageAdapter.data.map { it.toLocalMedia() }, position)
                            }
                        }
                        recyclerView.adapter = imageAdapter
                    }


                }

                1 -> {
                    val titleText = holder.getView<ExpandableTextView>(R.id.title)
                    titleText.post {
                        titleText.setExpandableText(item.taskRecord.title)
                    }

                    // 评论
                    val scaleRatingBar = holder.getView<ScaleRatingBar>(R.id.rating_bar)
                    // Rated or timed-out comment records show the stored star count read-only,
                    // with a null count shown as 0. Otherwise the bar is editable and starts at 0.
                    if (item.taskRecord.hasCommentStar || item.taskRecord.isTimeoutComment) {
                        scaleRatingBar.rating = item.taskRecord.commentStar?.toFloat() ?: 0f
                        scaleRatingBar.setIsIndicator(true)
                    } else {
                        scaleRatingBar.rating = 0f
                        scaleRatingBar.setIsIndicator(false)
                        // Only user changes navigate, so the programmatic rating set above cannot
                        // open the comment page. The rating is truncated to whole stars: 3.5
                        // becomes 3.
                        scaleRatingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
                            if (fromUser) {
                                val numRating = rating.toInt()
                                Logger.e("WorkOrderDetailsActivity", "numRating=$numRating")

                                ARouter.getInstance().build("/work_order/go/comment")
                                    .withString("communityId", item.communityId)
                                    .withString("workOrderId", item.workOrderId)
                                    .withString("task_id", item.taskRecord.id)
                                    .withInt("rating", numRating)
                                    .navigation(this.activity, 102)
                            }
                        }
                    }
                }

                2 -> {
                    holder.setText(R.id.title, item.taskRecord.title)
                    // The pay button appears only when the record has a payment type; its click is
                    // handled by the child click listener set in updateView.
                    holder.getView<TextView>(R.id.action_pay_button).visibility =
                            if (item.taskRecord.hasPaymentType) View.VISIBLE else View.GONE
                }
            }
        }

        /**
         * These layout registrations must match the three values returned by getItemViewType.
         */
        init {
            addItemType(0, R.layout.item_task_record)
            addItemType(1, R.layout.item_task_record_comment)
            addItemType(2, R.layout.item_task_record_pay)
        }
    }

    /**
     * Payment status is checked for the asset's community first. The pay route opens only from the
     * callback passed to the check service, with request code 103.
     */
    private fun gotoPay(workOrderDetail: WorkOrderDetail) {
        ChargeCheckService.checkPayStatusAndShowDialog(
            this,
            "WORK_ORDER_PAY",
            workOrderDetail.asset?.communityId
        ) {
            // 可以继续缴费
            ARouter.getInstance().build("/work_order/go/pay")
                .withString("work_order_id", workOrderDetail.workOrderId)
                .withString("community_id", workOrderDetail.asset?.communityId)
                .navigation(
                    this@WorkOrderDetailsActivity,
                    103
                )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.e("WorkOrder", "onActivityResult $requestCode $resultCode")
        // Only results from the comment page (102) and the pay page (103) trigger a refresh.
        // Result code 201 also sends "work_order_operation" through EventBus to listeners
        // elsewhere.
        if (requestCode == 102 ||
            requestCode == 103
        ) {
            refresh()
            if (resultCode == 201) {
                EventBus.send("work_order_operation")
            }
        }
    }
}
