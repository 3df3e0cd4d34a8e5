/*
 * Binds a DiscoverySubCard's post to a card with a square cover, sized so two cards and one gap
 * fit between the screen margins. setViewData first clears the previous images and texts. It then
 * fills the cover, text, icon and title from whichever post fields are present, and finally
 * installs a click listener that opens the post detail screen after a login check.
 */
package com.evrotix.home.view.card.subcard

import android.content.Context
import android.view.View
import viewholder.ListItemViewHolder
import list.ListItem
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.i_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.x_2
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.image.glide.GlideUtil
import databinding.DiscoverySubCardBinding
import homeres.DimenRes
import screen.ScreenHelper
import transform.AvatarHelper

class DiscoverySubCardViewHolder(view: View) : ListItemViewHolder<ListItem>(view) {
    /**
     * Created lazily, so the binding is made the first time setViewData touches a view.
     */
    private val viewBinding: DiscoverySubCardBinding by lazy { DiscoverySubCardBinding.bind(itemView) }
    /**
     * Pixel size of the dimension resource, truncated to Int and passed into the cover
     * transformation.
     */
    private val dp8 = itemView.resources.getDimension(DimenRes.dp8).toInt()

    /**
     * Replaces any earlier click listener on the reused view, so a tap opens the post bound most
     * recently.
     */
    private fun itemClickJump(context: Context,postInfo: PostInfo) {
        itemView.setOnClickListener {
            // The service lookup is forced non-null, so a missing login service throws on tap; the
            // detail route runs only inside the checkLogin callback.
            ARouter.getInstance().navigation(ILoginService::class.java)!!.checkLogin(context) {
                ARouter.getInstance().build("/sns/go/post/detail")
                    .withBoolean("commentMode", false)
                    .withSerializable("pageContext", postInfo.pageContext)
                    .withSerializable("postInfo", postInfo).navigation()
            }
        }
    }

    override fun findView() {
    }

    override fun setViewData(model: ListItem, context: Context) {
        val item = (model as DiscoverySubCard).data
        val parentMargin = i_2.h(20f) * 2
        val intervalWith = i_2.h(8f)
        val totalWidth = ScreenHelper.getScreenWidth(context)
        // Take a 1080 px screen where i_2.h(20f) returns 60 and i_2.h(8f) returns 24: the card is
        // (1080 - 120 - 24) / 2 = 468 px wide, and the cover gets the same width and height.
        val itemWith: Int = ((totalWidth - parentMargin - intervalWith) / 2f).toInt()
        itemView.layoutParams.width = itemWith
        viewBinding.ivCover.layoutParams.width = itemWith
        viewBinding.ivCover.layoutParams.height = itemWith
        // Holders are reused, so old image loads and texts are cleared first; a field that is null
        // on this post then stays blank instead of showing the previous post's value.
        Glide.with(itemView).clear(viewBinding.ivCover)
        viewBinding.tvContent.text = ""
        Glide.with(itemView).clear(viewBinding.ivIcon)
        viewBinding.tvTitle.text = ""
        // Only the first media URL is used for the cover; no media or a null URL leaves the cover
        // empty.
        if (item.content?.mediaContents.isNullOrEmpty().not()) {
            item.content!!.mediaContents?.get(0)?.url?.let {
                GlideUtil.loadImage(
                    context,
                    viewBinding.ivCover,
                    it,
                    transformation = AvatarHelper(com.bumptech.glide.load.resource.bitmap.i_2(), x_2(dp8))
                )
            }
        }
        item.content?.let {
            it.textContent?.let { it1 -> viewBinding.tvContent.text = it1 }
        }
        item.iconImage?.let {
            GlideUtil.loadIconImage(context, viewBinding.ivIcon, it)
        }
        item.title?.let {
            viewBinding.tvTitle.text = it
        }
        itemClickJump(context, item)
    }
}
