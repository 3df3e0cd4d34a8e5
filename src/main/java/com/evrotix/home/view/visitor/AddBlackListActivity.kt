/*
 * Collects a visitor's name, phone number, optional plate and note, then submits them through the
 * view model as a blacklist request. Listeners set up in initView call updateSubmitButton after
 * every edit. The plate keyboard writes into viewModel.searchKeyword. The type bottom sheet reuses
 * viewModel.adapter, stores the chosen TypeItem in viewModel.typeItems and sets the phone length
 * limit through selectType. submitRequest validates the input, builds AddBlackRequest and calls
 * onSubmit, while initData observes the submitting and success flows to drive the loading view and
 * close the screen.
 */
package com.evrotix.home.view.visitor

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import binding.BottomSelectSheetBinding
import app.util.ToastUtil
import bindingadapter.InputCompleteListener
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.model.TypeItem
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.utils.extensions.collectIn
import com.belberio.lib.utils.extensions.focusEditText
import com.belberio.lib.utils.extensions.isValidPhone
import com.evrotix.home.view.model.AddBlackRequest
import com.evrotix.home.view.viewModel.AddBlackListViewModel
import delegate.LazyServiceDelegate
import ui.binding.ParkingDetailBinding
import ui.refresh.ActivityHost
import ui.refresh.ToolbarProvider
import ui.view.setDebouncedClickListener

@Route(path = "/home/go/add_black_list")
class AddBlackListActivity : BaseActivity(), ActivityHost, ToolbarProvider {

    /**
     * Scoped to this activity through viewModels(), so adapter, typeItems, searchKeyword and
     * pageSize outlive configuration changes.
     */
    private val viewModel: AddBlackListViewModel by viewModels()

    private val loginService: ILoginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    private val binding by lazy { ParkingDetailBinding.inflate(layoutInflater) }

