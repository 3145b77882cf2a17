package app.alvevia.games.glimpse.game

import app.alvevia.games.glimpse.RulesTestBase
import app.alvevia.games.glimpse.manager.GameSessionManager.GameMode
import app.alvevia.games.glimpse.screens.AnswerScreen
import app.alvevia.games.glimpse.views.ReviveView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ScoringRulesTest : RulesTestBase() {

    /** Gives the current question the solution 50 ± [threshold] in 10 s, answers 50 + [offset] and returns the points won. */
    private fun GameSession.answer(offset: Int, time: Float, threshold: Int = 5): Int {
        currentQuestion!!.solution.apply { value = 50; this.threshold = threshold; solutionDuration = 10f }
        val before = currentPoints
        advanceToNextLevel(50 + offset, time)
        return currentPoints - before
    }

    /**
     * Base 100 + 10 × difficulty: all of it when exact, a quarter exactly at the threshold, half
     * when closer (meant, see the sessions' comments); plus time / duration × 20 × difficulty,
     * the time clamped to 0..duration.
     */
    @Test
    fun eachSessionKindScoresExactThresholdOtherwiseAndEarlySubmit() {
        startApp()
        val sessions = mapOf(
            // difficulties 1, 3, 5, 7 from survival_difficulties_01
            SurvivalGameSession(service, GameMode.SURVIVAL_01) to listOf(110, 32 + 30, 75 + 100, 170),
            // three stages of level 1 at difficulty 1, then level 2 at difficulty 3
            JourneyGameSession(service) to listOf(110, 27 + 10, 55 + 20, 130),
            // difficulty = level
            DifficultyPickerGameSession(service) to listOf(110, 30 + 20, 65 + 60, 140),
            LevelGeneratorGameSession(service) to listOf(110, 30 + 20, 65 + 60, 140)
        )
        for ((session, expected) in sessions) {
            session.initialize()
            val won = listOf(session.answer(0, 0f), session.answer(5, 5f), session.answer(-2, 20f), session.answer(0, -3f))
            assertEquals(session.javaClass.simpleName, expected, won)
        }
    }

    /** Each level's difficulty is its entry in the mode's remote list; unparsable entries and levels past the end use 1000. */
    @Test
    fun difficultyComesFromTheRemoteListsAnd1000PastTheirEnd() {
        startApp(config = mapOf("survival_difficulties_01" to "2, x", "journey_difficulties_01" to "2"))
        val survival = SurvivalGameSession(service, GameMode.SURVIVAL_01).apply { initialize() }
        assertEquals(listOf(120, 10100, 10100), List(3) { survival.answer(0, 0f) })
        val journey = JourneyGameSession(service).apply { initialize() }
        assertEquals(listOf(120, 120, 120, 10100), List(4) { journey.answer(0, 0f) })
        // modes 2 and 3 read their own lists (defaults start at 41 and 81)
        assertEquals(510, SurvivalGameSession(service, GameMode.SURVIVAL_02).apply { initialize() }.answer(0, 0f))
        assertEquals(910, SurvivalGameSession(service, GameMode.SURVIVAL_03).apply { initialize() }.answer(0, 0f))
    }

    /** Value 50, threshold 5: 50 correct, ±5 still right, closer almost, farther wrong; only wrong keeps the level. */
    @Test
    fun answerScreenGivesTheVerdicts() {
        startApp()
        service.sessionManager.startDifficultyPickerGameMode()
        val session = service.sessionManager.currentGameSession!!
        val verdicts = mapOf(50 to "correct", 55 to "stillright", 45 to "stillright", 47 to "almost", 56 to "wrong", 44 to "wrong")
        for ((answer, verdict) in verdicts) {
            val question = session.currentQuestion!!.apply { solution.value = 50; solution.threshold = 5 }
            val level = session.currentLevel
            val screen = AnswerScreen(game, question, answer, 0f)
            game.screen = screen
            assertTrue("$answer", texts(screen.stage).contains(lang("answer_label_$verdict")))
            assertEquals("$answer", if (verdict == "wrong") level else level + 1, session.currentLevel)
        }
    }

    /**
     * A revive is offered before any level is cleared; after one, only once survival_revive_threshold
     * (5) further levels are cleared; a retried question does not count.
     */
    @Test
    fun reviveIsOfferedAgainstTheThreshold() {
        startApp()
        for (session in listOf(SurvivalGameSession(service, GameMode.SURVIVAL_01), JourneyGameSession(service))) {
            session.initialize()
            service.sessionManager.currentGameSession = session
            val offered = mutableListOf(session.canRevive())
            session.onReviveVideoWatched()
            session.retryLevel()
            repeat(5) {
                offered += session.canRevive()
                session.answer(0, 0f)
            }
            offered += session.canRevive()
            assertEquals(listOf(true, false, false, false, false, false, true), offered)

            // AnswerScreen shows the revive view for a wrong answer only while one is offered
            for (revive in listOf(true, false)) {
                if (!revive) session.onReviveVideoWatched()
                val question = session.currentQuestion!!.apply { solution.value = 50; solution.threshold = 5 }
                val screen = AnswerScreen(game, question, 99, 0f)
                game.screen = screen
                assertEquals(revive, actors(screen.stage.root).any { it is ReviveView })
            }
        }
    }
}
