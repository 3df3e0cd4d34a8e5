/*
 * Gates ARouter navigation on login state. A route is checked when its path is in the list that
 * init fills, or when its extras set login_check to true. A checked route goes on only if
 * ILoginService reports a login; otherwise the chain is interrupted and the welcome login page
 * opens. The list is empty until init runs.
 */
package com.belberio.lib.common.router

import android.content.Context
import android.util.AndroidRuntimeException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService

/**
 * 登录拦截器
 */
@Interceptor(priority = 1, name = "LoginCheckInterceptor")
class LoginRequiredInterceptor : IInterceptor {
    /**
     * 需要检测是否登录的路径，在 init 中填充
     */
    private val path = mutableListOf<String>()

    /**
     * A null postcard gives a null path, which indexOf never finds, so the result is false.
     */
    private fun inWhiteList(postcard: Postcard?): Boolean {
        return path.indexOf(postcard?.path) >= 0
    }

    private fun needLoginCheck(postcard: Postcard?): Boolean {
        // Excluding the welcome and main paths keeps the redirect to the welcome page from being
        // blocked by this check.
        return postcard != null && postcard.extras != null && postcard.extras.getBoolean("login_check")
                && postcard.path != "/login/go/welcome"
                && postcard.path != "/main/go/main"
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (inWhiteList(postcard) || needLoginCheck(postcard)) {
            val loginService =
                ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService
            if (loginService.isLogin()) {
                callback?.onContinue(postcard)
            } else {
                // Interrupting first stops the chain, so the requested page never opens while
                // logged out.
                callback?.onInterrupt(AndroidRuntimeException("please login first"))
                ARouter.getInstance().build("/login/go/welcome").navigation()
            }
        } else {
            // Routes that need no check pass through unchanged.
            callback?.onContinue(postcard)
        }
    }

    override fun init(context: Context?) {
        path.add("/mine/go/community")
        path.add("/profile/go/faceKey")
        path.add("/home/go/decorate/list")
        path.add("/sns/go/my/post")
    }
}
