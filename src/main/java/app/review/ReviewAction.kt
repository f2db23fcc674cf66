/*
 * Actions that a step of the review screen can trigger.
 */
package app.review

enum class ReviewAction {
    SUBMIT, CLOSE, NEXT, LEAVE_REVIEW
}
