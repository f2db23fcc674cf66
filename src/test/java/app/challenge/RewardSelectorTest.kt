package app.challenge

import app.challenge2.toChallengeItem
import com.cyvator.api.entities.Challenge
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A challenge as the server sends it, mapped for the screens, and the milestones picked from it:
 * the last one reached and the next one to reach.
 */
class RewardSelectorTest {
    private fun challenge(attended: Int) = Gson().fromJson(
        """{"id": 7, "name": "Spring streak", "attendance_count": $attended, "milestones": [
            {"title": "Ten", "goal": 10, "prize": "Tote"},
            {"title": "Three", "goal": 3, "completed_within_months": 2},
            {"title": "Five", "goal": 5}]}""",
        Challenge::class.java
    ).toChallengeItem()

    private fun picked(attended: Int): Pair<String?, String?> {
        var reached: String? = null
        var next: String? = null
        challenge(attended).selectLastNotAfter { reached = it.title }
        challenge(attended).selectFirstAfter { next = it.title }
        return reached to next
    }

    @Test
    fun missingFieldsTakeTheirDefaults() {
        val mapped = challenge(4)

        assertEquals("", mapped.description)
        assertEquals(false, mapped.optedIn)
        assertEquals(listOf(1, 2, 1), mapped.milestones.map { it.completedWithinMonths })
        assertEquals(listOf("Tote", "", ""), mapped.milestones.map { it.prize })
    }

    @Test
    fun theLastReachedGoesByListOrderAndTheNextByGoal() {
        assertEquals(null to "Three", picked(0))
        assertEquals("Three" to "Five", picked(4))
        // Ten (first in the list) is reached, but Five comes later in the list.
        assertEquals("Five" to null, picked(12))
    }
}
