/*
 * Gives Android data binding the two adapter objects received at construction. Each getter returns
 * the same instance on every call, so every binding that uses this component shares them.
 */
package app.di2

import androidx.databinding.DataBindingComponent
import ui.binding.Binder
import ui.binding.ScreenViewModel

/**
 * Both adapters come from the caller, and this class keeps no other state.
 */
class BindingComponent(
        private val appBindingAdapters: ScreenViewModel,
        private val imageBindingAdapters: Binder
) : DataBindingComponent {

    override fun getAppBindingAdapters(): ScreenViewModel {
        return appBindingAdapters
    }

    override fun getImageBindingAdapters(): Binder {
        return imageBindingAdapters
    }
}
