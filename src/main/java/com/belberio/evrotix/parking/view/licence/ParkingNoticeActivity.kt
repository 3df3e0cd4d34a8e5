/*
 * Shows a notice screen with a fixed image and a title and subtitle taken from the route
 * parameters. The confirm button and the back key both set RESULT_OK before closing, so a caller
 * waiting for a result gets the same answer either way.
 */
package com.belberio.evrotix.parking.view.licence

import android.app.Activity

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity

import databinding.NoticeBinding

import app.statusbar.StatusBarHelper

import ui.refresh.ActivityHost

import com.belberio.evrotix.R

@Route(path = "/park/go/notice")
class ParkingNoticeActivity : BaseActivity(), ActivityHost {
    /**
     * The binding is inflated on first access, and both getLayoutViews and initView read it.
     */
    private val bindingLazy = lazy {
        NoticeBinding.inflate(layoutInflater)
    }

    val binding: NoticeBinding by bindingLazy
    override fun getLayoutViews(): ConstraintLayout = binding.root

    @Autowired(name = "title")
    @JvmField
    var title: String? = null

    @Autowired(name = "subTitle")
    @JvmField
    var subTitle: String? = null

    @Autowired(name = "type")
    @JvmField
    var noticeType: String = "success"

    override fun initView() {
        StatusBarHelper.setTransparentStatusBar(this)
        StatusBarHelper.setStatusBarDarkMode(this, 3, true)

        binding.ivNotice.setImageResource(R.drawable.parking_notice)
        // A null title or subTitle leaves that text view empty.
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle

        binding.btnConfirm.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun initData() {

    }
}
