package app.alvevia.games.glimpse.game

import app.alvevia.games.glimpse.RulesTestBase

import org.junit.Assert.assertEquals
import org.junit.Test

class JourneyRulesTest : RulesTestBase() {

    private fun JourneyGameSession.exactAnswer() {
        advanceToNextLevel(currentQuestion!!.solution.value!!, 0f)
    }

    private fun JourneyGameSession.state() = listOf(currentLevel, currentSubLevel, currentPoints, currentSafePoints)

    /** Level 1 has three stages: points are banked (safe points, preferences) only when its last stage is cleared. */
    @Test
    fun pointsAreBankedOnlyWhenALevelIsDone() {
        startApp()
        val session = JourneyGameSession(service).apply { initialize() }
        session.exactAnswer()
        session.exactAnswer()
        assertEquals(listOf(1, 3, 220, 0), session.state())
        assertEquals(listOf(0, 1), listOf(prefs.getInteger("pref_journey_highscore", 0), prefs.getInteger("pref_journey_highest_level", 1)))
        session.exactAnswer()
        assertEquals(listOf(2, 1, 330, 330), session.state())
        assertEquals(listOf(330, 2), listOf(prefs.getInteger("pref_journey_highscore"), prefs.getInteger("pref_journey_highest_level")))
        // level 2 has four stages
        repeat(3) { session.exactAnswer() }
        assertEquals(listOf(2, 4, 720, 330), session.state())
    }

    /** A run resumes from the larger of the stored and the account level and score, all of it banked. */
    @Test
    fun resumesFromTheLargerOfStoredAndAccountValues() {
        startApp("uid-1")
        db.getReference("glimpse/users/uid-1").updateChildren(mapOf("journeyHighscore" to 500L, "journeyHighestLevel" to 4L))
        phone.frame()
        prefs.putInteger("pref_journey_highscore", 700).putInteger("pref_journey_highest_level", 3).flush()
        assertEquals(listOf(4, 1, 700, 700), JourneyGameSession(service).apply { initialize() }.state())

        prefs.putInteger("pref_journey_highscore", 400).putInteger("pref_journey_highest_level", 6).flush()
        assertEquals(listOf(6, 1, 500, 500), JourneyGameSession(service).apply { initialize() }.state())
    }
}
