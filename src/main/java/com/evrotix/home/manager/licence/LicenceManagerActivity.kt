/*
 * Shows the consent screen for one business: its name and description, the permissions it requests
 * and a privacy policy link. The confirm button follows the check box state. Pressing it saves the
 * policy version under the key LicenceManager reads, opens the pending URL and closes the screen.
 * Later calls for the same business then skip this screen until the server version changes.
 */
package com.evrotix.home.manager.licence

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.evrotix.home.api.bean.BizPermissionInfo
import com.evrotix.home.api.bean.LicenceItem
import com.belberio.lib.common.R as BaseR
import com.evrotix.home.R
import delegate.LazyServiceDelegate
import ui.binding.LicenceListBinding
import ui.view.setDebouncedClickListener

@Route(
    path = "/home/go/licence_manager"
)
class LicenceManagerActivity : AppCompatActivity() {
    /**
     * Filled by ARouter.inject in onCreate from the extras LicenceManager puts on the route; it
     * stays null when opened without them, so every read below is null-safe.
     */
    @Autowired(name = "bizPermission")
    @JvmField
    var bizPermission: BizPermissionInfo? = null

    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    private val loginService by LazyServiceDelegate<ILoginService>(null, ILoginService::class)

    /**
     * Lazy, so the inflation happens only when onCreate first reads viewBinding, after the
     * activity is attached.
     */
    private val viewBindingLazy = lazy { LicenceListBinding.inflate(layoutInflater) }
    private val adapterLazy = lazy { LicenceItemAdapter() }

    val adapter get() = adapterLazy.value
    val viewBinding get() = viewBindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any read of bizPermission or url below, since it fills both fields.
        ARouter.getInstance().inject(this)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        viewBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        viewBinding.emptyText.text = bizPermission?.bizName
        viewBinding.nameText.text = bizPermission?.bizDesc
        viewBinding.recyclerView.adapter = adapter
        // Permissions that LicenceItem.fromKey maps to null are dropped from the list.
        adapter.setNewInstance(
            bizPermission?.permissions
                ?.mapNotNull { LicenceItem.fromKey(it) }
                ?.toMutableList()
        )
        // The title is shown with every 《隐私政策》 removed, followed by one bold, link-coloured,
        // clickable 《隐私政策》 at the end; with no title the text is not set.
        bizPermission?.privacyPolicy?.title?.let {
            SpanUtils.with(viewBinding.codeText)
                .append("""${it.replace("《隐私政策》", "")}""")
                .append("""《隐私政策》""")
                .setBold()
                .setClickSpan(
                    ContextCompat.getColor(this, BaseR.color.linkColor),
                    false
                ) {
                    ReportManager.trackEventWithApplication("X26001004")
                    // This url is the policy link and shadows the activity's target url field; a
                    // link that does not resolve does nothing.
                    bizPermission?.privacyPolicy?.url?.let { url ->
                        url.resolveSchemeRouter()?.start()
                    }
                }
                .create()
        }
        viewBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.confirmButton.isEnabled = isChecked
        }

        viewBinding.confirmButton.setDebouncedClickListener {
            Logger.e("LicenceManager", "onClickDebounced")
            ReportManager.trackEventWithApplication("X26001003")
            // Writes the key checkPolicyVersion reads; a missing version is saved as 0, and a
            // missing bizCode gives the key suffix "null".
            SPUtils.getInstance().put("private_policy_version_${bizPermission?.bizCode}", bizPermission?.privacyPolicy?.version ?: 0)
            url?.toSchemeRouter()?.start()
            finish()
        }
    }

    /**
     * Reports an event each time the activity starts, with an empty userId when no user info is
     * available.
     */
    override fun onStart() {
        super.onStart()
        ReportManager.trackEvent(
            this,
            "X26001002",
            mapOf("userId" to (loginService.getUserInfo()?.userId ?: ""))
        )
    }

    companion object

    /**
     * Binds each LicenceItem's icon resource and title into one row of R.layout.licence_item.
     */
    class LicenceItemAdapter : BaseQuickAdapter<LicenceItem, BaseViewHolder>(
        R.layout.licence_item
    ) {
        override fun convert(holder: BaseViewHolder, item: LicenceItem) {
            holder.setImageResource(R.id.icon, item.icon)
                .setText(R.id.title, item.title)
        }
    }
}
