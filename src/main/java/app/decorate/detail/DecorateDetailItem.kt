package app.decorate.detail

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evrotix.home.decorate.bean.DetailBasicInfo
import com.evrotix.home.decorate.bean.TraceInfoBean

class DecorateDetailItem(val basicInfo: DetailBasicInfo? = null, val traceInfo: TraceInfoBean? = null):
    MultiItemEntity {
    override val itemType: Int
        get() {
        // basicInfo takes precedence over traceInfo; with both null the type is still 2.
        return if (basicInfo != null) {
            1
        } else {
            2
        }
    }
}
