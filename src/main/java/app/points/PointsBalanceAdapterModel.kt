/*
 * Builds points balance adapter models from either a PointsBalance or a FilterModel. Both
 * factories return null for null input, and a model built from a filter always has isSkeleton
 * false.
 */
package app.points

import app.points.balance.PointsBalance
import app.sections.FilterModel

data class PointsBalanceAdapterModel(
    val points: Int = 0,
    val isSkeleton: Boolean = false,
) {
    override fun toString() = "XpassHomeDetailPointsBalanceAdapterModel(points=$points, isSkeleton=$isSkeleton)"

    companion object {
        /**
         * Copies both the points and the skeleton flag from the balance.
         */
        fun fromDetail(detail: PointsBalance?) = detail?.let {
            PointsBalanceAdapterModel(
                points = it.points,
                isSkeleton = it.isSkeleton
            )
        }

        /** The balance's credits still free to book; a null balance yields null. */
        fun fromFilter(filter: FilterModel?) = filter?.let { PointsBalanceAdapterModel(points = it.availablePoints) }
    }
}
