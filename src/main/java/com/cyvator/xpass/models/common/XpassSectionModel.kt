/*
 * Builds the row list for a points section: an optional filter row, a balance item derived from
 * the filter, and a header. A fixed skeleton list serves as the default sections.
 */
package com.cyvator.xpass.models.common

import app.points.PointsBalanceAdapterModel
import com.cyvator.R
import app.sections.FilterModel
import app.xpass.models.StudioHeader as HeaderModel

class XpassSectionModel(
    var filter: FilterModel? = null,
    val header: HeaderModel = HeaderModel(R.string.points, R.string.points_year)
) {

    fun toItems(): List<Any> {
        // The filter row itself is only listed while its position is 0
        return if (filter?.position == 0)
            // A null filter never equals position 0, so it takes the else branch, where fromFilter
            // still receives the null.
            listOfNotNull(filter, PointsBalanceAdapterModel.fromFilter(filter), header)
        else
            listOfNotNull(PointsBalanceAdapterModel.fromFilter(filter), header)
    }

    companion object {

        private val DEFAULT_SECTIONS = listOf(
            FilterModel(isAllTime = true),
            PointsBalanceAdapterModel(isSkeleton = true),
            XpassStudioModel.createPlaceholders(7).let {
                HeaderModel(R.string.points, R.string.points_year, it, true)
            }
        )

        fun getDefaultSections(): List<Any> {
            return DEFAULT_SECTIONS
        }

    }
}
