/*
 * Fetches the latest version info from a remote API, keeps it in companion state shared by every
 * instance, and drives an upgrade dialog that downloads, verifies and installs the package.
 * requestVersionInfo runs the request on the IO dispatcher inside the activity's lifecycle scope,
 * stores the result and then calls notifyUpgrade, which decides whether to show the dialog. The
 * dialog's button either installs at once or calls downloadWithDialog, which empties the cache
 * folder, downloads through Downloader, checks the MD5 and then installs. checkForUpdate lets the
 * first automatic check through and skips later ones, because nothing in this class clears the
 * companion flag.
 */
package com.evrotix.profile.upgrade

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.event.EventBus
import app.util.AppConfig

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.belberio.lib.network.ApiException
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.profile.R
import com.evrotix.profile.api.UpgradeApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import sign.Downloader

import ui.view.setDebouncedClickListener

import checker.ContextChecker

import java.util.Locale

class UpgradeService(val activity: Activity) {
    companion object {
        /**
         * Last successfully fetched version, shared across all instances, so a service created
         * later still sees a version that an earlier instance fetched.
         */
        private var currentVersion: VersionInfo? = null
        /**
         * Set by the first automatic check and never reset here, so later automatic checks in the
         * same process skip the request.
         */
        private var autoCheckRunning = false
    }

    val versionInfo: VersionInfo?
        get() = currentVersion

    /**
     * Ends in a slash because the downloader is given this folder as its target directory.
     */
    private val upgradePath: String
        get() = "${PathUtils.getExternalAppCachePath()}/upgrade/"

    /**
     * 方法用于获取最新版本号、下载地址等信息
     * checkVersion
     * @param title 标题
     * @param textHead 升级提示内容开头 App 提供的内容
     * @param textContent 升级提示内容
     * @param textFoot 升级提示内容结尾 App 提供的内容
     * @param complete 请求结束后的回调
     */
    fun requestVersionInfo(
        title: String? = null, textHead: String? = null,
        textContent: String? = null, textFoot: String? = null,
        complete: (() -> Unit)? = null
    ) {
        Logger.info("UpgradeService", "checking")
        (activity as? LifecycleOwner)?.lifecycleScope?.launch {
            val response =
                withContext(Dispatchers.IO) {
                    try {
                        UpgradeApiService.instance.getVersionInfo()
                    } catch (e: Throwable) {
                        Logger.exception("apiCall", "request error", e)
                        ApiException.from(e).toResult()
                    }
                }

            if (response.isSuccess()) {
                Logger.info("UpgradeService", "rsp=$response")
                // A successful response with null data leaves the stored version unchanged and
                // shows nothing, but complete still runs.
                response.data?.let {
                    currentVersion = it
                    title?.let { name -> currentVersion?.setTitle(name) }
                    // Head and foot are applied only when content is given; for example, head "A",
                    // content "B" and a null foot produce "A\r\nB\r\n".
                    textContent?.let { content ->
                        currentVersion?.setContent("${textHead.orEmpty()}\r\n$content\r\n${textFoot.orEmpty()}")
                    }
                    if (currentVersion?.hasNewVersion() == true) {
                        EventBus.send("has_new_version_upgrade")
                    }
                    // Called without clickByUser, so the dialog appears only for a forced upgrade
                    // or when shouldPrompt allows it.
                    notifyUpgrade()
                }
                // Runs after notifyUpgrade, so callers are notified after any dialog has been
                // shown.
                complete?.invoke()
            } else {
                Logger.error("UpgradeService", "${response.message}[${response.code}]")
                complete?.invoke()
            }
        }
    }

