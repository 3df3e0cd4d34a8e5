/*
 * Collects feedback text and submits it to the profile API. A text watcher caches the typed text
 * in content and enables the submit button only while that text is non-empty. The click handler
 * runs the request on the IO dispatcher inside lifecycleScope, with a loading dialog shown around
 * it. On success it routes to the result screen; otherwise it shows the returned message in a
 * toast. The layout reuses the search-bar binding, so the title, submit button and back arrow come
 * from its included layout.
 */
package com.evrotix.profile.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.network.ApiException
import com.belberio.lib.utils.extensions.focusEditText
import com.evrotix.profile.ProfileColorRes
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.api.ProfileApiService
import app.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.binding.SearchBarBinding

@Route(path = "/profile/go/feedback")
class FeedbackActivity : BaseActivity() {
    private var content: String? = null
    /**
     * Assigned in getLayoutViews; initView and updateSubmitButton expect that call to have run
     * first.
     */
    lateinit var viewBinding: SearchBarBinding

    override fun getLayoutViews(): View {
        viewBinding = SearchBarBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() = Unit

    override fun initView() {
        viewBinding.includedLayout.textView7.text = getString(ProfileStringRes.feedbackTitle)
        viewBinding.includedLayout.button.apply {
            visibility = View.VISIBLE
            // The field starts empty, so the button starts disabled.
            updateSubmitButton(false)
        }
        viewBinding.includedLayout.imageView3.setOnClickListener {
            finish()
        }

        val editText = viewBinding.edtSearch
        editText.focusEditText(this)
        viewBinding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The button is enabled while the field has text.
            override fun afterTextChanged(s: Editable?) {
                // content is what the click handler sends, so it always holds the latest text.
                content = s.toString()
                updateSubmitButton(!content.isNullOrEmpty())
            }
        })

        // Sends the text, then opens the result screen by route path. This screen is not
        // finished, so it stays on the back stack.
        viewBinding.includedLayout.button.setOnClickListener {
            // lifecycleScope cancels this coroutine if the activity is destroyed while the request
            // is running.
            lifecycleScope.launch {
                showLoadingDialog()
                val result = withContext(Dispatchers.IO) {
                    // Any thrown error is turned into a result through ApiException. Both paths
                    // therefore give a value whose isSuccess and message the code below checks the
                    // same way.
                    try {
                        ProfileApiService.instance.submitFeedback(mapOf("content" to content.orEmpty()))
                    } catch (e: Throwable) {
                        ApiException.from(e).toResponseResult()
                    }
                }
                // The dialog is closed before branching, so it closes on both success and failure.
                dismissDialog()
                if (result.isSuccess) {
                    // This path matches the @Route on FeedbackSubmitSuccessActivity.
                    ARouter.getInstance().build("/profile/go/feedback/result").navigation()
                } else {
                    ToastUtil.showToastWithDetail(result.message)
                }
            }
        }
    }

    /**
     * The enabled state and the text color change together: true enables the button with the
     * enabled color, false disables it with the disabled color.
     */
    private fun updateSubmitButton(b: Boolean) {
        viewBinding.includedLayout.button.isEnabled = b
        if (!b) {
            viewBinding.includedLayout.button.setTextColor(
                ContextCompat.getColor(
                    this@FeedbackActivity, ProfileColorRes.submitDisabled
                )
            )
        } else {
            viewBinding.includedLayout.button.setTextColor(
                ContextCompat.getColor(
                    this@FeedbackActivity, ProfileColorRes.submitEnabled
                )
            )
        }
    }

}
