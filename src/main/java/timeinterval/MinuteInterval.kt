/*
 * Value holder for a minute range such as IntervalParser builds, compared and hashed by both
 * bounds; endExclusive can exceed 1440 when the range crosses midnight.
 */
package timeinterval

class MinuteInterval(val start: Int, val endExclusive: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MinuteInterval) return false
        if (start != other.start) return false
        return endExclusive == other.endExclusive
    }
    override fun hashCode(): Int {
        var result = start
        result = 31 * result + endExclusive
        return result
    }

    override fun toString(): String {
        return "MinuteInterval(start=$start, endExclusive=$endExclusive)"
    }
}
