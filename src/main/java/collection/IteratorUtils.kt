package collection

// Walks the values of the collection by position.
fun <T> IndexedCollection<T>.iterator(): Iterator<T> {
    class IndexedIterator : Iterator<T> {
        var index = 0

        override fun hasNext(): Boolean = index < this@iterator.size()

        /**
         * The index advances after the read, so the first call returns position 0.
         */
        override fun next(): T = this@iterator.get(index++)
    }

    return IndexedIterator()
}
