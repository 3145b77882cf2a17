/*
 * Runs the app end to end for highscores, the remove-ads shop, settings and about, the game menu
 * and back key, the level editor and difficulty picker, and the account counters. Each test signs
 * a new user up with startSignedUp. It moves between screens with open, which taps a main-menu
 * image button and waits until the main menu is left. It then taps labels, waits a fixed span of
 * game time and checks texts, preferences, database values, started intents or log entries. Fixed
 * waits such as phone.frames(0.5f) give screen transitions time before the next tap.
 */
package app.alvevia.games.glimpse

import android.content.Intent

import app.alvevia.games.glimpse.game.DifficultyPickerGameSession
import app.alvevia.games.glimpse.game.LevelGeneratorGameSession
import app.alvevia.games.glimpse.models.question.QuestionAnimation.QuestionAnimationType
import app.alvevia.games.glimpse.models.question.QuestionOperator
import app.alvevia.games.glimpse.questions.MovementSequenceDatabase.MovementSequenceType
import app.alvevia.games.glimpse.questions.QuestionDatabase
import app.alvevia.games.glimpse.screens.AboutScreen
import app.alvevia.games.glimpse.screens.DifficultyPickerScreen
import app.alvevia.games.glimpse.screens.GameOverScreen
import app.alvevia.games.glimpse.screens.HighscoreScreen
import app.alvevia.games.glimpse.screens.HighscoreUnlockScreen
import app.alvevia.games.glimpse.screens.LevelGeneratorScreen
import app.alvevia.games.glimpse.screens.LoginScreen
import app.alvevia.games.glimpse.screens.MainMenuScreen
import app.alvevia.games.glimpse.screens.QuestionScreen
import app.alvevia.games.glimpse.screens.QuestionTaskScreen
import app.alvevia.games.glimpse.screens.RemoveAdsScreen
import app.alvevia.games.glimpse.screens.SettingsScreen
import app.alvevia.games.glimpse.views.AnimationPickerView

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox
import com.badlogic.gdx.scenes.scene2d.ui.TextField

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** Jobs 8-13 of the plan: highscores, remove ads, settings, menus and back key, developer tools, account data. */
class JobsMoreTest : JobTest() {
    /**
     * index picks among image buttons that share one image: three main-menu buttons show
     * button_settings, and indexes 1 and 2 open the level editor and the difficulty picker.
     */
    private fun open(image: String, index: Int = 0) {
        tapImage(image, index)
        // Waits only for leaving MainMenuScreen, so each caller asserts itself which screen
        // opened.
        waitUntil { phone.currentScreen !is MainMenuScreen }
        phone.frames(0.5f)
    }

    /**
     * Starts a run of survival mode 1 and ends on its first QuestionScreen.
     */
    private fun startSurvival() {
        open("button_new_game")
        tapText(lang("survival_button_1"))
        waitFor<QuestionScreen>()
        phone.frames(0.5f)
    }

    @Test
    fun job8HighscoresUnlockByAnAdThenListTheLeaderboardPerMode() {
        // leaderboard entries are stored negated
        listOf(Triple("survival01/alltime/a", "Ada", -900L), Triple("survival01/alltime/b", "Bob", -300L), Triple("journey/alltime/c", "Cy", -50L))
            .forEach { (entry, name, score) ->
                db.getReference("glimpse/highscore/$entry/username").setValue(name)
                // Values are stored negated, so -900 stands for a score of 900 and ranks ahead of
                // -300.
                db.getReference("glimpse/highscore/$entry/highscore").setValue(score)
            }
        startSignedUp("Me")
        // A new user has not unlocked highscores, so the button leads to the unlock screen first.
        open("button_highscore")
        assertTrue(phone.currentScreen is HighscoreUnlockScreen)
        // The unlock button carries the revive button's text; using it sets
        // pref_highscore_unlocked.
        tapText(lang("game_revive_button"))
        waitFor<HighscoreScreen>()
        assertTrue(prefs.getBoolean("pref_highscore_unlocked"))
        // Rows fill in after the screen shows, so the test waits for a known name before reading
        // them.
        waitUntil { "Ada" in texts() }
        // the unlock screen entered the user with 0 points in every mode
        assertEquals(listOf("1.", "Ada", "900", "2.", "Bob", "300", "3.", "Me", "0"), texts().dropWhile { it != "1." }.take(9))

        // Item 3 of the mode box is journey, where only Cy and the user have entries.
        choose(actors().filterIsInstance<SelectBox<*>>().single(), 3)
        waitUntil { "Cy" in texts() }
        // Read to the end of the texts, the journey list closes with a label holding a single
        // space.
        assertEquals(listOf("1.", "Cy", "50", "2.", "Me", "0", " "), texts().dropWhile { it != "1." })
    }

