/*
 * Shows a bottom-anchored dialog that lists houses; tapping a row passes that house to the
 * listener and closes the dialog. The Builder writes the list, the auth house id and the listener
 * into the dialog before it is shown, because onCreate reads them only once, when setupViews
 * builds the adapter. onStart then sizes the window to the full screen width and half the screen
 * height, and lets a touch outside or back cancel it.
 */
package com.belberio.lib.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HouseSelectDialogBinding
import com.belberio.lib.common.service.bean.HouseInfo
import com.belberio.evrotix.R
import app.util.AppInfoUtil

class HouseSelectDialog(context: Context) :
    Dialog(context, R.style.AppDialogTheme) {

    fun interface HouseSelectListener {
        fun onHouseSelected(houseInfo: HouseInfo)
    }

    private lateinit var viewBinding: HouseSelectDialogBinding
    private var listener: HouseSelectListener? = null
    private var houseList: List<HouseInfo>? = null
    /**
     * Handed to AuthHouseAdapter when the views are built, so changing it after onCreate does not
     * reach the adapter.
     */
    private var authHouseId: String? = null

    private fun initData() {

    }

    private fun setupViews() {
        viewBinding.titleView.text = context.getString(R.string.houseSelectTitle)
        viewBinding.closeButton.setOnClickListener {
            dismiss()
        }
        viewBinding.houseRecyclerView.layoutManager = LinearLayoutManager(context)
        val authHouseAdapter = AuthHouseAdapter(authHouseId)
        authHouseAdapter.setOnItemClickListener { adapter, _, position ->
            val houseInfo = adapter.data[position] as HouseInfo
            listener?.onHouseSelected(houseInfo)
            // The listener runs before dismiss, so the dialog is still showing while it handles
            // the choice.
            dismiss()
        }
        viewBinding.houseRecyclerView.adapter = authHouseAdapter
        authHouseAdapter.setEmptyView(R.layout.house_list_empty)
        authHouseAdapter.setList(houseList)
    }

    fun setOnHouseSelectListener(listener: HouseSelectListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = HouseSelectDialogBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupViews()
        initData()
    }

    override fun onStart() {
        super.onStart()
        val window = window
        val wlp = window?.attributes

        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)
        wlp?.width = AppInfoUtil.getScreenWidth(context)
        // Half the screen height, truncated by toInt: a 1999 px screen gives 999.
        wlp?.height = (AppInfoUtil.getScreenHeight(context) * 0.5).toInt()
        window?.setWindowAnimations(R.style.AppDialogAnimation)
        window?.setGravity(Gravity.BOTTOM)
    }

    class Builder(context: Context) {

        /**
         * Created eagerly, so every builder setter writes straight into this one dialog and build
         * returns it as is.
         */
        private val dialog: HouseSelectDialog = HouseSelectDialog(context)

        fun setListener(onClickListener: HouseSelectListener?): Builder {
            dialog.setOnHouseSelectListener(onClickListener)
            return this
        }

        fun setHouseData(data: List<HouseInfo>?, authHouseId: String?): Builder {
            dialog.houseList = data
            dialog.authHouseId = authHouseId
            return this
        }

        fun build(): HouseSelectDialog {
            return dialog
        }
    }
}
