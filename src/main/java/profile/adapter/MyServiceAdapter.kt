/*
 * Binds service entries with an icon loaded by URL, a title, an optional tag and a red-dot marker.
 */
package profile.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.profile.ProfileIdRes
import com.evrotix.profile.ProfileLayoutIds
import com.evrotix.profile.api.bean.MyServiceItem

class MyServiceAdapter : BaseQuickAdapter<MyServiceItem, BaseViewHolder>(
    ProfileLayoutIds.itemProfile
) {
    override fun convert(
        holder: BaseViewHolder,
        item: MyServiceItem
    ) {
        val iconRes = item.getIconResId(context)
        // The item's local icon serves as placeholder, error and fallback image, so a slow or
        // failing load still shows that icon.
        Glide.with(context)
            .load(item.getIconUrl() ?: "")
            .error(iconRes)
            .placeholder(iconRes)
            .fallback(iconRes)
            .into(holder.getView<ImageView>(ProfileIdRes.ivIcon))

        // The title is set only when it is non-null.
        item.getTitle()?.let { holder.setText(ProfileIdRes.tvTitle, it) }

        holder.setText(ProfileIdRes.tvTag, item.getTag())
        // The tag and the red dot each hide when their value is null or empty.
        holder.setGone(ProfileIdRes.tvTag, item.getTag().isNullOrEmpty())
        holder.setGone(ProfileIdRes.redDot, item.getRedDot().isNullOrEmpty())
    }

}