    @Test
    fun job9RemoveAdsCanNeitherBeBoughtNorRestoredUnpaid() {
        startSignedUp()
        open("button_shop")
        // The shop opens directly, with no unlock step.
        assertTrue(phone.currentScreen is RemoveAdsScreen)
        // no store information: the defaults, no price
        assertTrue(texts().containsAll(listOf("Remove ads", "---")))
        // Without store data the purchase fails and shows the unknown-error toast.
        tapText(lang("ads_button_purchase"))
        phone.frames(0.5f)
        assertEquals(lang("toast_unknown_error"), phone.toasts.last())
        // With no owned purchases, restore only shows the shop_restore toast and leaves ads on.
        tapText(lang("settings_button_restore"))
        phone.frames(0.5f)
        assertEquals(lang("shop_restore"), phone.toasts.last())
        assertFalse(prefs.getBoolean("pref_remove_ads"))
        // The purchase button is still offered, since ads were not removed.
        assertTrue(lang("ads_button_purchase") in texts())
    }

    @Test
    fun job10SettingsAreSavedAndApplied_AboutOpensLinks_LogoutSignsOut() {
        startSignedUp()
        // A local best that logging out must remove.
        prefs.putInteger("pref_survival_highscore", 50).flush()
        open("button_settings")
        assertTrue(phone.currentScreen is SettingsScreen)
        // Tapping a switch's label toggles it and saves the setting at once.
        tapText(lang("settings_label_music"))
        tapText(lang("settings_label_analytics"))
        // The default of true means a missing key would read as on, so only a saved false passes.
        assertFalse(prefs.getBoolean("pref_play_music", true))
        // Turning music off also stops the track that was playing.
        assertFalse(service.audioManager.music1!!.isPlaying)
        assertFalse(prefs.getBoolean("pref_allow_analytics", true))

        tapText(lang("settings_button_about"))
        waitFor<AboutScreen>()
        phone.frames(0.5f)
        // The about page shows the version name read from the package manager.
        assertTrue(phone.activity.packageManager.getPackageInfo(phone.activity.packageName, 0).versionName in texts())
        tapText(lang("about_tos_title"))
        tapText(lang("about_contact_title"))
        // Each link opens as a VIEW intent whose data is the link text under the matching lang
        // key.
        assertEquals(listOf(Intent.ACTION_VIEW to lang("about_tos_link"), Intent.ACTION_VIEW to lang("about_contact_link")),
            phone.startedIntents.takeLast(2).map { it.action to it.dataString })

        // Back on the about screen returns to settings, which must show the saved switch states.
        phone.back()
        waitFor<SettingsScreen>()
        phone.frames(0.5f)
        val switches = actors().filterIsInstance<CheckBox>().map { it.isChecked }
        // music, sound, analytics
        assertEquals(listOf(false, true, false), switches)
        tapText(lang("user_logout"))
        waitFor<LoginScreen>()
        assertNull(uid)
        // Logout removes the stored highscore but keeps the music setting, as the next assertion
        // shows.
        assertFalse(prefs.contains("pref_survival_highscore"))
        assertFalse(prefs.getBoolean("pref_play_music", true))
    }

    @Test
    fun job11GameMenuAndBackKeyOnEveryScreen() {
        startSignedUp()
        startSurvival()
        // Opens the in-game menu through its image button.
        tapImage("button_menu")
        phone.frames(0.5f)
        assertTrue(lang("game_menu_button_main_menu") in texts())
        tapText(lang("game_menu_button_close"))
        phone.frames(0.5f)
        assertFalse(lang("game_menu_button_main_menu") in texts())
        // Back during a run opens the same game menu, so its main-menu button can be tapped next.
        phone.back()
        phone.frames(0.5f)
        tapText(lang("game_menu_button_main_menu"))
        waitFor<MainMenuScreen>()
        phone.frames(1f)

        // each screen of the main menu goes back to it
        listOf("button_new_game", "button_shop", "button_highscore", "button_settings").forEach {
            open(it)
            phone.back()
            waitFor<MainMenuScreen>()
            phone.frames(1f)
        }
        // and the main menu leaves the app
        phone.back()
        phone.frames(0.1f)
        assertTrue(phone.activity.isFinishing)
    }

