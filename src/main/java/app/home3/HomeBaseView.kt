/*
 * Declares the one call all home view interfaces share: showCount.
 */
package app.home3

interface HomeBaseView {
    fun showCount(count: Int)
}
