/*
 * Sequence extensions that adapt to Iterable, map lazily through TransformingSequence, and copy
 * into collections; toList fills an ArrayList, then passes it to optimizeReadOnlyList.
 */
package sequences

/**
 * Returns an [Iterable] whose iterator is this sequence's iterator.
 */
public fun <T> Sequence<T>.asIterable(): Iterable<T> {
    return object : Iterable<T> {
        override fun iterator(): Iterator<T> = this@asIterable.iterator()
    }
}

public fun <T, R> Sequence<T>.map(transform: (T) -> R): Sequence<R> {
    return TransformingSequence(this, transform)
}

public fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
    for (item in this) {
        destination.add(item)
    }
    return destination
}

public fun <T> Sequence<T>.toList(): List<T> = toMutableList().optimizeReadOnlyList()

public fun <T> Sequence<T>.toMutableList(): MutableList<T> {
    return toCollection(ArrayList<T>())
}
