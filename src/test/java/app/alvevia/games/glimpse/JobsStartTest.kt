/*
 * Runs the app end to end from launch through survival and journey play. It covers loading,
 * sign-in with a free username, blocked users and forced updates, the main menu's values,
 * unlocking survival modes, answering questions, revive and game over, and journey banking. Tests
 * reach a screen by tapping what it shows and waiting on its type. The private helpers
 * openSurvivalMode and goOn cover steps that several runs repeat, and the shared answer helper
 * plays whole questions. Results are read from on-screen labels, preferences, database values,
 * started intents and log entries kept by ShadowLog.
 */
package app.alvevia.games.glimpse

import android.content.Context
import android.content.Intent

import app.alvevia.games.glimpse.device.Phone
import app.alvevia.games.glimpse.game.SurvivalGameSession
import app.alvevia.games.glimpse.manager.GameSessionManager.GameMode
import app.alvevia.games.glimpse.screens.AnswerScreen
import app.alvevia.games.glimpse.screens.AppIsOutdatedScreen
import app.alvevia.games.glimpse.screens.GameOverScreen
import app.alvevia.games.glimpse.screens.InterstitialScreen
import app.alvevia.games.glimpse.screens.JourneyScreen
import app.alvevia.games.glimpse.screens.LoadScreen
import app.alvevia.games.glimpse.screens.LoginScreen
import app.alvevia.games.glimpse.screens.MainMenuScreen
import app.alvevia.games.glimpse.screens.QuestionScreen
import app.alvevia.games.glimpse.screens.QuestionTaskScreen
import app.alvevia.games.glimpse.screens.ReviveScreen
import app.alvevia.games.glimpse.screens.SolutionScreen
import app.alvevia.games.glimpse.screens.SurvivalModeScreen
import app.alvevia.games.glimpse.screens.UserBlockedScreen
import app.alvevia.games.glimpse.views.RadialSprite

import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.ui.TextField
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Jobs 1-7 of the plan: start, sign-in, main menu, survival modes, one question, a run's end, journey. */
class JobsStartTest : JobTest() {
    /**
     * Opens the survival picker and starts the given mode number; it ends as soon as a
     * QuestionScreen appears, with no extra wait.
     */
    private fun openSurvivalMode(mode: Int) {
        tapImage("button_new_game")
        waitFor<SurvivalModeScreen>()
        phone.frames(0.5f)
        tapText(lang("survival_button_$mode"))
        waitFor<QuestionScreen>()
    }

    /** Taps the answer away and runs until the next question (through an interstitial or not). */
    private fun goOn() {
        // A tap at a fixed point continues past the answer screen.
        phone.tap(540f, 960f)
        // An interstitial may come between the answer and the next question, so both screens are
        // waited out.
        waitUntil { phone.currentScreen !is AnswerScreen && phone.currentScreen !is InterstitialScreen }
    }

    @Test
    fun job1StartLoadsThenLogsInOrAsksForAnUpdate() {
        // Started without start() so that the load screen can be checked before it hands over.
        phone = Phone().start()
        assertTrue(phone.currentScreen is LoadScreen)
        waitFor<LoginScreen>()
        // Music already plays on the login screen.
        assertTrue(service.audioManager.music1!!.isPlaying)

        phone = Phone().start()
        // Set right after starting, while the app still loads; a minimum version of 2 then leads
        // to the outdated screen instead of login.
        remoteConfig("app_minimum_version", "2")
        waitFor<AppIsOutdatedScreen>()
        tapText(lang("app_outdated_button_store"))
        val store = phone.startedIntents.last()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store intent points at this app's own package.
        assertEquals("market://details?id=${phone.activity.packageName}", store.dataString)
    }

