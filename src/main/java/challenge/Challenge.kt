/*
 * Holds the data for one challenge. This includes its texts, optional dates and links, opt-in and
 * achievement flags, segment progress and the milestones it contains.
 */
package challenge

/**
 * challengeType and optedIn are var, so they can change in place. As data-class properties they
 * also feed equals and hashCode, so changing them changes equality.
 */
data class Challenge(
    var challengeType: String,
    val id: Int,
    val name: String,
    val description: String,
    val startDate: String?,
    val endDate: String?,
    val milestoneUnit: String,
    val cta: String?,
    val learnMoreUrl: String?,
    var optedIn: Boolean,
    val active: Boolean,
    val achieved: Boolean,
    val attendanceCount: Int,
    val hideEndDate: Boolean,
    val challengeMilestoneDefaultImage: String?,
    val flagImage: String?,
    val milestones: List<ChallengeMilestone>,
    val title: String,
    val actionUrlText: String,
    val actionUrl: String?,
    val currentSegment: Int,
    val totalSegments: Int,
    val termsUrlText: String?,
    val termsUrl: String?
) {

    /**
     * The empty companion lets extension functions be declared on Challenge itself.
     */
    companion object
}
