package app.decorate.detail

import com.evrotix.home.decorate.bean.DetailBasicInfo
import com.evrotix.home.decorate.bean.TraceInfoBean
import viewtype.ItemViewType

class DecorateDetailItem(val basicInfo: DetailBasicInfo? = null, val traceList: TraceInfoBean? = null):
    ItemViewType {
    override fun getViewType(): Int {
        // basicInfo takes precedence over traceList; with both null the type is still 2.
        return if (basicInfo != null) {
            1
        } else {
            2
        }
    }
}
