package core.result

/**
 * Creates a [Pair] of this value and [that].
 */
infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)