    @Test
    fun job12LevelEditorPlaysItsBuilder_DifficultyPickerPlaysADatabaseBuilder() {
        startSignedUp()
        // Index 1 of the button_settings buttons opens the level editor.
        open("button_settings", 1)
        assertTrue(phone.currentScreen is LevelGeneratorScreen)
        // the solution's min and max fields: 7 both
        val row = actors().dropWhile { !(it is Label && it.text.toString() == "Solution:") }
        row.filterIsInstance<TextField>().take(2).forEach {
            tap(it)
            // Three backspaces clear up to three characters of the old text before 7 is typed, so
            // minimum and maximum both become 7.
            phone.type("\b\b\b7")
        }
        // rectangles off, minus on, and a sequence typed past the last sequence type
        tapText("RECTANGLE")
        tapText("MINUS")
        tapText("Possible +")
        tapText("Parallel +")
        tap(actors().filterIsInstance<AnimationPickerView>().single().children.filterIsInstance<TextField>().single())
        phone.type("15")
        val builder = (service.sessionManager.currentGameSession as LevelGeneratorGameSession).builder
        // Only CIRCLE remains once RECTANGLE was switched off.
        assertEquals(setOf(QuestionAnimationType.CIRCLE), builder.possibleAnimations)
        assertEquals(setOf(QuestionOperator.PLUS, QuestionOperator.MINUS), builder.operators)
        // The typed 15 leaves a single sequence made of one CUSTOM movement.
        assertEquals(listOf(MovementSequenceType.CUSTOM), builder.animationSequences.single().single().map { it.type })
        tapText("play")
        waitFor<QuestionTaskScreen>()
        // With minimum and maximum both 7, the only possible solution is 7.
        assertEquals(7, (screen as QuestionTaskScreen).question.solution.value)

        // back through the game menu; a difficulty's builder fills the form, quantization too
        phone.back()
        phone.frames(0.5f)
        tapText(lang("game_menu_button_main_menu"))
        waitFor<MainMenuScreen>()
        phone.frames(1f)
        open("button_settings", 1)
        // Tapping ok loads a difficulty's builder into the form.
        tapText("ok")
        // Pairs each actor with the next and keeps the text fields right after Quantization
        // labels; both must show 90.0.
        assertEquals(listOf("90.0", "90.0"), actors().zipWithNext().filter { (it.first as? Label)?.text?.toString() == "Quantization:" }.map { (it.second as TextField).text })

        // then the picker
        phone.back()
        waitFor<MainMenuScreen>()
        phone.frames(1f)
        open("button_settings", 2)
        assertTrue(phone.currentScreen is DifficultyPickerScreen)
        // The picker's labels count from 1, so 17 plays entry 16 of the question database, the
        // very same builder object.
        tapText("17")
        waitFor<QuestionScreen>()
        assertTrue((service.sessionManager.currentGameSession as DifficultyPickerGameSession).builder === QuestionDatabase.QUESTIONS_DATABASE[16])
    }

    @Test
    fun job13AccountCountersAndLeaderboardAreKept_AnalyticsOnlyWhileAllowed() {
        startSignedUp()
        startSurvival()
        val user = "glimpse/users/$uid"
        // Starting the first run sets the account's totalGamesStarted to 1 and logs a game_start
        // analytics event.
        assertEquals(1L, db.readForTest("$user/totalGamesStarted"))
        assertTrue(ShadowLog.getLogsForTag("GdxFIRAnalytics").any { it.msg.startsWith("Event game_start") })

        // The first run is left through the game menu, not by losing, so it adds no game-over
        // count.
        phone.back()
        phone.frames(0.5f)
        tapText(lang("game_menu_button_main_menu"))
        waitFor<MainMenuScreen>()
        phone.frames(1f)
        open("button_settings")
        // Analytics is switched off, and the count of analytics log entries taken next is the
        // baseline.
        tapText(lang("settings_label_analytics"))
        val logged = ShadowLog.getLogsForTag("GdxFIRAnalytics").size
        phone.back()
        waitFor<MainMenuScreen>()
        phone.frames(1f)
        startSurvival()
        answer(right = false)
        // a tap beside the revive offer's button declines it
        phone.frames(1.5f)
        phone.tap(540f, 960f)
        waitFor<GameOverScreen>()
        phone.frames(0.5f)

        // Both runs count as started; only the second, which reached the game over screen, counts
        // as game over.
        assertEquals(2L, db.readForTest("$user/totalGamesStarted"))
        assertEquals(2L, db.readForTest("$user/survivalGamesStarted"))
        assertEquals(1L, db.readForTest("$user/totalGamesGameOver"))
        assertEquals(1L, db.readForTest("$user/survivalGamesGameOver"))
        val entry = "glimpse/highscore/survival01/alltime/$uid"
        // A lost run with no points still writes a leaderboard entry, with highscore 0 and the
        // username.
        assertEquals(0L, db.readForTest("$entry/highscore"))
        assertEquals("Tester", db.readForTest("$entry/username"))
        // No analytics entries were logged after analytics was turned off.
        assertEquals(logged, ShadowLog.getLogsForTag("GdxFIRAnalytics").size)
    }
}
