package com.evrotix.payment

import android.app.Activity
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IProfileService
import com.belberio.lib.common.service.bean.MemberPointInfo
import com.belberio.lib.common.utils.getAppStore
import com.belberio.lib.utils.extensions.DateUtils
import databinding.MemberTipDialogBinding
import delegate.LazyServiceDelegate
import java.util.Date

class MemberCheckHelper(context: Activity) {
    private val activity: Activity = context

    private val profileService by LazyServiceDelegate<IProfileService>(null, IProfileService::class)
    private val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)


    private fun buildCacheKey(cacheKey: String): String {
        return "${cacheKey}_${loginService.getUserInfo()?.userId ?: ""}"
    }

    fun memberInfoCheck(cacheKey: String, callback: ((MemberPointInfo?) -> Unit)? = null) {
        profileService.refreshPoint {
            callback?.invoke(it)
            showMemberTipDialog(activity, cacheKey, it)
        }
    }

    private fun showMemberTipDialog(activity: Activity, key: String, memberInfo: MemberPointInfo?) {
        // "0" 表示不再提示，日期表示当天已提示过
        val errorToastDate = getAppStore().getString(buildCacheKey(key), "-1")
        if (errorToastDate != "0" && errorToastDate != DateUtils.dateFormat.format(Date())) {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            if (memberInfo?.showErrorTips == true) {
                val binding = MemberTipDialogBinding.inflate(LayoutInflater.from(activity))
                binding.tvContent.text = "${memberInfo.popupContent}"

                MaterialDialog(activity).show {
                    title(text = "${memberInfo.popupTitle}")
                    customView(view = binding.root)
                    positiveButton(PaymentStringRes.positiveText) { dismiss() }
                    negativeButton(PaymentStringRes.negativeText) {
                        dismiss()
                        getAppStore().putString(buildCacheKey(key), "0")//不在展示
                    }
                    cancelable(false)
                    cancelOnTouchOutside(false)
                    lifecycleOwner(activity as? LifecycleOwner)
                }
                //取消不弹，可以记录一下，这一次不在弹出即可
                getAppStore().putString(buildCacheKey(key), DateUtils.dateFormat.format(Date()))
            }
        }
    }

    fun showMemberTipSimpleDialog(memberInfo: MemberPointInfo?) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (memberInfo?.showErrorTips == true) {
            val binding = MemberTipDialogBinding.inflate(LayoutInflater.from(activity))
            binding.tvContent.text = "${memberInfo.popupContent}"

            MaterialDialog(activity).show {
                title(text = "${memberInfo.popupTitle}")
                customView(view = binding.root)
                positiveButton(PaymentStringRes.positiveText) { dismiss() }
                cancelable(false)
                cancelOnTouchOutside(false)
                lifecycleOwner(context as? LifecycleOwner)
            }
        }
    }

}
