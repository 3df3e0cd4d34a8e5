/*
 * Clickable text span for a topic: a tap records a tracking event and then opens the topic detail
 * page for topic.topicId.
 */
package com.evrotix.discovery.card

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.model.TopicModel
import com.belberio.lib.report.ReportManager
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TopicSpan(val topic: TopicModel) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        ReportManager.trackEvent(widget.context, "X17001009")
        ARouter.getInstance().build("/sns/go/topic/detail").withString("topicId", topic.topicId)
            .navigation()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the colour is set, so unlike the default ClickableSpan drawing, the link text gets
        // no underline.
        ds.color = Color.parseColor("#FF486CB0")
    }
}
