/*
 * Drives the community door-open screen, choosing between an empty-state prompt and an owner card.
 * Construction binds the buttons, takes the binding, context and view model from the BaseView, and
 * subscribes to community changes from the login service. Each community then goes through
 * checkAuthority. That check shows a "select community" prompt, a "verify house" prompt, or
 * requests the owner card from the network. A successful card response fills the card. A failed,
 * empty or erroring response falls back to showHouseInfo, which builds the card from cached houses
 * only. Clicks open an applet page, or a code page built from the view model's healthy code info.
 */
package com.evrotix.home.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.codePageRouter
import com.belberio.lib.base.router.urlRouter
import com.belberio.lib.common.service.filterNullCommunity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.observeService
import com.evrotix.home.manager.OwnerCardRequest

import base.BaseView
import common.R as CommonR
import databinding.FragmentCommunityBinding
import home.R
import inject.ServiceLazy
import viewmodel.DoorOpenViewModel

/**
 * The BaseView must supply a FragmentCommunityBinding, a DoorOpenViewModel and a context that is a
 * LifecycleOwner, since initView casts all three and a mismatch throws ClassCastException.
 */
class DoorOpenPresenter(private val baseView: BaseView) : View.OnClickListener {

    /**
     * Both lateinit fields are assigned in initView, which the init block runs, so they are set
     * before any other method can be called.
     */
    lateinit var viewBinding: FragmentCommunityBinding
    lateinit var context: Context
    private var doorOpenViewModel: DoorOpenViewModel? = null
    private val loginServiceLazy: Lazy<ILoginService> = ServiceLazy(null, ILoginService::class)

    /**
     * INVISIBLE keeps the card's layout space while GONE collapses the code area; the empty
     * layout's single button is rebound here, replacing any earlier listener.
     */
    private fun showSelectCommunity() {
        viewBinding.clCard.visibility = View.INVISIBLE
        viewBinding.layoutEmpty.clEmpty.visibility = View.VISIBLE
        viewBinding.clCode.visibility = View.GONE
        viewBinding.layoutEmpty.btnAction.text = "选择小区"
        viewBinding.layoutEmpty.btnAction.setOnClickListener {
            navigateToMine(it)
        }
    }

    fun loginService(): ILoginService {
        return loginServiceLazy.value
    }

    /**
     * Initializers run in declaration order, so loginServiceLazy and doorOpenViewModel are already
     * initialized when this block calls initView.
     */
    init {
        initView()
    }

    private fun initView() {
        viewBinding = baseView.viewBinding() as FragmentCommunityBinding
        viewBinding.btnDoorOpen.setOnClickListener(this)
        viewBinding.btnApplet.setOnClickListener(this)
        viewBinding.btnCode.setOnClickListener(this)

        context = baseView.context()
        doorOpenViewModel = baseView.viewModel() as DoorOpenViewModel

        // Registered before the login check, so a community chosen later still re-runs
        // checkAuthority; collection is tied to the context's lifecycleScope and is cancelled when
        // that owner is destroyed.
        loginService().communityFlow().filterNullCommunity().observeService((context as LifecycleOwner).lifecycleScope) {
            Logger.info(TAG, "observe communityId:" + it.communityId)
            checkAuthority(it)
        }
        // Without a login there is no house list to check, so only the select prompt is shown.
        if (!loginService().isLogin()) {
            Logger.info(TAG, "initView noLogin")
            showSelectCommunity()
            return
        }
        val communityInfo = loginService().currentCommunity()
        Logger.info(TAG, "initView communityId:" + communityInfo?.communityId)
        checkAuthority(communityInfo)
    }

    /**
     * Null or empty community id leads to the select prompt. A community with no cached houses
     * leads to the verify prompt. Otherwise the owner card is requested.
     */
    fun checkAuthority(communityInfo: CommunityInfo?) {
        Logger.info(TAG, "communityInAuthority communityId:" + communityInfo?.communityId)
        if (communityInfo?.communityId.isNullOrEmpty()) {
            Logger.info(TAG, "communityId:" + communityInfo?.communityId)
            showSelectCommunity()
            return
        }
        // A null houseList yields null here, which isNullOrEmpty treats like an empty match; e.g.
        // community "A" with houses only in "B" filters to empty and shows the verify prompt.
        val currentHouse = loginService().houseList()?.filter { it.communityId == (communityInfo?.communityId ?: "") }
        Logger.info(TAG, "currentHouse.size:" + currentHouse?.size)
        if (currentHouse.isNullOrEmpty()) {
            showVerifyHouse(loginService().currentCommunity())
        } else {
            requestOwnerInfo(communityInfo)
        }
    }

