/*
 * Builds a list of UI widget classes at startup. On the IO dispatcher it scans every class name
 * under the com.belberio.lib.ui package, reports progress on the main thread, and emits a numbered
 * WidgetItem for each class whose directly declared interfaces include WidgetPage. Items are
 * collected into a list within the activity's lifecycle scope. Only when that collection ends does
 * the RecyclerView get its adapter and layout manager.
 */
package com.belberio.lib.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.utils.ClassUtils
import com.blankj.utilcode.util.ThreadUtils
import com.belberio.lib.utils.extensions.collectIn
import databinding.WidgetListPageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WidgetListPageActivity : AppCompatActivity() {
    private val viewBinding by lazy {
        WidgetListPageBinding.inflate(LayoutInflater.from(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
    }

    private fun initView() {
        var widgetIndex = 0
        val data = arrayListOf<WidgetItem>()
        flow<WidgetItem> {
            val packageName = "com.belberio.lib.ui"
            ClassUtils.getFileNameByPackageName(this@WidgetListPageActivity, packageName)
                .mapIndexed { index, name ->
                    ThreadUtils.runOnUiThread {
                        viewBinding.tvProgress.text = "processed $index class"
                    }
                    // Only classes implementing WidgetPage are listed
                    if (Class.forName(name).interfaces.contains(WidgetPage::class.java)) {
                        // widgetIndex counts only matching classes, so item numbers stay
                        // consecutive while index counts every scanned class.
                        emit(WidgetItem(widgetIndex++, name))
                    }
                }
        }.flowOn(Dispatchers.IO)
            .collectIn(lifecycleScope) {
                data.add(it)
            }.invokeOnCompletion {
                viewBinding.recyclerView.adapter = WidgetListAdapter(data)
                viewBinding.recyclerView.layoutManager = LinearLayoutManager(this@WidgetListPageActivity)
            }
    }
}
