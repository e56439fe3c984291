/*
 * Applies transformer lazily as each element is pulled by next(); every iterator() call starts a
 * fresh source iterator, and remove always throws UnsupportedOperationException.
 */
package sequences

internal class TransformingSequence<T, R>(
    private val sequence: Sequence<T>, private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : MutableIterator<R> {
        private val sourceIterator = sequence.iterator()

        override fun hasNext() = sourceIterator.hasNext()
        override fun next() = transformer(sourceIterator.next())

        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
