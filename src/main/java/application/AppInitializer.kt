package application

import android.app.Application
import android.content.Context

/**
 * 应用初始化器基类
 *
 * 子类按需重写各回调，默认实现为空。
 */
abstract class AppInitializer {

    /**
     * @param application 应用实例
     */
    open fun onCreate(application: Application) {
    }

    /**
     * @param base 基础上下文
     */
    open fun attachBaseContext(base: Context) {

    }

    /**
     * @param application 应用实例
     */
    open fun onConfigured(application: Application, init: Boolean) {

    }
}
