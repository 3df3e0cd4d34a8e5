/*
 * Runs the post editor. Categories become tags, the trimmed text length enables the publish
 * button, and the selected images, the first chosen tag and the text go out as one publish
 * request. Its PublishViewModel is activity-scoped, so the community id and category list are
 * shared with PublishActivity. Leaving asks for confirmation once text or images exist, and a
 * successful publish finishes the activity.
 */
package com.evrotix.discovery.publish.view

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import click.clickWithTrigger

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.FragmentUtils
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.report.ReportTracker
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.launchAndCollect
import com.evrotix.discovery.R
import com.evrotix.discovery.publish.model.PostData
import com.evrotix.discovery.publish.model.Publish

import common.R as CommonR

import databinding.FragmentPublishBinding

import event.EventBusHelper

import hd.d_2

import s0.a_2

import toast.ToastHelper

import widget.ToastUtils

class PublishFragment : BaseFragment<FragmentPublishBinding>(), FragmentUtils.OnBackClickListener {
  override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPublishBinding {
    return FragmentPublishBinding.inflate(layoutInflater)
  }

  /**
   * Scoped to the activity, so this is the same instance that PublishActivity fills with the
   * community id.
   */
  private val viewModelLazy = activityViewModels<PublishViewModel>()

  private val viewModel: PublishViewModel
    get() = viewModelLazy.value

  override fun initView() {
    // Tags are built in categoryList order, so a selected tag index is also the index of its
    // category, which publish relies on.
    viewModel.categoryList.observe(this) {
      val categories = it.map { category ->
        category.categoryName.orEmpty()
      }
      vBinding.tagList.setData(categories)
    }
    viewModel.loadCategories()
    with (vBinding) {
      closeButton.setOnClickListener {
        closePage()
      }
      topicContent.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
          // Length is measured after trimming: "  abcd  " counts 4 and keeps the button disabled.
          val inputText = s?.trim() ?: ""
          // Publishing needs at least 5 characters; from 1000 on a hint is shown as well.
          if (inputText.length >= 5) {
            // At 1000 or more characters the button stays enabled, and the hint is shown again on
            // every further edit.
            if (inputText.length >= 1000) {
              ToastUtils.show(resources.getString(R.string.publish_content_too_long))
            }
            vBinding.publishButton.isEnabled = true
          } else {
            vBinding.publishButton.isEnabled = false
          }
          updateSubmitButton()
        }
      })
      publishButton.clickWithTrigger {
        val status = if (vBinding.publishButton.isEnabled) "enabled" else "disabled"
        ReportTracker.trackEvent("X17003002", mapOf("status" to status))
        publish()
      }
    }
  }

  override fun initData() {

  }

  /**
   * Always consumes the back key, so PublishActivity never reaches super.onBackPressed while this
   * fragment handles it.
   */
  override fun onBackClick(): Boolean {
    closePage()
    return true
  }

  private fun closePage() {
    // Blank means empty or whitespace only; if there are also no images, the activity finishes
    // without a dialog.
    if (vBinding.topicContent.text.isBlank() && vBinding.imagePicker.getSelectedImages().isEmpty()) {
      requireActivity().finish()
    } else {
      MaterialDialog(requireActivity())
        .title(text = "退出编辑")
        .message(text = "退出后已编辑的内容不保存")
        .positiveButton(
          text = "确认退出",
          click = { materialDialog ->
            materialDialog.dismiss()
            requireActivity().finish()
          }
        ).negativeButton(text = "我再想想", click = {
          it.dismiss()
        })
        .show()
    }
  }

  private fun publish() {
    // Each image becomes an ImageItem holding either a Uri parsed from b() or the raw b() string,
    // chosen by the d_2.b check and the G and F flags.
    val imagePath = vBinding.imagePicker.getSelectedImages().map {
      if (d_2.b(it.b())
        && !it.G() && !it.F()) {
        Publish.ImageItem(null, Uri.parse(it.b()))
      } else {
        Publish.ImageItem(it.b(), null)
      }
    }
    val categories = vBinding.tagList.getSelectedTagIndex().map {
      // Throws if categories have not loaded yet, because the list value is forced non-null.
      viewModel.categoryList.value!![it].categoryId
    }
    val content = vBinding.topicContent.editableText.toString()
    if (content.isEmpty()) {
      return
    }
    showLoading()
    // Only the first selected category is sent, or null when none is selected; a null community id
    // becomes an empty string.
    viewModel.publish(imagePath,
      PostData(
        postContent = content,
        postCategoryId = categories.firstOrNull(),
        communityId = viewModel.communityId.value.orEmpty(),
        topicIds = emptyList())
    ).launchAndCollect(lifecycleScope) { result ->
      dismissLoading()
      if (result.success) {
        val text = resources.getString(R.string.publish_success)
        ToastHelper.showSuccess(text)
        requireActivity().finish()
        EventBusHelper.post("publishDone")
        ReportTracker.trackEvent("X17003003", mapOf("status" to "success"))
      } else {
        Logger.e(TAG, "publish failed - ${result.message}")
        val message = result.message ?: "发布失败"
        ToastHelper.showError(message)
        // The screen stays open on failure, so the text and images are kept for another attempt.
        val status = if (result.code == 310011) "verify_failed" else "failed"
        ReportTracker.trackEvent("X17003003", mapOf("status" to status))
      }
    }
  }

  private fun updateSubmitButton() {
    if (vBinding.publishButton.isEnabled) {
      vBinding.publishButton.background = a_2.d(requireContext(), R.drawable.bg_publish_enabled)
      vBinding.publishButton.setTextColor(resources.getColor(CommonR.color.button_text_enabled))
    } else {
      vBinding.publishButton.background = a_2.d(requireContext(), R.drawable.bg_publish_disabled)
      vBinding.publishButton.setTextColor(resources.getColor(R.color.button_text_disabled))
    }
  }

  companion object {
    fun newInstance() = PublishFragment()
  }
}
