/*
 * Shows a screen that offers to unlock highscores in exchange for a rewarded ad. The constructor
 * builds the layout in a fixed order. The logo is placed first and sits straight on the stage. The
 * scroll pane then takes its height from the logo, and the trophy, title, text and button are
 * stacked as rows inside it. Tapping the button starts the "highscore_unlock" ad. Its listener
 * reports abort or success to PersistenceHelper, and on reward it stores the
 * "pref_highscore_unlocked" flag and switches to HighscoreScreen. Each showing writes zero
 * highscores for four game modes, and back returns to the main menu.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.adapters.AdManager
import app.alvevia.games.glimpse.manager.GameSessionManager
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.PersistenceHelper
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class HighscoreUnlockScreen(game: Glimpse) : BaseGameScreen(game) {

    /**
     * Stays null until placeLogoImage runs. placeScrollPane reads its y to size the pane.
     */
    private var logoImage: Image? = null

    /**
     * Content of scrollPane. The place* methods add one row each, so call order is top-to-bottom
     * order.
     */
    private val scrollContainer: Table = Table()
    private val scrollPane: ScrollPane = ScrollPane(scrollContainer)

    /**
     * placeLogoImage must run before placeScrollPane. Otherwise logoImage is still null and the
     * pane falls back to the full stage height, covering the logo.
     */
    init {
        placeLogoImage()
        placeScrollPane()
        placeTrophyImage()
        placeHighscoreText()
        placePlayButton()
    }

    /**
     * Sets the new screen before disposing this one. It is reached from the reward runnable in
     * showAd.
     */
    fun gotoHighscoreScreen() {
        game.setScreen(HighscoreScreen(game))
        dispose()
    }

    private fun placeHighscoreText() {
        val unlockTitle = Label(gameService.language.lang.get("highscore_unlock_title"), gameService.fonts.getLabelStyle("fabadaApple60.ttf"))
        unlockTitle.setOrigin(Align.center)
        unlockTitle.setWrap(true)
        // Wrapping needs a fixed width. The cell below gets the same 1000 so the label breaks
        // lines within it.
        unlockTitle.width = 1000f

        // The 160 gap separates the title from the trophy row above it.
        scrollContainer.row().padTop(160f)
        scrollContainer.add(unlockTitle).width(1000f)

        val unlockText = Label(gameService.language.lang.get("highscore_unlock_content"),
                               gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))
        unlockText.setOrigin(Align.center)
        unlockText.setWrap(true)
        unlockText.width = 1000f

        // The text gets padding on both sides, so the button row's own 120 top pad adds to this
        // 40.
        scrollContainer.row().padTop(40f).padBottom(40f)
        scrollContainer.add(unlockText).width(1000f)
    }

    private fun placeLogoImage() {
        // Create the logo
        this.logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        this.logoImage?.let {
            // Width is half the stage, and height follows through hwratio(). For example, a
            // 1080-wide stage gives a 540-wide logo.
            val imageSize = stage.width / 2f
            it.setSize(imageSize, imageSize * it.hwratio())
            it.setOrigin(it.width / 2f, it.height / 2f)
            // Scaling by 0.75 about the centre origin shrinks the logo in place, without moving
            // its centre.
            it.setScale(0.75f)

            val targetX = stage.width / 2f
            // For example, stage height 1920, logo height 540, originY 270 gives 1920 - 540 + 270
            // - LOGO_PADDING_TOP = 1650 - LOGO_PADDING_TOP.
            val targetY = stage.height - it.height + it.originY - Constants.LOGO_PADDING_TOP
            it.setPositionCentered(targetX, targetY, it.originX, it.originY)
        }
        // Added to the stage rather than scrollContainer, so it stays put while the content
        // scrolls.
        stage.addActor(this.logoImage)
    }

    private fun placePlayButton() {
        val playButton = TextButton(gameService.language.lang.get("game_revive_button"), gameService.ui.textButtonStyle)
        playButton.setSize(1000f, 200f)
        playButton.setOrigin(Align.center)
        playButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("ReviveView", "Play button clicked")
                showAd()
            }
        })
        scrollContainer.row().padTop(120f).padBottom(40f)
        scrollContainer.add(playButton).width(1000f)
    }

    private fun placeScrollPane() {
        this.scrollPane.setOrigin(Align.bottomLeft)
        // Height equals the logo's y, so the pane fills only the area below the logo's bottom
        // edge.
        this.scrollPane.setSize(stage.width, logoImage?.y ?: stage.height)
        this.scrollPane.setPosition(0f, 0f, Align.bottomLeft)
        // The false puts the horizontal bar at the top, and the true puts the vertical bar on the
        // right.
        this.scrollPane.setScrollBarPositions(false, true)
        stage.addActor(scrollPane)
    }

    private fun placeTrophyImage() {
        val trophyImage: Actor = Image(gameService.images.getDrawable("highscore_unlock_trophy"))
        trophyImage.setSize(300f, 300f)
        scrollContainer.row().padTop(80f)
        scrollContainer.add(trophyImage)
    }

    private fun showAd() {
        Gdx.app.log("ReviveScreen", "Show Ad")
        this.game.adManager.showAd("highscore_unlock", null, object: AdManager.OnRewaredVideoListener {
            // Set at once when the reward is earned; the unlock flag is written later.
            private var rewarded = false

            // After an ad closes or fails, a fresh ad is loaded only while the unlock flag is
            // still false, so the next tap has an ad ready. Closing after the reward is no abort.
            override fun onRewardedAdClosed() {
                Gdx.app.log("Reward", "On Ad Closed")
                if (rewarded) return
                // Reported without an error code, unlike the failed-to-show path below.
                PersistenceHelper.trackHighscoreUnlockAbort(this@HighscoreUnlockScreen.gameService)
                if(!Gdx.app.getPreferences("glimpse_preferences").getBoolean("pref_highscore_unlocked", false)) {
                    this@HighscoreUnlockScreen.game.adManager.loadAd("highscore_unlock")
                }
            }

            override fun onRewardedAdFailedToShow(errorCode: Int) {
                Gdx.app.log("Reward", "On Failed To Show")
                PersistenceHelper.trackHighscoreUnlockAbort(this@HighscoreUnlockScreen.gameService, errorCode)
                if(!Gdx.app.getPreferences("glimpse_preferences").getBoolean("pref_highscore_unlocked", false)) {
                    this@HighscoreUnlockScreen.game.adManager.loadAd("highscore_unlock")
                }
            }

            override fun onRewardedAdOpened() {
                Gdx.app.log("Reward", "On Ad Opened")
            }

            override fun onUserEarnedReward(name: String, amount: Int) {
                Gdx.app.log("Reward", "On User Earned Reward")
                rewarded = true
                // The persistence write and screen switch are posted to the render thread rather
                // than run inside the ad callback. Success is tracked first, then the flag is
                // flushed so it survives a restart, and only then is the screen left.
                Gdx.app.postRunnable(object : Runnable {
                    override fun run() {
                        PersistenceHelper.trackHighscoreUnlockSuccess(this@HighscoreUnlockScreen.gameService)
                        Gdx.app.getPreferences("glimpse_preferences").putBoolean("pref_highscore_unlocked", true).flush()
                        this@HighscoreUnlockScreen.gotoHighscoreScreen()
                    }
                })
            }
        })
    }

    override fun getScreenName(): String = "HighscoreUnlockScreen"

    override fun hide() {
    }

    /**
     * Switches to the main menu first. Disposal is posted to a later frame so this stage is not
     * freed while it is still handling the current back event. Returning true marks the press as
     * handled.
     */
    override fun onBackButtonPressed(): Boolean {
        game.setScreen(MainMenuScreen(this.game))
        Gdx.app.postRunnable(object : Runnable {
            override fun run() {
                this@HighscoreUnlockScreen.dispose()
            }
        })
        return true
    }

    override fun onPreRender(delta: Float) {
    }

    override fun onPostRender(delta: Float) {
    }

    /**
     * Runs on every showing. The highscore writes below therefore repeat each time the screen
     * appears, not just once.
     */
    override fun onShow() {
        addBackButton()

        // Save zero highscores for every game mode
        PersistenceHelper.saveNewHighscores(gameService, GameSessionManager.GameMode.SURVIVAL_01, 0, 0, 0)
        PersistenceHelper.saveNewHighscores(gameService, GameSessionManager.GameMode.SURVIVAL_02, 0, 0, 0)
        PersistenceHelper.saveNewHighscores(gameService, GameSessionManager.GameMode.SURVIVAL_03, 0, 0, 0)
        PersistenceHelper.saveNewHighscores(gameService, GameSessionManager.GameMode.JOURNEY, 0, 0, 0)
    }
}
