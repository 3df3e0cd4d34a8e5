/*
 * A mall tab page that shows one full-size image and opens the mall when that image is tapped. On
 * the first resume it loads the configured mall background into the image, with a default
 * placeholder. Every resume and every tap sends tracking events. A tap first checks the network,
 * then opens the configured jump link or, when none is configured, a fixed applet dashboard page
 * built by jumpToDashboard.
 */
package com.evrotix.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belberio.lib.base.router.newRouterBuilder
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.common.service.IResConfigService
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import app.util.NetworkUtil
import app.util.ToastUtil
import com.belberio.evrotix.R
import ui.binding.ImageItemBinding

@Route(path = "/shop/go/main")
class ShopFragment : BaseFragment<ImageItemBinding>() {
    /**
     * This flag is cleared on the first resume, so the background is loaded at most once per
     * fragment instance, even if that load fails.
     */
    private var needsBgLoad = true

    val mallInfo: IResConfigService by lazy {
        ARouter.getInstance().navigation(IResConfigService::class.java)
    }

    override fun initView() {
        vBinding.image.setOnClickListener {
            // Offline taps stop here, before the click is reported or any page is opened.
            if (!NetworkUtil.isNetworkAvailable(requireContext())) {
                ToastUtil.showToastRes(requireContext(), R.string.networkUnavailable)
                return@setOnClickListener
            }
            ReportManager.trackEventWithApplication("X15001002")

            Logger.log(tag, "jumpUrl:${mallInfo.getMallRes()?.jumpUrl}")

            // getMallRes is queried again here; if it or its jumpUrl is null, the dashboard opens
            // instead.
            mallInfo.getMallRes()?.jumpUrl?.let { jump ->
                jump.toSchemeRouter().start()
            } ?: run {
                jumpToDashboard()
            }
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        ReportManager.run {
            trackEventWithApplication("X15001001")
            trackServiceResource(isExposure = true, moduleName = "tab页", resourceName = "商城首页")
        }
        if (needsBgLoad) {
            needsBgLoad = false
            // Any exception thrown while starting the load, such as requireContext failing on a
            // detached fragment, is logged instead of crashing. Because the flag is already false,
            // later resumes do not retry.
            runCatching {
                // A missing config or url is replaced by orEmpty. The placeholder shows while the
                // image loads, and CenterCrop fills the image view.
                Glide.with(requireContext())
                    .load(mallInfo.getMallRes()?.url.orEmpty())
                    .placeholder(R.drawable.shop_bg_default)
                    .transform(CenterCrop())
                    .into(vBinding.image)
            }.onFailure {
                it.printStackTrace()
                Logger.log(tag, "update shopBg error:${it.message}")
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ImageItemBinding =
        ImageItemBinding.inflate(inflater, container, false)

    fun jumpToDashboard() {
        // Builds a route with the scheme set by setEvrotixScheme, the dashboard applet page path
        // and the applet id, then launches it with start2.
        newRouterBuilder().apply {
            setEvrotixScheme()
            appletPage("pages/home/dashboard/index.html")
            setId("gh_xxxxxxxxxxxx")
        }.start2()
    }

    companion object
}
