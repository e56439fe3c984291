package ui.accounting

/**
 * Orders month items ("year-month") by their year part.
 */
class MonthComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val a = (o1 as String?)!!.split("-")[0]
        val b = (o2 as String?)!!.split("-")[0]
        // String comparison; matches numeric order only while years have equal digit counts.
        return compareValues(a, b)
    }
}
