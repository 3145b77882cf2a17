/*
 * Builds a full-size overlay that offers a revive: a semi-transparent backdrop, a title, a cancel
 * hint, a button and a radial bar with a countdown number. Layout reads the group's own width and
 * height, so setSize throws away every child and action and builds them again. showView and
 * hideView fade the whole group and switch the bar and its number on or off. startCountdown runs
 * actions on the bar that end in hideView(true), and the button stops that by clearing the bar.
 */
package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.utils.ActionHelper
import app.alvevia.games.glimpse.utils.Constants

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align

import kotlin.math.ceil

/**
 * The listener hears only about button presses; a hide from the backdrop or from the countdown
 * never calls it.
 */
class ReviveView(val listener: OnReviveViewActionListener) : Group() {

    private var radialSprite: RadialSprite? = null
    private var progressBar: Image? = null
    private var progressBarLabel: Label? = null
    /**
     * Declared above the init block so it is already injected when init runs initViews, which
     * reads strings, fonts and images from it.
     */
    protected val gameService: GameService = Glimpse.context.inject()

    init {
        initViews()
    }

    interface OnReviveViewActionListener {
        fun onReviveWatchVideoButtonClicked()
    }

    /**
     * Touch is disabled first so nothing reacts during the 0.4 s fade. The group stays visible
     * until the fade ends, but the bar and number vanish at once.
     */
    fun hideView(animate: Boolean) {
        if (animate) {
            touchable = Touchable.disabled

            addAction(
                    Actions.sequence(
                            Actions.fadeOut(0.4f, Interpolation.exp10),
                            ActionHelper.run(object : Runnable {
                                override fun run() {
                                    isVisible = false

                                }
                            })))

            progressBar?.isVisible = false
            progressBarLabel?.isVisible = false

        } else {
            isVisible = false
            touchable = Touchable.disabled
            color.a = 0f

            progressBar?.isVisible = false
            progressBarLabel?.isVisible = false
        }
    }

    /**
     * Adding order is drawing order: the backdrop goes first so it lies beneath the rest, and
     * children added later are hit-tested before it.
     */
    fun initViews() {
        placeMenuBackground()
        placeRescueLabel()
        placeClickToContinueView()
        placePlayButton()
        placeRadialProgressBar()
    }

    /**
     * Clearing actions stops any fade on the group. The old bar leaves with its countdown, and the
     * fields now point to fresh actors.
     */
    override fun setSize(width: Float, height: Float) {
        super.setSize(width, height)
        clearChildren()
        clearActions()

        initViews()
    }

    fun showView(animate: Boolean) {

        if (animate) {

            touchable = Touchable.enabled

            isVisible = true
            color.a = 0f

            // The bar and number appear only after the fade-in. The bar image keeps alpha 0 until
            // startCountdown raises it.
            progressBar?.isVisible = false
            progressBarLabel?.isVisible = false

            addAction(
                    Actions.sequence(
                            Actions.fadeIn(0.4f, Interpolation.exp10),
                            ActionHelper.run(object : Runnable {
                                override fun run() {
                                    progressBar?.isVisible = true
                                    progressBarLabel?.isVisible = true

                                }
                            })
                    ))
        } else {
            color.a = 1f
            isVisible = true
            touchable = Touchable.enabled

            progressBar?.isVisible = true
            progressBarLabel?.isVisible = true

        }
    }

    private fun placeClickToContinueView() {
        val hintTextLabel = Label(gameService.language.lang["game_revive_cancel"],
                gameService.fonts.getLabelStyle("fabadaWhite60.ttf"))

        hintTextLabel.setOrigin(Align.center)
        hintTextLabel.setAlignment(Align.center, Align.center)
        hintTextLabel.setPosition(width / 2f, 40f, Align.bottom)
        addActor(hintTextLabel)
    }

    private fun placeMenuBackground() {

        val background = Image(gameService.images.getDrawable("background_semitransparent"))
        background.setSize(width, height)
        background.setPosition(0f, 0f)

        // A tap that no child above takes dismisses the view without telling the listener.
        background.touchable = Touchable.enabled
        background.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                Gdx.app.log("ReviveView", "Background clicked")
                hideView(true)

            }
        })

        addActor(background)
    }

    private fun placePlayButton() {
        val playButton = TextButton(gameService.language.lang["game_revive_button"],
                gameService.ui.textButtonStyle)

        playButton.setSize(1000f, 150f)
        playButton.setOrigin(Align.center)
        playButton.setPosition(width / 2f, height * 0.25f, Align.center)
        playButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeListener.ChangeEvent?, actor: Actor?) {
                Gdx.app.log("ReviveView", "Play button clicked")

                // clear drops the bar's actions, which stops a running countdown so it cannot hide
                // the view after the listener is told.
                progressBar?.clear()

                listener.onReviveWatchVideoButtonClicked()
            }
        })
        addActor(playButton)
    }

    private fun placeRadialProgressBar() {

        radialSprite = RadialSprite(gameService.images.getRegion("game_revive_progressbar"))

        progressBar = Image(radialSprite)
        progressBar?.apply {

            // Inside apply, width and height would be the image's own, so the overlay's are named.
            // The bar is a square half the overlay's width, centred at three quarters of its
            // height.
            setSize(this@ReviveView.width / 2f, this@ReviveView.width / 2f)
            setOrigin(Align.center)
            setPosition(this@ReviveView.width * 0.5f, this@ReviveView.height * 0.75f, Align.center)
            color.a = 0f
            // Image has no addActor, so this adds the image to the overlay.
            addActor(this)
        }

        // Stays a blank space until the countdown writes digits. It is centred on the bar so the
        // number sits inside it.
        progressBarLabel = Label(
                " ",
                gameService.fonts.getLabelStyle("fabadaCheery150.ttf"))
        progressBarLabel?.apply {
            setAlignment(Align.center, Align.center)

        }

        progressBarLabel?.setOrigin(Align.center)
        progressBarLabel?.setPosition(width * 0.5f, height * 0.75f, Align.center)

        addActor(progressBarLabel)
    }

    private fun placeRescueLabel() {
        val rescueTextLabel = Label(gameService.language.lang["game_revive_label"],
                gameService.fonts.getLabelStyle("fabadaCheery150.ttf"))
        rescueTextLabel.setAlignment(Align.center)
        rescueTextLabel.setOrigin(Align.center)
        rescueTextLabel.setPosition(width / 2f, height / 2f, Align.center)
        addActor(rescueTextLabel)
    }

    /**
     * Shows the bar, which starts transparent, waits 0.5 s, then fills over 5 s, then hides the
     * view. The countdown stops if the bar's actions are cleared or the view is resized.
     */
    fun startCountdown() {

        // Fills the radial bar and counts down from five seconds, then closes the view
        progressBar?.addAction(
                Actions.sequence(
                        Actions.alpha(1f),
                        Actions.delay(0.5f,
                                object : TemporalAction(Constants.REVIVE_DURATION) {
                                    // percent runs from 0 to 1 over REVIVE_DURATION, and the
                                    // number shows the remaining seconds rounded up. With a
                                    // duration of 5 and percent 0.3 it shows ceil(3.5) = 4, and it
                                    // reaches 0 only at the end.
                                    override fun update(percent: Float) {
                                        radialSprite?.setAngle(359f * percent)
                                        progressBarLabel?.setText(
                                                ceil(Constants.REVIVE_DURATION * (1f - percent)).toInt().toString())

                                    }
                                }
                        ),
                        ActionHelper.run(object : Runnable {
                            override fun run() {
                                hideView(true)
                            }
                        })
                )
        )
    }
}