    fun checkForUpdate(clickByUser: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        Logger.info("UpgradeService", "checking clickByUser:${clickByUser}")
        if (!clickByUser) {
            if (!autoCheckRunning) {
                autoCheckRunning = true
                requestVersionInfo(complete = {
                    Logger.debug("UpgradeService", "launchCheck complete")
                    callback?.let {
                        // Reports true only when the stored version is both valid and newer; a
                        // failed request leaves the earlier stored version in place.
                        it.invoke(
                            currentVersion?.isValid() == true &&
                                    currentVersion?.hasNewVersion() == true
                        )
                    }
                })
            } else {
                Logger.debug("UpgradeService", "pass check")
                // A repeated automatic check answers false without making a request.
                callback?.invoke(false)
            }
        } else {
            // A user-triggered check always fetches, but its callback always receives false
            // whatever the result.
            requestVersionInfo(complete = {
                Logger.debug("UpgradeService", "force check complete")
                callback?.invoke(false)
            })
        }
    }


    /**
     * 方法用于对比下载下来的安装包MD5，判断是否一致
     * checkMD5
     * @param path 安装包路径
     * @param info 版本信息
     * @return Boolean:检查结果
     */
    private fun checkPackageMd5(path: String, info: VersionInfo): Boolean {
        // Compares hex digests without regard to case, so an upper-case and a lower-case MD5 of
        // the same file match.
        return if (EncryptUtils.encryptMD5File2String(path)
                .uppercase(Locale.ROOT) == info.md5().uppercase(Locale.ROOT)
        ) {
            Logger.info("UpgradeService", "checkMD5 onSuccess")
            // Stores the verified path on the version info before reporting success.
            info.updateLocalPath(path)
            true
        } else {
            // Debug builds show a toast on mismatch, while release builds only log it.
            if (AppUtils.isAppDebug()) {
                ToastUtils.showShort("安装包MD5校验失败！")
            } else {
                Logger.error("UpgradeService", "安装包MD5校验失败！")
            }
            false
        }
    }


    /**
     * 方法用于清除下载的安装包
     * clearDownload
     */
    private fun clearDownloadPath() {
        // Deletes the whole upgrade folder and then recreates it, so older packages are gone
        // before a new download starts.
        val path = upgradePath
        val delete = FileUtils.delete(path)
        Logger.info("UpgradeService", "clearDownloadPath $path ${if (delete) "success" else "fail"}")
        FileUtils.createOrExistsDir(path)
    }


    /**
     * 方法用于显示进度条并下载
     * downloadWithDialog
     * @param info 版本信息
     * @param bar 下载进度条
     * @param button 升级按钮
     */
    private fun downloadWithDialog(info: VersionInfo, bar: ProgressBar, button: Button) {
        Logger.info("UpgradeService", "downloadWithDialog")

        clearDownloadPath()

        val callback = object : Downloader.Callback {
            override fun onFailed() {
                Logger.info("UpgradeService", "DownloadUtil onFailed")
                info.setDownloading(false)
                ToastUtils.showShort("下载失败，请重试！")
                // The downloader's callbacks may arrive off the main thread, so view changes are
                // posted to the view's thread.
                button.post {
                    bar.visibility = View.GONE
                    button.isEnabled = true
                    button.text = "重试"
                }
            }

            override fun onProgress(currentLength: Int) {
                bar.post {
                    // Sets the raw length reported by the downloader as progress; how it relates
                    // to the bar's maximum is decided outside this class.
                    bar.progress = currentLength
                }
            }

            override fun onSuccess(filePath: String) {
                Logger.info("UpgradeService", "DownloadUtil onSuccess")
                info.setDownloading(false)

                ReportManager.report("App_upgrade_download_done")
                // A failing MD5 check or install throwing an exception both end in onFailed, which
                // turns the button into a retry button.
                try {
                    if (checkPackageMd5(filePath, info)) {
                        button.post {
                            bar.visibility = View.GONE
                            button.isEnabled = true
                            button.text = "安装升级"
                        }
                        // Installation starts right after the UI update is posted, so it does not
                        // wait for the button text to change.
                        info.install(activity)
                        ReportManager.report("App_upgrade_start_install")
                    } else {
                        onFailed()
                    }
                } catch (e: Exception) {
                    Logger.error("UpgradeService", "DownloadUtil error:${e.message}")
                    e.printStackTrace()
                    onFailed()
                }
            }
        }
        Downloader.getInstance().download(info.downloadUrl(), upgradePath, callback)
    }


