/*
 * Shows a short advert notice before an interstitial ad, then moves on to the next question. On
 * show, the stage triggers the ad after 0.5 s. Meanwhile the advert label pops in, holds and
 * shrinks away, and the continue label appears later. Only once the continue label has grown does
 * the stage get a click listener. Both the ad closing and a click on the stage lead to
 * goToNextQuestionScreen. That method asks the current game session for the next question's start
 * screen and disposes this one. Every analytics event here is sent only when the user manager
 * allows analytics.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.adapters.AdManager
import app.alvevia.games.glimpse.game.GameSession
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

class InterstitialScreen(game: Glimpse) : BaseGameScreen(game) {

    /**
     * Both groups are assigned in init, before onShow and the ad callbacks use them.
     */
    private lateinit var advertGroup: Group
    private lateinit var clickToContinueGroup: Group

    init {
        placeAdvertisementLabel()
        placeClickToContinueView()
    }

    private fun placeAdvertisementLabel() {
        val advertisementView = Label(gameService.language.lang.get("interstitial_advert_label"), gameService.fonts.getLabelStyle("fabadaWhite30.ttf"))
        advertisementView.setOrigin(Align.center)
        advertisementView.setAlignment(Align.center, Align.center)

        this.advertGroup = Group()
        this.advertGroup.addActor(advertisementView)
        // The group is sized to the label, so Align.center positioning centres the label itself.
        this.advertGroup.setSize(advertisementView.width, advertisementView.height)
        // The bottom-centre origin makes scale actions grow and shrink from the bottom middle.
        this.advertGroup.setOrigin(Align.bottom)
        this.advertGroup.setPosition(stage.width / 2f, stage.height / 2f, Align.center)
        stage.addActor(advertGroup)
    }

    private fun placeClickToContinueView() {
        val clickToContinue = Label(gameService.language.lang.get("answer_click_to_continue"), gameService.fonts.getLabelStyle("fabadaWhite60.ttf"))
        clickToContinue.setOrigin(Align.center)
        clickToContinue.setAlignment(Align.center, Align.center)

        this.clickToContinueGroup = Group()
        this.clickToContinueGroup.addActor(clickToContinue)
        this.clickToContinueGroup.setSize(clickToContinue.width, clickToContinue.height)
        this.clickToContinueGroup.setOrigin(Align.bottom)
        // Sits 40 units above the stage bottom, centred horizontally.
        this.clickToContinueGroup.setPosition(stage.width / 2f, 40f, Align.bottom)
        stage.addActor(clickToContinueGroup)
    }

    private fun showAd() {
        game.adManager.showAd("level_interstitial", object : AdManager.OnInterstitialAdListener {
            override fun onAdClicked() {
                Gdx.app.log("Interstitial", "Ad Clicked")
                if (this@InterstitialScreen.gameService.userManager.allowAnalytics())
                    GdxFIRAnalytics.instance().logEvent("ads_interstitial_clicked", mapOf("amount" to "1"))
            }

            override fun onAdClosed() {
                Gdx.app.log("Interstitial", "Ad Closed")
                if (this@InterstitialScreen.gameService.userManager.allowAnalytics())
                    GdxFIRAnalytics.instance().logEvent("ads_interstitial_finished", mapOf("amount" to "1"))
                // Both groups are made fully transparent so neither flashes back into view while
                // the screen changes.
                this@InterstitialScreen.advertGroup.color.a = 0f
                this@InterstitialScreen.clickToContinueGroup.color.a = 0f
                goToNextQuestionScreen()
            }

            // Only logs. Moving on then depends on the stage click listener that onShow attaches.
            override fun onAdFailedToLoad(errorCode: Int) {
                Gdx.app.log("Interstitial", "Ad FailedToLoad $errorCode")
            }

            override fun onAdImpression() {
                Gdx.app.log("Interstitial", "Ad Impression")
            }

            override fun onAdLeftApplication() {
                Gdx.app.log("Interstitial", "Ad Left Application")
            }

            override fun onAdLoaded() {
                Gdx.app.log("Interstitial", "Ad Loaded")
            }

            override fun onAdOpened() {
                Gdx.app.log("Interstitial", "Ad Opened")
                // Hides the notices as soon as the ad covers the screen.
                this@InterstitialScreen.advertGroup.color.a = 0f
                this@InterstitialScreen.clickToContinueGroup.color.a = 0f
            }
        })
    }

    /**
     * Attached to the stage only by the continue label's sequence in onShow. A tap is counted as
     * aborting the ad.
     */
    private val clickListener: ClickListener = object : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            super.clicked(event, x, y)
            if (this@InterstitialScreen.gameService.userManager.allowAnalytics())
                GdxFIRAnalytics.instance().logEvent("ads_interstitial_abort", mapOf("amount" to "1"))
            goToNextQuestionScreen()
        }
    }

    /**
     * With no session nothing happens. With no current question it logs an error and the screen
     * stays.
     */
    fun goToNextQuestionScreen() {
        val session : GameSession? = gameService.sessionManager.currentGameSession
        if(session != null) {
            val currentQuestion = session.currentQuestion
            if(currentQuestion != null) {
                game.setScreen(session.getNextQuestionStartScreen(game, currentQuestion))
                dispose()
            } else {
                Gdx.app.error("AnswerScreen", "COULDN'T START NEXT LEVEL BECAUSE THERE IS NO QUESTION! SHOW TO USER AND LOG")
            }
        }
    }

    override fun onShow() {
        // The ad is requested 0.5 s after showing, via a run action on the stage.
        stage.addAction(Actions.delay(0.5f, ActionHelper.run(Runnable { this@InterstitialScreen.showAd() })))
        // Timeline: hidden at 0 s, fully grown by 0.4 s, held until 3.4 s, gone at 3.8 s.
        this.advertGroup.addAction(
            Actions.sequence(
                Actions.scaleTo(0f, 0f),
                Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10),
                Actions.delay(3f),
                Actions.scaleTo(0f, 0f, 0.4f, Interpolation.exp10)
            )
        )
        // Timeline: hidden until 4 s, grown by 4.4 s, when the click listener is attached, and
        // shrunk away at 7.8 s. The listener stays on the stage after the label shrinks.
        this.clickToContinueGroup.addAction(
            Actions.sequence(
                Actions.scaleTo(0f,0f),
                Actions.delay(4f),
                Actions.scaleTo(1f, 1f, 0.4f, Interpolation.exp10),
                ActionHelper.run(Runnable { this@InterstitialScreen.stage.addListener(this@InterstitialScreen.clickListener) }),
                Actions.delay(3f),
                Actions.scaleTo(0f, 0f, 0.4f, Interpolation.exp10)
            )
        )
    }

    override fun hide() {
    }

    override fun onPreRender(delta: Float) {
    }

    override fun onPostRender(delta: Float) {
    }

    override fun getScreenName(): String = "InterstitialScreen"
}
