package app.booking3

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Manages prompting the user to leave a review in the Google Play store.
 * The prompt is shown once [incrementCount] has been called at least five times.
 */
class ReviewPrompter {
    private var reviewRequested = false
    private var callCount = 0
    private lateinit var reviewManager: ReviewManager

    fun requestReview(activity: Activity) {
        // Prompts at most once per instance, and only after five or more increments.
        if (!reviewRequested && callCount >= 5) {
            if (!::reviewManager.isInitialized) {
                reviewManager = ReviewManagerFactory.create(activity.applicationContext)
            }

            // The flag is set only on a successful request, so a failed request lets a later call
            // try again.
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(activity, task.result)
                    reviewRequested = true
                }
            }
        }
    }

    /**
     * Counting stops once a review has been launched.
     */
    fun incrementCount() {
        if (!reviewRequested) callCount++
    }
}
