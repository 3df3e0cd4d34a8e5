/*
 * Shows a bottom-anchored list dialog of TypeItem entries and reports the tapped entry to an
 * OnItemClickListener before closing. The nested builder creates one dialog up front and sets data
 * and listener on it. onCreate later binds that data to a TypeItemAdapter, so setData must run
 * before the dialog is first shown. A tap on a row or on the close image dismisses the dialog.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppInfoUtil
import com.belberio.evrotix.R
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.utils.Logger
import com.evrotix.home.view.adapter.TypeItemAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ui.binding.ImageListBinding

// 类型选择 dialog
class DocumentsTypeDialog(context: Context) :
    Dialog(context, R.style.AppDialogTheme) {

    companion object {
        private const val TAG = "DocumentsTypeDialog"
    }

    lateinit var viewBinding: ImageListBinding

    /**
     * Starts as an empty list and is handed to the adapter once, in onCreate; replacing it
     * afterwards does not give the adapter the new list.
     */
    var data: List<TypeItem>? = mutableListOf()

    var listener: OnItemClickListener? = null

    lateinit var mAdapter: TypeItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ImageListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        initViews()
        initData()
    }

    override fun onStart() {
        super.onStart()
        val params = window?.attributes
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Width spans the full screen and height is half of it, so a 2000 px tall screen gives
        // 1000. This is set again on every onStart.
        params?.width = AppInfoUtil.getScreenWidth(context)
        params?.height = (AppInfoUtil.getScreenHeight(context) * 0.5).toInt()
        // 动画
        window?.setWindowAnimations(R.style.AppDialogAnimation)
        window?.setGravity(Gravity.BOTTOM)
    }

    fun initData() {
    }

    fun initViews() {
        viewBinding.list.layoutManager = LinearLayoutManager(context)
        mAdapter = TypeItemAdapter(context, data!!)
        viewBinding.list.adapter = mAdapter
        viewBinding.image.setOnClickListener(::onCloseClick)
        mAdapter.setItemClickListener(object : TypeItemAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: RecyclerView.Adapter<TypeItemAdapter.TypeItemViewHolder>,
                view: View,
                position: Int,
            ) {
                // Guards against a position beyond the current data. In that case only the size is
                // logged, and the dialog still closes.
                if (!data.isNullOrEmpty() && data!!.size > position) {
                    val item = data!![position]
                    listener?.onItemClick(item)
                    this@DocumentsTypeDialog.dismiss()
                } else {
                    Logger.log(TAG, "data.size:${data?.size}")
                    this@DocumentsTypeDialog.dismiss()
                }
            }
        })
    }

    /**
     * Dismisses first, then reports the click to the Sensors Data auto-track helper.
     */
    @SensorsDataInstrumented
    fun onCloseClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    interface OnItemClickListener {
        fun onItemClick(item: TypeItem)
    }

    /**
     * Each setter returns this for chaining, and build returns the same dialog instance on every
     * call.
     */
    class DocumentsTypeDialogBuilder(context: Context) {
        val dialog: DocumentsTypeDialog? = DocumentsTypeDialog(context)

        fun setListener(listener: OnItemClickListener?): DocumentsTypeDialogBuilder {
            dialog?.listener = listener
            return this
        }

        fun setData(data: List<TypeItem>?): DocumentsTypeDialogBuilder {
            dialog?.data = data
            return this
        }

        fun build(): DocumentsTypeDialog? {
            return dialog
        }
    }
}
