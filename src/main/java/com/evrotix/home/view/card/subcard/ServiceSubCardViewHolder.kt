/*
 * Binds one service-grid entry: it sets the icon and title, then installs a debounced click
 * handler that reports the click and routes by the entry's local icon name. The "all" entry passes
 * the holder's models list to its scheme route. Other entries require login, then do one of three
 * things: fetch housekeepers into a reused bottom-sheet dialog, fetch smart-home entries and open
 * the single one or a picker sheet, or start the entry's router through LicenceManager. The
 * housekeeper dialog, its adapter and the consult-button reference are created once per holder;
 * showHouseKeeperDialog refills the adapter before each show.
 */
package com.evrotix.home.view.card.subcard

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remote.HomeApi
import app.util.ResourceUtil
import app.util.ToastUtil
import viewholder.ListItemViewHolder
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.dialPhone
import com.belberio.lib.common.view.EmptyView
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.network.apiCall
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.api.bean.SmartHomeList
import com.evrotix.home.api.bean.SmartItem
import com.evrotix.home.manager.licence.LicenceManager
import com.evrotix.home.model.home.HouseKeeperBean
import com.evrotix.home.model.home.HouseKeeperInfo
import com.evrotix.home.model.home.WorkStatus
import com.evrotix.home.view.adapter.HouseKeeperAdapter
import com.evrotix.home.view.adapter.StringAdapter
import delegate.LazyServiceDelegate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import list.ListItem
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener
import java.util.Locale

/**
 * models is the full item list forwarded when the "ic_all" entry is clicked; when it is null that
 * click only reports.
 */
