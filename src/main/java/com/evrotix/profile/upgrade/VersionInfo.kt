package com.evrotix.profile.upgrade

import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import java.io.File

/**
 * The newest version as GET /joy_system/version_info answers it, and what this install did with it:
 * whether its dialog was shown, where its package was downloaded.
 */
class VersionInfo(
    private val versionCode: Int = 0,
    private val versionName: String? = null,
    private var title: String? = null,
    private var content: String? = null,
    private val downloadUrl: String? = null,
    private val md5: String? = null,
    private val forceUpgrade: Boolean = false,
) {
    @Transient private var localPath: String? = null
    @Transient private var downloading = false

    fun title(): String = title ?: versionName.orEmpty()

    fun setTitle(title: String) { this.title = title }

    fun content(): String = content.orEmpty()

    fun setContent(content: String) { this.content = content }

    fun downloadUrl(): String = downloadUrl.orEmpty()

    fun md5(): String = md5.orEmpty()

    fun isValid(): Boolean = versionCode > 0 && !downloadUrl.isNullOrEmpty()

    fun hasNewVersion(): Boolean = versionCode > AppUtils.getAppVersionCode()

    fun isForceUpgrade(): Boolean = forceUpgrade

    fun isClosable(): Boolean = !forceUpgrade

    /** A version whose dialog was shown once is not offered again by itself. */
    fun shouldPrompt(): Boolean = SPUtils.getInstance().getInt(PROMPTED_VERSION, 0) < versionCode

    fun markPrompted() = SPUtils.getInstance().put(PROMPTED_VERSION, versionCode)

    fun setDownloading(downloading: Boolean) { this.downloading = downloading }

    /** No checked package of this version on disk yet, and none on its way. */
    fun needDownload(): Boolean = !downloading && localPath?.let { File(it).exists() } != true

    fun updateLocalPath(path: String) { localPath = path }

    fun install(activity: Activity) { localPath?.let { AppUtils.installApp(it) } }

    private companion object {
        const val PROMPTED_VERSION = "upgrade_prompted_version"
    }
}
