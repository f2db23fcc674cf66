package app.rating

/**
 * What the class rating sheet's buttons call: the primary one leaves the review, the other closes
 * the sheet.
 */
interface ClassRatingView {
    fun showReviews()

    fun showEmptyState()
}
