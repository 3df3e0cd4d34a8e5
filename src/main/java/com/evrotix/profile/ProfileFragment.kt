/*
 * Shows the profile screen: user name and avatar, star points, bound-house badge, questionnaire
 * tip, and entry rows that open other routes through ARouter or routeTo. onCreateView inflates the
 * binding, wires click listeners, and subscribes to event-bus keys plus a message flow; each of
 * these redraws one part of the view. onResume re-reads points, questionnaire state and several
 * visibility flags. Login state from loginService gates most requests and navigation, and
 * signed-out users are sent to the welcome route. The shouldRefreshQuestionnaire flag is shared by
 * onResume, the questionnaire click and the response handler, so that the questionnaire request is
 * not repeated on every resume.
 */
package com.evrotix.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.d_2
import com.belberio.lib.base.router.MiniProgramBuilder
import com.belberio.lib.base.router.routeTo
import com.belberio.lib.common.dialog.showCommunityDialog
import com.belberio.lib.common.network.CommonServiceConfig
import com.belberio.lib.common.network.NetworkConfig
import com.belberio.lib.common.router.attachPayload
import com.belberio.lib.common.service.IDiscoveryService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.service.bean.MemberPointInfo
import com.belberio.lib.common.utils.AgreementHelper
import com.belberio.lib.common.utils.AvatarHelper
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.message.IMixcMessageProvider
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.NetworkEnvStore
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.formatMobile
import com.evrotix.profile.house.api.HouseApiService
import com.evrotix.profile.upgrade.UpgradeService
import databinding.ProfileBinding
import delegate.ServiceLazy
import eventbus.EventBusHelper
import ext.singleClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import member.MemberPointRepository
import util.AppConfig
import util.ToastUtils

class ProfileFragment : Fragment() {

  private lateinit var viewBinding: ProfileBinding
  /**
   * Both services are resolved through ServiceLazy on first access, not when the fragment is
   * constructed.
   */
  private val loginService: ILoginService by ServiceLazy(null, ILoginService::class)
  private val profileService: IProfileService by ServiceLazy(null, IProfileService::class)

  /**
   * Built once on first use with the fragment's context at that moment, then reused for the
   * questionnaire and personal-info requests.
   */
  private val houseService: HouseApiService by lazy {
    RetrofitServiceManager(context, CommonServiceConfig())
      .create(HouseApiService::class.java)
  }

  /**
   * Null if the fragment has no activity at first access, and lazy keeps that null, so every
   * caller uses a safe call and treats null as no new version.
   */
  private val upgradeService: UpgradeService? by lazy {
    activity?.let { UpgradeService(it) }
  }

