package app.model3

/**
 * The kind of class.
 *
 * BOOK: A class that is booked.
 * PLAIN: A class without booking.
 */
enum class ClassType { BOOK, PLAIN }