    /**
     * 方法用于判断有无新版本
     * hasNewVersion
     */
    fun hasNewVersion(): Boolean {
        // Returns false when nothing has been fetched yet.
        return versionInfo?.hasNewVersion() ?: false
    }


    /**
     * 方法用于安装之前检测到的新版本
     * installCurrentVersion
     */
    fun installCurrentVersion(activity: Activity) {
        // Uses the activity passed in, not the one given to the constructor.
        versionInfo?.install(activity)
    }


    /**
     * 方法用于弹框提示有新版本
     * showDialog
     */
    private fun showDialog(info: VersionInfo) {
        Logger.info("UpgradeService", "showDialog")
        // Gives up silently if the activity is no longer usable.
        if (!ContextChecker.isValid(activity)) return

        val dialog = UpgradeDialog(activity)
        val customView = dialog.getCustomView()
        customView.findViewById<TextView>(R.id.tvVersionName)!!.text = info.title()
        customView.findViewById<TextView>(R.id.tvVersionContent)!!.text = info.content()
        val btn = customView.findViewById<Button>(R.id.btnUpgrade)!!
        btn.text = if (info.needDownload()) "下载升级" else "安装升级"

        btn.setDebouncedClickListener {
            Logger.info("UpgradeService", "btnUpgrade onClickDebounced")
            // needDownload is checked again on each click rather than taken from the label set
            // when the dialog was built.
            if (info.needDownload()) {
                Logger.info("UpgradeService", "needDownload ${info.downloadUrl()}")
                btn.text = activity.getString(R.string.download_progress_label)
                // Disabled so the same download cannot be started twice; only the failure and
                // success callbacks enable it again.
                btn.isEnabled = false
                info.setDownloading(true)

                val pb = customView.findViewById<ProgressBar>(R.id.pb_upgrade)!!
                pb.visibility = View.VISIBLE
                downloadWithDialog(info, pb, btn)

                ReportManager.report("App_upgrade_download_start")
            } else {
                Logger.info("UpgradeService", "install ${info.downloadUrl()}")
                info.install(activity)
                ReportManager.report("App_upgrade_start_install")
            }
        }

        val btnClose = customView.findViewById<ImageButton>(R.id.ibClose)!!
        // When the version is not closable, the close button is hidden, so the dialog offers no
        // close control.
        btnClose.visibility = if (info.isClosable()) View.VISIBLE else View.GONE
        btnClose.setDebouncedClickListener {
            dialog.dismiss()
        }
        // Every way of dismissing the dialog sends the same event.
        dialog.setOnDismissListener {
            reportDialogDismiss(it)
        }

        // Debug builds always show the close button, even for forced upgrades, and label which
        // mode applies.
        if (AppConfig.debug) {
            btnClose.visibility = View.VISIBLE
            val tvTips = customView.findViewById<TextView>(R.id.tvTips)!!
            tvTips.visibility = View.VISIBLE
            tvTips.text = if (info.isForceUpgrade()) "强制升级" else "提示升级"
        }

        dialog.show()
    }

    private fun reportDialogDismiss(it: DialogInterface?) {
        EventBus.send("new_version_dialog_dismiss")
    }

    private fun showDialogAndReport(info: VersionInfo) {
        showDialog(info)
        // The show event is reported even when showDialog returned early because the activity was
        // not usable.
        ReportManager.report("App_upgrade_show_dialog")
    }

    /**
     * 方法用于通知最新版本
     * notify
     */
    fun notifyUpgrade(clickByUser: Boolean = false) {
        Logger.info("UpgradeService", "notify clickByUser:${clickByUser}")
        currentVersion?.apply {
            // An invalid version or one that is not newer leads to no report and no dialog.
            if (isValid() && hasNewVersion()) {
                ReportManager.report("App_upgrade_notify")
                if (isForceUpgrade() || shouldPrompt() || clickByUser) {
                    // Marked as prompted before the dialog is shown, so the mark is set even if
                    // showDialog then skips an unusable activity.
                    markPrompted()
                    showDialogAndReport(this)
                }
            } else {
                Logger.debug("UpgradeService", "pass notify")
            }
        }
    }

}
