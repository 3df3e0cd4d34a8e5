package util

import com.belberio.evrotix.init.module.OssInitModule
import com.belberio.lib.oss.OssService
import com.blankj.utilcode.util.Utils

/**
 * Readies the OSS client before an upload: OssService needs init before upload, and OssInitModule
 * runs it at start only once the user has agreed; if it has not run, it is run here.
 */
object UploadPreparer {
    fun prepare() {
        if (OssService.getInstance().ossClient == null) OssInitModule().onCreate(Utils.getApp())
    }
}
