/*
 * Wraps an iterator as a sequence usable once; constrainedOnce returns an existing OnceSequence
 * unchanged rather than wrapping it again.
 */
package sequences

public fun <T> Iterator<T>.asSequence(): Sequence<T> {
    return object : Sequence<T> {
        override fun iterator(): Iterator<T> = this@asSequence
    }.constrainedOnce()
}

@PublishedApi
internal fun <T> Sequence<T>.constrainedOnce(): Sequence<T> {
    return if (this is OnceSequence<T>) this else OnceSequence(this)
}
