/*
 * Parses a JSON string into one instructor model and its upcoming classes, then copies the brand
 * slug from a details object onto that instructor. Each of the three sections is optional and
 * falls back to the defaults when its key is absent or of the wrong type.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassInstructorModel
import org.json.JSONObject

class InstructorResponse(
    var instructor: XpassInstructorModel = XpassInstructorModel(),
    val classes: MutableList<XpassClassModel> = ArrayList()
) {

    companion object Parser {
        fun parse(json: String): InstructorResponse {
            val obj = JSONObject(json)
            val response = InstructorResponse()

            if (obj.has("instructor")) {
                val instructor = obj.optJSONObject("instructor")
                instructor?.let {
                    val model = XpassInstructorModel.fromJson(instructor)
                    // A null result from fromJson keeps the default instructor rather than
                    // replacing it.
                    model?.let { response.instructor = model }
                }
            }

            if (obj.has("upcoming_classes")) {
                val upcoming = obj.optJSONArray("upcoming_classes")
                upcoming?.let {
                    for (entry in upcoming.jsonObjects()) {
                        response.classes.add(XpassClassModel.fromJson(entry))
                    }
                }
            }

            // This runs after the instructor is set so the slug lands on the final model; moved
            // earlier, a parsed instructor would replace the model holding it. With no instructor
            // key, the slug goes onto the default model.
            if (obj.has("details")) {
                val details = obj.optJSONObject("details")
                details?.let {
                    response.instructor.brandSlug = details.optString("brand_slug")
                }
            }

            return response
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InstructorResponse

        if (instructor != other.instructor) return false
        if (classes != other.classes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = instructor.hashCode()
        result = 31 * result + classes.hashCode()
        return result
    }

    override fun toString(): String {
        return "XpassInstructorResponseModel(instructor=$instructor, classes=$classes)"
    }
}
