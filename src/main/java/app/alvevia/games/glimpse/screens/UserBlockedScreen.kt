/*
 * Shows a full-screen notice that blocks play: the logo at the top and, below it, a vertically
 * scrolling table. The table holds a title, body text, optional rows added by a subclass, and the
 * app version. Both texts are looked up from the language keys passed to the constructor, and the
 * back button quits the app.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Align

/**
 * Also the layout of AppIsOutdatedScreen, which passes its own text keys and adds a button row.
 */
open class UserBlockedScreen(
    game: Glimpse,
    private val titleKey: String = "user_blocked_title",
    private val contentKey: String = "user_blocked_content"
) : BaseGameScreen(game) {
    /**
     * This field is read by placeScrollPane. When it is null, the scroll pane would fall back to
     * the full stage height.
     */
    private var logoImage: Image? = null
    protected val scrollContainer = Table()
    private val scrollPane = ScrollPane(scrollContainer)

    /**
     * The logo must be placed before the scroll pane, because the pane's height is the logo's y.
     * The remaining calls append table rows in this order. An override of placeButtons runs here
     * during base construction, before a subclass's own property initializers, so it must not
     * depend on them.
     */
    init {
        placeLogoImage()
        placeScrollPane()
        placeText()
        placeButtons()
        placeVersionLabel()
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java)).apply {
            setSize(this@UserBlockedScreen.stage.width / 2F, this@UserBlockedScreen.stage.width / 2F * hwratio())
            setOrigin(width / 2, height / 2)
            setScale(0.75F)
            setPositionCentered(this@UserBlockedScreen.stage.width / 2, this@UserBlockedScreen.stage.height - height + originY - Constants.LOGO_PADDING_TOP, originX, originY)
        }
        stage.addActor(logoImage)
    }


    private fun placeText() {
        val labelTitle = Label(
            gameService.language.lang.get(titleKey),
            gameService.fonts.getLabelStyle("fabadaApple60.ttf")
        ).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000F
        }
        // Rows stack top to bottom in call order: title, content, any buttons, then version. The
        // cell width of 1000 is what lets the wrapped labels break lines.
        scrollContainer.row().padTop(80F)
        scrollContainer.add(labelTitle).width(1000F)

        val labelContent = Label(
            gameService.language.lang.get(contentKey),
            gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
        ).apply {
            setOrigin(Align.center)
            setWrap(true)
            width = 1000F
        }
        scrollContainer.row().padTop(40F).padBottom(40F)
        scrollContainer.add(labelContent).width(1000F)
    }

    /**
     * Rows between the text and the version; none here.
     */
    protected open fun placeButtons() {
    }

    private fun placeScrollPane() {
        scrollPane.setOrigin(Align.bottomLeft)
        // The pane stretches from the bottom of the stage up to the logo's y, so scrolled text
        // stays below the logo.
        scrollPane.setSize(stage.width, logoImage?.y ?: stage.height)
        scrollPane.setPosition(0F, 0F, Align.bottomLeft)
        // The horizontal scroll bar goes at the top and the vertical scroll bar at the right edge.
        scrollPane.setScrollBarPositions(false, true)
        stage.addActor(scrollPane)
    }

    private fun placeVersionLabel() {
        val versionLabel = Label(
            game.appSettings.versionName,
            gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
        ).apply {
            setOrigin(Align.center)
            // Within its 1000-wide cell, the version text is pushed to the right edge.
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
     * Back quits the whole app instead of going to another screen, and then returns true.
     */
    override fun onBackButtonPressed(): Boolean {
        Gdx.app.exit()
        return true
    }

    override fun onPreRender(delta: Float) {

    }

    override fun onPostRender(delta: Float) {

    }

    override fun getScreenName() = "UserBlockedScreen"
}
