package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands out the view model from the injected provider, whatever class is requested.
 */
class ViewModelProviderFactory<T> @Inject constructor(
        private val modelProvider: Provider<T>
) : ViewModelProvider.Factory {

    /**
     * The requested class is ignored; the cast is unchecked, so asking for a different type fails
     * only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return modelProvider.get() as T
    }

}

/**
 * The same factory under the name that some screens use.
 */
typealias ViewModelFactory<T> = ViewModelProviderFactory<T>
