package app.rating

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvator.core.rating.ClassReview

/**
 * The class rating sheet's argument: the review to take (its questions and the completed class),
 * as the home hands it on (displayClassRating).
 */
data class ClassRatingFragmentArgs(val instructorReview: ClassReview) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassRatingFragmentArgs {
            bundle.classLoader = ClassRatingFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val review = bundle.getParcelable<ClassReview>("instructorReview")
                ?: throw IllegalArgumentException("Argument \"instructorReview\" is marked as non-null but was passed a null value.")
            return ClassRatingFragmentArgs(review)
        }
    }
}
