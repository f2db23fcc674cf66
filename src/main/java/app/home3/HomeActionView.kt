/*
 * Declares the retry callback on top of HomeBaseView's count display.
 */
package app.home3

interface HomeActionView : HomeBaseView {
    fun onRetry()
}
