package app.ixrevo

import f0.b_2

class SetCollectorImpl<T>(
    private val setCollect: b_2<T> = b_2()
) : SetCollector<T> {
    override fun add(value: T) {
        get().add(value)
    }

    /**
     * Returns the backing instance itself, so later adds show up in it.
     */
    override fun get(): b_2<T> {
        return setCollect
    }
}
