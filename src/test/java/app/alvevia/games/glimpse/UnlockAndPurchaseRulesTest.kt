/*
 * Checks which unlocks and purchases the running app honours. Each test starts the app, then
 * changes preferences, account data, remote config or the store's owned list. It then reads button
 * states, the current screen, the remove-ads flag and toasts. Preference changes are flushed
 * before the check that reads them, and account writes need a frame before the app sees them.
 */
package app.alvevia.games.glimpse

import app.alvevia.games.glimpse.manager.GameSessionManager.GameMode
import app.alvevia.games.glimpse.screens.AnswerScreen
import app.alvevia.games.glimpse.screens.BaseGameScreen
import app.alvevia.games.glimpse.screens.HighscoreScreen
import app.alvevia.games.glimpse.screens.HighscoreUnlockScreen
import app.alvevia.games.glimpse.screens.InterstitialScreen
import app.alvevia.games.glimpse.screens.MainMenuScreen
import app.alvevia.games.glimpse.screens.QuestionScreen
import app.alvevia.games.glimpse.screens.RemoveAdsScreen
import app.alvevia.games.glimpse.screens.SurvivalModeScreen

import com.badlogic.gdx.pay.Transaction
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

import java.util.Date

class UnlockAndPurchaseRulesTest : RulesTestBase() {

    /**
     * Searches the whole actor tree of the stage for the first TextButton whose text equals the
     * localized string for key; first throws if none matches.
     */
    private fun button(screen: BaseGameScreen, key: String): TextButton =
        actors(screen.stage.root).filterIsInstance<TextButton>().first { it.text.toString() == lang(key) }

    /** Modes 2 and 3 stay locked until the unlock flag is set or mode 2 or 3 has a score (local or account). */
    @Test
    fun survivalModesTwoAndThreeUnlockByFlagOrScore() {
        startApp("uid-1")
        // Builds a new screen on each call so it reads the current flags and scores;
        // distinct().single() also fails the test if buttons 2 and 3 ever disagree.
        val locked = {
            val screen = SurvivalModeScreen(game)
            listOf("survival_button_2", "survival_button_3").map { button(screen, it).isDisabled }.distinct().single()
        }
        assertTrue(locked())
        prefs.putBoolean("pref_survival_unlocked", true).flush()
        assertFalse(locked())
        // remove alone is not flushed here; the next flush commits it together with the new score.
        prefs.remove("pref_survival_unlocked")
        prefs.putInteger("pref_survival2_highscore", 1).flush()
        assertFalse(locked())
        prefs.remove("pref_survival2_highscore")
        // A mode 1 score, however high, unlocks neither mode.
        prefs.putInteger("pref_survival_highscore", 500).flush()
        assertTrue(locked())
        db.getReference("glimpse/users/uid-1/survival3Highscore").setValue(1L)
        // The account value reaches the app only after a frame runs.
        phone.frame()
        assertFalse(locked())
    }

    /** The highscore button leads to the unlock screen until the unlock flag is set. */
    @Test
    fun highscoreListOpensByItsFlag() {
        startApp("uid-1")
        for ((unlocked, expected) in listOf(false to HighscoreUnlockScreen::class, true to HighscoreScreen::class)) {
            prefs.putBoolean("pref_highscore_unlocked", unlocked).flush()
            // A fresh menu is shown after each flag change, and frames run so it is laid out
            // before the tap.
            game.screen = MainMenuScreen(game)
            phone.frames(0.7f)
            // A tap in screen coordinates on the highscore button, so these numbers must follow
            // the menu layout.
            phone.tap(540f, 1701f)
            phone.frames(1.5f)
            assertEquals(expected, phone.currentScreen!!::class)
        }
    }

    /** With level_interstitial_probability 1 a right answer leads to an interstitial, unless ads are removed. */
    @Test
    fun noInterstitialOnceAdsAreRemoved() {
        startApp(config = mapOf("level_interstitial_probability" to "1"))
        service.sessionManager.startSurvivalGameMode(GameMode.SURVIVAL_01)
        // The same question is reused in both rounds of the loop.
        val question = service.sessionManager.currentGameSession!!.currentQuestion!!
        for ((removed, expected) in listOf(false to InterstitialScreen::class, true to QuestionScreen::class)) {
            service.userManager.saveRemoveAdsPurchase(removed)
            // Answering with the solution itself makes the answer right, so only the ads rule
            // decides the next screen.
            AnswerScreen(game, question, question.solution.value!!, 0f).goToNextQuestionScreen()
            assertEquals(expected, phone.currentScreen!!::class)
        }
    }

    /**
     * The store answers unpaid: a purchase fails with a toast and removes nothing. Restore (silently
     * at start-up, or by the button) grants a purchased remove_ads and revokes a refunded one.
     */
    @Test
    fun purchaseAndRestoreOfRemoveAds() {
        val owned = Transaction().apply { identifier = "remove_ads"; purchaseTime = Date() }
        // Registered before start-up so the silent restore there finds it.
        PurchaseManagerGoogleBilling.ownedForTest += owned
        startApp()
        assertTrue(service.userManager.hasRemovedAds())
        // The silent restore at start-up shows no toast.
        assertFalse(phone.toasts.contains(lang("shop_restore")))

        // The owned list holds this same object, so the next restore sees it as refunded.
        owned.reversalTime = Date()
        val screen = RemoveAdsScreen(game)
        game.screen = screen
        button(screen, "settings_button_restore").fire(ChangeListener.ChangeEvent())
        phone.frames(0.2f)
        assertFalse(service.userManager.hasRemovedAds())
        assertTrue(phone.toasts.contains(lang("shop_restore")))

        // With nothing owned, the store answers the purchase unpaid.
        PurchaseManagerGoogleBilling.ownedForTest.clear()
        service.purchaseHandler.requestPurchase("remove_ads")
        phone.frames(0.2f)
        assertFalse(service.userManager.hasRemovedAds())
        assertTrue(phone.toasts.contains(lang("toast_unknown_error")))
    }
}
