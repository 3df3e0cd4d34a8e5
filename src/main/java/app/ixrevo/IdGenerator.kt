package app.ixrevo

/**
 * Entries are never removed, so ids stay dense from 1: keys a, b, a give 1, 2, 1.
 */
class IdGenerator<K>(
    private val generated: HashMap<K, Int> = HashMap()
) : Mapper<K, Int> {

    override fun map(key: K): Int {
        // 尝试获取缓存中的 ID
        val cachedId = generated[key]

        return if (cachedId != null) {
            // 命中缓存，直接返回已存在的 ID
            cachedId
        } else {
            // 未命中缓存，生成新 ID
            // ID 从 1 开始，通过 map 的当前大小计算下一个 ID
            val newId = generated.size + 1

            // 将新生成的 ID 存入映射
            generated[key] = newId

            // 返回新生成的 ID
            newId
        }
    }
}
