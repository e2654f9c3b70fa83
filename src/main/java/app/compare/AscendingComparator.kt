/*
 * Orders comparable values by their own compareTo; reversed returns the descending singleton
 * rather than a wrapper.
 */
package app.compare

/**
 * 顺序
 */
internal object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        return o1.compareTo(o2)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }
}
