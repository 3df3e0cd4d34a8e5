/*
 * Keeps the latest sign-in entrance data in a state flow and refreshes it for each community. init
 * follows the login service's current community, and for each non-null id it requests the
 * entrance, drops failed or data-less responses and publishes the rest. gotoSign opens the stored
 * router only after the house permission check passes, while reset and updateSignedIn overwrite
 * the state directly.
 */
package com.evrotix.profile.star

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.addAccessToken
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.SignInModel
import com.belberio.lib.utils.extensions.collectIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class SignInManager {
    /**
     * Starts as a default SignInModel until the first successful response arrives.
     */
    private val mutableState = MutableStateFlow(SignInModel())
    val state = mutableState.asStateFlow()

    fun checkSignIn(communityId: String?): Flow<SignInModel> {
        return StarApi.instance.signInEntrance(communityId)
            .filter { it.isSuccess() }
            .mapNotNull { it.data }
            .onEach { mutableState.value = it }
    }

    val signInRouter: String?
        get() = state.value.signInRouter

    fun reset() {
        mutableState.value = SignInModel()
    }

    fun gotoSign(v: View) {
        ARouter.getInstance()
            .navigation(ILoginService::class.java)
            .checkHousePermission(v.context) {
                // Skipped when no router has been received yet.
                signInRouter?.let {
                    it.toSchemeRouter().addAccessToken().start()
                }
            }
    }

    fun init(lifecycleScope: CoroutineScope) {
        ARouter.getInstance().navigation(ILoginService::class.java)
            .currentCommunityFlow()
            .filter { it?.communityId != null }
            .flatMapLatest {
                checkSignIn(it?.communityId)
            }.onEach {
                mutableState.value = it
            }.collectIn(lifecycleScope) {}
    }

    fun updateSignedIn(signedIn: Boolean) {
        // Keeps the other fields; only the red dot changes.
        mutableState.value = state.value.copy(showRedDot = !signedIn)
    }

    companion object {
        /**
         * Created lazily on first access and shared by all callers.
         */
        val instance: SignInManager by lazy { SignInManager() }
    }
}
