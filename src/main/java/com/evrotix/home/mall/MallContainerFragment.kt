/*
 * Shows either the mall page or the shop page in the frameContent container on every resume,
 * depending on whether the current community counts as an e-commerce community. Both pages live in
 * the parent fragment manager and are found by tag. Each page is created and added only when its
 * tag finds nothing. The other page is hidden in the same transaction, so a community change
 * between resumes swaps the visible page without rebuilding one that already exists.
 */
package com.evrotix.home.mall

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseFragment
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.CommunityConfig
import com.evrotix.home.view.ShopFragment
import ui.binding.FrameBinding
import delegate.LazyServiceDelegate
import com.belberio.evrotix.R

@Route(path = "/mall/go/container")
class MallContainerFragment : BaseFragment<FrameBinding>() {

    private val loginService: ILoginService by LazyServiceDelegate(null, ILoginService::class)
    /**
     * Fixed tags let later resumes find pages added earlier instead of adding duplicates.
     */
    private val mainTag = "mall"
    private val shopTag = "shop"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FrameBinding {
        return FrameBinding.inflate(inflater, container, false)
    }

    override fun initView() {

    }

    override fun onResume() {
        super.onResume()
        // The community id may be null when no current community is set; it is passed on
        // unchanged.
        val isMall =
            CommunityConfig.isEcommerceCommunity(loginService.getCurrCommunity()?.communityId)
        val mallFragment = parentFragmentManager.findFragmentByTag(mainTag)
        val shopFragment = parentFragmentManager.findFragmentByTag(shopTag)
        if (isMall) {
            val transaction = parentFragmentManager.beginTransaction()
            if (mallFragment == null) {
                val fragment = MallFragment()
                transaction.add(R.id.frameContent, fragment, mainTag)
                transaction.show(fragment)
            } else {
                transaction.show(mallFragment)
            }
            // Hiding the other page in the same commit leaves only one of the two visible once
            // both have been added.
            shopFragment?.let { transaction.hide(it) }
            transaction.commit()
        } else {
            val transaction = parentFragmentManager.beginTransaction()
            if (shopFragment == null) {
                val fragment = ShopFragment()
                transaction.add(R.id.frameContent, fragment, shopTag)
                transaction.show(fragment)
            } else {
                transaction.show(shopFragment)
            }
            mallFragment?.let { transaction.hide(it) }
            transaction.commit()
        }
    }

    override fun initData() {
    }
}
