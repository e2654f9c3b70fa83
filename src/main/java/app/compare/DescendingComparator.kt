/*
 * Orders comparable values in reverse by swapping the operands; reversed returns the ascending
 * singleton rather than a wrapper.
 */
package app.compare

/**
 * 逆序
 */
internal object DescendingComparator : Comparator<Comparable<Any>> {

    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        return o2.compareTo(o1)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }
}
