/*
 * Holds a row of stars as FormJudgeBean items in a FormJudeStarAdapter and keeps score in step
 * with them. setData builds the beans and setScores sets a score from code. A tap on a star goes
 * through updateScore, which also calls selectCallback.
 */
package com.belberio.lib.common.view.forms

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.belberio.lib.common.view.forms.bean.FormJudgeBean

@SuppressLint("NotifyDataSetChanged")
class FormJudgeStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val adapter by lazy {
        FormJudeStarAdapter {
            updateScore(it)
        }
    }
    /**
     * Starts at 5 however many stars setData creates.
     */
    var score =5
    var selectCallback :(() -> Unit)? = null

    private fun updateScore(bean: FormJudgeBean) {
        score = bean.index
        // Example: tapping the third of five stars sets score to 3 and selects stars 1 to 3.
        refreshStars(bean.index)
        adapter.notifyDataSetChanged()
        selectCallback?.invoke()
    }

    private fun refreshStars(index: Int) {
        // Selects every bean whose index is at most the given value, so 0 clears all stars.
        adapter.data.forEach { bean ->
            bean.isSelect = bean.index <= index
        }
    }

    fun setData(num: Int) {
        val data = mutableListOf<FormJudgeBean>()
        // Indices start at 1, so the n-th star means score n. score is not reset here.
        repeat(num) { i ->
            data.add(FormJudgeBean(false,i+1))
        }
        adapter.setNewInstance(data)
    }

    /**
     *
     * @param num judge score, from 0 to the number of stars
     */
    fun setScores(num:Int){
        // Out-of-range values are ignored. Unlike a tap, this path does not call selectCallback.
        if (num < 0 || num > adapter.data.size) return
        score = num
        refreshStars(num)
        adapter.notifyDataSetChanged()
    }
}
