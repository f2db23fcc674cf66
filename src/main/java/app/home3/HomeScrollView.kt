/*
 * Declares the refresh callback on top of HomeBaseView's count display.
 */
package app.home3

interface HomeScrollView : HomeBaseView {
    fun onRefresh3()
}
