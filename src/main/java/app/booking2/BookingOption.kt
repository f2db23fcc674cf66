/*
 * Two-value enum listing the booking choices BOOK and MORE.
 */
package app.booking2

enum class BookingOption {
    BOOK,
    MORE
}
