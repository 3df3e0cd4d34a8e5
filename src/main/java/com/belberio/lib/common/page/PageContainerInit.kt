/*
 * Registers two named actions with the shared PageActionRegistry when the application is created,
 * whatever the main flag says. "toLogin" opens the welcome route. "toAuth" reads the login
 * service's house status and opens either the community chooser or the city chooser, filled in
 * with the current community.
 */
package com.belberio.lib.common.page

import android.app.Application
import appinit.ModuleInit
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService

class PageContainerInit : ModuleInit() {
  override fun onApplicationCreate(application: Application, main: Boolean) {
    with(PageActionRegistry.getInstance()) {
      register("toLogin") {
        ARouter.getInstance().build("/main/go/welcome").navigation()
      }

      register("toAuth") {
        val loginService: ILoginService = ARouter.getInstance().navigation(ILoginService::class.java)
        // 1: no community chosen yet, 2: community chosen but authentication still pending
        when (loginService.currentHouseStatus()) {
          1 -> {
            ARouter.getInstance().build("/community/go/choose").navigation()
          }

          2 -> {
            // If no current community is returned, nothing is opened.
            loginService.getCurrCommunity()?.let {
              ARouter.getInstance().build("/home/go/choose_city").withString("community_id", it.communityId)
                .withString("page_from", "communityItem")
                .withString("community_name", it.communityName).navigation()
            }
          }

          else -> Unit
        }
      }
    }
  }
}
