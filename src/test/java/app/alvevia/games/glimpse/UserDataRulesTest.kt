package app.alvevia.games.glimpse

import app.alvevia.games.glimpse.manager.GameSessionManager.GameMode
import app.alvevia.games.glimpse.models.user.UserInformation
import app.alvevia.games.glimpse.screens.AppIsOutdatedScreen
import app.alvevia.games.glimpse.screens.LoginScreen

import com.google.firebase.auth.FirebaseAuth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class UserDataRulesTest : RulesTestBase() {

    /** A user without a record gets a default UserInformation (all counters 0) and one app launch. */
    @Test
    fun firstSignInWritesADefaultUserInformation() {
        startApp("uid-1", username = null)
        @Suppress("UNCHECKED_CAST")
        val record = db.readForTest("glimpse/users/uid-1") as Map<String, Any?>
        val counters = UserInformation::class.java.declaredFields.map { it.name }.filter { it !in setOf("status", "username", "uid", "lastAppStart", "totalAppLaunches", "Companion") }
        assertEquals(counters.associateWith { 0L }, record.filterKeys { it in counters })
        assertEquals(1L, record["totalAppLaunches"])
    }

    /**
     * Counters go up by one per game start, question (advance or retry), revive and game over, in
     * total and per mode; nothing reaches analytics while analytics are off, and events do once on.
     */
    @Test
    fun countersGoUpAndAnalyticsFollowTheSwitch() {
        startApp("uid-1")
        val sessions = service.sessionManager
        prefs.putBoolean("pref_allow_analytics", false).flush()
        ShadowLog.clear()
        sessions.startSurvivalGameMode(GameMode.SURVIVAL_02)
        val session = sessions.currentGameSession!!
        listOf({ session.advanceToNextLevel(0, 0f) }, { session.retryLevel() }, { session.onReviveVideoWatched() }, { session.gameOver() },
            { sessions.startJourneyGameMode() }, { service.userManager.savePlayMusic(false) }).forEach {
            it()
            phone.frame()
        }
        val counters = mapOf("totalGamesStarted" to 2L, "survival2GamesStarted" to 1L, "journeyGamesStarted" to 1L, "totalQuestionsPlayed" to 2L,
            "survival2QuestionsPlayed" to 2L, "reviveUsed" to 1L, "totalGamesGameOver" to 1L, "survival2GamesGameOver" to 1L, "journeyGamesGameOver" to null)
        assertEquals(counters, counters.mapValues { db.readForTest("glimpse/users/uid-1/${it.key}") })
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("GdxFIRAnalytics").map { it.msg })

        prefs.putBoolean("pref_allow_analytics", true).flush()
        sessions.currentGameSession!!.retryLevel()
        assertTrue(ShadowLog.getLogsForTag("GdxFIRAnalytics").any { it.msg.startsWith("Event game_question_played") })
    }

    /** Logout removes scores, levels and unlocks, keeps analytics, music, sound and remove-ads settings, and signs out. */
    @Test
    fun logoutClearsProgressButKeepsSettings() {
        startApp("uid-1")
        val progress = listOf("survival", "survival2", "survival3", "journey").flatMap { listOf("pref_${it}_highscore", "pref_${it}_highest_level") } +
            listOf("pref_survival_unlocked", "pref_highscore_unlocked")
        val settings = listOf("pref_allow_analytics", "pref_play_music", "pref_play_sounds", "pref_remove_ads")
        (progress + settings).forEach { prefs.putString(it, "1") }
        prefs.flush()
        var loggedOut = false
        service.userManager.logout { loggedOut = true }
        phone.frames(0.1f)
        assertEquals(settings, (progress + settings).filter { prefs.contains(it) })
        assertTrue(loggedOut)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(service.userManager.userInformation)
    }

    /** LoadScreen blocks with AppIsOutdatedScreen only when app_minimum_version is a number above the version code (1). */
    @Test
    fun loadScreenVersionGate() {
        for ((minimum, expected) in listOf("2" to AppIsOutdatedScreen::class, "1" to LoginScreen::class, "two" to LoginScreen::class)) {
            startApp(config = mapOf("app_minimum_version" to minimum))
            assertEquals(minimum, expected, phone.currentScreen!!::class)
        }
    }
}
