/*
 * DoorOpenFragment is registered with ARouter under a route path. On creation it reads an optional
 * "page_from" argument and builds a Retrofit ApiService. When its view is created, it watches the
 * login service's token stream for the life of that view, and each emission starts a health-code
 * request. The request sends the admin area of the address held in the activity-scoped
 * HealthyCodeViewModel. Successful data is written back into that same view model, so the host
 * activity's other screens can read it.
 */
package com.evrotix.home.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import api.ApiService
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.base.service.ILoginService
import com.belberio.lib.base.service.filterEmpty
import com.belberio.lib.base.service.observe
import com.belberio.lib.common.base.BaseView
import com.belberio.lib.network.ApiException
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.utils.Logger
import databinding.FragmentDoorOpenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.RetrofitConfig
import presenter.DoorOpenPresenter
import viewmodel.HealthyCodeViewModel

@Route(path = "/door_open/go/main")
class DoorOpenFragment : Fragment(), BaseView {

    private lateinit var viewBinding: FragmentDoorOpenBinding

    /**
     * activityViewModels scopes this instance to the host activity, so every fragment of that
     * activity that asks for it gets the same one.
     */
    private val healthyCodeViewModel: HealthyCodeViewModel by activityViewModels()

    private var pageFrom: String? = null

    private lateinit var presenter: DoorOpenPresenter

    private lateinit var apiService: ApiService

    override fun getBinding(): ViewBinding {
        return viewBinding
    }

    override fun getHostActivity(): Activity {
        return requireActivity()
    }

    override fun getViewModelStoreOwner(): ViewModel {
        return healthyCodeViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pageFrom = it.getString("page_from")
        }
        // Built in onCreate, before onCreateView starts the token observer, so the service already
        // exists when a request fires.
        apiService = RetrofitServiceManager(requireContext(), RetrofitConfig())
            .create(ApiService::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // getBinding depends on this lateinit field, so it must not be called before this
        // assignment.
        viewBinding = FragmentDoorOpenBinding.inflate(inflater, container, false)

        presenter = DoorOpenPresenter(this)


        val loginService = ARouter.getInstance().navigation(ILoginService::class.java)
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and restarts with a new view.
        observe(loginService.observeToken().filterEmpty(), viewLifecycleOwner.lifecycleScope) {
            requestHealthyCodeInfo()
        }

        return viewBinding.root
    }

    private fun requestHealthyCodeInfo() {
        val address = healthyCodeViewModel.addressMutex().value

        Logger.d("DoorOpenFragment", "getHealthyCode address.countryName:${address?.adminArea}")
        // With no address stored yet, no request is made and nothing is logged beyond the line
        // above.
        address?.let {

            // Each token emission launches a separate request, so several can run at once.
            lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) {
                    try {
                        apiService.getHealthyCode(it.adminArea)
                    } catch (e: Throwable) {
                        Logger.e("apiCall", "request error", e)
                        val apiError = ApiException.from(e)
                        // The labelled return leaves withContext early, so results built from
                        // exceptions skip the code check below.
                        return@withContext apiError.toResponseResult()
                    }.apply {
                        // 100401: the login is no longer valid
                        if (this.code == 100401) {
                            Logger.w("apiCall", "request auth invalid")
                            // This cancels the withContext scope, which throws
                            // CancellationException into the launched coroutine, so neither branch
                            // below runs for this code.
                            cancel()
                        }
                    }
                }
                // A success whose data is null leaves the view model unchanged.
                if (result.isSuccess) {
                     result.data?.let {
                         healthyCodeViewModel.setHealthyCodeInfo(it)
                     }
                } else {
                    Logger.d("DoorOpenFragment", "getHealthyCode errCode:${result.code}, errMsg:${result.code}")
                }
            }
        }
    }

    companion object {
    }
}
