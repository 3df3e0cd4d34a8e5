/*
 * Screen for composing a post in a community. A data-bound PublishViewModel holds the title,
 * media, topic and publishing flags. The activity supplies it with the routed community id and
 * optional topic, fills a tag grid through tagController and reacts to the publishing flags with a
 * loading dialog or by finishing. Leaving by back press or by tapping the photo preview goes
 * through closePage, which asks for confirmation when there is unsaved input.
 */
package com.evrotix.discovery.publish

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.TopicInfo
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.report.ReportManager
import com.evrotix.discovery.StringIds
import com.evrotix.discovery.publish.model.CategoryModel
import app.discovery.binding.PublishBinding
import app.util.ToastUtil
import pagebinding.bindBasePage
import ui.refresh.ActivityHost

@Route(path = "/sns/go/publish")
class PublishActivity : BaseActivity(), ActivityHost {
    override fun getLayoutViews(): View = viewBinding.root

    override fun initData() {
        viewModel.updateContent(communityId)
        // The controller is bound before requestTag runs, and the tag result replaces the grid's
        // page contents.
        viewModel.bindTagController(tagController)
        viewModel.requestTag {
            tagController.dataProvider.replacePage(it)
        }
        // A topic passed in by the router is fixed. Selection is offered only when none arrived.
        viewModel.topicSelectable.value = topicInfo == null
        viewModel.topic.value = topicInfo
    }

    override fun initView() {
        viewBinding.photoPreview.setOnClickListener {
            closePage()
        }

        viewBinding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming means surrounding spaces don't count: "  hello  " trims to 5 characters
                // and enables publishing, while "  hi  " trims to 2 and disables it.
                val text = s?.trim() ?: ""
                viewModel.publishEnabled.value = text.length >= 5
                // The toast repeats on every edit while the text is 1000 or more characters, but
                // the text itself is left unchanged.
                if (text.length >= 1000) {
                    ToastUtil.showToastWithDetail(resources.getString(StringIds.discovery_post_tip_limit))
                }
            }
        })

        // true shows the loading dialog and false dismisses it, so each publish attempt should
        // emit both values.
        viewModel.publishing.observe(this) {
            if (it) {
                showLoadingDialog("发布中")
            } else {
                dismissDialog()
            }
        }

        viewModel.publishSucceed.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    /**
     * super is not called, so every back press goes through closePage's confirmation logic.
     */
    override fun onBackPressed() {
        closePage()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning to this screen from the background tracks the event
        // again.
        ReportManager.EventTracker.trackEventWithApplication("X17003001")
    }

    /**
     * Setting the view model and lifecycle owner lets the layout's binding expressions follow the
     * view model's LiveData.
     */
    val viewBinding by lazy {
        val viewBinding = PublishBinding.inflate(layoutInflater)
        viewBinding.setViewModel(viewModel)
        viewBinding.lifecycleOwner = this
        viewBinding
    }

    val viewModel by viewModels<PublishViewModel>()
    val tagController by lazy {
        // The first read of tagController happens in initData, which also inflates viewBinding if
        // it has not been read yet.
        val controller = viewBinding.imageList.bindBasePage(layoutInfo = LayoutInfo(2, denominator = 4))
        controller.dataProvider.cardFactory = object : CardViewModelFactory {
            override fun makeCardViewModel(cardModel: CardModel<*>, groupViewModel: CardGroupViewModel): CardViewModel<CardModel<*>>? {
                // card type 5 is a tag card
                return if (cardModel.cardType == 5) {
                    // The unchecked cast relies on type 5 cards always carrying a CategoryModel
                    // payload.
                    @Suppress("UNCHECKED_CAST")
                    TagCardViewModel(cardModel as CardModel<CategoryModel>, groupViewModel) as CardViewModel<CardModel<*>>
                } else {
                    // Any card type other than 5 gets no view model from this factory.
                    null
                }
            }
        }
        controller
    }

    /**
     * Injected by ARouter from route extras. When no topic is passed, this stays null.
     */
    @Autowired(name = "topicInfo")
    @JvmField
    var topicInfo: TopicInfo? = null

    /**
     * Stays an empty string when the route carries no community id.
     */
    @Autowired(name = "community_id")
    @JvmField
    var communityId = ""

    fun closePage() {
        // Both null and an empty title count as unedited. With an empty title but one picked media
        // item, the dialog is still shown.
        var edited = !(viewModel.title.value).isNullOrEmpty()

        // ask before discarding typed text or picked media
        if (edited || !viewModel.media.isEmpty()) {
            MaterialDialog(this)
                .title(text = "退出编辑")
                .message(text = "退出后已编辑的内容不保存")
                .positiveButton(text = "确认退出") { materialDialog ->
                    materialDialog.dismiss()
                    // Only the confirm button finishes. The other button just closes the dialog
                    // and keeps the draft.
                    finish()
                }
                .negativeButton(text = "我再想想") { materialDialog ->
                    materialDialog.dismiss()
                }
                .show()
        } else {
            finish()
        }
    }
}
