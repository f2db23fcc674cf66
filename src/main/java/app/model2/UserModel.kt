package app.model2

import com.cyvator.api.entities.ClassCategorySummary
import com.cyvator.api.entities.InstructorSummary
import com.cyvator.api.entities.Studio

/** The member's profile at a studio, as a pass member who connects to that studio gets it. */
data class UserModel(
    val firstName: String,
    val lastName: String,
    val zipCode: String,
    val email: String,
    val authToken: String,
    val tokenExpiry: Long,
    val brandId: String,
    val points: Int,
    val locations: List<Studio>,
    val instructors: List<InstructorSummary>,
    val classCategories: List<ClassCategorySummary>,
    val mbId: String
)
