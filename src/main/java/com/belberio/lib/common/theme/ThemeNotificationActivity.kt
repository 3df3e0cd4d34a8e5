/*
 * Shows a page titled 通知和提醒 whose content is the progress-loading layout. When the view is set up,
 * it runs one countdown that moves three progress bars to the same percentage on each tick. The
 * binding is created lazily, so the first of getContentView or initView to touch it inflates it.
 */
package com.belberio.lib.common.theme

import android.os.CountDownTimer
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import app.binding.ProgressLoadingBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseAppBarActivity
import com.belberio.lib.utils.Logger
import ui.refresh.ToolbarProvider

/**
 * 主题设计 - 通知和提醒
 *
 */
@Route(path = "/lib_common/theme/notification")
class ThemeNotificationActivity : BaseAppBarActivity(), ToolbarProvider {
    private val viewBinding: ProgressLoadingBinding by lazy { ProgressLoadingBinding.inflate(layoutInflater) }

    override fun getToolbar(): Toolbar = appBarBinding.toolbar

    override fun initView() {
        // Steps the progress views through six stages, one per second, wrapping around at zero
        object : CountDownTimer(7_000, 1000) {
            /**
             * Stage counter read only by onTick; starting at 6 means the first tick shows stage 5
             * rather than 0 percent.
             */
            var count = 6

            override fun onTick(millisUntilFinished: Long) {
                count = if (count == 0) {
                    6
                } else {
                    count - 1
                }
                // Stage 5 gives (1 - 5/6) * 100 = 16.67, truncated to 16; stage 3 gives 50, stage
                // 0 gives 100, and the wrap to 6 gives 0.
                val progress = ((1 - count / 6f) * 100).toInt()
                Logger.e("ThemeNotificationActivity", progress.toString())
                viewBinding.loadingBarOne.setProgress(progress)
                viewBinding.loadingBarTwo.setProgress(progress)
                viewBinding.loadingBarThree.setProgress(progress)
            }

            /**
             * Nothing happens at the end, so the bars keep the value from the last tick.
             */
            override fun onFinish() {
            }
        }.start()
    }

    override fun getPageTitle(): String = "通知和提醒"

    override fun getContentView(): ScrollView = viewBinding.root

    override fun initData() {
    }

    companion object
}
