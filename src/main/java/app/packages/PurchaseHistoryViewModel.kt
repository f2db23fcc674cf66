/*
 * Fetches the user's bookings in six statuses, turns them into purchase history entries sorted
 * newest first, and publishes them in screen state along with the user's email. Loading starts in
 * the init block and runs again when a NavigateBack effect is handled. Each load clears the error
 * and sets loading on subscribe, then stores either the sorted list or an error message. The email
 * is set in all three state updates, so it is present on every path.
 */
package app.packages

import analytics.events.AnalyticsTracker
import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking5.toTrackingEvent
import app.checkout.PaymentMethodsEffect
import app.checkout.PaymentMethodsPresenter
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.purchases.PurchaseHistoryDto
import com.cyvator.api.entities.BookingStatus
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.booking.entities.BookingDto
import java.util.Comparator

internal class PurchaseHistoryViewModel(
    schedulersProvider: SchedulersProvider,
    private val bookingService: BookingRepository,
    private val errorHandler: ErrorMessageProvider,
    private val authService: AuthService,
    eventTracker: AnalyticsTracker
) : PaymentMethodsPresenter(schedulersProvider) {

    init {
        loadPurchaseHistory()
        eventTracker.identify("History Screen")
    }

    private fun loadPurchaseHistory() {
        val session = authService.getCurrentSession()
        val email = session?.email
        // Asks the repository for bookings in these six statuses only.
        val disposable = bookingService.fetchBookingDtos(
            listOf(
                BookingStatus.BOOKED,
                BookingStatus.WAITLISTED,
                BookingStatus.CLUB_CANCELED,
                BookingStatus.CANCELLATION_REFUND,
                BookingStatus.CANCELLATION_NO_REFUND,
                BookingStatus.COMPLETED
            ),
            true
        )
            .doOnSubscribe {
                // Runs at subscription time, before any result, so the loading flag and the
                // cleared error show while the fetch is pending.
                setState(
                    state.copy(
                        errorMessage = null,
                        isLoading = true,
                        email = email
                    )
                )
            }
            .map(BookingMapper)
            .observeOnSingle(schedulers)
            .subscribe(
                { historyDtos ->
                    setState(
                        state.copy(
                            data = historyDtos,
                            isLoading = false,
                            email = email
                        )
                    )
                },
                { throwable ->
                    logErrorWithCause(TAG, throwable, "Error loading purchase history past bookings data")
                    // On failure the previously loaded data is kept; only the message, the loading
                    // flag and the email change.
                    setState(
                        state.copy(
                            errorMessage = errorHandler.getErrorMessage(throwable),
                            isLoading = false,
                            email = email
                        )
                    )
                }
            )

        // Passes the subscription to the base class, so each reload registers another one.
        addDisposable(disposable)
    }

    override fun handleEvent(event: PaymentMethodsEffect) {
        when(event) {
            is PaymentMethodsEffect.NavigateBack -> loadPurchaseHistory()
            else -> {}
        }
    }

    private companion object {
        const val TAG = "PurchaseHistoryViewModel"
        /**
         * Maps each booking with toTrackingEvent and then sorts. This map comes before
         * observeOnSingle in the chain, so it runs on the thread the fetch emits on, not the
         * observer's.
         */
        private val BookingMapper: (List<BookingDto>) -> List<PurchaseHistoryDto> = { response ->
            response
                .map { it.toTrackingEvent() }
                .sortedWith(BookingTimeComparator())
        }

        // Newest first; entries without a time sort as epoch 0
        private class BookingTimeComparator : Comparator<PurchaseHistoryDto> {
            /**
             * The arguments go to compareValues swapped: with o at 1000 ms and o1 at 2000 ms the
             * result is positive, so o sorts after o1. sortedWith is stable, so entries with equal
             * times keep their mapped order.
             */
            override fun compare(o: PurchaseHistoryDto, o1: PurchaseHistoryDto): Int {
                return compareValues(
                    o1.time?.millis ?: 0L,
                    o.time?.millis ?: 0L
                )
            }
        }
    }
}
