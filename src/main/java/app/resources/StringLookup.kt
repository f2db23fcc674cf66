package app.resources

/**
 * Looks up string resources by id.
 */
interface StringLookup {

    /**
     * @param resId String resource ID (e.g., `R.string.error_message`)
     * @return The string for that resource
     */
    fun getString(resId: Int): String
}
