/*
 * Base for favorites view models, starting BaseViewModel from a FavoritesViewState with all lists
 * empty and no error.
 */
package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class FavoritesViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<FavoritesViewState, FavoritesAction>(FavoritesViewState(), schedulersProvider)
