/*
 * Shows a bottom sheet that confirms, cancels or explains a booking action and routes the outcome
 * onward. setupView binds this fragment and a MetricsObservable to the layout, then dispatches
 * CheckBooking built from the navigation arguments. Each ViewState from BookingViewModel goes
 * through onViewStateUpdate, which shows loading, an error, or footer texts chosen by the state's
 * BookingAction. The metrics toggle sends ToggleMetrics, and onActionSelected sends Reset.
 * handleAction receives NavigationAction results: a finished Booking or SessionBooking opens a
 * post-booking dialog and maybe a one-time studio warning, while Navigate actions open other
 * screens, usually dismissing this sheet afterwards.
 */
package com.cyvator.booking

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.booking2.BookingAction
import app.booking2.BookingAction.*
import app.booking2.BookingViewModel
import app.booking2.ScreenAction
import app.booking2.ScreenAction.CheckBooking
import app.booking2.ScreenAction.ToggleMetrics
import app.booking2.ScreenAction.Reset
import app.booking2.ViewState
import app.booking4.BookingConfirmationViewModel
import app.data.PreferenceStore
import app.data.WarningType
import app.fragments.ActionListener
import app.fragments.BookingConfirmationFragmentArgs
import app.fragments.MetricsObservable
import app.inject.AbstractSheetFragment
import app.inject.NavigationAction
import booking.ui.toSessionSummary
import booking.ui.toSummary
import app.res.AppConfig
import navigation.BookingNavigationDirections as NavDestinations
import com.cyvator.R
import app.di2.ViewModelProviderFactory
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.SessionBooking
import com.cyvator.core.PostBookingDialog
import com.cyvator.core.WarningDialogFragment
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.purchase.entities.PackagesScreenParams
import app.ui.binding.SwitchRowBinding2 as FragmentBookingConfirmationBinding
import studios.Brand
import viewbinding.FragmentBindingDelegate

/**
 * Because the constructor takes the view model factory, Android can only recreate this fragment
 * through a fragment factory that supplies that argument.
 */