    /**
     * Same empty layout as showSelectCommunity, but the button leads to house verification for the
     * given community.
     */
    fun showVerifyHouse(communityInfo: CommunityInfo?) {
        viewBinding.clCard.visibility = View.INVISIBLE
        viewBinding.layoutEmpty.clEmpty.visibility = View.VISIBLE
        viewBinding.clCode.visibility = View.GONE
        viewBinding.layoutEmpty.btnAction.text = "去选房认证"
        viewBinding.layoutEmpty.btnAction.setOnClickListener {
            navigateToChooseCity(communityInfo, it)
        }
    }

    /**
     * Returns with views unchanged when no user info exists; the community id falls back to "" for
     * the request.
     */
    fun requestOwnerInfo(communityInfo: CommunityInfo?) {
        val userInfo = loginService().userInfo()
        Logger.info(TAG, "userInfo.mobile:" + userInfo?.mobile)
        if (userInfo == null) return
        OwnerCardRequest(context).getOwnerCardInfo(
            userInfo.mobile, communityInfo?.communityId ?: ""
        ).subscribe({
            Logger.info(TAG, "code:" + it.code + ", msg:" + it.message)
            // A non-success response is handled like a network error: both fall back to the cached
            // house card.
            if (it.isSuccess()) {
                val cardInfoList = it.data
                if (cardInfoList == null || cardInfoList.isNullOrEmpty()) {
                    Logger.d(TAG, "cardInfoList is empty")
                    showHouseInfo(communityInfo)
                    return@subscribe
                }
                // Only the first card is used, even when several are returned.
                val communityOwnerCardInfo = cardInfoList.firstOrNull()
                if (communityOwnerCardInfo != null) {
                    Logger.info(TAG, "customType:" + communityOwnerCardInfo!!.customType)
                    // The house must match both the community and the card's houseId; if none
                    // matches, no view is changed and the previous screen state stays.
                    val currentHouse =
                        loginService().houseList()?.filter { it.communityId == (communityInfo?.communityId ?: "") }
                            ?.filter { it.houseId == communityOwnerCardInfo!!.houseId }
                    currentHouse?.firstOrNull()?.let { houseInfo ->
                        viewBinding.clCard.visibility = View.VISIBLE
                        viewBinding.clCode.visibility = View.VISIBLE
                        viewBinding.ivCode.setImageResource(R.drawable.ic_code)
                        viewBinding.layoutEmpty.clEmpty.visibility = View.INVISIBLE
                        viewBinding.tvName.text = communityOwnerCardInfo!!.ownerName
                        viewBinding.tvAddress.text =
                            communityOwnerCardInfo!!.communityName + communityOwnerCardInfo!!.houseName
                        // authStatus "1" forces the pending style whatever the customType;
                        // otherwise type "3" gets its own background and icon and every other type
                        // the default ones.
                        if (houseInfo.authStatus == "1") {
                            viewBinding.tvAuthStatus.text = "· 待认证"
                            viewBinding.clCardBg.setBackgroundResource(R.drawable.bg_card_pending)
                            viewBinding.ivCardType.setImageResource(R.drawable.ic_card_pending)
                        } else {
                            viewBinding.tvAuthStatus.text = getCardTypeText(communityOwnerCardInfo!!.customType)
                            if (communityOwnerCardInfo!!.customType == "3") {
                                viewBinding.clCardBg.setBackgroundResource(R.drawable.bg_card_type3)
                                viewBinding.ivCardType.setImageResource(R.drawable.ic_card_type3)
                            } else {
                                viewBinding.clCardBg.setBackgroundResource(R.drawable.bg_card_default)
                                viewBinding.ivCardType.setImageResource(R.drawable.ic_card_default)
                            }
                        }
                    }
                }
            } else {
                showHouseInfo(communityInfo)
            }
        }, {
            showHouseInfo(communityInfo)
            Logger.d(TAG, "getOwnerInfo errMsg:${it.message}")
        })
    }