class ServiceSubCardViewHolder(itemView: View, val models: List<ListItem>? = null) :
    ListItemViewHolder<ListItem>(itemView) {

    /**
     * Resolved through LazyServiceDelegate; supplies login state, user info, the current community
     * and the house list.
     */
    val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)

    /**
     * Built on first access, so initHouseKeeperDialog runs once per holder and later shows reuse
     * the same views and adapter. The cast requires itemView's context to be a LifecycleOwner, and
     * the dialog is bound to that lifecycle.
     */
    private val dialog: MaterialDialog by lazy {
        MaterialDialog(itemView.context, BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(R.layout.dialog_house_keeper, noVerticalPadding = true)
            .lifecycleOwner(itemView.context as LifecycleOwner)
            .apply {
                initHouseKeeperDialog(this)
            }
    }

    private lateinit var iconView: ImageView

    private lateinit var titleView: TextView

    /**
     * Set in initHouseKeeperDialog; stays null if tv_consult is not a TextView, and then
     * showHouseKeeperDialog leaves its visibility untouched.
     */
    private var houseKeeperView: TextView? = null

    /**
     * Shared by initHouseKeeperDialog, which attaches it to the recycler and click handling, and
     * showHouseKeeperDialog, which replaces its list.
     */
    private val houseKeeperAdapter: HouseKeeperAdapter by lazy {
        HouseKeeperAdapter()
    }

    companion object {
        private const val TAG = "ServiceSubCardViewHolder"
    }

    /**
     * Adds a placeholder entry with an empty mobile and isAuth false, standing in for a real
     * keeper when the user has no authenticated house in the community.
     */
    private fun addDefaultData(list: ArrayList<HouseKeeperInfo>) {
        list.add(
            HouseKeeperInfo(
                iconUrl = "",
                userName = "认证身份",
                nickName = null,
                houseAddress = "可享受专属管家服务",
                mobile = "",
                workStatus = WorkStatus.AT_WORK.value,
                isAuth = false
            )
        )
    }

    /**
     * With a community id, the housekeeper flow is collected in the activity's lifecycleScope.
     * Failed responses are logged, toasted and dropped, null data is dropped, and each remaining
     * emission shows the dialog. dataList is created once per call, so every emission appends to
     * the same list. Without a community id, only the placeholder is shown and the consult button
     * is hidden.
     */
    fun getHouseKeeperListDataV2(context: Context, communityId: String?, userId: String) {
        val dataList = arrayListOf<HouseKeeperInfo>()
        if (!communityId.isNullOrEmpty()) {
            HomeApi.api.getHouseKeepers(communityId, userId)
                .filter {
                    val isSuccess = it.isSuccess
                    if (!isSuccess) {
                        Logger.error(TAG, "getHouseKeeperList e:${it.errorMessage()}")
                        ToastUtil.showToastWithDetail("获取管家数据失败")
                    }
                    isSuccess
                }
                .mapNotNull {
                    it.data
                }.collectIn((context as BaseActivity).lifecycleScope) {
                    // isNullOrEmpty on the whole chain covers both a null house list and a filter
                    // with no match. In either case the placeholder is placed ahead of the real
                    // keepers.
                    if (
                        loginService.getHouseList()?.filter {
                            it.hasAuthStatusTwo()
                        }?.filter {
                            it.authCommunityId == communityId
                        }.isNullOrEmpty()
                    ) {
                        addDefaultData(dataList)
                    }

                    // Each returned user is marked authenticated, but only users with a non-empty
                    // mobile are listed, so every real row has a number to dial.
                    it.userList?.forEach { user ->
                        user.isAuth = true
                        //过滤无电话的
                        if (!user.mobile.isNullOrEmpty()) {
                            dataList.add(user)
                        }
                    }

                    // The response's showButton decides whether the consult button is visible.
                    showHouseKeeperDialog(HouseKeeperBean(dataList, it.showButton))
                }
        } else {
            addDefaultData(dataList)
            showHouseKeeperDialog(HouseKeeperBean(dataList, false))
        }
    }

    /**
     * Called from the dialog's lazy initializer. The !! lookups require iv_close, tv_consult and
     * recycler_view in dialog_house_keeper, or initialization throws. The report page properties
     * are set here once, not on every show.
     */
    fun initHouseKeeperDialog(dialog: MaterialDialog) {
        dialog.getCustomView().findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            dialog.dismiss()
        }
        ReportManager.setPageEventProperties(pageType = "功能页", pageName = "呼叫管家")
        val consultView = dialog.getCustomView().findViewById<View>(R.id.tv_consult)!!
        houseKeeperView = consultView as? TextView
        // Opens the work-order page with the housekeeper type and asks the target page to check
        // login.
        consultView.setDebouncedClickListener {
            ReportManager.report("X06001002")
            ReportManager.trackOtherButtonClick("咨询管家", "管家页", 1)
            ARouter.getInstance()
                .build("/work_order/go/main")
                .withString("work_order_type", "house_keeper")
                .withBoolean("login_check", true)
                .navigation()
        }
        val recycler = dialog.getCustomView().findViewById<RecyclerView>(R.id.recycler_view)!!
        recycler.layoutManager = LinearLayoutManager(itemView.context)
        // Any child click closes the dialog first. id_keeper_on dials the row's mobile if it has
        // one and reports a one-based position (row 0 reports 1). cl_keeper_off opens community
        // selection when no current community id exists, otherwise city selection with that
        // community.
        houseKeeperAdapter.setOnItemChildClickListener { adapter, view, position ->
                dialog.dismiss()
                when (view.id) {
                    R.id.id_keeper_on -> {
                        (adapter.data[position] as? HouseKeeperInfo)?.mobile?.let {
                            dialPhone(itemView.context, it)
                        }
                        ReportManager.report("X06001001")
                        ReportManager.trackOtherButtonClick("电话呼叫管家", "管家页", position + 1);
                    }
                    R.id.cl_keeper_off -> {
                        val currCommunity = loginService.getCurrCommunity()

                        val communityId = currCommunity?.communityId
                        val communityName = currCommunity?.communityName

                        if (communityId.isNullOrEmpty()) {
                            ARouter.getInstance().build("/community/go/choose").navigation()
                        } else {
                            // When the community id is present but its name is null, nothing
                            // navigates.
                            communityName?.let {
                                ARouter.getInstance()
                                    .build("/home/go/choose_city")
                                    .withString("community_id", communityId)
                                    .withString("page_from", "communityItem")
                                    .withString("community_name", it)
                                    .navigation()
                            }
                        }
                    }
                }
            }
        recycler.adapter = houseKeeperAdapter
        // Shown when setList receives an empty list, for example when an authenticated user's
        // keepers all lack a mobile, so no placeholder or real row is added.
        houseKeeperAdapter.setEmptyView(EmptyView(itemView.context, R.string.house_keeper_empty))
    }

    /**
     * Unlike the housekeeper dialog, this one is built anew on each smart-home click. Null titles
     * become empty strings instead of being dropped, so adapter positions stay aligned with list.
     * A click at position n therefore routes list[n] through the licence check and then closes the
     * dialog.
     */
    fun initSmartHomeDialog(dialog: MaterialDialog, list: List<SmartItem>?) {
        dialog.getCustomView().findViewById<View>(R.id.iv_close)!!.setDebouncedClickListener {
            dialog.dismiss()
        }
        val recycler = dialog.getCustomView().findViewById<RecyclerView>(R.id.recycler_view)
        recycler?.apply {
            val stringAdapter = StringAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val itemList = list?.getOrNull(position)
                    LicenceManager.startRouterWithCheckPermission(
                        itemList?.router,
                        itemList?.code,
                    )
                    dialog.dismiss()
                }
            }
            adapter = stringAdapter
            stringAdapter.setNewInstance(list?.map { it.title ?: "" }?.toMutableList())
        }
    }

    @SuppressLint("CheckResult")
    private fun itemClickJump(context: Context, model: ServiceSubCard) {
        itemView.setDebouncedClickListener {
            Logger.e(TAG, "itemClickJump: ${model.data.iconLocalUrl}")
            itemClickReport(model.data.iconLocalUrl)
            // The "home" source offsets by 3, all others by 1: position 2 reports 5 from "home"
            // and 3 from "all".
            val key = when (model.source) {
                "home" -> bindingAdapterPosition + 3
                "all" -> bindingAdapterPosition + 1
                else -> bindingAdapterPosition + 1
            }
            ReportManager.trackHomePageButtonClick(
                model.data.title,
                "功能金刚区",
                key
            )
            // "ic_all" is checked before login, so it works logged out. The models are copied into
            // an ArrayList so they can go into the bundle as a Serializable.
            if (model.data.iconLocalUrl == "ic_all") {
                if (models != null) {
                    val list = arrayListOf<ListItem>().apply {
                        addAll(models)
                    }
                    model.data.router.orEmpty().toSchemeRouter().onBundle {
                        it.putSerializable("models", list)
                    }.start()
                }
            } else if (!loginService.isLogin()) {
                // Every other entry sends a logged-out user to the welcome page instead of its
                // target.
                ARouter.getInstance().build("/login/go/welcome").navigation();
            } else {
                when (model.data.iconLocalUrl) {
                    "ic_call_keeper" -> {
                        // Without user info or a userId the click does nothing further.
                        loginService.getUserInfo()?.userId?.let { userId ->
                            getHouseKeeperListDataV2(
                                context,
                                loginService.getCurrCommunity()?.communityId,
                                userId,
                            )
                        }
                    }

                    "ic_smartHome" -> {
                        (context as? BaseActivity)?.let { activity ->
                            activity.showLoadingDialog()
                            // When the context is not a BaseActivity, nothing is requested. The
                            // loading dialog is dismissed right after the call returns, whether it
                            // succeeded or failed.
                            activity.lifecycleScope.launch {
                                val result = apiCall {
                                    HomeApi.api.getSmartHomeList(loginService.getCurrCommunity()?.communityId)
                                } as ResponseResult<SmartHomeList>
                                activity.dismissDialog()
                                if (result.isSuccess) {
                                    if (!result.data?.itemList.isNullOrEmpty()) {
                                        val itemList = result.data?.itemList
                                        // A single entry opens directly; two or more open a
                                        // bottom-sheet picker built for this click.
                                        if (itemList?.size == 1) {
                                            val item = itemList[0]
                                            LicenceManager.startRouterWithCheckPermission(
                                                item.router,
                                                item.code
                                            )
                                        } else {
                                            MaterialDialog(
                                                itemView.context,
                                                BottomSheet(LayoutMode.WRAP_CONTENT)
                                            )
                                                .customView(
                                                    R.layout.dialog_smart_home,
                                                    noVerticalPadding = true
                                                )
                                                .lifecycleOwner(itemView.context as LifecycleOwner)
                                                .apply {
                                                    initSmartHomeDialog(
                                                        this,
                                                        result.data?.itemList
                                                    )
                                                }
                                                .show()
                                        }

                                    } else {
                                        ToastUtil.showToastWithDetail("暂无可进入的智能家居")
                                    }
                                } else {
                                    ToastUtil.showToastWithDetail(result.message)
                                    Logger.error(TAG, result.errorMessage())
                                }
                            }

                        }
                    }

                    else -> {
                        // Any other icon name starts the entry's own router and code through the
                        // licence check.
                        LicenceManager.startRouterWithCheckPermission(
                            model.data.router,
                            model.data.code
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends one report event for each known icon name; any other name, including null, sends
     * nothing.
     */
    fun itemClickReport(iconName: String?) {
        when (iconName) {
            "ic_smartHome" -> {
                ReportManager.report("X01001010")
            }

            "ic_point_exchange" -> {
                ReportManager.report("X01001013")
            }

            "ic_homeMonitor" -> {
                ReportManager.report("X01001011")
            }

            "ic_call_keeper" -> {
                ReportManager.report("App_callbutler_btn")
            }

            "ic_preBook" -> {
                ReportManager.report("X01001012")
            }

            "ic_keeper_evaluate" -> {
                ReportManager.report("X20001001")
            }

            "ic_goods_licence" -> {
                ReportManager.report("X01001007")
            }

            "ic_invite_guest" -> {
                ReportManager.report("X01001006")
            }

            "ic_parking_card" -> {
                //停车办卡
                ReportManager.report("X01001008")
            }

            "ic_digital_invoice" -> {
                //电子发票
                ReportManager.report("X01008001")
            }

            "ic_feedback" -> {
                //反馈建议
                ReportManager.report("X01001004")
            }
        }
    }

    /**
     * The list is set before show, so the dialog opens with the latest data; the consult button is
     * then toggled by showButton.
     */
    private fun showHouseKeeperDialog(bean: HouseKeeperBean) {
        houseKeeperAdapter.setList(bean.userList)
        dialog.show()
        houseKeeperView?.visibility = if (bean.showButton) View.VISIBLE else View.GONE
    }

    override fun findView() {
        // The !! lookups require the item layout to contain iv_icon and tv_title.
        iconView = itemView.findViewById(R.id.iv_icon)!!
        titleView = itemView.findViewById(R.id.tv_title)!!
    }

    /**
     * The icon name is lowercased with Locale.ROOT and looked up as a bundled drawable, with null
     * treated as an empty name.
     */
    override fun setViewData(model: ListItem, context: Context) {
        (model as ServiceSubCard).let {
            val drawableId = ResourceUtil.getDrawableId(
                context,
                it.data.iconLocalUrl?.lowercase(Locale.ROOT) ?: ""
            )
            // A found drawable first clears any Glide request on this recycled view, so an earlier
            // remote load cannot overwrite the bundled icon. Otherwise iconUrl is loaded remotely.
            if (drawableId != 0) {
                Glide.with(context).clear(iconView)
                iconView.setImageResource(drawableId)
            } else {
                Glide.with(context)
                    .load(it.data.iconUrl ?: "")
                    .placeholder(drawableId)
                    .fallback(drawableId)
                    .error(drawableId)
                    .into(iconView)
            }
            titleView.text = it.data.title ?: ""
            // Rebinding installs a fresh click listener, so clicks always act on the currently
            // bound model.
            itemClickJump(context, it)
        }
    }


}
