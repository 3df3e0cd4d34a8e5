package app.mall.card

import java.lang.ref.WeakReference

/**
 * MallHeaderCard 的外部注册管家
 * 用于统一重置所有 MallHeaderCard 实例的曝光状态
 */
object MallHeaderCardRegistry {

    // 存储所有注册的 MallHeaderCard 实例
    private val cards = mutableListOf<WeakReference<MallHeaderCard>>()

    /**
     * 注册一个 MallHeaderCard 实例
     * @param card 要注册的卡片实例
     */
    fun registerCard(card: MallHeaderCard) {
        // Cards are held weakly; entries whose card has been collected are dropped from the list.
        cards.removeAll { it.get() == null }
        cards.add(WeakReference(card))
    }

    fun resetExposureAll() {
        cards.removeAll { it.get() == null }
        cards.forEach { it.get()?.resetExposure() }
    }
}
