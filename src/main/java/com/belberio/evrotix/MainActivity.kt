package com.belberio.evrotix

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.event.EventBus
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.utils.Logger
import com.evrotix.discovery.DiscoveryConfig
import com.evrotix.home.view.CustomTabView
import com.evrotix.home.view.CustomTabView.TabId
import com.evrotix.home.viewModel.HomeViewModel
import ui.refresh.ActivityHost

/**
 * The main screen: a bottom tab bar over the home, discovery, door, mall and profile pages, each a
 * fragment route. It owns the HomeViewModel that those pages share; its tab drives the switching.
 */
@Route(path = "/main/go/main")
class MainActivity : BaseActivity(), ActivityHost {

    companion object {
        const val DEFAULT_INDEX = "home"

        private val TAB_ROUTES = linkedMapOf(
            TabId.TAB_HOME to "/home/go/main",
            TabId.TAB_DISCOVERY to "/discovery/go/main",
            TabId.TAB_DOOR to "/door_open/go/old",
            TabId.TAB_SHOP to "/mall/go/container",
            TabId.TAB_MINE to "/profile/go/main",
        )
        private val TAB_NAMES = mapOf(
            "home" to TabId.TAB_HOME, "discovery" to TabId.TAB_DISCOVERY, "door" to TabId.TAB_DOOR,
            "shop" to TabId.TAB_SHOP, "mall" to TabId.TAB_SHOP, "mine" to TabId.TAB_MINE, "profile" to TabId.TAB_MINE,
        )
    }

    /** A push message the app was opened with; its link is opened over the main screen. */
    @Autowired
    @JvmField
    var messageInfo: MessageInfo? = null

    /** The tab to show first, by name (home, discovery, door, shop/mall, mine/profile). */
    @Autowired
    @JvmField
    var index: String? = null

    /** Set when a downloaded upgrade is ready, so the upgrade check runs again at once. */
    @Autowired
    @JvmField
    var needUpgradeNotify: Boolean = false

    private val homeViewModel: HomeViewModel by viewModels()
    private lateinit var tabView: CustomTabView
    private var upgradeChecked = false

    override fun getLayoutViews(): View = layoutInflater.inflate(R.layout.activity_main, null)

    override fun initView() {
        tabView = findViewById(R.id.tabView)!!
        addTabs()
        tabView.setOnTabCheckListener(object : CustomTabView.TabCheckListener {
            override fun onTabChecked(fromUser: Boolean, tab: View, position: Int) {
                if (fromUser) homeViewModel.selectTab(tabView.tabs[position].tabId)
            }
        })
        homeViewModel.tab.observe(this) { showTab(it) }
        // A recreated screen (e.g. on a dark theme change) keeps the tab its surviving view model holds.
        if (lastNonConfigurationInstance == null) homeViewModel.selectTab(TAB_NAMES[index ?: DEFAULT_INDEX] ?: TabId.TAB_HOME)
    }

    override fun initData() {
        // The home page sends this once its first data is shown: then the upgrade check runs,
        // and after it the home page may show its notice.
        EventBus.observe("tab_toggle_to_main", this) { checkUpgrade() }
        EventBus.observe("new_version_dialog_dismiss", this) { homeViewModel.loading.value = true }
        EventBus.observe("message_receive", this) { (it.value as? MessageInfo)?.let(::openMessage) }
        EventBus.observe("dark_theme_changed", this) { recreate() }
        EventBus.observe("house_list_change", this) { addTabs() }
        messageInfo?.let(::openMessage)
        if (needUpgradeNotify) {
            upgradeChecked = false
            checkUpgrade()
        }
    }

    /** The discovery tab shows only where discovery is open for the user's community. */
    private fun addTabs() {
        val current = homeViewModel.tab.value ?: TabId.TAB_HOME
        tabView.removeAllViews()
        tabView.tabViews.clear()
        tabView.tabs.clear()
        TAB_ROUTES.keys.filter { it != TabId.TAB_DISCOVERY || DiscoveryConfig.isDiscoveryOpen() }.forEach {
            tabView.addTab(CustomTabView.TabData(it, R.drawable.start_tab_normal, R.drawable.start_tab_selected, text = tabText(it)))
        }
        if (tabView.indexOfTab(current) >= 0) tabView.setCurrentItem(current) else homeViewModel.selectTab(TabId.TAB_HOME)
    }

    private fun tabText(tabId: TabId): Int = when (tabId) {
        TabId.TAB_HOME -> R.string.start_tab_home
        TabId.TAB_DISCOVERY -> R.string.start_tab_discovery
        TabId.TAB_DOOR -> R.string.start_tab_door
        TabId.TAB_SHOP -> R.string.start_tab_shop
        TabId.TAB_MINE -> R.string.start_tab_mine
    }

    /**
     * Each tab's fragment is made on its first showing and then only shown or hidden, so it keeps
     * its state.
     */
    private fun showTab(tabId: TabId) {
        Logger.info(TAG, "showTab $tabId")
        val tag = tabId.name
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.tag != tag && it.tag in TAB_NAMES.values.map(TabId::name) }
            .forEach { transaction.hide(it) }
        val shown = supportFragmentManager.findFragmentByTag(tag)
        if (shown != null) {
            transaction.show(shown)
        } else {
            val fragment = ARouter.getInstance().build(TAB_ROUTES.getValue(tabId)).navigation(this) as? Fragment
            if (fragment == null) Logger.warn(TAG, "no page for $tabId")
            fragment?.let { transaction.add(R.id.main_fragment_container, it, tag) }
        }
        transaction.commitAllowingStateLoss()
        if (tabView.indexOfTab(tabId) >= 0) tabView.setCurrentItem(tabId)
        when (tabId) {
            TabId.TAB_HOME -> EventBus.send("tab_switched_to_home")
            TabId.TAB_SHOP -> EventBus.send("tab_switched_to_mall")
            else -> Unit
        }
    }

    private fun checkUpgrade() {
        if (upgradeChecked) return
        upgradeChecked = true
        ARouter.getInstance().navigation(IProfileService::class.java)
            ?.checkUpgrade("android", "official", "apk", null) { homeViewModel.loading.value = true }
    }

    private fun openMessage(info: MessageInfo) {
        Logger.info(TAG, "open message ${info.msgId} ${info.bizActionUrl}")
        if (info.bizActionUrl.isNullOrEmpty()) return
        info.bizActionUrl.toSchemeRouter().withParam("msgId") { info.msgId.orEmpty() }.start()
    }
}
