/*
 * Decides what the launch screen does and then hands off to the main screen through ARouter.
 * onCreate checks the app signature and whether the agreement screen is needed. It then either
 * shows a configured splash image or moves on at once. A splash with a positive timeout drives a
 * coroutine countdown whose finish callback calls goNext. Without a timeout, a Handler runnable
 * fires after a fixed delay. The fields jumpedByUser, countdownJob and goNextRunnable are shared
 * between these paths so that a user tap, the countdown and the delayed runnable do not each
 * navigate, and onDestroy clears the ones still pending.
 */
package com.belberio.evrotix

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IResConfigService
import com.belberio.lib.image.glide.StableGlideUrl
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.login.bean.RenewalTokenData
import com.evrotix.login.manager.LoginManager
import databinding.SplashActivityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import observer.BaseObserver
import delegate.LazyServiceDelegate
import ui.view.setDebouncedClickListener

class SplashActivity : AppCompatActivity() {

    /**
     * Resolved on first access, so no service lookup happens if onCreate returns early at the
     * signature or agreement checks.
     */
    private val resConfigService: IResConfigService by LazyServiceDelegate(null, IResConfigService::class)

    private val binding by lazy { SplashActivityBinding.inflate(layoutInflater) }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so that scheduleGoNext, onBannerClick and onDestroy can remove exactly
     * the callback that was posted.
     */
    private val goNextRunnable = Runnable { goNext() }
    private var countdownJob: Job? = null
    /**
     * Set when the user has already navigated away, so the countdown's finish callback does not
     * call goNext a second time.
     */
    private var jumpedByUser: Boolean = false