    override fun getLayoutViews(): View = binding.root

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun initData() {

        // Loads the type list up front so the picker usually has data when first tapped.
        viewModel.getDocumentTypeData(this)

        // Only a true emission closes the screen with RESULT_OK; false leaves the form open for
        // another attempt.
        viewModel.successFlow.collectIn(lifecycleScope) { isSuccess ->
            if (isSuccess) {
                setResult(RESULT_OK)
                finish()
            }
        }

        viewModel.submittingFlow.collectIn(lifecycleScope) { isSubmitting ->
            if (isSubmitting) {
                showLoadingView()
            } else {
                hideStateView()
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

        binding.infoFooter.typeText.setDebouncedClickListener {

            // If the list has not loaded, it retries the fetch and shows a toast instead of an
            // empty sheet, so the user must tap again once data arrives.
            if (viewModel.adapter.data.isEmpty()) {
                viewModel.getDocumentTypeData(this)
                ToastUtil.showToastWithDetail("获取手机区号列表失败，请检查网络后重试！")
                return@setDebouncedClickListener
            }

            val dialogBinding = BottomSelectSheetBinding.inflate(layoutInflater)
            val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                customView(view = dialogBinding.root, noVerticalPadding = true)
                // Sets a peek height far larger than a screen so the sheet is not held at a
                // partial height.
                setPeekHeight(10000)
                // Ties the dialog to this activity's lifecycle so it goes away when the activity
                // is destroyed.
                lifecycleOwner(this@AddBlackListActivity)
            }
            dialog.show()

            dialogBinding.recyclerView.run {
                layoutManager = LinearLayoutManager(this@AddBlackListActivity)
                adapter = viewModel.adapter
                // Registered each time the sheet opens, so the closure dismisses this particular
                // dialog instance.
                viewModel.adapter.setOnItemClickListener { _, _, position ->
                    dialog.dismiss()
                    // 打开地区选择后 不管之前有没有选择 都需要让文档号输入焦点恢复且清空
                    val editText = binding.infoFooter.inputFriendPhone
                    // Setting new length filters does not trim text already typed, so clearing
                    // first keeps an old 11-digit number from sitting under an 8-digit limit.
                    editText.setText("")
                    editText.focusEditText(this@AddBlackListActivity)
                    // The safe cast yields null for a non-TypeItem entry, and selectType then
                    // returns without changing anything.
                    viewModel.typeItems.value = viewModel.adapter.data[position] as? TypeItem
                    selectType(viewModel.typeItems.value)
                }
            }

            dialogBinding.cancelButton.setOnClickListener {
                dialog.dismiss()
            }

        }

        // 监听车牌输入框
        binding.parkingCard.setInputCompleteListener(object : InputCompleteListener {
            override fun onInputComplete(code: String) {
                // The plate reaches the view model only when the keyboard reports completion, so a
                // half-typed plate is not read by submitRequest.
                viewModel.searchKeyword.value = code
                updateSubmitButton()
            }
        })

        // 监听姓名和手机号的输入
        bindInputWatchers()

        // 提交按钮点击
        binding.submitButton.setDebouncedClickListener {
            submitRequest()
        }

        // 监听 备注输入框
        val noteView = binding.infoHeader.inputInfoEdit
        noteView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as 0, so the counter shows "0/200". The 200 is only
                // displayed and is not enforced here.
                val length = editable?.length ?: 0
                binding.infoHeader.counterText.text = "$length/200"
                updateSubmitButton()
            }
        })

        // 初始化按钮状态
        updateSubmitButton()


    }

    private fun updateSubmitButton() {
        binding.submitButton.isEnabled = isInputValid()
    }

    /**
     * Only name and phone enable the button; values are trimmed, so whitespace-only input keeps it
     * disabled. Note and plate are checked later, in submitRequest.
     */
    private fun isInputValid(): Boolean {
        val name = getVisitorName()
        val phone = getPhone()
        return name.isNotEmpty() && phone.isNotEmpty()
    }

    private fun submitRequest() {
        val visitorName = getVisitorName()
        val phone = getPhone()
        val reason = getInfoText()
        val plate = getPlateNumber()

        // Phone format is checked only on submit, so an enabled button can still end in this
        // toast.
        if (!phone.isValidPhone()) {
            showToast("手机号错误!")
            return
        }

        // 车牌号可不填，填写时须为 7 或 8 位
        if (plate.length !in 7..8 && plate.isNotEmpty()) {
            showToast("车牌号错误!")
            return
        }

        // With no current community this is null and is passed as null in the request.
        val communityId = loginService.getCurrCommunity()?.communityId
        // 查找与当前小区匹配的房屋信息
        val houseId = loginService.getHouseList(true)?.firstOrNull {
            it.authCommunityId == loginService.getCurrCommunity()?.communityId
        }?.authHouseId

        // phoneType is the selected wordCode parsed to Int, or null when nothing was picked or the
        // code is not numeric.
        val request = AddBlackRequest(
            communityId = communityId,
            houseId = houseId,
            addReason = reason,
            carNumber = plate,
            name = visitorName,
            phoneNumber = phone,
            phoneType = viewModel.typeItems.value?.wordCode?.toIntOrNull(),
            blacklistSource = 1,
            scopeType = 1
        )

        viewModel.onSubmit(request)
    }

    /**
     * Maps wordCode to the phone length limit: "0" gives 11, "1" and "2" give 8. Any other code
     * keeps the previous pageSize. Assigning filters replaces every filter on the phone field.
     */
    fun selectType(item: TypeItem?) {
        if (item == null) return
        when (item.wordCode) {
            "0" -> viewModel.pageSize = 11
            "1" -> viewModel.pageSize = 8
            "2" -> viewModel.pageSize = 8
        }
        binding.infoFooter.inputFriendPhone.filters =
            arrayOf(InputFilter.LengthFilter(viewModel.pageSize))
        binding.infoFooter.typeText.text = item.wordName
    }

    private fun getVisitorName(): String {
        return binding.infoBody.inputName.text.toString().trim()
    }

    private fun getPhone(): String {
        return binding.infoFooter.inputFriendPhone.text.toString().trim()
    }

    private fun getInfoText(): String {
        return binding.infoHeader.inputInfoEdit.text.toString().trim()
    }

    private fun getPlateNumber(): String {
        // A null keyword becomes an empty string, which submitRequest treats as no plate.
        return viewModel.searchKeyword.value.orEmpty().trim()
    }

    private fun bindInputWatchers() {
        val nameInput = binding.infoBody.inputName
        val phoneInput = binding.infoFooter.inputFriendPhone

        // One watcher instance is shared by both fields, since each edit only needs to recompute
        // the button state.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        nameInput.addTextChangedListener(watcher)
        phoneInput.addTextChangedListener(watcher)
    }


}
