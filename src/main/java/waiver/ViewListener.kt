package waiver

/**
 * Marks a screen that listens to the clicks of its own view (the referral splash's buttons).
 */
interface ViewListener
