/*
 * Shows the app icon, name, version and upgrade state. Users can start an upgrade, open H5
 * agreements or copy device info. UpgradeService holds the version state. refreshVersionView reads
 * that state at three points: on create, on a "new_version_download" event and after the version
 * request completes. A 2000 ms long press or a tap on the version text replaces the text with
 * device info and copies it.
 */
package com.evrotix.profile.about

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.event.EventBus
import app.util.AppInfoUtil
import app.util.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.utils.buildDeviceInfo
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.profile.ProfileStringRes
import com.evrotix.profile.upgrade.UpgradeService
import profile.binding.ProfileLayoutBinding
import ui.view.setDebouncedClickListener

@Route(path = "/about/go/evrotix")
class AboutActivity : AppCompatActivity() {

    private val TAG = "AboutActivity"
    val binding: ProfileLayoutBinding by lazy {
        ProfileLayoutBinding.inflate(layoutInflater)
    }

    /**
     * The service is created lazily and tied to this activity. The footer handler, the version
     * view and the version request all use this one instance, so they see the same versionInfo.
     */
    private val upgradeService by lazy {
        UpgradeService(this@AboutActivity)
    }

    /**
     * Chooses one of three states. With no new version, the action text and badge are hidden and
     * the subtitle says the app is the latest. With a new version, both views are shown, and the
     * subtitle says forced or available, based on versionInfo. A null versionInfo counts as not
     * forced.
     */
    private fun refreshVersionView() {
        if (upgradeService.hasNewVersion()) {
            binding.actionText.visibility = View.VISIBLE
            binding.subtitleText.setText(
                if (upgradeService.versionInfo?.isForceUpgrade() == true) ProfileStringRes.versionForceUpgrade else ProfileStringRes.versionNewAvailable
            )
            binding.badgeImage.visibility = View.VISIBLE
        } else {
            binding.actionText.visibility = View.GONE
            binding.subtitleText.setText(ProfileStringRes.versionIsLatest)
            binding.badgeImage.visibility = View.GONE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.iconView.setImageDrawable(AppUtils.getAppIcon())
        // The long-press helper in this package posts the callback after 2000 ms and cancels it if
        // the finger lifts or moves past the touch slop.
        binding.contentLayout.setOnLongPressListener(2000) {
            copyVersionInfo() // 复制版本
        }
        binding.statusText.text = AppUtils.getAppName()
        binding.noteText.text = getString(
            ProfileStringRes.versionNameFormat,
            packageManager.getPackageInfo(packageName, 0).versionName
        )
        binding.noteText.setDebouncedClickListener {
            copyVersionInfo()
        }

        // Nothing happens unless a new version exists. A forced upgrade only shows a toast here.
        // An optional one logs the event and asks the service to notify, marked as user-initiated.
        binding.footerLayout.setDebouncedClickListener {
            if (upgradeService.hasNewVersion()) {
                if (upgradeService.versionInfo?.isForceUpgrade() == true) {
                    ToastUtil.showToastWithDetail(getString(ProfileStringRes.forceUpgradeToast))
                } else {
                    ReportManager.trackEventWithApplication("X13006005")
                    upgradeService.notifyUpgrade(clickByUser = true)
                }

            }
        }

        binding.infoLayout.setDebouncedClickListener {
            "/h5/license-agreement.html".resolveSchemeRouter()
                .start()
        }

        binding.listLayout.setDebouncedClickListener {
            "/h5/yj-licence.html".resolveSchemeRouter()
                .start()
        }
        // Draws the current state at once. The event and the async request then redraw it when
        // newer version data arrives.
        refreshVersionView()
        EventBus.observe("new_version_download", this) {
            refreshVersionView()
        }
        upgradeService.requestVersionInfo(complete = { refreshVersionView() })
    }

    /**
     * This runs on every return to the foreground, not only on first create, so the event fires
     * each time.
     */
    override fun onStart() {
        super.onStart()
        ReportManager.trackEventWithApplication("X13006002")
    }

    /**
     * Overwrites the version label with the device info string until the screen is rebuilt. The
     * same text goes to the clipboard and the log.
     */
    fun copyVersionInfo() {
        val info = buildDeviceInfo()
        binding.noteText.text = info
        AppInfoUtil.copyToClipboard(this, info)
        Logger.log(TAG, info)
        Logger.recordLog()
    }
}
