package com.belberio.lib.report

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 按钮点击事件埋点扩展
 */
object ClickReportBinder {
    /**
     * 对按钮的点击事件进行上报埋点
     *
     * @param view 按钮视图
     * @param listener 点击事件监听器
     * @param report 埋点事件
     */
    fun bindClickReport(view: Button, listener: View.OnClickListener, report: String) {
        // On each click the event is reported first, unless report is empty. Then the caller's
        // listener runs, then Sensors Data click tracking.
        view.setOnClickListener { v ->
            // 上报点击事件
            if (report.isNotEmpty()) {
                ReportManager.EventTracker.trackEvent(view.context, report)
            }
            listener.onClick(view)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * 对 TextView 的点击事件进行上报埋点
     *
     * @param view 文本视图
     * @param listener 点击事件监听器
     * @param report 埋点事件
     */
    fun bindTextClickReport(view: TextView, listener: View.OnClickListener, report: String) {
        // Same order as bindClickReport: report, listener, then Sensors Data tracking.
        view.setOnClickListener { v ->
            // 上报点击事件
            if (report.isNotEmpty()) {
                ReportManager.EventTracker.trackEvent(view.context, report)
            }
            listener.onClick(view)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
