/*
 * Shows a revive offer: a notice label scales in, a rewarded ad is requested half a second later,
 * and a "click to continue" prompt scales in at about 4.4 seconds. Earning the reward heals the
 * current game session, retries the level and opens a QuestionScreen with its question. A click
 * anywhere on the stage, accepted only once the prompt has appeared, logs an abort and opens the
 * session's game over screen. Both exits need sessionManager.currentGameSession to be non-null;
 * otherwise the screen stays.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.adapters.AdManager
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.utils.ActionHelper

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align

import pl.mk5.gdx.fireapp.GdxFIRAnalytics

class ReviveScreen(game: Glimpse, val question: Question) : BaseGameScreen(game) {

    /**
     * Both groups are assigned in init, before onShow animates them.
     */
    private lateinit var advertGroup: Group
    private lateinit var clickToContinueGroup: Group

    init {
        placeAdvertisementLabel()
        placeClickToContinueView()

        Gdx.app.log("ReviveScreen", "Init done")
    }

    private fun placeAdvertisementLabel() {
        val label = Label(gameService.language.lang["interstitial_advert_label"], gameService.fonts.getLabelStyle("fabadaWhite30.ttf")).apply {
            setOrigin(Align.center)
            setAlignment(Align.center, Align.center)
        }

        advertGroup = Group().apply {
            addActor(label)
            setSize(label.width, label.height)
            // With the origin at the bottom edge, the scale actions in onShow grow and shrink each
            // group from its bottom centre.
            setOrigin(Align.bottom)
            setPosition(this@ReviveScreen.stage.width / 2f, this@ReviveScreen.stage.height / 2f, Align.center)
        }

        stage.addActor(advertGroup)
    }

    private fun placeClickToContinueView() {
        val label = Label(gameService.language.lang["answer_click_to_continue"], gameService.fonts.getLabelStyle("fabadaWhite60.ttf")).apply {
            setOrigin(Align.center)
            setAlignment(Align.center, Align.center)
        }

        clickToContinueGroup = Group().apply {
            addActor(label)
            setSize(label.width, label.height)
            setOrigin(Align.bottom)
            // Horizontally centred, with its bottom edge 40 units above the stage bottom.
            setPosition(this@ReviveScreen.stage.width / 2f, 40f, Align.bottom)
        }

        stage.addActor(clickToContinueGroup)
    }

    override fun getScreenName(): String {
        return "ReviveScreen"
    }

    override fun hide() {

    }

    override fun onPreRender(delta: Float) {

    }

    override fun onPostRender(delta: Float) {

    }

    /**
     * The advert label is visible from 0.4 s until it shrinks away at 3.8 s. The prompt grows from
     * 4 s to 4.4 s, then the click listener is attached, and the prompt shrinks away by 7.8 s. The
     * listener stays attached after the prompt disappears.
     */
    override fun onShow() {
        Gdx.app.log("ReviveScreen", "OnShow")

        // Show ad
        stage.addAction(
                Actions.delay(0.5f,
                        ActionHelper.run(Runnable {
                    // Show Advertisement
                    showAd()
                })))

        // Handle advert label
        advertGroup.addAction(
                Actions.sequence(
                        Actions.scaleTo(0f, 0f),
                        Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10),
                        Actions.delay(3f),
                        Actions.scaleTo(0f, 0f, 0.4f, Interpolation.exp10)
                ))

        // Handle click label

        clickToContinueGroup.addAction(
                Actions.sequence(
                        Actions.scaleTo(0f, 0f),
                        Actions.delay(4f),
                        Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10),
                        ActionHelper.run(Runnable {
                            // Add ClickListener
                            stage.addListener(clickListener)
                        }),
                        Actions.delay(3f),
                        Actions.scaleTo(0f, 0f, 0.4f, Interpolation.exp10)
                ))
    }

    private fun showAd() {
        Gdx.app.log("ReviveScreen", "Show Ad")

        // Only onUserEarnedReward acts. A failed, opened or closed ad is just logged, leaving the
        // click-to-continue path as the way out.
        game.adManager.showAd("revive_advert", null, object : AdManager.OnRewaredVideoListener {
            override fun onRewardedAdFailedToShow(errorCode: Int) {
                Gdx.app.log("Reward", "On Failed To Show")
            }

            override fun onRewardedAdOpened() {
                Gdx.app.log("Reward", "On Ad Opened")
            }

            override fun onUserEarnedReward(name: String, amount: Int) {
                Gdx.app.log("Reward", "On User Earned Reward")

                // Analytics
                if (gameService.userManager.allowAnalytics()) {
                    GdxFIRAnalytics.instance()
                            .logEvent("ads_revive_finished", mutableMapOf("amount" to "1"))
                }

                // Runs the healing and the screen change on the render thread at the next frame
                // rather than inside the ad callback.
                Gdx.app.postRunnable {
                    // Make advert label invisible
                    advertGroup.color.a = 0f
                    clickToContinueGroup.color.a = 0f

                    // Heal
                    val session = gameService.sessionManager.currentGameSession
                    // With no session nothing is healed, and gotoQuestionScreen then logs its
                    // error and stays.
                    session?.onReviveVideoWatched()

                    gotoQuestionScreen()
                }
            }

            override fun onRewardedAdClosed() {
                Gdx.app.log("Reward", "On Ad Closed")
            }
        })
    }

    /**
     * Attached to the stage itself, so a click anywhere counts, not just on the prompt.
     */
    val clickListener = object : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            super.clicked(event, x, y)
            Gdx.app.log("ReviveScreen", "Clicked")

            // Analytics
            if (gameService.userManager.allowAnalytics()) {
                GdxFIRAnalytics.instance()
                        .logEvent("ads_revive_abort", mutableMapOf("amount" to "1"))
            }


            goToGameOverScreen()
        }
    }

    fun goToGameOverScreen() {
        val currentGameSession = gameService.sessionManager.currentGameSession

        if (currentGameSession != null) {
            // With no current session nothing happens and the screen remains.
            game.screen = currentGameSession.getGameOverScreen(game)
            dispose()
        }
    }

    fun gotoQuestionScreen() {
        val currentGameSession = gameService.sessionManager.currentGameSession

        // Only go to next question if there is no game over yet
        if (currentGameSession != null) {
            // retryLevel may return null, and so may its currentQuestion. Either null ends in the
            // error log below.
            val newSession = currentGameSession.retryLevel()
            val nextQuestion = newSession?.currentQuestion

            // Check if it is ok to go to next level
            if (nextQuestion != null) {
                Gdx.app.log("Revive", "Going to Question screen")

                // Clearing the stage also removes the stage listener, so a late click cannot start
                // the game-over path as well.
                stage.clear()
                game.screen = QuestionScreen(
                        game,
                        nextQuestion
                )

                dispose()
            } else {
                // Both failure branches log the same message and leave this screen showing.
                Gdx.app.error("AnswerScreen", "COULDN'T START NEXT LEVEL BECAUSE THERE IS NO QUESTION! SHOW TO USER AND LOG")
            }
        } else {
            Gdx.app.error("AnswerScreen", "COULDN'T START NEXT LEVEL BECAUSE THERE IS NO QUESTION! SHOW TO USER AND LOG")
        }
    }
}
