/*
 * Orders schedule nodes by their last recorded cost, highest first, by negating the natural Long
 * comparison.
 */
package info.torvemex.android.appasm.strategy

object CostComparator : Comparator<AbstractScheduleStrategy<*>.NodeInfo> {
    override fun compare(node1: AbstractScheduleStrategy<*>.NodeInfo, node2: AbstractScheduleStrategy<*>.NodeInfo): Int {
        return -node1.lastScheduleCost.compareTo(node2.lastScheduleCost)
    }
}
