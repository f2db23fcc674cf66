/*
 * Pairs a filter value with whether it is selected; two models are equal only when both fields
 * match.
 */
package app.filter

class FilterOptionModel(
    val state: Any,
    var selected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterOptionModel) return false
        if (state != other.state) return false
        if (selected != other.selected) return false
        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, so models that are equal under equals
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "XpassFilterOptionModel(state=$state, isSelected=$selected)"
    }


}
