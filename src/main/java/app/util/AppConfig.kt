/*
 * Holds process-wide build metadata that setBuildInfo fills in one call and that other helpers
 * such as ToastUtil read. userId is not set there and stays "unknown" until assigned directly.
 */
package app.util

object AppConfig {

    var debug = false
    // 版本号
    var versionCode = 0

    // 版本名
    var versionName: String = ""

    // git提交id
    var commitId: String = ""

    // git分支信息
    var gitBranch: String = ""
    var buildTime: String = ""  //时间

    // 用户id
    var userId: String = "unknown"

    var buildType: String = ""

    fun isDebugOrPushBuild(): Boolean {
        // Exact, case-sensitive comparison; any other build type, including the empty value before
        // setBuildInfo runs, gives false.
        return buildType == "debug" || buildType == "releasePush"
    }

    fun setBuildInfo(
        debugIn: Boolean,
        versionCodeIn: Int,
        versionNameIn: String,
        commitIdIn: String,
        gitBranchIn: String,
        buildTimeIn: String,
        buildTypeIn: String,
    ) {
        debug = debugIn
        versionCode = versionCodeIn
        versionName = versionNameIn
        commitId = commitIdIn
        gitBranch = gitBranchIn
        buildTime = buildTimeIn
        buildType = buildTypeIn
    }
}
