/*
 * Carousel view model base starting from an empty ViewState, actions typed Any.
 */
package app.home4

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class CarouselViewModel(
    schedulersProvider: SchedulersProvider
) : BaseViewModel<ViewState, Any>(ViewState(), schedulersProvider)
