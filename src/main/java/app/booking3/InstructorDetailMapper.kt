/*
 * Unwraps the instructor detail from its API response wrapper.
 */
package app.booking3

import com.cyvator.api.entities.response.InstructorDetail
import com.cyvator.api.entities.response.InstructorDetailResponse

object InstructorDetailMapper {
    operator fun invoke(it: InstructorDetailResponse): InstructorDetail = it.instructor
}
