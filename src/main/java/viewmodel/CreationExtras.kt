package viewmodel

/**
 * 对应于 [ViewModelProvider.Factory.create] 所需的额外信息。
 *
 * 例如，对于 [ViewModelProvider.Factory]，额外包括将用于创建 [ViewModel] 的工厂的自定义参数。
 */
abstract class CreationExtras {

    /**
     * Backing map shared by all subclasses, so MutableCreationExtras can copy another instance's
     * entries.
     */
    internal val values: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * 用于在 [CreationExtras] 映射中存储和检索值的键。
     */
    interface Key<T>

    /**
     * 根据指定的 [Key] 获取值。
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * 空的 CreationExtras
     */
    object EmptyExtras : CreationExtras() {
        // Ignores values and always returns null for any key.
        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }
}
