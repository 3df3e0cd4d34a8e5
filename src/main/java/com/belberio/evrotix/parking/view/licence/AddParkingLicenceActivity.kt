/*
 * Lets the user add a licence plate to a parking card or, when an existing licence item is passed
 * in, change that plate. Route extras fill parkingCard and parkingLicence, initData hands them to
 * the view model, and initView wires the plate input, the ownership choice and the submit button
 * into it. On submit, handleConfirm uploads the document photos and sends one UpdateParkingPlate
 * request. It then either opens the notice page, broadcasts refresh events and closes, or shows
 * the error message. In edit mode a confirmation dialog showing the old and new plates comes
 * first.
 */
package com.belberio.evrotix.parking.view.licence

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SpanUtils
import com.belberio.evrotix.parking.api.ParkingApi
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.evrotix.parking.api.bean.ParkingLicenceItem
import com.belberio.evrotix.parking.api.bean.request.UpdateParkingPlate
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.utils.ResourceUtils
import com.belberio.lib.common.view.forms.bean.FormGroupSelectBean
import com.belberio.lib.network.ApiException
import com.belberio.lib.utils.Logger
import app.parking.databinding.ParkingLicenceBinding
import app.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import com.belberio.evrotix.R
import app.util.ToastUtil
import ui.view.setDebouncedClickListener

@Route(path = "/park/go/license/add")
class AddParkingLicenceActivity: BaseActivity(), ToolbarProvider, ActivityHost {

    /**
     * Filled from the "ParkingListCardModel" extra at injection; its cardId names the card being
     * updated.
     */
    @Autowired(name = "ParkingListCardModel")
    @JvmField
    var parkingCard: ParkingCardModel? = null

    /**
     * Filled from the "ParkingLicenceItem" extra; non-null means edit mode, and its plate is sent
     * as the plate to replace.
     */
    @Autowired(name = "ParkingLicenceItem")
    @JvmField
    var parkingLicence: ParkingLicenceItem? = null

    /**
     * True only when a licence item was passed; otherwise the screen adds a new plate.
     */
    val isEditing get() = (parkingLicence != null)

    /**
     * Lazy, so the view model and lifecycle owner are attached once, on the binding's first use.
     */
    private val binding by lazy {
        ParkingLicenceBinding.inflate(layoutInflater).apply {
            setViewModel(this@AddParkingLicenceActivity.viewModel)
            lifecycleOwner = this@AddParkingLicenceActivity
        }
    }
    private val viewModel by viewModels<AddParkingLicenceViewModel>()

    override fun initData() {
        // Both route extras may be null here; the view model receives them as they are.
        viewModel.setup(parkingCard, parkingLicence)
    }

    override fun initView() {
        binding.run {
            toolbar.title = if (isEditing) "变更车牌" else "添加车辆"
            // Null, empty or shorter-than-7 plates are stored as null, so a 6-character partial
            // entry clears the plate code.
            parkingNumView.selectCallback = { plate ->
                Logger.e(TAG, "onPlateSelect $plate")
                this@AddParkingLicenceActivity.viewModel.setPlateCode(if (plate.isNullOrEmpty() || plate.length < 7) null else plate)
            }
            // Two choices, "owner" preselected and "family"; the chosen item's data string becomes
            // the view model's belong value, which decides whether a second document is uploaded
            // and sent.
            choiceView.setItems(
                mutableListOf(
                    FormGroupSelectBean(
                        true,
                        "自己的",
                        "owner",
                    ),
                    FormGroupSelectBean(
                        false,
                        "家人的",
                        "family",
                    ),
                )
            ) { item ->
                this@AddParkingLicenceActivity.viewModel.setBelong(item.data as String)
            }
            button.setDebouncedClickListener {
                Logger.e("AddParkingLicenceViewModel", "onAddParkingLicence $isEditing")
                if (isEditing) {
                    // The dialog shows the card type, card name, old plate and new plate, with
                    // both plates coloured; only the positive button submits.
                    MaterialDialog(this@AddParkingLicenceActivity).show {
                        title(text = "提示")
                        message(
                            text = SpanUtils()
                                .append(if (parkingCard?.isTypeOne() == true) "产权车位" else "租赁月卡")
                                .append(" ${parkingCard?.name ?: ""} 中车牌号码将由")
                                .append("【${parkingLicence?.plate}】")
                                .setForegroundColor(ResourceUtils.getColor(R.color.parking_colorPrimary))
                                .append("变更为")
                                .append("【${this@AddParkingLicenceActivity.viewModel.plateCodeValue}】")
                                .setForegroundColor(ResourceUtils.getColor(R.color.parking_colorPrimary))
                                .create()
                        )
                        negativeButton(text = "取 消")
                        positiveButton(text = "确 定") {
                            handleConfirm()
                        }
                    }
                } else {
                    // Adding submits straight away, with no confirmation.
                    handleConfirm()
                }
            }
        }
    }

    private fun handleConfirm() {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            showLoadingDialog()
            val result = withContext(Dispatchers.IO) {
                // Uploads and the API call run on the IO dispatcher; any throwable, upload
                // failures included, becomes a failed result, so the code below always has a
                // result to check.
                try {
                    // upload the document photos before submitting the plate
                    binding.documentView.upload()
                    // Only "family" uploads and sends the second document; for "owner" its URL is
                    // sent as null.
                    if (viewModel.belongValue == "family")
                        binding.secondDocumentView.upload()
                    // The old-plate list holds the existing plate when editing and is null when
                    // adding; the new list always has exactly one item.
                    val request = UpdateParkingPlate(
                        parkingCard?.cardId,
                        parkingLicence?.plate?.let { listOf(it) },
                        listOf(
                            ParkingLicenceItem(
                                viewModel.plateCodeValue,
                                viewModel.belongValue,
                                binding.documentView.frontUploadUrl,
                                if (viewModel.belongValue == "family") binding.secondDocumentView.frontUploadUrl else null,
                            )
                        )
                    )
                    ParkingApi.parkingApi.updateParkingPlate(request)
                } catch (e: Throwable) {
                    Logger.error("apiCall", "request error", e)
                    ApiException.from(e).toResponseResult()
                }
            }
            // The loading dialog closes before either outcome is handled.
            dismissDialog()
            if (result.isSuccess()) {
                Logger.e("AddParkingLicenceViewModel", "onAddParkingLicence success")
                ARouter.getInstance().build("/park/go/notice")
                    .withString("title", if (isEditing) "变更成功" else "添加成功")
                    .withString("subTitle", if (isEditing) {
                        "车牌号码已从【${parkingLicence?.plate}】变更为【${viewModel.plateCodeValue}】"
                    } else {
                        ""
                    })
                    .navigation()
                // Both refresh events go out before finish so the card screens reload with the new
                // plate.
                EventBus.send("parking_card_refresh")
                EventBus.send("parking_card_list_refresh")
                finish()
            } else {
                Logger.e("AddParkingLicenceViewModel", "onAddParkingLicence fail")
                // On failure the screen stays open, keeping the entered data for a retry.
                ToastUtil.showToastWithDetail(result.message)
            }
        }
    }

    override fun getLayoutViews(): View {
        return binding.root
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }
}
