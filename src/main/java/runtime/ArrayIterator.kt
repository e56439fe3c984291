/*
 * Iterates an array from index 0, throwing NoSuchElementException once past its end.
 */
package runtime

class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0
    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (ex: ArrayIndexOutOfBoundsException) {
            // Undoing the increment keeps index at the array size, so hasNext stays false and
            // every later next call fails the same way.
            index--
            throw NoSuchElementException(ex.message)
        }
    }
}