    @Test
    fun job2SignInWithAFreeUsernameAndBlockedUsersStayOut() {
        // The key glimmer already belongs to another uid, so "Glimmer" is refused; usernames are
        // reserved by their lowercase form, as the glimmer2 check below shows.
        db.getReference("glimpse/usernames/glimmer").setValue("someone-else")
        start()
        phone.signIn()
        waitUntil { lang("login_username_title") in texts() }
        tap(actors().first { it is TextField })
        phone.type("Glimmer")
        tapText(lang("login_button_confirm"))
        waitUntil { lang("login_username_taken") in texts() }
        // The typed 2 follows the text already in the field, giving Glimmer2.
        phone.type("2")
        tapText(lang("login_button_confirm"))
        waitFor<MainMenuScreen>()
        phone.frames(1.5f)
        assertTrue(texts().toString(), "Welcome, Glimmer2!" in texts())
        assertEquals("Glimmer2", db.readForTest("glimpse/users/$uid/username"))
        // The username's lowercase form maps back to the user's uid.
        assertEquals(uid, db.readForTest("glimpse/usernames/glimmer2"))

        // the same user, blocked meanwhile, starts the app again
        db.getReference("glimpse/users/$uid/status").setValue("BLOCKED")
        start()
        waitFor<UserBlockedScreen>()
        assertTrue(lang("user_blocked_title") in texts())
    }

    @Test
    fun job3MainMenuShowsTheBestScoresAndEveryEntry() {
        returningUser("u3", mapOf("username" to "Ann", "survivalHighscore" to 500L, "journeyHighscore" to 100L, "totalGamesStarted" to 5L))
        // Written straight into the Android shared preferences behind the game's preferences,
        // before the app starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("glimpse_preferences", Context.MODE_PRIVATE).edit()
            .putInt("pref_survival2_highscore", 300).putInt("pref_journey_highscore", 700).commit()
        start()
        waitFor<MainMenuScreen>()
        phone.frames(1.5f)
        // survival: account 500 over local 300; journey: local 700 over account 100
        assertEquals(listOf("500", "700"), valuesOf(lang("menu_survival_highscore")))
        assertTrue("Welcome, Ann!" in texts())
        // more than 3 games started: no start-here arrow
        assertFalse(lang("menu_label_starthere") in texts())
        listOf("survival", "journey", "shop", "highscore", "settings").forEach { assertTrue(lang("menu_button_$it") in texts()) }
        // Names of each image button's up image, in stage order.
        val images = actors().filterIsInstance<ImageButton>().map { (it.style.imageUp as BaseDrawable).name }
        // settings, level editor and difficulty picker (non-release build)
        assertEquals(listOf("button_new_game", "button_journey", "button_shop", "button_settings", "button_highscore", "button_settings", "button_settings"), images)
    }

    @Test
    fun job4SurvivalModesTwoAndThreeUnlockByARewardedAd() {
        startSignedUp()
        // A new user sees the start-here arrow.
        assertTrue(lang("menu_label_starthere") in texts())
        tapImage("button_new_game")
        waitFor<SurvivalModeScreen>()
        phone.frames(0.5f)
        // Mode 2 is locked for a new user, so tapping it leaves the survival picker in place.
        tapText(lang("survival_button_2"))
        phone.frames(0.5f)
        assertTrue(phone.currentScreen is SurvivalModeScreen)

        // The unlock button plays a rewarded ad; once its prompt is gone, pref_survival_unlocked
        // is set.
        tapText(lang("game_survival_unlock_button"))
        waitUntil { lang("game_survival_unlock") !in texts() }
        assertTrue(prefs.getBoolean("pref_survival_unlocked"))
        phone.frames(0.5f)
        // The same unlock opened mode 3 as well.
        tapText(lang("survival_button_3"))
        waitFor<QuestionScreen>()
        assertEquals(GameMode.SURVIVAL_03, (service.sessionManager.currentGameSession as SurvivalGameSession).gameMode)
    }

    @Test
    fun job5ARightAnswerRaisesLevelAndPoints() {
        startSignedUp()
        openSurvivalMode(1)
        phone.frames(0.5f)
        assertEquals(listOf("1"), valuesOf(lang("game_levelview_label")))
        answer(right = true)
        assertTrue(lang("answer_label_correct") in texts())
        phone.frames(2.5f)
        val session = service.sessionManager.currentGameSession!!
        assertEquals(2, session.currentLevel)
        // One right answer gives more than 100 points.
        assertTrue(session.currentPoints > 100)
        assertEquals(listOf("2"), valuesOf(lang("game_levelview_label")))
        assertEquals(listOf(session.currentPoints.toString()), valuesOf(lang("game_pointsview_label")))

        // two taps on continue that land in one frame finish the task once
        goOn()
        phone.frames(0.5f)
        tapText(lang("button_question_start"))
        waitFor<QuestionTaskScreen>()
        phone.frames(5.5f)
        // Counts how often SolutionScreen was logged as the shown screen.
        val solutionsShown = { ShadowLog.getLogsForTag("FirebaseCrashlytics").count { it.msg == "screen_name SolutionScreen" } }
        val shownBefore = solutionsShown()
        actors().filterIsInstance<TextButton>().single { it.text.toString() == lang("button_game_continue") }.apply { toggle(); toggle() }
        waitFor<SolutionScreen>()
        phone.frames(1f)
        // The two toggles led to exactly one more SolutionScreen.
        assertEquals(shownBefore + 1, solutionsShown())
    }