  /**
   * Starts true so the first resume fetches questionnaire info. Set false after a successful
   * response that carries data. Set true again when a resume finds the user logged out, or when
   * the user opens the questionnaire list, so the next resume fetches again.
   */
  private var shouldRefreshQuestionnaire: Boolean = true

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding must be assigned before initView and the listeners run, since every later step
    // reads viewBinding.
    viewBinding = ProfileBinding.inflate(inflater, container, false)
    initView()
    registerEventListeners()
    initData()
    return viewBinding.root
  }

  override fun onResume() {
    super.onResume()
    Logger.debug("ProfileFragment", "onResume")
    // Points come from profileService's saved info rather than a new request; the network load
    // happens only through refreshAll and the pay-success event.
    updatePointsInfo()
    updateQuestionnaireInfo()
    updateDiscoveryVisibility()
    ReportHelper.report("X13001001")
    // These visibility flags are recomputed on each resume rather than once in initView, so a
    // changed flag shows when the screen returns.
    viewBinding.agreementEntry.setVisibility(
      if (AgreementHelper.isEntryVisible()) View.VISIBLE else View.GONE
    )
    viewBinding.faceKeyGroup.setVisibility(
      if (!loginService.isFaceKeyEnabled()) View.GONE else View.VISIBLE
    )
  }

  private fun initView() {
    // The request launched here finishes later; until then the name and default avatar below come
    // from the cached user.
    loadPersonalInfo()
    viewBinding.userName.text = displayName()
    viewBinding.avatar.setImageResource(
      AvatarHelper.getDefaultAvatar(loginService.getUserInfo()?.gender)
    )
    viewBinding.userInfoLayout.visibility = View.VISIBLE
    // Shared by the avatar and the info row, so both taps open the same route and send the same
    // report.
    val goPersonalInfo: (View) -> Unit = {
      navigateTo("/profile/go/personal_info")
      ReportHelper.report("X13002001")
    }
    viewBinding.avatar.setOnClickListener(goPersonalInfo)
    viewBinding.userInfoLayout.setOnClickListener(goPersonalInfo)
    viewBinding.starEntry.setOnClickListener { onStarDefaultClick(it) }
    viewBinding.starFirstEntry.setOnClickListener { onFirstStarClick(it) }
    viewBinding.starSecondEntry.setOnClickListener { onSecondStarClick(it) }
    //设置
    viewBinding.settingsEntry.setOnClickListener { onSettingsClick(it) }

    // 反馈
    viewBinding.feedbackEntry.setOnClickListener { onFeedbackClick(it) }
    viewBinding.myHouseEntry.setOnClickListener { onMyHouseClick(it) }
    viewBinding.questionEntry.setVisibility(View.GONE)
    viewBinding.questionEntry.setOnClickListener { onQuestionnaireClick(it) }
    // Set once here; later changes arrive through the has_new_version_upgrade event handled in
    // initData.
    viewBinding.hasNewVersion.visibility =
      if (upgradeService?.hasNewVersion() == true) View.VISIBLE else View.GONE
    viewBinding.aboutEntry.setOnClickListener { onAboutClick(it) }
    viewBinding.communityActivityEntry.setOnClickListener { onCommunityActivityClick(it) }
    viewBinding.agreementEntry.setOnClickListener { onAgreementClick(it) }
    viewBinding.discoveryEntry.setOnClickListener { onDiscoveryClick(it) }
    viewBinding.faceKeyGroup.singleClick {
      ReportHelper.report("X12003001")
      ARouter.getInstance()
        .build("/profile/go/faceKey")
        .navigation()
    }
    // A signed-in user must pass checkIdentity first. The flag is raised before navigating, so
    // returning from the list refetches the tip in onResume.
    viewBinding.questionnaireEntry.singleClick {
      if (loginService.isLogin()) {
        loginService.checkIdentity(it.context) {
          shouldRefreshQuestionnaire = true
          routeTo("/h5-v1/satisfaction-survey/questionnaire-list")
            .attachPayload()
            .start()
        }
      } else {
        ARouter.getInstance()
          .build("/main/go/welcome")
          .navigation()
      }
    }
    initHouseBadge()
  }

  private fun initData() {
    // Only messages whose type is 100 trigger a house-count refresh, and collection is bound to
    // the view's lifecycle scope.
    ARouter.getInstance()
      .navigation(IMixcMessageProvider::class.java)
      .getMessageFlow()
      .filter { it.type == 100 }
      .collectIn(viewLifecycleOwner.lifecycleScope) { updateHouseNum() }

    EventBusHelper.observe("has_new_version_upgrade", viewLifecycleOwner) {
      onHasNewVersionChanged()
    }
  }

  private fun registerEventListeners() {
    EventBusHelper.observe("logout", viewLifecycleOwner) { onLogout() }
    EventBusHelper.observe("login", viewLifecycleOwner) { onLogin() }
    EventBusHelper.observe("update_user_info", viewLifecycleOwner) { onUserInfoUpdated() }
    EventBusHelper.observe("wx_pay_result_success", viewLifecycleOwner) { onWxPayResult() }
    EventBusHelper.observe("house_list_change", viewLifecycleOwner) { onHouseListChanged() }
  }

  /**
   * Every route opened here carries login_check set to true.
   */
  fun navigateTo(path: String) {
    ARouter.getInstance()
      .build(path)
      .withBoolean("login_check", true)
      .navigation()
  }

  @SuppressLint("CheckResult")
  private fun initHouseBadge() {
    // The network environment switcher appears only when AppConfig.isDebug() is true.
    viewBinding.networkEnvEntry.setVisibility(if (AppConfig.isDebug()) View.VISIBLE else View.GONE)
    viewBinding.networkEnvEntry.setOnClickListener { showNetworkEnvDialog(it) }
  }

  private fun updateHouseNum() {
    // Signed-out users get the badge hidden, and no request is made.
    if (!loginService.isLogin()) {
      viewBinding.houseNum.visibility = View.GONE
      return
    }
    val houseResult = HouseApiService.instance().getHouseList()
    // Failed results are logged and dropped, so the badge keeps whatever state it had before.
    houseResult
      .filter {
        val ok = it.isSuccess
        if (!ok) {
          Logger.warn("ProfileFragment", "getHouseList errMsg:${it.message}")
        }
        ok
      }
      .collectIn(lifecycleScope) {
        // Only houses with status "2" are counted. Null data counts as 0, and the badge is shown
        // only when the count is above 0.
        val bindNum = it.data?.count { house -> house.status == "2" } ?: 0
        if (bindNum > 0) {
          viewBinding.houseNum.visibility = View.VISIBLE
          viewBinding.houseNum.text = getString(
            R.string.house_count,
            bindNum
          )
        } else {
          viewBinding.houseNum.visibility = View.GONE
        }
      }
  }

  private fun loadMemberInfo() {
    // starCount is made visible on any response, even before success is checked. Success with data
    // saves and shows the points. Code 500 shows the error text. Code 100700 is tested separately
    // from that chain and saves a zeroed MemberPointInfo carrying 100700. Errors are only logged.
    MemberPointRepository(requireContext())
      .queryMemberPoints()
      .subscribe(
        { resp ->
          viewBinding.starCount.visibility = View.VISIBLE
          if (resp.isSuccess) {
            resp.data?.let {
              profileService.savePointInfo(it)
              viewBinding.starCount.text = it.points.toString()
            }
          } else if (resp.code == 500) {
            viewBinding.starCount.text = getString(R.string.star_count_error)
          }
          if (resp.code == 100700) {
            profileService.savePointInfo(MemberPointInfo(0, 0, "", 100700))
          }
        },
        {
          Logger.warn("ProfileFragment", "getMemberInfo errMsg:${it.message}")
        }
      )
  }

  private fun updatePointsInfo() {
    // The saved info arrives through a callback; null leaves the current text as it is.
    profileService.getPointInfo {
      it?.let { info ->
        viewBinding.starCount.text = info.points.toString()
      }
    }
  }

  private fun updateDiscoveryVisibility() {
    val discoveryService =
      ARouter.getInstance().navigation(IDiscoveryService::class.java)
    val show = discoveryService.isEnabled()
    if (show) {
      viewBinding.discoveryEntry.visibility = View.VISIBLE
    } else {
      viewBinding.discoveryEntry.visibility = View.GONE
    }
  }

  private fun updateQuestionnaireInfo() {
    // When logged out, the flag is reset so the next signed-in resume fetches again, and the tip
    // is cleared.
    if (!loginService.isLogin()) {
      shouldRefreshQuestionnaire = true
      viewBinding.questionnaireTip.text = ""
      return
    }
    if (!shouldRefreshQuestionnaire) {
      return
    }
    // Only successful responses are handled. The flag is cleared only when data is non-null, so a
    // success with null data is retried on the next resume. Example: openEntry true with
    // unSubmitNum 2 shows the entry with the unsubmitted text. openEntry false hides the entry.
    houseService.getQuestionnaireInfo()
      .filter { it.isSuccess }
      .collectIn(lifecycleScope) { response ->
        val info = response.data
        if (info != null) {
          if (!info.openEntry) {
            viewBinding.questionnaireEntry.visibility = View.GONE
          } else {
            viewBinding.questionnaireEntry.visibility = View.VISIBLE
            if (info.unSubmitNum > 0) {
              viewBinding.questionnaireTip.text = getString(R.string.questionnaire_unsubmitted)
            } else {
              viewBinding.questionnaireTip.text = ""
            }
          }
          shouldRefreshQuestionnaire = false
        }
      }
  }

  private fun refreshAll() {
    // All three refreshes are skipped when logged out.
    if (loginService.isLogin()) {
      updateHouseNum()
      loadMemberInfo()
      updateQuestionnaireInfo()
    }
  }

  private fun updateUserInfo() {
    val user = loginService.getUserInfo()
    // An empty avatar string is treated like a missing one and falls back to the gender default.
    val avatar = user?.avatar?.takeIf { it.isNotEmpty() }
    if (avatar != null) {
      GlideUtil.load(context, viewBinding.avatar, avatar)
    } else {
      viewBinding.avatar.setImageResource(
        AvatarHelper.getDefaultAvatar(user?.gender)
      )
    }
    viewBinding.userName.text = displayName()
    refreshAll()
  }

  private fun onLogout() {
    // getString throws IllegalStateException if the fragment is not attached. That exception, like
    // any other, is printed here and not rethrown.
    try {
      viewBinding.userName.text = getString(R.string.login_hint)
      viewBinding.houseNum.visibility = View.GONE
      viewBinding.starCount.visibility = View.GONE
      viewBinding.avatar.setImageResource(
        AvatarHelper.getDefaultAvatar()
      )
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  private fun onLogin() {
    // Login and user-info events share updateUserInfo, which also runs refreshAll.
    updateUserInfo()
  }

  private fun onUserInfoUpdated() {
    updateUserInfo()
  }

  private fun onWxPayResult() {
    // after wx pay success refresh star counts
    loadMemberInfo()
  }

  private fun onHouseListChanged() {
    updateHouseNum()
  }

  private fun onHasNewVersionChanged() {
    // Same rule as in initView, applied again whenever the upgrade event fires.
    viewBinding.hasNewVersion.visibility =
      if (upgradeService?.hasNewVersion() == true) View.VISIBLE else View.GONE
  }

  // 事件处理方法
  private fun onMyHouseClick(view: View) {
    navigateTo("/house/go/my_house")
    ReportHelper.report("X13003001")
  }

  private fun onQuestionnaireClick(view: View) {
    if (loginService.isLogin()) {
      routeTo("/h5/question-detail.html")
        .start()
    } else {
      ARouter.getInstance()
        .build("/main/go/welcome")
        .navigation()
    }
  }

  private fun onAboutClick(view: View) {
    ARouter.getInstance().build("/about/go/evrotix").navigation()
    ReportHelper.report("X13006001")
  }

  private fun onCommunityActivityClick(view: View) {
    ARouter.getInstance()
      .build("/home/go/community_activity")
      .withInt("type", 1)
      .withBoolean("login_check", true)
      .navigation()
  }

  private fun onAgreementClick(view: View) {
    //跳转小程序协议页
    MiniProgramBuilder()
      .miniProgram()
      .path("pages/DeliverPage/pages/MyAgreement/index")
      .userName("YOUR_MINI_PROGRAM_ID")
      .type(if (AppConfig.isDebug()) 2 else 0)
      .launch()
  }

  private fun onDiscoveryClick(view: View) {
    // The service is looked up through ARouter on every click rather than kept in a field.
    val discoveryService =
      ARouter.getInstance()
        .navigation(IDiscoveryService::class.java)
    discoveryService.openDiscovery()
  }

  private fun onStarDefaultClick(view: View) {
    ReportHelper.report("X13011001")
    // A null type opens the detail page without a type extra and skips the house check.
    openStarDetail(null)
  }

  private fun onFirstStarClick(view: View) {
    ReportHelper.report("X13011003")
    openStarDetail(STAR_TYPE_COMMUNITY)
  }

  private fun onSecondStarClick(view: View) {
    ReportHelper.report("X13011004")
    openStarDetail(STAR_TYPE_PROPERTY)
  }

  private fun onSettingsClick(view: View) {
    navigateTo("/profile/go/settings")
    ReportHelper.report("X13007001")
  }

  private fun onFeedbackClick(view: View) {
    openFeedback()
    ReportHelper.report("X13013001")
  }

  private fun openFeedback() {
    // Signed-out users go to the welcome route instead of the feedback page.
    if (!loginService.isLogin()) {
      ARouter.getInstance().build("/main/go/welcome").navigation()
      return
    }
    // The title parameter is supplied as a lambda reading the feedback_title string. Logger.flush
    // runs after the route starts.
    routeTo("https://support.qq.com/product/YOUR_PRODUCT_ID")
      .withParam("title") { resources.getString(R.string.feedback_title) }
      .start()
    Logger.flush()
  }

  /**
   * Requires login. Typed opens also need checkHouseAndCommunity to pass. The detail page receives
   * the star count as the text currently shown, not as a number.
   */
  private fun openStarDetail(type: Int? = null) {
    if (!loginService.isLogin()) {
      ARouter.getInstance()
        .build("/main/go/welcome")
        .navigation()
      return
    }
    if (type != null) {
      if (checkHouseAndCommunity()) {
        ARouter.getInstance()
          .build("/profile/go/star/detail")
          .withString(
            STAR_COUNT,
            viewBinding.starCount.text.toString()
          )
          .withInt("type", type)
          .navigation()
      }
    } else {
      ARouter.getInstance()
        .build("/profile/go/star/detail")
        .withString(STAR_COUNT, viewBinding.starCount.text.toString())
        .navigation()
    }
  }

  private fun checkHouseAndCommunity(): Boolean {
    // The checks run in order. With no house flagged isCurrent, or a null list, the community
    // dialog shows. Otherwise, with no house flagged isBound, a toast shows. Example: two houses,
    // one current and neither bound, give the toast and false. The dialog call casts the context
    // to AppCompatActivity, and that cast throws for any other host.
    val community = loginService.getCommunityInfo()
    val houses = loginService.getHouseList()?.filter { house -> house.isBound }
    val houseNeedAuth = loginService.getHouseList()?.filter { house -> house.isCurrent }
    when {
      houseNeedAuth == null || houseNeedAuth.isEmpty() -> {
        showCommunityDialog(community, requireContext() as AppCompatActivity)
        return false
      }

      houses == null || houses.isEmpty() -> {
        ToastUtils.showToast(
          requireContext(),
          R.string.bind_house_tip
        )
        return false
      }
    }
    return true
  }

  private fun loadPersonalInfo() {
    lifecycleScope.launch {
      // The request runs on the IO dispatcher. Any throwable is logged and turned into a response
      // result by ApiException, so result always has isSuccess and message.
      val result = withContext(Dispatchers.Default) {
        withContext(Dispatchers.IO) {
          try {
            houseService.getUserInfo()
          } catch (throwable: Throwable) {
            Logger.error("apiCall", "request error", throwable)
            ApiException.from(throwable)
              .toResponseResult()
          }
        }
      }

      if (result.isSuccess) {
        result.data?.let { info ->
          loginService.getUserInfo()?.apply {
            userName = info.userName
            nickName = info.nickName
            signature = info.signature
            email = info.email ?: email
            areaCode = info.areaCode
            avatar = info.headImg ?: avatar
            birthday = info.birthday
          }?.also { user ->
            loginService.saveUserInfo(user)
          }
        }
      } else {
        Logger.warn("ProfileFragment", "getPersonalInfo errMsg:${result.message}")
        updateUserInfo()
      }
    }
  }

  private fun displayName(): String {
    val user = loginService.getUserInfo()
    if (user != null) {

      // Priority is nickname, then user name, then the mobile formatted with areaCode. Example:
      // empty nickname and user name with a non-null mobile give the formatted mobile. A null
      // mobile falls through to the fixed prompt.
      val name = when {
        user.nickName.isNotEmpty() -> user.nickName
        user.userName.isNotEmpty() -> user.userName
        else -> user.mobile?.formatMobile(user.areaCode)
      }
      name?.let { return it }
    }
    return "请登录"
  }

  private fun showNetworkEnvDialog(view: View) {
    // The order matters: indices 0 to 3 must match displayTitles and the index mapping passed to
    // saveEnv below.
    val environments = listOf(
      NetworkConfig.of("debug"),
      NetworkConfig.of("test"),
      NetworkConfig.of("uat"),
      NetworkConfig.of("public"),
    )
    val displayTitles = listOf(
      "开发环境：${environments[0].host}",
      "测试环境：${environments[1].host}",
      "预发布环境：${environments[2].host}",
      "正式环境：${environments[3].host}"
    )
    // 当前环境配置
    val deployEnv = NetworkConfig.current()
    // 当前环境在列表中的位置，没有则为 -1
    val currentIndex = environments.indexOfFirst {
      it.host == deployEnv.host
    }
    val dialog = MaterialDialog(requireContext())
    // A currentIndex of -1 is passed as the initial selection when the current host matches no
    // entry.
    dialog.listItemsSingleChoice(
      items = displayTitles,
      initialSelection = currentIndex,
    ) { _, index, _ ->
      NetworkConfig.switchTo(
        environments[index].env
      )
      // The stored value is not the list index: index 0 stores 1, 1 stores 2, 2 stores 3, and 3
      // stores 0.
      NetworkEnvStore.saveEnv(
        dialog.getContext(),
        when (index) {
          0 -> 1
          1 -> 2
          2 -> 3
          else -> 0
        }
      )
      Logger.debug("ProfileFragment", "service change to ${environments[index].env}")
      // Every selection ends with a logout through the ARouter-provided ILoginService, after the
      // switch and the save.
      ARouter.getInstance().navigation(ILoginService::class.java)
        .logout { d_2.v(true) }
    }
    dialog.show()
  }

  companion object {
    /**
     * STAR_COUNT is the extra key for the star count text. The two type constants are sent as the
     * type extra by openStarDetail.
     */
    private const val STAR_COUNT = "starCount"
    private const val STAR_TYPE_COMMUNITY = 0

    private const val STAR_TYPE_PROPERTY = 1
  }
}
