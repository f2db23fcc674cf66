/*
 * Seven-argument function object that passes a booking list, instructor detail, studio, two flags,
 * a string list and a Unit straight into InstructorDetailData. Argument order must match that
 * constructor, since values are passed positionally and the two Booleans can be swapped unnoticed.
 */
package app.booking4

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.InstructorDetail
import app.booking2.ScheduleState
import com.cyvator.core.booking.entities.BookingDto

internal object ContentFactory : (
    List<BookingDto>,
    InstructorDetail,
    Studio,
    Boolean,
    Boolean,
    List<String>,
    Unit
) -> ScheduleState.InstructorDetailData {
    override fun invoke(
        t1: List<BookingDto>,
        t2: InstructorDetail,
        t3: Studio,
        t4: Boolean,
        t5: Boolean,
        t6: List<String>,
        t7: Unit
    ): ScheduleState.InstructorDetailData =
        ScheduleState.InstructorDetailData(
            t1,
            t2,
            t3,
            t4,
            t5,
            t6,
            t7
        )
}