    /**
     * 调整启动页的全屏展示和添加广告图
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 让系统不要自动给内容区域加 padding
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(binding.root)

        //签名校验
        if (!isSignatureValid()) return


        if (AgreementActivity.shouldShowAgreement()) {
            Logger.e("SplashActivity", "needShowAgreement")
            goAgreement()
            return
        }

        // The splash is only used when the app is in the foreground and the resource reports
        // itself available; otherwise the else branch skips straight on.
        val splashRes = resConfigService.getSplashRes()
            ?.takeIf { EvroTixApplication.Companion.getInstance().isInForeground && it.isSplashAvailable() }
        if (splashRes != null) {
            Logger.e("SplashActivity", "needShow ${splashRes.url}")

            binding.imageView.visibility = View.VISIBLE
            Glide.with(this)
                .load(StableGlideUrl(splashRes.url))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .optionalTransform(
                    GifDrawable::class.java,
                    GifDrawableTransformation(CenterCrop())
                )
                .into(binding.imageView)

            ReportManager.setCommunityContext(
                pageType = "",
                pageName = ""
            )
            ReportManager.trackServiceResource(
                isExposure = true,
                moduleName = "开屏广告",
                resourceName = "开屏广告",
                resourceType = resourceTypeOf(splashRes.url),
                resourceUrl = splashRes.url
            )

            // A positive timeout2 is a number of seconds for the skip countdown; zero or less
            // falls back to a fixed two-second delay.
            val timeoutSeconds = splashRes.timeout2
            if (timeoutSeconds > 0) {
                binding.openDoorView.visibility = View.VISIBLE
                // Opens a different route than goNext and cancels the countdown first, so the
                // countdown's tick updates stop.
                binding.openDoorView.setDebouncedClickListener {
                    Logger.e("SplashActivity", "onClick to openDoorView")
                    countdownJob?.cancel()
                    countdownJob = null

                    jumpedByUser = true
                    ARouter.getInstance().build("/door_open/go/main")
                        .withBoolean("login_check", true)
                        .withTransition(R.anim.enter_anim, android.R.anim.fade_out)
                        .navigation(this@SplashActivity)
                    finish()
                }

                binding.timeView.visibility = View.VISIBLE
                // Skipping works only through cancellation: onCompletion runs on cancel too, so
                // onFinish calls goNext right away unless the user already jumped.
                binding.timeView.setDebouncedClickListener {
                    Logger.e("SplashActivity", "onClick to cancel countdownJob")
                    countdownJob?.cancel()
                    countdownJob = null
                }
                Logger.e("SplashActivity", "countDownCoroutines $timeoutSeconds")
                countdownJob = countDownCoroutines(
                    total = timeoutSeconds,
                    scope = lifecycleScope,
                    onTick = { i ->
                        Logger.e("SplashActivity", "onTick $i")
                        binding.timeView.text = "跳过 $i"
                    },
                    onFinish = {
                        Logger.e("SplashActivity", "onFinish")
                        if (!jumpedByUser && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                            goNext()
                        }
                    }
                )
            } else {
                Logger.e("SplashActivity", "no timeout")
                scheduleGoNext(2000L)
            }

            // A null jumpUrl returns from onCreate here; an empty one just leaves the image
            // without a click handler.
            val jumpUrl = splashRes.jumpUrl ?: return
            if (jumpUrl.isNotEmpty()) {
                binding.imageView.setOnClickListener { onBannerClick(jumpUrl, it) }
            }
        } else {
            Logger.e("SplashActivity", "hot launch or no splash")
            // A foreground app with no splash navigates synchronously; otherwise goNext is posted
            // with zero delay, so it runs after onCreate returns.
            if (EvroTixApplication.Companion.getInstance().isInForeground) {
                goNext()
            } else {
                //fixme 检查 scheduleGoNext 必要性；
                scheduleGoNext(0L)
            }
        }


    }


    /**
     * Starts a token renewal if the user is logged in, then opens the main screen and passes along
     * any messageInfo extra from the launching intent. Once the route arrives, it finishes this
     * activity and, if jumpUrl is given, opens it in the web view route.
     */
    fun goNext(jumpUrl: String? = null) {
        refreshTokenIfLoggedIn()

        Logger.e("SplashActivity", "goNext")
        ARouter.getInstance().build("/main/go/main").withSerializable("messageInfo", intent.extras?.getSerializable("messageInfo") ?: null)
            .withTransition(0, 0)
            .navigation(this, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    Logger.e("SplashActivity", "onArrival to finish")
                    finish()
                    jumpUrl?.let {
                        Logger.e("SplashActivity", "jumpUrl:$it")
                        ARouter.getInstance().build("/common/go/webView")
                            .withString("web_url", it).navigation()
                    }
                }
            })

    }

    /**
     * Removing first means that at most one delayed goNext is ever queued, whichever path
     * scheduled it.
     */
    fun scheduleGoNext(delayMillis: Long = 1_000L) {
        handler.removeCallbacks(goNextRunnable)
        handler.postDelayed(goNextRunnable, delayMillis)
    }

    /**
     * Emits total down to 0 with a one-second pause between values, so total = 3 ticks 3, 2, 1, 0
     * over about three seconds. A total of 0 emits 0 at once, and a negative total emits nothing,
     * going straight to onFinish. flowOn moves only the emitting loop to IO; onStart, onTick and
     * onFinish run in the scope's context.
     */
    fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job = flow {
        for (i in total downTo 0) {
            emit(i)
            if (i > 0) delay(1000)
        }
    }
        .flowOn(Dispatchers.IO)
        .onStart { onStart?.invoke() }
        .onCompletion { onFinish?.invoke() }
        .onEach { onTick(it) }
        .launchIn(scope)


    private fun goAgreement() {
        ARouter.getInstance().build("/main/go/agreement").navigation(this, object: NavCallback() {
            override fun onArrival(postcard: Postcard) {
                finish()
            }
        })
    }

    /**
     * The renewal result is only logged by RefreshTokenSubscriber; navigation does not wait for
     * it.
     */
    private fun refreshTokenIfLoggedIn() {
        if (ARouter.getInstance().navigation(ILoginService::class.java).isLogin()) {
            Logger.e("SplashActivity", "refreshToken")
            LoginManager(this)
                .renewalToken()
                .subscribe(RefreshTokenSubscriber())
        }
    }

    private class RefreshTokenSubscriber : BaseObserver<RenewalTokenData>() {
        override fun onFinish() {
        }

        override fun onSuccess(t: RenewalTokenData) {
            Logger.e("SplashActivity", "refreshToken onNext")
        }

        override fun onError(t: Throwable?) {
            Logger.logError("SplashActivity", "refreshToken onError ${t?.message}")
        }
    }

    /**
     * Maps the URL's host to a report label. For example, a URL whose host is applet_page yields
     * 小程序, while a null or unknown host gives 外部H5.
     */
    private fun resourceTypeOf(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return try {
            val host = Uri.parse(url).host
            when (host) {
                "applet_page" -> "小程序"
                "h5_page"     -> "外部H5"
                "native_page" -> "跳转应用内页面"
                else -> "外部H5"
            }
        } catch (e: Exception) {
            "外部H5"
        }
    }

    /**
     * Removes the pending runnable and marks the user jump, but leaves the countdown running; its
     * onFinish then sees jumpedByUser and skips goNext.
     */
    private fun onBannerClick(url: String, adView: View) {
        jumpedByUser = true
        handler.removeCallbacks(goNextRunnable)

        goNext(url)

        val resourceType = resourceTypeOf(url)

        ReportManager.setCommunityContext(
            pageType = "",
            pageName = ""
        )

        // isExposure is false here to record a click, where onCreate records the exposure with
        // true.
        ReportManager.trackServiceResource(
            isExposure = false,
            moduleName = "开屏广告",
            resourceName = "开屏广告",
            resourceType = resourceType,
            resourceUrl = url
        )

    }

    override fun onDestroy() {
        super.onDestroy()

        // 停止倒计时（避免定时器继续跑）
        if (countdownJob?.isActive == true) {
            countdownJob?.cancel()
            countdownJob = null
        }

        // 清理可能残留的延时跳转
        handler.removeCallbacksAndMessages(null)

    }


    //签名校验
    private fun isSignatureValid(): Boolean {

        // Compares only the first SHA1 signature against the fixed string. When no signature is
        // returned, the check passes.
        val signature = AppUtils.getAppSignaturesSHA1().firstOrNull()
        return if (signature != null && signature != "C4:E7:3F:78:01:DD:4B:BF:17:43:44:C1:B5:13:B6:18:54:E5:78:99") {
            ToastUtil.showToastWithDetail("app not invalidate")
            false
        } else {
            true
        }

    }

    companion object
}
