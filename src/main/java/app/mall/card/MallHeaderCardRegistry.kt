package app.mall.card

/**
 * MallHeaderCard 的外部注册管家
 * 用于统一重置所有 MallHeaderCard 实例的曝光状态
 */
object MallHeaderCardRegistry {

    // 存储所有注册的 MallHeaderCard 实例
    private val cards = mutableListOf<MallHeaderCard>()

    /**
     * 注册一个 MallHeaderCard 实例
     * @param card 要注册的卡片实例
     */
    fun registerCard(card: MallHeaderCard) {
        // Cards are appended and never removed, so the list keeps every instance ever created.
        cards.add(card)
    }

    fun resetExposureAll() {
        cards.forEach { it.resetExposure() }
    }
}
