/*
 * Shows the form widgets with fixed sample data. A select row toggles between a chosen and a
 * cleared state, two check groups each get nine numbered items, and an image row gets four
 * identical avatars plus a listener. All access goes through one lazily inflated binding, so the
 * views that getLayoutViews returns are the same ones initView configures.
 */
package com.belberio.lib.common.theme

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ThemeFormBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.view.forms.FormAdapter
import com.belberio.lib.common.view.forms.FormListener
import com.belberio.lib.common.view.forms.bean.FormGroupSelectBean
import app.util.ToastUtil
import model.AvatarItem

@Route(path = "/lib_common/theme/form")
class ThemeFormActivity : BaseActivity() {
    /**
     * The lazy holder inflates once on first access; every later getViewBinding call returns that
     * same binding.
     */
    private val viewBindingLazy = lazy { ThemeFormBinding.inflate(layoutInflater) }
    fun getViewBinding() = viewBindingLazy.value

    override fun getLayoutViews() = getViewBinding().root

    override fun initData() {

    }

    /**
     * Tracks what the select row is showing; it starts false, so the first tap fills in a value
     * and the second clears it.
     */
    private var selected = false
    override fun initView() {
        getViewBinding().formSelect.apply {
            // Each branch sets title, button text and value together, and the flag flips only
            // after the views change, so they stay in step.
            selectCallback = {
                if (selected) {
                    getViewBinding().formSelect.setTitle("未选择")
                    getViewBinding().formSelect.setSelectBtnText("选择")
                    getViewBinding().formSelect.clearSelectValue()
                } else {
                    getViewBinding().formSelect.setTitle("已经选择")
                    getViewBinding().formSelect.setSelectBtnText("清除")
                    getViewBinding().formSelect.setSelectValue("选择选项")
                }
                selected = !selected
            }
        }

        getViewBinding().formPicker.selectCallback = {

        }

        // Nine items, numbered 0 to 8, each created unselected with the same string as name and
        // data.
        val items = ArrayList<FormGroupSelectBean>()
        for (i in 0 until 9) {
            val name = "编号${i}"
            items.add(FormGroupSelectBean(false, name = name, data = name))
        }
        getViewBinding().groupCheck.setItems(items)

        // The second list is built separately so the two groups never hold the same bean objects.
        val multiItems = ArrayList<FormGroupSelectBean>()
        for (i in 0 until 9) {
            val name = "编号${i}"
            multiItems.add(FormGroupSelectBean(false, name = name, data = name))
        }
        getViewBinding().groupCheckMulti.setItems(multiItems)

        getViewBinding().formImages.setListener(ThemeFormListener())


        // Four avatar entries with the same url and desc, enough to fill the image row.
        val avatarItems = ArrayList<AvatarItem>().apply {
            for (i in 0 until 4) {
                add(
                    AvatarItem(
                        url = "https://img1.baidu.com/it/u=3842461178,266306561&fm=253&fmt=auto&app=138&f=GIF?w=146&h=209",
                        desc = "金馆长"
                    )
                )
            }
        }

        getViewBinding().formImages.setData(avatarItems)
    }

    /**
     * Each callback only shows a toast; none of them changes the list or the adapter it receives.
     */
    class ThemeFormListener : FormListener {
        override fun onItemDeleted(item: AvatarItem) {
            ToastUtil.showToastWithDetail("删除了一个用户头像")
        }

        override fun onItemClick(view: View, position: Int, adapter: FormAdapter) {
            ToastUtil.showToastWithDetail("点击了一个用户头像")
        }

        override fun onAddClick(list: ArrayList<AvatarItem>, adapter: FormAdapter) {
            ToastUtil.showToastWithDetail("准备添加一个用户头像")
        }
    }
}
