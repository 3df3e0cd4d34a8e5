/*
 * Stores up to ten integer settings by id, with a bit mask recording which ids were explicitly
 * set, so an unset slot can be told apart from a stored zero. The set operator writes a value and
 * marks its bit. The typed getters and isSet read that mask to choose between the stored value and
 * a fallback. merge copies only the ids marked in another instance.
 */
package app.http2

/**
 * HTTP/2 连接参数。
 */
class Http2Settings {

    /**
     * 压缩头部大小。
     */
    val headerTableSize: Int
        get() {
            // 0x2 is 1 shl 1, matching index 1 read below; -1 is returned when id 1 was never set.
            return if ((presentFlags and 0x2) != 0) {
                val value = values[1]
                value
            } else {
                -1
            }
        }

    /**
     * 初始窗口大小。
     */
    val initialWindowSize: Int
        get() {
            // 0x80 is 1 shl 7, so presence is checked for the same id 7 that is read; when absent
            // the result is 65,535.
            val value = if ((presentFlags and 0x80) != 0) {
                val value = values[7]
                value
            } else {
                65_535
            }
            return value
        }

    /**
     * 最大并发流数量。
     */
    val maxConcurrentStreams: Int
        get() {
            // 0x10 is 1 shl 4; when id 4 is unset this returns Int.MAX_VALUE.
            val value = if ((presentFlags and 0x10) != 0) {
                val value = values[4]
                value
            } else {
                Int.MAX_VALUE;
            }
            return value
        }

    /**
     * 最大帧大小。
     */
    fun getMaxFrameSize(defaultValue: Int): Int {
        // 0x20 is 1 shl 5; the caller supplies the fallback, e.g. getMaxFrameSize(16384) returns
        // 16384 until id 5 is set.
        val value = if ((presentFlags and 0x20) != 0) {
            val value = values[5]
            value
        } else {
            defaultValue
        }
        return value
    }

    /**
     * 获取指定设置项的值。
     */
    fun valueAt(id: Int): Int {
        // Reads the slot without checking the mask, so an id never set gives 0, and an id outside
        // 0..9 throws ArrayIndexOutOfBoundsException.
        return values[id]
    }

    /**
     * 设置是否存在。
     */
    fun isSet(id: Int): Boolean {
        val value = ((1 shl id) and presentFlags) != 0
        return value
    }

    /**
     * 获取存在的设置项数量。
     */
    fun size(): Int {
        // Counts marked ids: after setting ids 1 and 7 the mask is 0x82 and the size is 2.
        val value = Integer.bitCount(presentFlags)
        return value
    }

    /**
     * 设置指定的设置项。
     * 
     * @param id 设置项 ID
     * @param value 值
     * @return 返回自身用于链式调用
     */
    operator fun set(id: Int, value: Int): Http2Settings {
        // Ids outside 0..9 are ignored without error, and the instance is returned unchanged.
        if (id in values.indices) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    /** 合并其他设置。 */
    fun merge(other: Http2Settings) {
        for (i in 0 until MAX_SETTINGS) {
            // Only ids marked in other overwrite; ids it lacks keep this instance's values.
            if (other.isSet(i)) {
                this[i] = other.valueAt(i)
            }
        }
    }

    private var presentFlags: Int = 0
    private val values = IntArray(MAX_SETTINGS)

    companion object {
        /** 最大设置项数量。 */
        const val MAX_SETTINGS = 10
    }
}