    @Test
    fun job6WrongAnswersOfferARevive_ThenGameOverSavesTheHighscore() {
        startSignedUp()
        openSurvivalMode(1)
        answer(right = true)
        goOn()
        // After a right answer, goOn lands on the next question.
        assertTrue(phone.currentScreen is QuestionScreen)

        answer(right = false)
        assertTrue(lang("answer_label_wrong") in texts())
        // each font variant on one page: large texts such as the verdict keep all their letters
        service.fonts.fontVariants.forEach { assertEquals(it.key, 1, it.value.labelStyle!!.font.regions.size) }
        // a tap before the revive offer shows does not end the run
        phone.tap(540f, 960f)
        // 2.5 seconds after the wrong answer, the revive offer shows.
        phone.frames(2.5f)
        assertTrue(lang("game_revive_label") in texts())
        // the countdown ring shows
        assertEquals(1f, actors().filterIsInstance<Image>().single { it.drawable is RadialSprite }.color.a)
        tapText(lang("game_revive_button"))
        // The revive passes through ReviveScreen and back to a question.
        waitFor<ReviveScreen>()
        waitFor<QuestionScreen>()
        val session = service.sessionManager.currentGameSession!!
        // Reviving keeps the level reached, 2.
        assertEquals(2, session.currentLevel)

        // one revive per survival_revive_threshold levels
        answer(right = false)
        phone.frames(2.5f)
        // A second wrong answer within the same span of levels gets no revive offer.
        assertFalse(lang("game_revive_label") in texts())
        phone.tap(540f, 960f)
        waitFor<GameOverScreen>()
        phone.frames(1.5f)
        // The run's points at game over are the value every store below must hold.
        val points = session.currentPoints
        assertEquals(listOf(points.toString()), valuesOf(lang("game_gameover_highscore")))
        assertEquals(points, prefs.getInteger("pref_survival_highscore"))
        // The leaderboard holds the same score, negated.
        assertEquals(-points.toLong(), db.readForTest("glimpse/highscore/survival01/alltime/$uid/highscore"))
        tapText(lang("button_gameover_play_again"))
        // Play again leads back to the survival picker.
        waitFor<SurvivalModeScreen>()
    }

    @Test
    fun job7JourneyResumesFromTheStoredLevelAndBanksOnlyFinishedLevels() {
        startSignedUp()
        // A stored journey at level 2 with 400 banked points, which the journey screen resumes.
        prefs.putInteger("pref_journey_highest_level", 2).putInteger("pref_journey_highscore", 400).flush()
        tapImage("button_journey")
        waitFor<JourneyScreen>()
        phone.frames(1.5f)
        assertEquals(listOf("2"), valuesOf(lang("game_levelview_label")))
        assertEquals(listOf("400"), valuesOf(lang("game_safepointsview_label")))

        tapText(lang("button_journey_question_start"))
        answer(right = true)
        goOn()
        // Between questions the journey returns to its own screen.
        assertTrue(phone.currentScreen is JourneyScreen)
        phone.frames(0.5f)
        // level 2 has 4 stages: the first one's points are not banked yet
        assertTrue(valuesOf(lang("game_pointsview_label")).single().toInt() > 400)
        // Banked points stay 400 on screen, and in the preferences, until the level is finished.
        assertEquals(listOf("400"), valuesOf(lang("game_safepointsview_label")))
        // The level stays 2 while its stages are unfinished.
        assertEquals(listOf("2"), valuesOf(lang("game_levelview_label")))
        assertEquals(400, prefs.getInteger("pref_journey_highscore"))
    }
}
