/*
 * Closed range with step one, built on IntProgression; it is empty when first exceeds last, and
 * all empty ranges are equal and hash to -1.
 */
package ranges

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    val start: Int
        get() = first
    val endInclusive: Int
        get() = last

    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)


    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = this.first > this.last

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * 1..0 is empty because its first value is larger than its last.
         */
        val EMPTY = IntRange(1, 0)
    }
}
