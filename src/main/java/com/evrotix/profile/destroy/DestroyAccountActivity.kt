/*
 * Screen where the user confirms and requests deletion of their account. Ticking the checkbox, or
 * tapping the terms text, sets whether the delete button is enabled. Tapping the button reports an
 * event and calls DestroyAccountApi on the IO dispatcher. On success it shows a toast and logs out
 * through the login service, then finishes; on failure it shows the code and message. The terms
 * text carries two UrlClickableSpans that open H5 pages, and the Retrofit service is created
 * lazily on the first request.
 */
package com.evrotix.profile.destroy

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.network.BaseUrlProvider
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.profile.ProfileColorRes
import com.evrotix.profile.ProfileStringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ToastUtil
import profile.binding.DetailToolbarBinding
import ui.refresh.ToolbarProvider

@Route(path = "/settings/go/destroy/account")
class DestroyAccountActivity : BaseActivity(), ToolbarProvider {

    /**
     * Inflated on first access; getToolbar and getLayoutViews both read it, so they share one view
     * tree.
     */
    private val binding: DetailToolbarBinding by lazy {
        DetailToolbarBinding.inflate(layoutInflater)
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getLayoutViews(): View = binding.root

    override fun initView() {
        // Keeps the button's enabled state in step with the checkbox on every change.
        binding.cbSubscribe.setOnCheckedChangeListener { _, isChecked ->
            binding.btnMessage.isEnabled = isChecked
        }
        binding.tvTitle.setOnClickListener {
            // Changing the checked state here fires the listener above, which updates the button
            // as well.
            binding.cbSubscribe.isChecked = !binding.cbSubscribe.isChecked
        }
        binding.btnMessage.setOnClickListener {
            ReportManager.report("X13008002")
            // Launched in lifecycleScope, so the request is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                val res: ResponseResult<String> = withContext(Dispatchers.IO) {
                    try {
                        apiService.deleteAccount()
                    } catch (e: Throwable) {
                        Logger.error("apiCall", "request error", e)
                        ApiException.from(e).toResponseResult()
                    }
                }
                // After withContext the code is back on the launching main dispatcher, where the
                // toast and UI calls below run.
                if (res.isSuccess()) {
                    ToastUtil.showToast("注销成功", gravity = Gravity.CENTER)
                    (ARouter.getInstance().build("/login/service").navigation() as ILoginService)
                        .logout {
                            // The activity closes only once logout invokes this callback.
                            finish()
                        }
                } else {
                    ToastUtil.showToastWithDetail("注销失败", "${res.code}, ${res.message}", Gravity.CENTER)
                    Logger.log(TAG, res.errorMessage())
                }
            }
        }
        val termsText = resources.getString(ProfileStringRes.destroy_account_agreement)
        binding.tvTitle.text = SpannableString(termsText).apply {
            // The first span covers characters 6 up to 12 of the terms string, and the second runs
            // from 12 to its end; these offsets must match the string resource, and setSpan throws
            // if the text is shorter than 12 characters.
            setSpan(
                UrlClickableSpan("/h5/license-agreement.html", this@DestroyAccountActivity),
                6,
                12,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(
                UrlClickableSpan("/h5/yj-licence.html", this@DestroyAccountActivity),
                12,
                termsText.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // Without LinkMovementMethod the TextView does not pass taps on to its ClickableSpans.
        binding.tvTitle.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTitle.highlightColor = ContextCompat.getColor(this, ProfileColorRes.link_highlight)
    }

    override fun initData() {
    }

    private val apiService: DestroyAccountApi by lazy {
        // Built from this activity and a new BaseUrlProvider the first time a delete request runs.
        RetrofitServiceManager(this, BaseUrlProvider()).createService(DestroyAccountApi::class.java)!!
    }

}
