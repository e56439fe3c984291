/*
 * Copy a collection into an array, allocating from size but filling from the iterator, so the
 * result holds exactly the elements iterated even if the count differs from size. When the
 * iterator outlasts the array, capacity grows by about half; when it ends early, the result is
 * trimmed or, for a caller's array, terminated with null.
 */
package runtime

/**
 * One shared zero-length array returned for every empty result.
 */
@Suppress("UNCHECKED_CAST")
internal val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0) as Array<Any?>

@Suppress("UNCHECKED_CAST")
public fun Collection<*>.toArray(): Array<out Any?> {
    val thisSize = size
    // Emptiness is checked through both size and the iterator.
    if (thisSize == 0) return EMPTY_ARRAY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(thisSize) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // Growth is about 1.5 times; index 4 gives (13 ushr 1) = 6. When this is not larger
            // than index, capacity jumps to Integer.MAX_VALUE - 2, or OutOfMemoryError is thrown
            // if index already reached that.
            val newSize = (index * 3 + 1).ushr(1)
            result = java.util.Arrays.copyOf(result, if (newSize > index) newSize else if (index < Integer.MAX_VALUE - 2) Integer.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else if (!iterator.hasNext()) {
            // Trims to the number of elements actually read.
            return java.util.Arrays.copyOf(result, index)
        }
    }
}

public fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val thisSize = size
    if (thisSize == 0) {
        // An empty collection only writes null into the first slot of a non-empty array.
        if (array.size > 0) array[0] = null as T
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null as T
        return array
    }
    // The caller's array is filled in place when it is large enough; otherwise a new array of its
    // component type is created by reflection.
    @Suppress("UNCHECKED_CAST")
    var result: Array<T?> =
        if (thisSize <= array.size) array as Array<T?> else java.lang.reflect.Array.newInstance(array.javaClass.componentType, thisSize) as Array<T?>
    var index = 0
    while (true) {
        result[index++] = iterator.next() as T?
        if (index >= result.size) {
            if (!iterator.hasNext()) {
                @Suppress("UNCHECKED_CAST")
                return result as Array<T>
            }
            val newSize = (index * 3 + 1).ushr(1)
            @Suppress("UNCHECKED_CAST")
            result = java.util.Arrays.copyOf(result, if (newSize > index) newSize else if (index < Integer.MAX_VALUE - 2) Integer.MAX_VALUE - 2 else throw OutOfMemoryError()) as Array<T?>
        } else if (!iterator.hasNext()) {
            // Only the caller's array gets a null after the last element; an allocated array is
            // instead trimmed to the exact count.
            if (result === array) {
                array[index] = null as T  // null terminator
                @Suppress("UNCHECKED_CAST")
                return array
            } else {
                @Suppress("UNCHECKED_CAST")
                return java.util.Arrays.copyOf(result, index) as Array<T>
            }
        }
    }
}