    /**
     * Types "0" to "3" map to string resources; any other value, including null, gives "--".
     */
    fun getCardTypeText(type: String?): String {
        when (type) {
            "0" -> {
                return context.getString(CommonR.string.card_type_0)
            }

            "1" -> {
                return context.getString(CommonR.string.card_type_1)
            }

            "2" -> {
                return context.getString(CommonR.string.card_type_2)
            }

            "3" -> {
                return context.getString(CommonR.string.card_type_3)
            }

            else -> {
                return "--"
            }
        }
    }

    // Shows the first cached house of the given community.
    fun showHouseInfo(communityInfo: CommunityInfo?) {
        // Uses only cached data, so it can run after the owner card request fails.
        val houseInfo =
            loginService().houseList()?.filter { it.communityId == (communityInfo?.communityId ?: "") }
                ?.firstOrNull()
        val userInfo = loginService().userInfo()
        // With no cached house for the community, the views are left as they were.
        if (houseInfo != null) {
            viewBinding.clCard.visibility = View.VISIBLE
            viewBinding.clCode.visibility = View.VISIBLE
            viewBinding.ivCode.setImageResource(R.drawable.ic_code)
            viewBinding.layoutEmpty.clEmpty.visibility = View.INVISIBLE
            // The name comes from the logged-in user, not from an owner card, and falls back to
            // "".
            viewBinding.tvName.text = userInfo?.userName ?: ""
            viewBinding.tvAddress.text =
                (communityInfo?.communityName ?: "") + houseInfo.houseName
            if (houseInfo.authStatus == "1") {
                viewBinding.tvAuthStatus.text = "· 待认证"
                viewBinding.clCardBg.setBackgroundResource(R.drawable.bg_card_pending)
                viewBinding.ivCardType.setImageResource(R.drawable.ic_card_pending)
            } else {
                viewBinding.tvAuthStatus.text = getCardTypeText(houseInfo.customType)
                if (houseInfo.customType == "3") {
                    viewBinding.clCardBg.setBackgroundResource(R.drawable.bg_card_type3)
                    viewBinding.ivCardType.setImageResource(R.drawable.ic_card_type3)
                } else {
                    viewBinding.clCardBg.setBackgroundResource(R.drawable.bg_card_default)
                    viewBinding.ivCardType.setImageResource(R.drawable.ic_card_default)
                }
            }
        }
    }

    companion object {
        private const val TAG = "DoorOpenPresenter"

        private fun navigateToMine(view: View) {
            // The login_check flag is set to true for the community page.
            ARouter.getInstance().build("/mine/go/community").withBoolean("login_check", true).navigation()
        }

        private fun navigateToChooseCity(communityInfo: CommunityInfo?, view: View) {
            // With a community, its id and name and page_from "communityItem" go to the
            // choose-city page. Without one, the generic community chooser opens instead.
            if (communityInfo != null) {
                ARouter.getInstance().build("/home/go/choose_city").withString(
                    "community_id", communityInfo.communityId
                ).withString("page_from", "communityItem")
                    .withString("community_name", communityInfo.communityName).navigation()
            } else {
                ARouter.getInstance().build("/community/go/choose").navigation()
            }
        }

    }

    override fun onClick(v: View?) {
        // Only the door-open and applet buttons are handled; any other click does nothing.
        when (v?.id) {
            viewBinding.btnDoorOpen.id -> {
                // Reads the view model's current healthy code info at click time, so the result
                // depends on whatever was last posted there.
                val healthyCodeInfo = doorOpenViewModel?.healthyCodeInfo?.value
                Logger.info(
                    TAG, "doorOpen onClick healthyCodeInfo:" + healthyCodeInfo
                )
                // A null info or an empty code opens the applet page; only a non-empty code opens
                // the code page.
                if (healthyCodeInfo?.code.isNullOrEmpty()) {
                    urlRouter("exampleapp://applet_page?id=<APPLET_ID_2>&jump_url=pages%2Fstat%2Findex").start()
                } else {
                    healthyCodeInfo?.let { healthyCodeInfo ->
                        codePageRouter().apply {
                            // The code page builder is opened with begin(), given type and code,
                            // then launched by start().
                            begin()
                            setType(healthyCodeInfo.type)
                            setCode(healthyCodeInfo.code)
                            start()
                        }
                    }

                }
            }

            viewBinding.btnApplet.id -> {
                // Always opens this applet page, whatever the community or login state.
                urlRouter("exampleapp://applet_page?id=<APPLET_ID_1>&jump_url=pages%2Findex")
                    .start()
            }
        }
    }
}
