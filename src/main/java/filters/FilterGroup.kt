package filters

import app.model3.SortKey

/**
 * The filters chosen under one sort key.
 */
data class FilterGroup(val sort: SortKey, val filters: List<Any>)
