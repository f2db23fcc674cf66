/*
 * Phone lookup view model base that starts from the default state: not loading, LOOKUP step, empty
 * phone.
 */
package app.phonelookup

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class PhoneLookupViewModelBase(schedulersProvider: SchedulersProvider) :
    BaseViewModel<PhoneLookupViewState, PhoneLookupAction>(PhoneLookupViewState(), schedulersProvider)
