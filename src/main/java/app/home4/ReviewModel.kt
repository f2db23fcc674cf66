/*
 * Review card data with a rating, reviewer name and text; getDefaultReviews returns five
 * hard-coded reviews, each rated 5f.
 */
package app.home4

class ReviewModel(val rating: Float, val customerName: String, val review: String) {
    companion object {
        /**
         * Each call builds a new list of new instances, and since ReviewModel is not a data class,
         * two reviews with the same values are still unequal.
         */
        fun getDefaultReviews() = listOf(
            ReviewModel(
                5f,
                "Jamie R.",
                "The combination of boxing, great music, and upbeat energy makes it fun morethan just a workout. Will definitely go back to more classes."
            ),
            ReviewModel(
                5f,
                "Taylor K.",
                "The later night slow flow and restore classes have been the ones I've attended the most so the quality of sleep I've gotten the last few months has been life-changing."
            ),
            ReviewModel(
                5f,
                "Morgan L.",
                "I love the Strength, Power, and HIIT classes the most and have seen a lot of muscle gains from those classes alone."
            ),
            ReviewModel(
                5f,
                "Avery P.",
                "Barre is one of the best workouts ever. Being in ballet had me in the best shape of my life and I’m working hard to get back there."
            ),
            ReviewModel(
                5f,
                "Quinn D.",
                "“I have been to many spinning studios in my time, but this is the best! The instructors are outstanding and always push you past what's comfortable.”"
            ),
        )
    }
}
