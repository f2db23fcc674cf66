/*
 * Returns true only for non-empty home module lists, so empty lists are filtered out.
 */
package app.home

import app.booking7.HomeModule

internal object NonEmptyListPredicate: (List<HomeModule>) -> Boolean {
    override fun invoke(it: List<HomeModule>) = it.isNotEmpty()
}
