/*
 * Builds a settings screen with a logo near the top of the stage and a vertical scroll pane
 * filling the space below it. Audio toggles, an analytics toggle, an about button and a logout
 * button are stacked into that pane row by row. The init order matters: the logo is placed first
 * so placeScrollPane can size the pane from the logo's y, and each builder then appends rows to
 * the shared scrollContainer in call order. Each checkbox starts from the stored userManager value
 * and writes back to it on change. Leaving the screen swaps game.screen and runs dispose in a
 * Gdx.app.postRunnable rather than directly inside the event handler.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class SettingsScreen(game: Glimpse) : BaseGameScreen(game) {

    /**
     * Stays null until placeLogoImage runs; placeScrollPane falls back to the full stage height if
     * it is still null.
     */
    private var logoImage: Image? = null
    /**
     * All settings rows are added to this table, and the scroll pane below wraps it, so content
     * taller than the pane can be scrolled.
     */
    private val scrollContainer: Table = Table()
    private val scrollPane: ScrollPane = ScrollPane(scrollContainer)

    /**
     * Logo before pane, pane before rows: the pane's height reads logoImage.y, and rows appear in
     * the order these builders run.
     */
    init {
        placeLogoImage()
        placeScrollPane()

        placeAudioControls()
        placeAnalyticsControls()
        placeAboutButton()
        placeLogoutButton()
    }

    private fun placeAboutButton() {
        val aboutButton =
            TextButton(
                gameService.language.lang["settings_button_about"],
                TextButton.TextButtonStyle(gameService.ui.textButtonStyle),
            )
        aboutButton.labelCell.pad(20f)
        aboutButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log(getScreenName(), "About Button clicked")

                // Switching the screen and disposing happen in a runnable posted to the render
                // thread, so they run after this change event has finished.
                Gdx.app.postRunnable {
                    game.screen = AboutScreen(game)
                    dispose()
                }
            }
        })
        // row() starts a new table row; the 160 bottom padding separates this button from the next
        // section.
        scrollContainer.row().padBottom(160f).align(Align.center)
        scrollContainer.add(aboutButton)
    }

    private fun placeAnalyticsControls() {

        val titleAnalyticsLabel: Label =
            Label(
                gameService.language.lang["settings_title_analytics"],
                gameService.fonts.getLabelStyle("fabadaApple60.ttf"),
            )
        titleAnalyticsLabel.setOrigin(Align.center)
        titleAnalyticsLabel.wrap = true
        // Wrapping only breaks lines at a known width, so the label width and the cell width below
        // are both set to 1000.
        titleAnalyticsLabel.width = 1000f
        scrollContainer.row().padTop(80f)
        scrollContainer.add(titleAnalyticsLabel).width(1000f)

        val contentAnalyticsLabel: Label =
            Label(
                gameService.language.lang["settings_content_analytics"],
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf"),
            )
        contentAnalyticsLabel.setOrigin(Align.center)
        contentAnalyticsLabel.wrap = true
        contentAnalyticsLabel.width = 1000f
        scrollContainer.row().padTop(40f).padBottom(40f)
        scrollContainer.add(contentAnalyticsLabel).width(1000f)

        val analyticsSwitch =
            CheckBox(
                gameService.language.lang["settings_label_analytics"],
                gameService.ui.checkboxStyle,
            )
        analyticsSwitch.imageCell.pad(20f)
        analyticsSwitch.imageCell.height(100f)
        analyticsSwitch.imageCell.width(200f)
        analyticsSwitch.image.setScale(.6f)
        analyticsSwitch.image.setOrigin(Align.center)
        // The stored value is applied before the listener is attached, so this initial value does
        // not trigger a save.
        analyticsSwitch.isChecked = gameService.userManager.allowAnalytics()
        analyticsSwitch.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Settings", "Analytics Switch clicked")
                // The click sound plays before the new analytics value is saved.
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                gameService.userManager.saveAllowAnalytics(analyticsSwitch.isChecked)
            }
        })
        scrollContainer.row().padBottom(160f).align(Align.left)
        scrollContainer.add(analyticsSwitch)
    }

    private fun placeAudioControls() {

        val titleLabel: Label =
            Label(
                gameService.language.lang["settings_title_audio"],
                gameService.fonts.getLabelStyle("fabadaApple60.ttf"),
            )
        titleLabel.setOrigin(Align.center)
        titleLabel.wrap = true
        titleLabel.width = 1000f
        scrollContainer.row().padTop(80f)
        scrollContainer.add(titleLabel).width(1000f)

        val contentLabel: Label =
            Label(
                gameService.language.lang["settings_content_audio"],
                gameService.fonts.getLabelStyle("fabadaWhite40.ttf"),
            )
        contentLabel.setOrigin(Align.center)
        contentLabel.wrap = true
        contentLabel.width = 1000f
        scrollContainer.row().padTop(40f).padBottom(40f)
        scrollContainer.add(contentLabel).width(1000f)

        val musicSwitch =
            CheckBox(
                gameService.language.lang["settings_label_music"],
                gameService.ui.checkboxStyle,
            )
        musicSwitch.imageCell.pad(20f)
        musicSwitch.imageCell.height(100f)
        musicSwitch.imageCell.width(200f)
        musicSwitch.image.setScale(.6f)
        musicSwitch.image.setOrigin(Align.center)
        musicSwitch.isChecked = gameService.userManager.allowPlayMusic()
        musicSwitch.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Settings", "Music Switch clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                // The new music preference is saved first, then the audio manager's music is
                // reset.
                gameService.userManager.savePlayMusic(musicSwitch.isChecked)
                gameService.audioManager.resetMusic()
            }
        })
        scrollContainer.row().padBottom(40f).align(Align.left)
        scrollContainer.add(musicSwitch)

        val soundsSwitch =
            CheckBox(
                gameService.language.lang["settings_label_sound"],
                gameService.ui.checkboxStyle,
            )
        soundsSwitch.imageCell.pad(20f)
        soundsSwitch.imageCell.height(100f)
        soundsSwitch.imageCell.width(200f)
        soundsSwitch.image.setScale(.6f)
        soundsSwitch.image.setOrigin(Align.center)
        soundsSwitch.isChecked = gameService.userManager.allowPlaySounds()
        soundsSwitch.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Settings", "Sound Switch clicked")
                // Unlike the music and analytics switches, this one saves and resets sounds before
                // it plays the click.
                gameService.userManager.savePlaySounds(soundsSwitch.isChecked)
                gameService.audioManager.resetSounds()
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
            }
        })
        scrollContainer.row().padBottom(40f).align(Align.left)
        scrollContainer.add(soundsSwitch)
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        // Example: with a stage width of 1080 the image is sized to 540 wide and 540 × hwratio
        // tall. With the origin at its center, the 0.75 scale draws it about 405 wide around that
        // center.
        logoImage?.let { image ->
            image.setSize(stage.width / 2f, stage.width / 2f * image.hwratio())
            // scale image easier
            image.setOrigin(image.width / 2f, image.height / 2f)
            image.setScale(0.75f)
            // With the origin at half the height, the y argument is stage.height − height/2 −
            // LOGO_PADDING_TOP. For example, a stage height of 1920 and an image height of 540
            // give 1650 − LOGO_PADDING_TOP.
            image.setPositionCentered(
                stage.width / 2f,
                stage.height - image.height + image.originY - Constants.LOGO_PADDING_TOP,
                image.originX,
                image.originY
            )
        }
        stage.addActor(logoImage)
    }

    private fun placeLogoutButton() {

        val logoutButton =
            TextButton(
                gameService.language.lang["user_logout"],
                TextButton.TextButtonStyle(gameService.ui.textButtonStyle),
            )
        logoutButton.labelCell.pad(20f)
        logoutButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log(getScreenName(), "Logout Button clicked")
                // logout takes a callback, and the move to LoginScreen happens only when that
                // callback runs, posted to the render thread.
                gameService.userManager.logout {
                    Gdx.app.postRunnable {
                        game.screen = LoginScreen(game)
                        dispose()
                    }
                }
            }
        })
        scrollContainer.row().padBottom(160f).align(Align.center)
        scrollContainer.add(logoutButton)
    }

    private fun placeScrollPane() {
        scrollPane.setOrigin(Align.bottomLeft)
        // The pane spans from the bottom of the stage up to the logo's y, so the logo is not
        // inside the scrolled area.
        scrollPane.setSize(
            stage.width,
            logoImage?.y ?: stage.height
        )
        scrollPane.setPosition(
            0f, 0f, Align.bottomLeft
        )
        // The arguments are (bottom = false, right = true), so the scroll bar sits on the right
        // edge.
        scrollPane.setScrollBarPositions(false, true)
        stage.addActor(scrollPane)
    }

    /**
     * Returning true reports the back press as handled. The new screen is set at once, while
     * dispose is posted to run afterwards.
     */
    override fun onBackButtonPressed(): Boolean {
        game.screen = MainMenuScreen(game)
        Gdx.app.postRunnable {
            dispose()
        }
        return true
    }

    override fun getScreenName(): String = "SettingsScreen"

    /**
     * The back button is added each time the screen is shown.
     */
    override fun onShow() {
        addBackButton()
    }

    override fun onPreRender(delta: Float) {
    }

    override fun onPostRender(delta: Float) {
    }

    /**
     * Nothing happens here; this screen is disposed by the navigation handlers above instead.
     */
    override fun hide() {

    }

}
