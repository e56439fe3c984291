/*
 * Walks from first toward last in increments of step, keeping the next value and a has-next flag
 * that each nextInt call reads and then advances.
 */
package ranges

import java.util.NoSuchElementException

/**
 * An [Iterator] over a sequence of values of type `Int`.
 */
internal class IntProgressionIterator(
  first: Int,
  last: Int,
  internal val step: Int,
) : IntIterator() {
    internal val final: Int = last

    internal var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
    /**
     * An empty progression parks the next value at last, so the first nextInt call hits the end
     * check and throws.
     */
    internal var nextValue: Int = if (hasNextValue) first else last

  override fun hasNext(): Boolean = hasNextValue

  override fun nextInt(): Int {
      val value = nextValue
    if (value == final) {
      if (!hasNextValue) throw NoSuchElementException()
      hasNextValue = false
    } else {
      nextValue += step
    }
    return value
  }
}
