/*
 * Binds a home-page service card: the community name, a top background with weather or
 * backend-configured text, a grid of service sub-cards and a scrolling announcement list. The init
 * block wires the announcement adapter to login and message flows collected in the activity's
 * lifecycleScope, and registers EventBus listeners. setViewData runs on each bind and must run
 * before anything reads context or viewModel, since both are lateinit. It stores them, builds the
 * grid once the view is measured, starts community collection once, draws the top area and
 * observes weather LiveData. onDestroyed detaches that observer and stops the announcement
 * scroller.
 */
package com.evrotix.home.view.card

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import binding.IncludeBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.R
import com.evrotix.home.model.home.WeatherDataModel
import com.evrotix.home.view.adapter.ServiceSubCardAdapter
import com.evrotix.home.view.card.subcard.ServiceSubCard
import com.evrotix.home.viewModel.HomeViewModel
import app.util.AppInfoUtil
import app.ixrevo.dpToPx
import app.event.EventBus
import viewholder.ListItemViewHolder
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import list.ListItem
import app.statusbar.StatusBarHelper

/**
 * Expects ServiceCard models; setViewData casts the ListItem without checking.
 */
class ServiceCardViewHolder(itemView: View) : ListItemViewHolder<ListItem>(itemView) {

    companion object {
        private const val TAG = "ServiceCardViewHolder"
        /**
         * Column count for the grid layout manager; the item width sum in setViewData uses its own
         * 5 and 4.5 rather than this constant.
         */
        private const val SPAN_SIZE = 5
    }

    /**
     * Nullable because the layout may lack this view; its visibility comes only from the EventBus
     * event in init.
     */
    private val pullLoadTagView: View? by lazy { getViewById(R.id.pull_load_tag_view) }

    private val viewBinding by lazy { IncludeBinding.bind(itemView) }

    private val topAdapter: ServiceCardAnnouncementAdapter

    private lateinit var cardView: View
    private lateinit var backImage: ImageView
    private lateinit var gridView: RecyclerView
    private lateinit var chargeBtn: ConstraintLayout
    private lateinit var workOrderBtn: ConstraintLayout
    private lateinit var communityName: TextView
    private lateinit var defaultTips: TextView

    // 当前温度
    private lateinit var temperatureTextView: TextView
    // 天气描述
    private lateinit var weatherTextView: TextView
    // 天气提示
    private lateinit var weatherTipTextView: TextView

    private lateinit var context: Context

    private lateinit var viewModel: HomeViewModel

    private lateinit var adapter: ServiceSubCardAdapter

    /**
     * Lazy, so observe and removeObserver get the same instance. It reads viewModel, so it is only
     * usable after setViewData has set that field.
     */
    private val weatherObserver: Observer<WeatherDataModel> by lazy {
        Observer<WeatherDataModel> {
            val resConfigModel = viewModel.resConfig.value
            //homeTopBg返回时就不需要手动更改字体颜色，因为后台返回时会携带颜色，不为空时说明当前是设置背景
            if (resConfigModel?.homeTopBg == null) {
                updateWeatherView(context, it)
            }
        }
    }

    /**
     * One shared instance, so setViewData can remove it before re-adding it and rebinding never
     * stacks row spacing.
     */
    private val cardDecoration by lazy { CardDecoration() }

    private var messageScroller: TopMessageScroller? = null

    /**
     * setViewData runs on every bind; this flag keeps one community collector per holder instead
     * of one per bind.
     */
    private var communityCollectStarted = false

