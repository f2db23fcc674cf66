/*
 * Gson model of an instructor; clubreadyId is nullable here even though InstructorMapper always
 * fills it.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class InstructorParams(
    @SerializedName("instructorId")
    val id: String,
    @SerializedName("clubreadyInstructorId")
    val clubreadyId: String?
)
