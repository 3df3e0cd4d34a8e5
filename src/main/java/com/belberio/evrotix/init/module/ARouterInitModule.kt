package com.belberio.evrotix.init.module

import android.app.Application
import android.content.Context
import application.AppInitializer
import app.util.AppConfig
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.belberio.lib.utils.Logger
import java.io.File
import java.net.JarURLConnection

/**
 * Sets up ARouter routing and sends its log output to Logger.
 */
class ARouterInitModule : AppInitializer() {


    override fun onConfigured(application: Application, isMainProcess: Boolean) {
        Logger.info("InitManager", "init ARouterInitModule")
        // Debug builds also turn on ARouter logging and debug mode; both branches set the same
        // upload URL.
        if (AppConfig.debug) {
            ARouter.openLog()
            ARouter.openDebug()
            Logger.setUploadUrl("http://logs.example/logan-web/logan/upload.json")
        } else {
            Logger.setUploadUrl("http://logs.example/logan-web/logan/upload.json")
        }
        // The custom logger is installed before ARouter.init so messages from init go through
        // Logger.
        initLogger()
        val tables = registerRouteTables(application)
        ARouter.init(application)
        registerLooseGroups(tables)
    }

    /**
     * On a phone ARouter finds its route, provider and interceptor tables by scanning the APK's dex
     * once per app version, and keeps their class names in its own cache. A host without dex (where
     * the tables are plain classes on the class path) writes that cache before init, so init
     * registers them as it does for a version it has seen. A class loader may list the same folder
     * twice; each table is named once (a second interceptor table fails on its taken priorities).
     */
    private fun registerRouteTables(context: Context): Set<String> {
        val dir = "com/alibaba/android/arouter/routes"
        val tables = javaClass.classLoader!!.getResources(dir).toList().flatMap { url ->
            when (url.protocol) {
                "file" -> File(url.toURI()).list()!!.toList()
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                    .map { it.name }.filter { it.startsWith("$dir/") }.map { it.substringAfterLast('/') }
                else -> emptyList()
            }
        }.filter { it.endsWith(".class") }
            .map { "com.alibaba.android.arouter.routes." + it.removeSuffix(".class") }.toSet()
        if (tables.isEmpty()) return tables
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        context.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables.filterNot { it.contains("\$\$Group\$\$") }.toSet())
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .commit()
        return tables
    }

    /**
     * A module's root table names all its groups, so it is built only when every page of that
     * module is. A group whose root is not in this build is registered on its own through
     * ARouter's hook for adding a group, so its pages and services are still found.
     */
    private fun registerLooseGroups(tables: Set<String>) {
        val rooted = HashMap<String, Class<out IRouteGroup>>()
        val classes = tables.map { Class.forName(it) }
        classes.filter { IRouteRoot::class.java.isAssignableFrom(it) }
            .forEach { (it.getConstructor().newInstance() as IRouteRoot).loadInto(rooted) }
        classes.filter { IRouteGroup::class.java.isAssignableFrom(it) && it !in rooted.values }
            .forEach { ARouter.getInstance().addRouteGroup(it.getConstructor().newInstance() as IRouteGroup) }
        // A service whose group table waits for pages not in this build is registered as a group
        // of its own entry, so it is still found by type and by path.
        val grouped = rooted.keys + classes.filter { IRouteGroup::class.java.isAssignableFrom(it) }
            .map { it.simpleName.substringAfterLast("\$\$") }
        val providers = HashMap<String, RouteMeta>()
        classes.filter { IProviderGroup::class.java.isAssignableFrom(it) }
            .forEach { (it.getConstructor().newInstance() as IProviderGroup).loadInto(providers) }
        providers.values.filter { it.group !in grouped }
            .forEach { meta -> ARouter.getInstance().addRouteGroup { it[meta.path] = meta } }
    }

    /**替换掉ARouter自带的Logcat打印*/
    private fun initLogger() {
        ARouter.setLogger(ARouterLogger())
    }

    private lateinit var context: Context

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        context = base
    }

    //把ARouter的日志打印到我们的日志组件
    private class ARouterLogger : ILogger {

        /**
         * info, debug and monitor messages are dropped; only warnings and errors reach Logger.
         */
        override fun info(className: String?, message: String?) {

        }
        override fun error(className: String?, message: String?) {
            Logger.error("InitManager", "ARouter error:" + message)
        }

        override fun getDefaultTag(): String = "InitManager"
        override fun showStackTrace(stackTrace: Boolean) {

        }

        override fun debug(className: String?, message: String?) {

        }

        /**
         * Monitor mode is always reported as off.
         */
        override fun isMonitorMode(): Boolean = false

        override fun monitor(message: String?) {

        }

        override fun warning(className: String?, message: String?) {
            Logger.warn("InitManager", "ARouter warning:" + message)
        }

        override fun showLog(showLog: Boolean) {

        }

        override fun error(className: String?, message: String?, e: Throwable?) {
            e?.printStackTrace()
            Logger.error("InitManager", "ARouter e:" + e?.message)
        }


    }
}