class BookingConfirmationFragment(
    viewModelFactory: ViewModelProviderFactory<BookingViewModel>,
) : AbstractSheetFragment<ViewState, ScreenAction>(), ActionListener {

    /**
     * Has to be assigned before a booking result reaches handleStudioBooking, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceStore: PreferenceStore

    /**
     * The view model is scoped to this fragment and built by the injected factory, so each new
     * sheet gets its own instance.
     */
    override val viewModel: BookingViewModel by viewModels {
        viewModelFactory
    }

    override val binding: FragmentBookingConfirmationBinding by FragmentBindingDelegate(
        R.layout.fragment_booking_confirmation
    )

    /**
     * Holds all footer state (texts, loading, metrics flags) that the binding reads, and reports
     * toggle changes back through onMetricsChecked.
     */
    private val adapter: MetricsObservable = MetricsObservable(
        onMetricsChecked = ::onMetricsChecked,
    )

    /**
     * Read only in setupView to build the CheckBooking request.
     */
    private val args: BookingConfirmationFragmentArgs by navArgs()

    private fun openCreditScreen(params: PackagesScreenParams) {
        // Only a BookingConfirmationViewModel carries a time zone offset; for any other
        // BookingViewModel the cast yields null and 0 is passed instead.
        val sourceData = (viewModel as? BookingConfirmationViewModel)?.timeZoneOffset ?: 0
        findNavController()
            .navigate(NavDestinations.displayPackages(params, sourceData))
        // Navigating happens first, then the sheet closes itself so it does not stay open behind
        // the packages screen.
        dismiss()
    }

    private fun openSpotSelection(dto: SpotSelectionDto) {
        findNavController()
            .navigate(NavDestinations.displaySpotSelection(dto))
        dismiss()
    }

    /**
     * Unlike the spot and credit screens, this path calls popBackStack instead of dismiss, so the
     * sheet's own destination is removed before the new one is pushed.
     */
    private fun openStudioSwitch(dto: StudioSwitchDto) {
        findNavController().apply {
            // pop this sheet before navigating to the studio switch
            popBackStack()
            navigate(NavDestinations.displayStudioSwitch(dto))
        }
    }

    override fun setupView() {
        binding.apply {
            setStateModel(this@BookingConfirmationFragment)
            setToggleModel(adapter)
        }
        // Dispatched each time setupView runs, so every new view asks the view model to check the
        // booking again with the same arguments.
        dispatchEvent(
            CheckBooking(
                bookingRequestParams = args.bookingRequestParams,
                referringScreen = args.referringScreen
            )
        )
    }

    private fun onMetricsChecked(checked: Boolean) {
        dispatchEvent(ToggleMetrics(checked))
    }

    override fun onViewStateUpdate(state: ViewState) {
        // The checks run in order: an ongoing request wins even if an error is also set, and the
        // early return leaves the previous texts on screen.
        if (state.requestOngoing) {
            adapter.isLoading = true
            return
        } else if (state.error != null) {
            // The error path does not touch the metrics flags or showMetrics, so those keep the
            // values from the last full render.
            showError(state.error!!)
        } else {
            // hideMetrics is copied straight into metricsChecked, and availability follows whether
            // the leaderboard is enabled.
            adapter.metricsChecked = state.hideMetrics
            adapter.metricsAvailable = state.isLeaderBoardEnabled
            renderFooter(state.actionType, state.isWindowCancellationType)
        }
    }

    private fun renderFooter(action: BookingAction, isWindowCancellationType: Boolean) {
        adapter.apply {
            // Loading and the metrics toggle are reset on every render. Only branches that call
            // showMetrics = true show the toggle, and the else branch leaves the texts from the
            // previous state untouched.
            isLoading = false
            showMetrics = false
            when (action) {
                is Idle -> {
                    primaryText = (getString(R.string.metrics_hidden))
                    secondaryText = (getString(R.string.dismiss))
                    notes = (getString(R.string.confirm_metrics))
                    showMetrics = true
                }
                is BookAction -> {
                    primaryText = (getString(R.string.book_it))
                    secondaryText = (getString(R.string.confirm_booking))
                    // Spot bookings get their own note; plain class bookings share the note used
                    // for sessions.
                    if (action.isSpotBooking) notes = (getString(R.string.confirm_spot_booking))
                    else notes = (getString(R.string.confirm_class_booking_notes))
                    showMetrics = true
                }
                is BookSession -> {
                    primaryText = (getString(R.string.book_it))
                    secondaryText = (getString(R.string.confirm_booking))
                    notes = (getString(R.string.confirm_class_booking_notes))
                    showMetrics = true
                }
                is Cancel -> {
                    // Window-type cancellations pick a dismiss text based only on the penalty
                    // flag, while other cancellations format penaltyHours into the penalty
                    // message.
                    if (isWindowCancellationType) {
                        if (action.penalty) {
                            primaryText = (getString(R.string.no_metrics_captured))
                            secondaryText = (getString(R.string.cancel_booking_penalty_dismiss))
                            notes = (getString(R.string.cancellation_notes))
                        } else {
                            primaryText = (getString(R.string.no_metrics_captured))
                            secondaryText = (getString(R.string.cancel_booking_dismiss))
                            notes = (getString(R.string.cancellation_notes))
                        }
                    } else {
                        // For example, a non-window cancel whose penaltyHours is 12 shows
                        // cancel_booking_penalty with 12 filled into its placeholder.
                        primaryText = (getString(R.string.no_metrics_captured))
                        secondaryText = (
                            getString(
                                R.string.cancel_booking_penalty,
                                action.penaltyHours
                            )
                        )
                        notes = (getString(R.string.cancellation_notes))
                    }
                }

                is CancelSession -> {
                    // Uses the same window and penalty rules as Cancel, applied to session
                    // bookings.
                    if (isWindowCancellationType) {
                        if (action.penalty) {
                            primaryText = (getString(R.string.no_metrics_captured))
                            secondaryText = (getString(R.string.cancel_booking_penalty_dismiss))
                            notes = (getString(R.string.cancellation_notes))
                        } else {
                            primaryText = (getString(R.string.no_metrics_captured))
                            secondaryText = (getString(R.string.cancel_booking_dismiss))
                            notes = (getString(R.string.cancellation_notes))
                        }
                    } else {
                        primaryText = (getString(R.string.no_metrics_captured))
                        secondaryText = (
                            getString(
                                R.string.cancel_booking_penalty,
                                action.penaltyHours
                            )
                        )
                        notes = (getString(R.string.cancellation_notes))
                    }
                }
                is ForceCancel -> {
                    primaryText = (getString(R.string.no_metrics_captured))
                    secondaryText = (getString(R.string.cancel_booking))
                    notes = (getString(R.string.cancellation_notes))
                }
                is LeaveWaitlist -> {
                    primaryText = (getString(R.string.yes_please))
                    secondaryText = (getString(R.string.no_thanks))
                    notes = (getString(R.string.leave_waitlist))
                }
                is Reload -> {
                    primaryText = (getString(R.string.try_again))
                    secondaryText = (getString(R.string.aw_snap))
                    notes = (getString(R.string.display_error_desc))
                }
                is SessionBookingError -> {
                    primaryText = (getString(R.string.try_again))
                    // The reason text from the action is shown as is, without a localized wrapper.
                    secondaryText = (action.reason)
                    notes = (getString(R.string.display_error_desc))
                }
                is Retry -> {
                    primaryText = (getString(R.string.try_again))
                    secondaryText = (getString(R.string.booking_error_desc))
                    notes = (getString(R.string.display_error_desc))
                }
                is Dismiss -> {
                    primaryText = (getString(R.string.got_it))
                    secondaryText = (getString(R.string.ops))
                    notes = (getString(R.string.booking_error_desc_got_it))
                    showMetrics = false
                }
                is CallStudio -> {
                    primaryText = (getString(R.string.booking_unavailable))
                    secondaryText = (getString(R.string.call_studio))
                    notes = (getString(R.string.class_full))
                }
                is PurchasePackages -> {
                    primaryText = (getString(R.string.booking_unavailable))
                    secondaryText = (getString(R.string.buy_credits_title))
                    notes = (getString(R.string.people_are_waiting))
                }
                is ExpiredCredits -> {
                    // Which texts appear depends on the brand the app is built for, checked
                    // through AppConfig.
                    if (AppConfig.isForBrand(Brand.STRETCHLAB)) {
                        primaryText = (getString(R.string.okay))
                        secondaryText = (getString(R.string.order_new_pack_title))
                        notes = (getString(R.string.continue_as_free_user))
                    } else {
                        primaryText = (getString(R.string.booking_unavailable))
                        secondaryText = (getString(R.string.buy_credits_title))
                        notes = (getString(R.string.people_are_waiting))
                    }
                }
                is VipEarly -> {
                    primaryText = (getString(R.string.upgrade_need_it))
                    secondaryText = (
                        if (action.message.isNullOrBlank()) {
                            getString(R.string.three_months)
                        } else {
                            action.message!!
                        }
                    )
                    notes = (getString(R.string.got_it_announce))
                }
                is VipEarlyCredits -> {
                    primaryText = (getString(R.string.auto_renew_subscribe))
                    secondaryText = (
                        if (action.message.isNullOrBlank()) {
                            getString(R.string.upgrade_need_it_desc)
                        } else {
                            action.message!!
                        }
                    )
                    notes = (getString(R.string.got_it_announce))
                }
                is VipEarlyWaitList -> {
                    primaryText = (getString(R.string.join_waitlist))
                    secondaryText = (
                        if (action.message.isNullOrBlank()) {
                            getString(R.string.up_to_size)
                        } else {
                            action.message!!
                        }
                    )
                    notes = (getString(R.string.got_it_announce))
                }
                is VipEarlyCreditsWaitList -> {
                    primaryText = (getString(R.string.schedule_later))
                    secondaryText = (
                        if (action.message.isNullOrBlank()) {
                            getString(R.string.lose_credit_join_waitlist)
                        } else {
                            action.message!!
                        }
                    )
                    notes = (getString(R.string.got_it_announce))
                }
                else -> Unit
            }
        }
    }

    /**
     * The server message becomes the secondary text; the primary text and notes are generic error
     * strings.
     */
    private fun showError(error: String) {
        adapter.apply {
            isLoading = false
            primaryText = (getString(R.string.error_title))
            secondaryText = (error)
            notes = (getString(R.string.display_error_desc))
        }
    }

    override fun handleAction(action: NavigationAction) {
        // In the Navigate branch each screen name casts its data to a fixed type, so data of the
        // wrong type throws ClassCastException; call_studio with null data does nothing, and
        // unknown names fall through to the base class.
        when (action) {
            is NavigationAction.CloseScreenWithResults -> {
                // Booking and SessionBooking each convert to a summary and give their studio
                // location to the warning check; any other data skips both.
                if (action.data is Booking) {
                    val booking = action.data as Booking
                    val summary = booking.toSummary()
                    // The parent fragment manager is passed because this sheet's own child manager
                    // goes away when it is dismissed a few lines later.
                    PostBookingDialog.newInstance(
                        summary,
                        parentFragmentManager
                    )
                    handleStudioBooking(booking.scheduleEntry.location)
                } else if (action.data is SessionBooking) {
                    val booking = action.data as SessionBooking
                    val summary = booking.toSessionSummary()
                    PostBookingDialog.newInstance(
                        summary,
                        parentFragmentManager
                    )
                    handleStudioBooking(booking.location)
                }
                // Dismissal happens for every result, including data of neither booking type.
                dismiss()
            }
            is NavigationAction.Dismiss, is NavigationAction.Close, is NavigationAction.Back -> dismiss()
            is NavigationAction.Navigate -> when (action.screenName) {
                "spot_selection" -> openSpotSelection(action.data as SpotSelectionDto)
                "credit_screen" -> openCreditScreen(action.data as PackagesScreenParams)
                "call_studio" -> (action.data as String?)?.let(::dialStudio)
                "studio_switch" -> openStudioSwitch(action.data as StudioSwitchDto)
                else -> super.handleAction(action)
            }
            else -> super.handleAction(action)
        }
    }

    /**
     * Called when the user picks the footer action, and asks the view model to reset its state.
     */
    override fun onActionSelected() {
        dispatchEvent(Reset)
    }

    // shows the studio's booking warning once per studio
    private fun handleStudioBooking(studio: Studio) {
        // The warning is skipped when the studio reports it missing or when BOOK has already been
        // recorded as seen for this studio id.
        if (studio.isLaFitnessWarningMissing ||
            preferenceStore.hasSeenAction(
                studioId = studio.id,
                action = WarningType.BOOK
            )
        ) return
        // If the warning text is null the method returns here, before marking anything seen, so
        // the same studio is checked again on the next booking.
        WarningDialogFragment.newInstance(
            studio.laFitnessWarning ?: return,
            parentFragmentManager
        )
        // Recording happens only after the dialog has been requested, which is what limits the
        // warning to once per studio.
        preferenceStore.markActionSeen(studioId = studio.id, action = WarningType.BOOK)
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    private fun dialStudio(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The number is prefixed with the tel scheme, for example "123" becomes "tel:123", which
        // the dialer reads as a phone number.
        val uri = String.format(
            "tel:%s", phone
        )
        intent.data = Uri.parse(uri)
        startActivity(intent)
    }
}