    override fun findView() {
        cardView = getViewById(R.id.card) as View
        backImage = getViewById(R.id.back_image) as ImageView
        gridView = getViewById(R.id.grid_view) as RecyclerView
        chargeBtn = getViewById(R.id.sub_charge) as ConstraintLayout
        workOrderBtn = getViewById(R.id.sub_work_order) as ConstraintLayout
        communityName = getViewById(R.id.community_name) as TextView
        defaultTips = getViewById(R.id.default_tips) as TextView
        temperatureTextView = getViewById(R.id.temperature) as TextView
        weatherTextView = getViewById(R.id.weather) as TextView
        weatherTipTextView = getViewById(R.id.weather_tips) as TextView
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(itemView.context)
        // Extra top padding only for status bars taller than 24dp. Example at density 3: a 96px
        // status bar minus 72px gives 24px of padding; 72px or less adds none.
        val delta = statusBarHeight - AppInfoUtil.dp2px(itemView.context, 24f)
        if (delta > 0) {
            getViewById(R.id.container)?.setPadding(0, delta, 0, 0)
        }
    }

    override fun onDestroyed() {
        super.onDestroyed()
        // Reads viewModel, so this assumes setViewData has run at least once.
        viewModel.weather.removeObserver(weatherObserver)
        messageScroller?.stopScroll()
        messageScroller = null
    }

