/*
 * Holds a nullable id and name; the empty companion lets extensions be attached to
 * StatCategory.Companion.
 */
package performance

data class StatCategory(
    val id: String?,
    val name: String?
) {
    companion object;
}
