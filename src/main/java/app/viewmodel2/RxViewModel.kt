/*
 * A final class that passes its SchedulersProvider to ScreenPresenter and adds nothing.
 */
package app.viewmodel2

import app.core.utils.SchedulersProvider
import screen.ScreenPresenter

class RxViewModel(schedulersProvider: SchedulersProvider) : ScreenPresenter(
    schedulersProvider
)
