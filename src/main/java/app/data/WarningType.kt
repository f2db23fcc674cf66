package app.data

/**
 * The steps at which a studio's warning is shown once: booking a class and buying a package.
 */
enum class WarningType {
    BOOK,
    PURCHASE
}
