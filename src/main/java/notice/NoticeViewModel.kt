/*
 * Holds one notice and, on construction, fills the adapter with a mutable copy of its contents.
 */
package notice

import androidx.lifecycle.ViewModel
import com.belberio.lib.common.service.bean.NoticeInfo

class NoticeViewModel(val notice: NoticeInfo) : ViewModel() {
    val adapter = NoticeAdapter()

    init {
        adapter.setNewInstance(notice.contents?.toMutableList())
    }
}
