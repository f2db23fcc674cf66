package markers

/** Whether a studio on the pass's map takes bookings: ACTIVE has classes and is opted in. */
enum class StudioStatus {
    ACTIVE,
    DEACTIVE
}