    init {

        topAdapter = ServiceCardAnnouncementAdapter().apply {
            // Only onChanged is overridden, so visibility follows full-list changes such as
            // setList, not range inserts or removals.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    // Elvis binds tighter than the comparison: no adapter counts as 0 items, which
                    // hides the layout.
                    viewBinding.topAnnouncementLayout.isVisible =
                        viewBinding.topAnnouncementList.adapter?.itemCount ?: 0 > 0
                }
            })
        }
        viewBinding.topAnnouncementList.run {
            adapter = topAdapter
            // Kept so onDestroyed can stop the scrolling and drop the reference.
            messageScroller = scrollTopSpeed(this)
        }
        // The item view must sit in a BaseActivity, or this cast throws; every flow in init lives
        // as long as that activity's lifecycleScope.
        val vcActivity = itemView.context as BaseActivity
        val scope = vcActivity.lifecycleScope

        val loginService =
            ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService
        // Only empty tokens get through, so each logout clears the announcements while login
        // leaves them alone.
        loginService.getTokenFlow()
            .filter { it.isEmpty() }
            .collectIn(scope) {
                //token为空时，取消公告展示
                topAdapter.setList(null)
            }
        // flatMapLatest cancels the previous announcement flow on each new upstream emission, so
        // only the latest subscription feeds the adapter.
        whenLogInAndMessageArrived().flatMapLatest {
            val messageService =
                ARouter.getInstance().navigation(IMixcMessageService::class.java)
                        as IMixcMessageService
            messageService.topScrollAnnouncement()
        }.collectIn(scope) {
            // 收到消息通知
            topAdapter.setList(it)
        }

        vcActivity.let {
            EventBus.observe("tab_toggle_to_main", it) {
                toggleLottieAnimation()
            }
            //是否可以下拉进入二楼
            EventBus.observe("home_two_level_can_notice", it) {
                // A null or non-Boolean value counts as false and hides the tag.
                pullLoadTagView?.isVisible = it.value == true
            }
        }

    }

    /**
     * Runs on every bind; each setOnClickListener replaces the earlier listener, so handlers do
     * not pile up.
     */
    private fun itemClickJump() {
        // 生活缴费
        chargeBtn.setOnClickListener {
            ReportManager.report("X01001002")
            ReportManager.trackHomePageButtonClick("生活缴费", "功能金刚区", 1)
            ARouter.getInstance().build("/payment/go/main")
                .withBoolean("login_check", true)
                .navigation()
        }
        // 报修报事
        workOrderBtn.setOnClickListener {
            ReportManager.report("X01001003")
            ReportManager.trackHomePageButtonClick("报修报事", "功能金刚区", 2)
            ARouter.getInstance().build("/work_order/go/main")
                .withString("work_order_type", "work_order")
                .withBoolean("login_check", true)
                .navigation()
        }
        // 切换小区
        communityName.setOnClickListener {
            ReportManager.report("X01001001")
            ReportManager.trackHomePageButtonClick("小区选择", "顶部功能区", 3)
            ARouter.getInstance()
                .build("/mine/go/community")
                .withBoolean("login_check", true)
                .navigation()
        }
    }

    private fun setCommunityNameIcon(context: Context, colorInt: Int) {
        val iconLeft = ResourcesCompat.getDrawable(context.resources, R.drawable.icon_community_name_arrow, null)?.apply {
            // SRC_IN keeps the icon's shape and alpha but replaces its colour with colorInt, so
            // the arrows match the text colour.
            colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
        }
        val iconRight = ResourcesCompat.getDrawable(context.resources, R.drawable.icon_community_name_chevron, null)?.apply {
            colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
        }
        communityName.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, iconRight, null)
    }

    private fun toggleLottieAnimation() {
        // Cancelling first makes each tab switch restart both animations from the beginning
        // instead of ignoring a running one.
        viewBinding.startLottieView.run {
            cancelAnimation()
            playAnimation()
        }

        viewBinding.endLottieView.run {
            cancelAnimation()
            playAnimation()
        }
    }

    private fun toggleTwoLevel(show: Boolean = false, url: String? = null, context: Context? = null) {
        // Only preloads the URL into Glide's disk cache and draws nothing. With a null url it does
        // nothing, so context must be non-null only when url is given.
        url?.let {
            Glide.with(context!!)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
        }
    }

    /**
     * 更新天气或者后台配置的图片和文案内容
     */
    private fun updateResOrWeatherView(context: Context, viewModel: HomeViewModel) {
        // A configured background takes precedence; weather is drawn only when homeTopBg is null.
        val resConfigModel = viewModel.resConfig.value
        val homeTopBg = resConfigModel?.homeTopBg
        if (null != homeTopBg) {
            Glide.with(context)
                .load(homeTopBg.url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
                .into(backImage)
            defaultTips.visibility = View.GONE
            temperatureTextView.text = homeTopBg.title
            // Smaller than the 36dip used for the temperature, because this slot now holds a
            // title.
            temperatureTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            weatherTextView.text = ""
            weatherTipTextView.text = homeTopBg.tips
            try {
                // parseColor throws on a missing or malformed string. Catching Throwable leaves
                // the previous colours while the new texts stay shown.
                val textColor = Color.parseColor(homeTopBg.textColor)
                setCommunityNameIcon(context, textColor)
                temperatureTextView.setTextColor(textColor)
                weatherTextView.setTextColor(textColor)
                weatherTipTextView.setTextColor(textColor)
                communityName.setTextColor(textColor)
            } catch (e: Throwable) {
                Logger.error(TAG, "weather setColor e:${e.message}")
                e.printStackTrace()
            }
            // Warms the cache for the second-level image so it is ready when shown.
            toggleTwoLevel(show = true, url = viewModel.resConfig.value?.homeTwoLevelBgUrl, context = context)
        } else {
            updateWeatherView(context, viewModel.weather.value)
        }
    }

    private fun updateWeatherView(context: Context, weatherData: WeatherDataModel?) {
        // Null weatherData also lands here: only the background resets, and texts plus defaultTips
        // keep their current state.
        if (weatherData?.weather.isNullOrEmpty()) {
            backImage.setImageResource(R.drawable.shape_home_card_bottom)
        } else {
            weatherData?.also {
                Glide.with(context)
                    .load(it.picUrl)
                    .placeholder(R.drawable.shape_home_card_bottom)
                    .error(R.drawable.shape_home_card_bottom)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(backImage)
                defaultTips.visibility = View.GONE
                temperatureTextView.text = it.temperature
                // Switches the size back to 36dip, in case a configured title set it to 24dip on
                // an earlier bind.
                temperatureTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f)
                weatherTextView.text = it.weather
                weatherTipTextView.text = it.tips
                try {
                    val textColor = Color.parseColor(it.textColor)
                    setCommunityNameIcon(context, textColor)
                    temperatureTextView.setTextColor(textColor)
                    weatherTextView.setTextColor(textColor)
                    weatherTipTextView.setTextColor(textColor)
                    communityName.setTextColor(textColor)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Logger.error(TAG, "weather textColor:${it.textColor}, errMsg:${e.message}")
                }
            }
        }
        // Called with no url, so it does nothing here.
        toggleTwoLevel()
    }

    override fun setViewData(model: ListItem, context: Context) {
        val card = model as ServiceCard
        this.context = context
        viewModel = card.viewModel
        // Below API 28 the card's elevation is set to zero.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cardView.run { elevation = 0f }
        }

        gridView.layoutManager = NoScrollGridLayoutManager(context, SPAN_SIZE)
        val dividerWidth =
            gridView.resources.getDimension(R.dimen.dimen_46px).toInt()
        // Posted so gridView.width is measured. Example: width 1000, divider 46, 3 services gives
        // (1000-92)/3 = 302; 8 services gives (1000-46)/4.5 = 212, leaving half an item visible.
        gridView.post {
            val spanCount = card.serviceList.size
            val itemWidth = ((gridView.width - dividerWidth * (if (spanCount <= 4) 2 else 1)) / minOf(
                spanCount.toFloat(), 5f - 0.5f
            )).toInt()
            val mutableList = mutableListOf<ServiceSubCard>()
            card.serviceList.forEach {
                mutableList.add(ServiceSubCard(it, itemWidth, "home"))
            }
            // Five or fewer items fit in one row of five spans and get 6dp vertical padding; more
            // rows get none.
            val pl = mutableList.size <= 5
            if (pl) {
                val padding = dpToPx(6f).toInt()
                gridView.setPadding(0, padding, 0, padding)
            } else {
                gridView.setPadding(0, 0, 0, 0)
            }
            // Assigned here first, so CardDecoration, which reads adapter, only runs after this
            // post has executed.
            adapter = ServiceSubCardAdapter(mutableList, context, itemWidth)
            gridView.adapter = adapter
            gridView.removeItemDecoration(cardDecoration)
            gridView.addItemDecoration(cardDecoration)
        }

        val loginService =
            ARouter.getInstance().navigation(ILoginService::class.java) as ILoginService
        if (!communityCollectStarted) {
            communityCollectStarted = true
            // A null community maps to a placeholder with an empty id and the not-bound text, so
            // the collector never receives null.
            loginService.currentCommunityFlow().map {
                Logger.info(TAG, "communityInfo:${it?.communityId}, ${it?.communityName}")
                it ?: CommunityInfo("",context.getString(R.string.has_not_bind_property))
            }.collectIn((context as LifecycleOwner).lifecycleScope) {
                Logger.info(TAG, "communityChange info:${it.communityId}, ${it.communityName}")
                communityName.text = it.communityName
                // Names over 10 characters hide the tip. INVISIBLE keeps its space, so the layout
                // does not shift.
                if (communityName.text.length > 10) {
                    weatherTipTextView.visibility = View.INVISIBLE
                } else {
                    weatherTipTextView.visibility = View.VISIBLE
                }
            }
        }

        // Draws the current state now. observe then delivers the current weather again once the
        // owner is active, and LiveData ignores re-adding this observer for the same owner on
        // rebind.
        updateResOrWeatherView(context, viewModel)
        viewModel.weather.observe(context as LifecycleOwner, weatherObserver)

        itemClickJump()
    }

    /**
     * An inner class because H8 reads the holder's context when the lazy instance is first
     * created, which happens inside the posted block after context is set.
     */
    private inner class CardDecoration : RecyclerView.ItemDecoration() {
        val H8: Int = context.resources.getDimension(R.dimen.service_card_row_spacing).toInt()
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            // Only positions 0 to 4, the first row of five, get bottom spacing, and only when a
            // second row exists, meaning more than five items.
            if(position > 4) {
                return
            }
            if(adapter.listItems.size > 5) {
                outRect.set(0, 0, 0, H8)
            }
        }
    }

}
