/*
 * Builds the about screen once, in the constructor: a logo at the top of the stage, a scroll pane
 * filling the space below it, and inside the pane a one-column table of localized sections, two
 * link buttons and the version label. The logo must be placed before the scroll pane, because the
 * pane's height is read from the logo's y. The content rows appear top to bottom in the same order
 * as the place calls. Pressing back opens SettingsScreen and disposes this screen on a later
 * frame.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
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

class AboutScreen:BaseGameScreen {

    /**
     * Set in placeLogoImage; placeScrollPane falls back to the full stage height while this is
     * still null.
     */
    private var logoImage:Image? = null

    /**
     * Every place call except the logo one appends rows here, so the call order is the on-screen
     * order.
     */
    private var scrollContainer:Table
    private var scrollPane:ScrollPane

    constructor(game:Glimpse) : super(game) {

        scrollContainer = Table()
        scrollPane = ScrollPane(scrollContainer)

        placeLogoImage()
        placeScrollPane()
        placeAboutText()
        placeThankYouText()
        placeCreditsText()
        placeDisclaimerText()
        placeButtons()
        placeVersionLabel()
    }

    private fun placeAboutText() {
        // Each text section adds two rows: a 60-size title padded 80 above, then a 40-size body
        // padded 40 above and below. Both cells are fixed at 1000 wide, which gives the wrapping
        // labels a width to break at.
        val titleLabel = Label(gameService.language.lang.get("about_title_about"), gameService.fonts.getLabelStyle("fabadaApple60.ttf"))
        titleLabel.setOrigin(Align.center)
        titleLabel.setWrap(true)
        titleLabel.width = 1000f
        scrollContainer.row().padTop(80f)
        scrollContainer.add(titleLabel).width(1000f)

        val textLabel = Label(gameService.language.lang.get("about_content_about"), gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))
        textLabel.setOrigin(Align.center)
        textLabel.setWrap(true)
        textLabel.width = 1000f
        scrollContainer.row().padTop(40f).padBottom(40f)
        scrollContainer.add(textLabel).width(1000f)
    }

    private fun placeButtons() {
        // Copies the shared button style into a new style object rather than passing the shared
        // style itself.
        val tosBtn = TextButton(gameService.language.lang.get("about_tos_title"), TextButton.TextButtonStyle(gameService.ui.textButtonStyle))
        tosBtn.labelCell.pad(20f).padLeft(100f).padRight(100f)
        tosBtn.setSize(1000f, 200f)

        tosBtn.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Settings", "TOS Button clicked")
                // Opens the localized link, and logs an analytics event only when the user manager
                // allows analytics.
                game.urlManager.openLinkInBrowser(gameService.language.lang.get("about_tos_link"))
                if (gameService.userManager.allowAnalytics())
                    GdxFIRAnalytics.instance().logEvent("settings_click_tos", mapOf(Pair("amount", "1")))
            }
        })

        // The 160 top padding separates the buttons from the disclaimer text; the contact row
        // below adds 160 at the bottom before the version row.
        scrollContainer.row().padBottom(40f).align(Align.center).expandX().padTop(160f)
        scrollContainer.add(tosBtn)

        val contactBtn = TextButton(gameService.language.lang.get("about_contact_title"), TextButton.TextButtonStyle(gameService.ui.textButtonStyle))
        contactBtn.labelCell.pad(20f).padLeft(100f).padRight(100f)
        contactBtn.setSize(1000f, 200f)
        contactBtn.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Settings", "Contact Button clicked")
                game.urlManager.openLinkInBrowser(gameService.language.lang.get("about_contact_link"))
                if (gameService.userManager.allowAnalytics())
                    GdxFIRAnalytics.instance().logEvent("settings_click_contact", mapOf(Pair("amount", "1")))
            }
        })
        scrollContainer.row().padBottom(160f).align(Align.center).expandX()
        scrollContainer.add(contactBtn)
    }

    private fun placeCreditsText() {
        var titleLabel = Label(gameService.language.lang.get("about_title_credits"), gameService.fonts.getLabelStyle("fabadaApple60.ttf"))
        titleLabel.setOrigin(Align.center)
        titleLabel.setWrap(true)
        titleLabel.width = 1000f
        scrollContainer.row().padTop(80f)
        scrollContainer.add(titleLabel).width(1000f)

        val textLabel = Label(gameService.language.lang.get("about_content_credits"), gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))
        textLabel.setOrigin(Align.center)
        textLabel.setWrap(true)
        textLabel.width = 1000f
        scrollContainer.row().padTop(40f).padBottom(40f)
        scrollContainer.add(textLabel).width(1000f)
    }

    private fun placeDisclaimerText() {
        val titleLabel = Label(gameService.language.lang.get("about_title_tos"), gameService.fonts.getLabelStyle("fabadaApple60.ttf"))
        titleLabel.setOrigin(Align.center)
        titleLabel.setWrap(true)
        titleLabel.width = 1000f
        scrollContainer.row().padTop(80f)
        scrollContainer.add(titleLabel).width(1000f)

        val textLabel = Label(gameService.language.lang.get("about_content_tos"), gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))
        textLabel.setOrigin(Align.center)
        textLabel.setWrap(true)
        textLabel.width = 1000f
        scrollContainer.row().padTop(40f).padBottom(40f)
        scrollContainer.add(textLabel).width(1000f)
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))

        // The logo is half the stage wide and keeps its aspect through hwratio: on a 1080-wide
        // stage with a ratio of 0.5 it is 540 by 270. It is then scaled by 0.75 around its center.
        logoImage!!.setSize(stage.width/2f, (stage.width/2f) * logoImage!!.hwratio())
        logoImage!!.setOrigin(logoImage!!.width/2f, logoImage!!.height/2f)
        logoImage!!.setScale(0.75f)
        // Worked y: on a 1920-high stage with a 270-high logo, this is 1920 - 270 + 135 -
        // LOGO_PADDING_TOP, passed to setPositionCentered along with the origin.
        logoImage!!.setPositionCentered(stage.width/2f, stage.height - logoImage!!.height + logoImage!!.originY - Constants.LOGO_PADDING_TOP, logoImage!!.originX, logoImage!!.originY)

        stage.addActor(logoImage)
    }

    private fun placeScrollPane() {
        scrollPane.setOrigin(Align.bottomLeft)
        // The pane runs from the bottom of the stage up to the logo's y, so the content scrolls
        // below the logo instead of under it.
        scrollPane.setSize(stage.width, logoImage?.y ?: stage.height)
        scrollPane.setPosition(0f, 0f,Align.bottomLeft)

        // With bottom set to false and right set to true, the horizontal bar sits at the top and
        // the vertical bar sits on the right.
        scrollPane.setScrollBarPositions(false, true)

        stage.addActor(scrollPane)
    }

    private fun placeThankYouText() {
        val titleLabel = Label(gameService.language.lang.get("about_title_thankyou"), gameService.fonts.getLabelStyle("fabadaApple60.ttf"))
        titleLabel.setOrigin(Align.center)
        titleLabel.setWrap(true)
        titleLabel.width = 1000f
        scrollContainer.row().padTop(80f)
        scrollContainer.add(titleLabel).width(1000f)

        val textLabel = Label(gameService.language.lang.get("about_content_thankyou"), gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))
        textLabel.setOrigin(Align.center)
        textLabel.setWrap(true)
        textLabel.width = 1000f
        scrollContainer.row().padTop(40f).padBottom(40f)
        scrollContainer.add(textLabel).width(1000f)
    }

    private fun placeVersionLabel() {
        // The version text comes from the app settings and is right-aligned within the 1000-wide
        // cell, as the last row with 80 padding below.
        val versionLabel = Label(game.appSettings.versionName, gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))
        versionLabel.setOrigin(Align.center)
        versionLabel.setAlignment(Align.right)
        versionLabel.setWrap(true)
        versionLabel.width = 1000f
        scrollContainer.row().padTop(120f).padBottom(80f)
        scrollContainer.add(versionLabel).width(1000f)
    }

    override fun onPreRender(delta: Float) {}

    override fun onPostRender(delta: Float) {}

    override fun onShow() {
        // Adds the back button each time the screen is shown, not in the constructor.
        addBackButton()
    }

    override fun hide() {}

    override fun onBackButtonPressed(): Boolean {
        // Switches screens first, then posts dispose to run on a later frame, so this screen is
        // not torn down while its own back handler is still running.
        game.screen = SettingsScreen(game)
        Gdx.app.postRunnable(object :Runnable {
            override fun run() {
                dispose()
            }
        })

        return true
    }

    override fun getScreenName(): String {
        return "AboutScreen"
    }
}
