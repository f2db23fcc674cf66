package com.cyvator.booking

import android.text.SpannableString
import androidx.databinding.BaseObservable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.booking2.SeatSelectionIntent
import app.booking2.SeatSelectionState
import app.booking2.SeatSelectionViewModel
import app.di2.ViewModelProviderFactory
import app.fragments.BookingActions
import app.fragments.SpotSelectionFragmentArgs
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.ui.binding.ZoomSpotsBinding
import com.cyvator.R
import model.ScreenModel
import viewbinding.FragmentBindingDelegate

/**
 * Spot selection: the class's room as a map of spots (taken ones disabled), where the member picks
 * a spot and books it. Opened with the class and its room (or a class id whose booking is loaded);
 * a booked spot closes the screen.
 */
class SpotSelectionFragment(
    viewModelFactory: ViewModelProviderFactory<SeatSelectionViewModel>
) : AbstractFragment<SeatSelectionState, SeatSelectionIntent>(), BookingActions {

    override val logTag: String
        get() = "SpotSelectionFragment"

    override val viewModel: SeatSelectionViewModel by viewModels { viewModelFactory }

    override val binding: ZoomSpotsBinding by FragmentBindingDelegate(R.layout.fragment_spot_selection)

    private val args: SpotSelectionFragmentArgs by navArgs()

    override fun onViewInflated() {
        super.onViewInflated()
        binding.setSessionInfo(this)
        binding.spotsView.onSeatSelectedAction = { sendEvent(SeatSelectionIntent.SeatSelected(it)) }
        sendEvent(SeatSelectionIntent.Init(args.data, args.classId))
    }

    override fun onViewStateUpdate(state: SeatSelectionState) {
        binding.spotsView.setRoom(state.data?.room)
        state.selectedSeatId?.let(binding.spotsView::setSelectedSeat)
        binding.setMapState(SpotSelectionScreen(state))
    }

    /** The action button books the chosen spot: the view model's Cancel intent submits the booking. */
    override fun onActionClicked() = sendEvent(SeatSelectionIntent.Cancel)

    /** The second button makes the chosen spot the member's favourite (the Dismiss intent). */
    override fun onCancelClicked() = sendEvent(SeatSelectionIntent.Dismiss)

    /** The error view's button loads the class again. */
    override fun onBookClicked() = sendEvent(SeatSelectionIntent.Init(args.data, args.classId))

    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Dismiss) findNavController().popBackStack() else super.onNavigationAction(action)
    }

    /** The screen's texts and the parts that show, as the layout binds them. */
    private class SpotSelectionScreen(private val state: SeatSelectionState) : BaseObservable(), ScreenModel {
        override val sessionData get() = state.data
        override val title get() = state.data?.classDetails?.name
        override val subtitle get() = state.studioName
        override val buttonText get() = state.selectedSeatId?.let { state.data?.room?.getSeatLabel(it) ?: it }
        override val note get() = state.data?.bookingSeatLabel
        override val amount: String? get() = null
        override val description: SpannableString? get() = null
        override val isLoading get() = state.isLoading
        override val isFinished get() = false
        override val isErrorVisible get() = state.isError
        override val isInfoVisible get() = state.data != null
        override val isMessageVisible get() = false
        override val isPanelShown get() = state.data != null
        override val isSecondaryButtonVisible get() = state.selectedSeatId != null
        override val isActionEnabled get() = state.selectedSeatId != null && !state.isLoadingBanner
        override val isActionInProgress get() = state.isLoadingBanner
    }
}
