/*
 * Checks where a run's best score ends up: in per-mode local preferences, in a negated leaderboard
 * entry under glimpse/highscore, and on HighscoreScreen. Each test calls startApp first. It then
 * drives game code directly through SurvivalGameSession, PersistenceHelper or the screen, or runs
 * frames through phone. Results are read back from prefs, db or the stage's labels. Stored
 * leaderboard values are negative, so rank 1 in the screen test holds the most negative stored
 * value.
 */
package app.alvevia.games.glimpse

import app.alvevia.games.glimpse.game.SurvivalGameSession
import app.alvevia.games.glimpse.manager.GameSessionManager.GameMode
import app.alvevia.games.glimpse.screens.HighscoreScreen
import app.alvevia.games.glimpse.utils.PersistenceHelper

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HighscoreRulesTest : RulesTestBase() {

    /** A level-up keeps the run's score and level in the preferences of its own survival mode only. */
    @Test
    fun localPreferencesPerMode() {
        startApp()
        val keys = mapOf(GameMode.SURVIVAL_01 to "pref_survival", GameMode.SURVIVAL_02 to "pref_survival2", GameMode.SURVIVAL_03 to "pref_survival3")
        for ((mode, key) in keys) {
            val session = SurvivalGameSession(service, mode).apply { initialize() }
            // Answering with the question's own solution value moves the session from level 1 to
            // level 2, which the next assertion expects as the highest level.
            session.advanceToNextLevel(session.currentQuestion!!.solution.value!!, 0f)
            // Score and level are compared as one list, so a failure prints both together.
            assertEquals(listOf(session.currentPoints, 2), listOf(prefs.getInteger("${key}_highscore"), prefs.getInteger("${key}_highest_level")))
            assertEquals(session.currentPoints.toString(), session.highscoreForGameMode)
            // modes not played yet have no score
            keys.values.filter { it > key }.forEach { assertFalse(it, prefs.contains("${it}_highscore")) }
        }
        // a new run below the stored bests keeps them
        prefs.putInteger("pref_survival_highscore", 5000).putInteger("pref_survival_highest_level", 9).flush()
        // Whatever score and level this single step yields stay below the stored 5000 and 9, so
        // neither best may be overwritten.
        SurvivalGameSession(service, GameMode.SURVIVAL_01).apply { initialize() }.advanceToNextLevel(0, 0f)
        assertEquals(listOf(5000, 9), listOf(prefs.getInteger("pref_survival_highscore"), prefs.getInteger("pref_survival_highest_level")))
    }

    /**
     * The entry holds negated values; a score at least the best (database or local) is a new best with
     * this run's level, difficulty and a timestamp, otherwise the stored best is written again.
     */
    @Test
    fun leaderboardEntryIsNegatedAndKeepsTheBest() {
        startApp("uid-1")
        // The account best is 150 at level 7 and difficulty 3; the local best set next is 120 at
        // level 9.
        db.getReference("glimpse/users/uid-1").updateChildren(mapOf("survivalHighscore" to 150L, "survivalHighestLevel" to 7L, "survivalHighestDifficulty" to 3L))
        phone.frame()
        prefs.putInteger("pref_survival_highscore", 120).putInteger("pref_survival_highest_level", 9).flush()
        val entry = "glimpse/highscore/survival01/alltime/uid-1"
        fun saved() = listOf("highscore", "level", "difficulty", "username").map { db.readForTest("$entry/$it") }

        // 149 is below the larger best, 150, so the stored best is written again. It takes its
        // score from the account, but level 9 from the local preferences rather than the account's
        // 7, and it gets no timestamp.
        PersistenceHelper.saveNewHighscores(service, GameMode.SURVIVAL_01, 149, 5, 11)
        assertEquals(listOf(-150L, -9L, -3L, "Tester"), saved())
        assertNull(db.readForTest("$entry/timestamp"))

        // 150 equals the best, which counts as new: this run's level 5 and difficulty 11 are
        // written, with a timestamp that is also negated.
        PersistenceHelper.saveNewHighscores(service, GameMode.SURVIVAL_01, 150, 5, 11)
        assertEquals(listOf(-150L, -5L, -11L, "Tester"), saved())
        assertTrue((db.readForTest("$entry/timestamp") as Long) < 0)

        // Raising the local best to 200, above the account's 150, makes 180 not a best, and the
        // rewritten entry takes 200.
        prefs.putInteger("pref_survival_highscore", 200).flush()
        PersistenceHelper.saveNewHighscores(service, GameMode.SURVIVAL_01, 180, 5, 11)
        assertEquals(-200L, db.readForTest("$entry/highscore"))

        // Journey entries live under their own path; with no earlier journey best, a score of 10
        // is written as -10.
        PersistenceHelper.saveNewHighscores(service, GameMode.JOURNEY, 10, 2, 3)
        assertEquals(-10L, db.readForTest("glimpse/highscore/journey/alltime/uid-1/highscore"))
    }

    /**
     * With "500;5": the first 5 ranks, then a gap with "show all" and the rows within 3 of one's own
     * (highlighted); "show all" lists everything. Someone not listed sees the first 5 and a note.
     */
    @Test
    fun highscoreScreenShowsOwnRankAndTruncates() {
        // Builds n entries p00, p01, ... with stored highscores -1000, -990, and so on. So p00
        // shows 1000 and ranks first, and p09 shows 910 at rank 10.
        val scores = { n: Int -> (0 until n).associate { "p%02d".format(it) to mapOf("highscore" to -1000L + 10 * it, "username" to "P$it") } }
        // The user is p09, rank 10 of 12. In "500;5" the 5 is the number of top rows, and 500 is
        // the number shown in the not-listed note.
        startApp("p09", config = mapOf("highscore_amount" to "500;5"))
        db.getReference("glimpse/highscore/survival01/alltime").setValue(scores(12))
        db.getReference("glimpse/highscore/survival02/alltime").setValue(scores(7))
        val screen = HighscoreScreen(game)
        game.screen = screen
        phone.frames(0.2f)
        val labels = { actors(screen.stage.root).filterIsInstance<Label>() }
        // Keeps only rank labels such as "7." and the "..." gap markers, in stage order.
        val ranks = { labels().map { it.text.toString() }.filter { it.matches(Regex("""\d+\.|\.\.\.""")) } }
        val rows = { range: IntRange -> range.map { "$it." } }
        // Ranks 1 to 5, two "..." labels, then ranks 7 to 12. Rank 10 plus and minus 3 gives 7 to
        // 13, which is cut at the last entry, 12, so rank 6 stays hidden.
        assertEquals(rows(1..5) + "..." + "..." + rows(7..12), ranks())
        assertTrue(texts(screen.stage).containsAll(listOf("910", lang("highscore_show_all"))))
        // One's own row, rank 10, uses the Apple font style, while a neighbouring row, rank 9,
        // uses the Cheery one.
        assertEquals(service.fonts.getLabelStyle("fabadaApple60.ttf"), labels().first { it.text.toString() == "10." }.style)
        assertEquals(service.fonts.getLabelStyle("fabadaCheery60.ttf"), labels().first { it.text.toString() == "9." }.style)

        // Calls the label's click listener directly instead of tapping, so no screen position is
        // involved.
        labels().first { it.text.toString() == lang("highscore_show_all") }.listeners.filterIsInstance<ClickListener>().first().clicked(InputEvent(), 0f, 0f)
        phone.frames(0.2f)
        assertEquals(rows(1..12), ranks())

        // Index 1 shows the second survival mode, whose 7 entries do not include p09.
        actors(screen.stage.root).filterIsInstance<SelectBox<*>>().first().selectedIndex = 1
        phone.frames(0.2f)
        assertEquals(rows(1..5), ranks())
        assertTrue(texts(screen.stage).contains(service.language.lang.format("highscore_not_in_list", 500)))

        // a mode without entries stops loading
        actors(screen.stage.root).filterIsInstance<SelectBox<*>>().first().selectedIndex = 2
        phone.frames(0.2f)
        assertFalse(texts(screen.stage).contains(lang("highscore_progress_label")))
    }
}
