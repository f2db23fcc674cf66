/*
 * Shows a logout bottom sheet backed by a BookingsViewModel from the injected factory. A click on
 * the bound view sends Effect.None to the view model. A Navigate2 action for the LOGIN screen
 * closes the sheet and moves to the global login destination.
 */
package com.cyvator.account

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di2.ViewModelProviderFactory
import app.inject.AbstractSheetFragment
import app.inject.NavigationAction
import app.performance.BookingsViewModel
import app.performance.Effect
import app.performance.LogoutState
import com.cyvator.BookingNavigationDirections
import com.cyvator.R
import app.ui.binding.ToggleBinding
import viewbinding.FragmentBindingDelegate

class LogoutFragment(
    viewModelFactory: ViewModelProviderFactory<BookingsViewModel>,
) : AbstractSheetFragment<LogoutState, Effect>(), View.OnClickListener {

    private val bindingDelegate = FragmentBindingDelegate<ToggleBinding>(R.layout.fragment_logout)
    override val binding: ToggleBinding
        get() = bindingDelegate.getValue(this, ::binding)
    /**
     * With no owner producer given, the view model is scoped to this fragment.
     */
    private val viewModelLazy =
        viewModels<BookingsViewModel>(factoryProducer = { viewModelFactory })
    override val viewModel: BookingsViewModel by viewModelLazy

    /**
     * super.handleAction runs once, first, for every action.
     */
    override fun handleAction(action: NavigationAction) {
        super.handleAction(action)
        when (action) {
            is NavigationAction.Navigate2 -> if (action.screenName == "LOGIN") {
                // Dismisses the sheet first, then navigates with this fragment's NavController.
                dismiss()
                findNavController().navigate(BookingNavigationDirections.application.actionGlobalLogin())
            }

            else -> Unit
        }

    }

    /**
     * Sends the same event whichever view was clicked.
     */
    override fun onClick(view: View) {
        dispatchEvent(Effect.None)
    }

    override fun setupView() {
        // Registers the fragment as the layout's click listener so clicks reach onClick.
        binding.setClickListener(this)
    }
}
