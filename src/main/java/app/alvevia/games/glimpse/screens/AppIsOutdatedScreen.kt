package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.utils.Constants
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

import pl.mk5.gdx.fireapp.GdxFIRAnalytics

/**
 * Shown by LoadScreen when the remote minimum version is above this build. Same layout as
 * UserBlockedScreen, with a button to the store entry between the text and the version.
 */
class AppIsOutdatedScreen(game: Glimpse) : BaseGameScreen(game) {
    private var logoImage: Image? = null
    private val scrollContainer = Table()
    private val scrollPane = ScrollPane(scrollContainer)

    init {
        // The logo must be placed before the scroll pane, because the pane's height is taken from
        // the logo's y.
        placeLogoImage()
        placeScrollPane()
        placeOutdatedText()
        placeStoreButton()
        placeVersionLabel()
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java)).apply {
            setSize(this@AppIsOutdatedScreen.stage.width / 2F, this@AppIsOutdatedScreen.stage.width / 2F * hwratio())
            setOrigin(width / 2, height / 2)
            setScale(0.75F)
            setPositionCentered(this@AppIsOutdatedScreen.stage.width / 2, this@AppIsOutdatedScreen.stage.height - height + originY - 70F, originX, originY)
        }
        stage.addActor(logoImage)
    }

    private fun placeOutdatedText() {
        val labelTitle = Label(
            gameService.language.lang.get("app_outdated_title"),
            gameService.fonts.getLabelStyle("fabadaApple60.ttf")
        ).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000F
        }
        scrollContainer.row().padTop(80F)
        scrollContainer.add(labelTitle).width(1000F)

        val labelContent = Label(
            gameService.language.lang.get("app_outdated_content"),
            gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
        ).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000F
        }
        scrollContainer.row().padTop(40F).padBottom(40F)
        scrollContainer.add(labelContent).width(1000F)
    }

    private fun placeStoreButton() {
        val storeButton = TextButton(gameService.language.lang.get("app_outdated_button_store"), gameService.ui.textButtonStyle)
        storeButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                game.urlManager.openStoreEntry()
                if (gameService.userManager.allowAnalytics()) {
                    GdxFIRAnalytics.instance().logEvent(Constants.ANALYTICS_EVENT_APP_OUTDATED_OPEN_STORE, mapOf("amount" to "1"))
                }
            }
        })
        scrollContainer.row().padTop(40F)
        scrollContainer.add(storeButton).width(1000F).height(200F)
    }

    private fun placeScrollPane() {
        val scroller = scrollPane
        scroller.setOrigin(Align.bottomLeft)
        scroller.setSize(stage.width, logoImage?.y ?: stage.height)
        scroller.setPosition(0F, 0F, Align.bottomLeft)
        scroller.setScrollBarPositions(false, true)
        stage.addActor(scroller)
    }

    private fun placeVersionLabel() {
        val versionLabel = Label(
            game.appSettings.versionName,
            gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
        ).apply {
            setOrigin(Align.center)
            setAlignment(Align.right)
            setWrap(true)
            width = 1000F
        }
        scrollContainer.row().padTop(120F).padBottom(80F)
        scrollContainer.add(versionLabel).width(1000F)
    }

    override fun hide() {

    }

    override fun onShow() {

    }

    /**
     * Back leaves the app, as on LoadScreen.
     */
    override fun onBackButtonPressed(): Boolean {
        Gdx.app.exit()
        return true
    }

    override fun onPreRender(delta: Float) {

    }

    override fun onPostRender(delta: Float) {

    }

    override fun getScreenName() = "AppIsOutdatedScreen"
}
