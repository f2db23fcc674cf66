/*
 * Converts API challenge and milestone entities into the app's challenge models, replacing missing
 * values with defaults so the models hold non-null text, flags and counts. Absent strings become
 * empty, flags false and counts zero, while dates, images and URLs pass through unchanged.
 */
package app.challenge2

import challenge.Challenge as Challenge2
import challenge.ChallengeMilestone as ChallengeMilestone2
import com.cyvator.api.entities.Challenge
import com.cyvator.api.entities.ChallengeMilestone

/**
 * Maps each element in order; an empty list gives an empty list.
 */
fun List<ChallengeMilestone>.toMilestones(): List<ChallengeMilestone2> {
    return map { it.toMilestoneItem() }
}

fun Challenge.toChallengeItem(): Challenge2 {
    return Challenge2(
            id = challengeId,
            challengeType = challengeType ?: "",
            name = name ?: "",
            description = description ?: "",
            startDate = startDate,
            endDate = endDate,
            milestoneUnit = milestoneUnit ?: "",
            cta = cta,
            learnMoreUrl = learnMoreUrl,
            optedIn = optedIn ?: false,
            active = active ?: false,
            achieved = achieved ?: false,
            attendanceCount = attendanceCount ?: 0,
            hideEndDate = hideEndDate ?: false,
            challengeMilestoneDefaultImage = challengeMilestoneDefaultImage,
            flagImage = flagImage,
            milestones = milestones?.toMilestones() ?: emptyList(),
            title = title ?: "",
            actionUrlText = actionUrlText ?: "",
            actionUrl = actionUrl,
            currentSegment = currentSegment ?: 0,
            totalSegments = totalSegments ?: 0,
            termsUrlText = termsUrlText,
            termsUrl = termsUrl
    )
}

fun ChallengeMilestone.toMilestoneItem(): ChallengeMilestone2 {
    return ChallengeMilestone2(
            title = title ?: "",
            description = description ?: "",
            goal = goal ?: 0,
            completedWithinDays = completedWithinDays ?: 0,
            prize = prize ?: "",
            prizeImage = prizeImage,
            unAchievedMilestoneImage = unAchievedMilestoneImage,
            completedWithinMonths = completedWithinMonths ?: 1
    )
}
