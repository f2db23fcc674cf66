/*
 * Abstract base that pairs PackagesState with PackagesEffect from a default state; each subclass
 * must supply studioId.
 */
package app.checkout

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class PackagesViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<PackagesState, PackagesEffect>(PackagesState(), schedulersProvider) {

    abstract val studioId: String
}
