/*
 * Drives a scheme routing test screen by editing one RouterBuilder from UI events and LiveData
 * collectors. After edits, refreshRouterInfo publishes the builder's string form to routerInfo.
 * The adapter lists route paths found by loadRoutes, and startRouteTest builds and starts the
 * route.
 */
package com.belberio.lib.common.router

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belberio.lib.base.router.RouterBuilder
import com.belberio.lib.base.router.newRouterBuilder
import com.belberio.lib.common.constant.ARouterPath
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SchemeTestViewModel : ViewModel() {
    val jumpUrl = MutableLiveData<String>()
    val isLogin = MutableLiveData<Boolean>()
    /**
     * Assigned in init after the collectors launch, so it must be set before jumpUrl or isLogin
     * gets a value.
     */
    lateinit var router : RouterBuilder
    val routerInfo = MutableLiveData<String>()
    val adapter = RouterPathAdapter()
    init {
        viewModelScope.launch {
            // An empty string becomes a fixed default URL, so the builder never gets an empty jump
            // URL from this collector.
            jumpUrl.asFlow().map {
                if (it.isEmpty()) {
                    "https://www.baidu.com"
                } else {
                    it
                }
            }.collect {
                router.setJumpUrl(it)
                refreshRouterInfo()
            }
        }
        viewModelScope.launch {
            // true adds needLogin=1 and false removes that parameter.
            isLogin.asFlow().collect {
                if (it) {
                    router.addParam("needLogin", "1")
                } else {
                    router.removeParam("needLogin")
                }
                refreshRouterInfo()
            }
        }
        router = newRouterBuilder()
        router.setEvrotixScheme()
        router.h5Page()
        // Seeds routerInfo, since neither collector emits until its LiveData gets a value.
        routerInfo.value = "$router"
        // Picking a path makes it the jump URL through the collector and switches the builder to a
        // native page.
        adapter.setOnItemClickListener { adapter, view, position ->
            jumpUrl.value = "${adapter.getItem(position)}"
            router.nativePage()
        }
    }

    fun loadRoutes() {
        val data = adapter.data
        // Keeps String field values of ARouterPath that contain a slash, so "/main/home" is kept
        // and "home" is skipped. Each call appends, so a second call lists every path twice.
        ARouterPath::class.java.declaredFields.forEach {
            if (it.type == String::class.java) {
                val target: Any? = it.get(null)
                if (target != null) {
                    val path = target.toString()
                    if (path.contains("/")) {
                        data.add(path)
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    val pendingKey = MutableLiveData<String>()
    val pendingValue = MutableLiveData<String>()
    fun onConfirm(v: View) {
        val key = pendingKey.value
        val value = pendingValue.value
        // Adds the parameter only when both key and value are set, then clears both inputs.
        if (key != null && value != null) {
            router.addParam(key, value)
            pendingKey.value = null
            pendingValue.value = null
            refreshRouterInfo()
        }
    }

    fun onCancel(v: View) {
        // Removes the parameter stored under the pending key, then clears the inputs without
        // adding anything.
        router.removeParam(pendingKey.value)
        pendingKey.value = null
        pendingValue.value = null
        refreshRouterInfo()
    }

    fun onClearRoutesChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            router.h5Page()
            refreshRouterInfo()
        }
    }

    fun onSkipRoutesChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            router.nativePage()
            refreshRouterInfo()
        }
    }

    fun onSetHttpScheme(v: View) {
        // routerInfo is not refreshed here; the jumpUrl collector refreshes it.
        jumpUrl.value = "http://"
        router.h5Page()
    }

    fun onRouteItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        jumpUrl.value = "${adapter.getItem(position)}"
        router.nativePage()
    }

    fun onLoginCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            router.setEvrotixScheme()
            refreshRouterInfo()
        }
    }

    fun onResetChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            router.setJoyworkScheme()
            refreshRouterInfo()
        }
    }

    fun startRouteTest(v: View) {
        // An error shows its message in a snackbar, and a null message shows as the text null.
        router.toRouter().onError { _: Int, msg: String?, _: Throwable? ->
            showSnackbar(v, msg.toString())
        }.start()
    }

    private fun showSnackbar(view: View, ext: String) {
        Snackbar.make(view, ext, Snackbar.LENGTH_SHORT).show()
    }

    private fun refreshRouterInfo() {
        routerInfo.value = "$router"
    }

    companion object
}
