/*
 * A FrameLayout whose status property chooses the StatusInfo bound to its layout: icon, prompt,
 * button text and the action to run. Status 1 leads to community choosing, 2 to loginAction, 3
 * shows a success prompt with hide set, 4 leads to the login welcome route, and any other value
 * binds null.
 */
package com.belberio.lib.common.house

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.HousePermissionBinding
import com.belberio.lib.common.utils.ResourceUtils
import com.belberio.evrotix.R

/**
 * @property welcomeAction 登录欢迎页跳转传递
 * @property chooseCommunityAction 小区选择页跳转传递
 */
class HousePermission(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Read when the status 2 info is built, so assign it before setting status to 2.
     */
    var loginAction: NavigationAction? = null

    private val welcomeAction = LoginWelcomeAction()

    private var chooseCommunityAction: NavigationAction = CommunityChooseAction()

    /**
     * Lazy, so the layout is inflated into this view the first time status is assigned.
     */
    private val viewBinding: HousePermissionBinding by lazy {
        HousePermissionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 按状态生成提示信息，其他状态返回 null
    private fun createStatusInfo(status: Int) = when (status) {
        1 -> {
            StatusInfo(
                ResourceUtils.getDrawableRes(R.color.bindHouseIcon),
                resources.getString(R.string.bindHousePrompt),
                resources.getString(R.string.bindHouseButton),
                action = chooseCommunityAction
            )
        }

        2 -> {
            StatusInfo(
                ResourceUtils.getDrawableRes(R.color.bindHouseIcon),
                resources.getString(R.string.bindHousePrompt),
                resources.getString(R.string.bindHouseButton),
                action = loginAction
            )
        }

        3 -> {
            StatusInfo(
                ResourceUtils.getDrawableRes(R.color.authSuccessIcon),
                resources.getString(R.string.authSuccessPrompt),
                hide = true
            )
        }

        4 -> {
            StatusInfo(
                ResourceUtils.getDrawableRes(R.color.noHouseIcon),
                resources.getString(R.string.noHousePrompt),
                resources.getString(R.string.noHouseButton),
                action = welcomeAction

            )
        }

        else -> {
            null
        }
    }

    /**
     * The initial value 1 does not go through the setter, so nothing is bound until status is
     * assigned.
     */
    var status: Int = 1
        set(value) {
            field = value
            viewBinding.setItem(createStatusInfo(value))
        }

    init {
        initView()
    }

    private fun initView() {

    }
}
