/*
 * Maps any Favorite to true, turning a found record into a flag.
 */
package app.booking3

import app.mapping.Favorite

object AlwaysTrueMapper {
    operator fun invoke(it: Favorite): Boolean = true
}
